// Stand-in for Play services' prioritised Runnable: sets the thread priority, then runs the
// wrapped Runnable.
package com.google.android.gms.b;

import android.os.Process;

final class abv implements Runnable {

    private final Runnable runnable;
    private final int priority;

    abv(Runnable runnable, int priority) {
        this.runnable = runnable;
        this.priority = priority;
    }

    @Override
    public final void run() {
        Process.setThreadPriority(priority);
        runnable.run();
    }
}
