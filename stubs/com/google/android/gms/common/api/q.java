// Stand-in for Play services' result callback: receives a result.
package com.google.android.gms.common.api;

public interface q {

    void a(p result);
}
