// Stand-in for a Play services marker interface of results.
package com.google.android.gms.common.api;

public interface o {
}
