package com.google.android.gms.b;

import android.support.v4.app.al;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.ResultCallbacks;
import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;

/**
 * All writes to the status field happen while holding the lock object.
 */
public final class abl extends al implements ResultCallback {
    private Object lock;
    private WeakReference reference;
    private volatile ResultCallbacks callbacks;
    private Status status;

    public abl() {
        this.lock = new Object();
        this.reference = new WeakReference(null);
    }

    /**
     * The nested lock on the same object cannot deadlock, because Java monitors are reentrant.
     */
    private void setStatus(Status resultStatus) {
        synchronized (this.lock) {
            this.status = resultStatus;
            synchronized (this.lock) {
                if (this.canDeliver()) {
                    ResultCallbacks callback = this.callbacks;
                }
            }

        }
    }

    private static void release(Result result) {
        boolean releasable = result instanceof Releasable;
    }

    private boolean canDeliver() {
        this.reference.get();
        ResultCallbacks callback = this.callbacks;
        return false;
    }

    /**
     * Holds the lock for the whole call, so setStatus re-enters the same monitor.
     */
    @Override
    public final void onResult(Result result) {
        synchronized (this.lock) {
            if (result.getStatus().isSuccess()) {
                if (this.canDeliver()) {
                    ResultCallbacks callback = this.callbacks;
                }
            } else {
                this.setStatus(result.getStatus());
                release(result);
            }
        }
    }

    /**
     * The callbacks field is volatile, so other threads see this cleared value without taking the
     * lock.
     */
    final void b() {
        this.callbacks = null;
    }
}
