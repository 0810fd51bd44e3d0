// Stand-in for Play services' Status: a result's status code, where 0 is success.
package com.google.android.gms.common.api;

public final class Status {

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Whether the status is a success.
     */
    public boolean e() {
        return statusCode == 0;
    }
}
