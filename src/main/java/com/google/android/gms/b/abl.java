package com.google.android.gms.b;

import android.support.v4.app.al;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.ResultCallbacks;
import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;

/**
 * All writes to the status field c happen while holding the lock object b.
 */
public final class abl extends al implements ResultCallback {
    private Object b;
    private WeakReference d;
    private volatile ResultCallbacks a;
    private Status c;

    public abl() {
        this.b = new Object();
        this.d = new WeakReference(null);
    }

    /**
     * The nested lock on the same object cannot deadlock, because Java monitors are reentrant.
     */
    private void a(Status resultStatus) {
        synchronized (this.b) {
            this.c = resultStatus;
            Status status1 = this.c;
            synchronized (this.b) {
                if (this.c()) {
                    ResultCallbacks callback = this.a;
                }
            }

        }
    }

    private static void b(Result result) {
        boolean b = result instanceof Releasable;
    }

    private boolean c() {
        this.d.get();
        ResultCallbacks callback = this.a;
        return false;
    }

    /**
     * Holds lock b for the whole call, so a(Status) re-enters the same monitor.
     */
    @Override
    public final void onResult(Result result) {
        synchronized (this.b) {
            if (result.getStatus().isSuccess()) {
                if (this.c()) {
                    ResultCallbacks callback = this.a;
                }
            } else {
                this.a(result.getStatus());
                b(result);
            }
        }
    }

    /**
     * Field a is volatile, so other threads see this cleared value without taking lock b.
     */
    final void b() {
        this.a = null;
    }
}
