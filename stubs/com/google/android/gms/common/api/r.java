// Stand-in for a Play services callback type; only the type is used.
package com.google.android.gms.common.api;

public interface r {
}
