package com.google.android.gms.b;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Calls the callback in stages according to host.X; each higher value adds one more call, in order.
 */
final class abk implements Runnable {
    private abj host;
    private LifecycleCallback callback;
    private String key;
    
    abk(abj host, LifecycleCallback callback, String key) {
    	this.host = host;
		this.callback = callback;
		this.key = key;
	}

	@Override
	public final void run() {
        if (this.host.X > 0) {
            // The bundle stored under the key is passed only when host.Y is non-null; otherwise null
            // is passed.
            this.callback.onCreate(this.host.Y != null ? this.host.Y.getBundle(this.key) : null);
        }

        if (this.host.X >= 2) {
            this.callback.onStart();
        }

        if (this.host.X >= 3) {
            this.callback.onResume();
        }

    }
}
