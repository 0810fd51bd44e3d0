// Stand-in for Play services' result type: a result that carries its Status.
package com.google.android.gms.common.api;

public interface p {

    Status a();
}
