package com.google.android.gms.b;

import android.support.v4.app.al;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.o;
import com.google.android.gms.common.api.p;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;

import java.lang.ref.WeakReference;

/**
 * All writes to the status field c happen while holding the lock object b.
 */
public final class abl extends al implements q {
    private Object b;
    private WeakReference d;
    private volatile r a;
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
                    r callback = this.a;
                }
            }

        }
    }

    private static void b(p result) {
        boolean b = result instanceof o;
    }

    private boolean c() {
        this.d.get();
        r callback = this.a;
        return false;
    }

    /**
     * Holds lock b for the whole call, so a(Status) re-enters the same monitor.
     */
    @Override
    public final void a(p result) {
        synchronized (this.b) {
            if (result.a().e()) {
                if (this.c()) {
                    r callback = this.a;
                }
            } else {
                this.a(result.a());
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
