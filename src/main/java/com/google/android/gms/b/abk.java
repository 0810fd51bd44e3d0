package com.google.android.gms.b;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Calls the callbacks in stages according to c.X; each higher value adds one more call, in order.
 */
final class abk implements Runnable {
    private abj c;
    private LifecycleCallback a;
    private String b;
    
    abk(abj fragmentHost, LifecycleCallback calllbacks, String key) {
    	this.c = fragmentHost;
		this.a = calllbacks;
		this.b = key;
	}

	@Override
	public final void run() {
        if (this.c.X > 0) {
            // The bundle stored under key b is passed only when c.Y is non-null; otherwise null is
            // passed.
            this.a.onCreate(this.c.Y != null ? this.c.Y.getBundle(this.b) : null);
        }

        if (this.c.X >= 2) {
            this.a.onStart();
        }

        if (this.c.X >= 3) {
            this.a.onResume();
        }

    }
}
