/*
 * Creates threads through the platform's default thread factory and names each one after a fixed
 * name plus a running index in brackets. Each runnable is first handed to abv together with the
 * stored priority, and the thread runs that wrapper instead of the bare runnable.
 */
package com.google.android.gms.b;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class abu implements ThreadFactory {
    private final int priority;
    private final ThreadFactory defaultFactory;
    private final AtomicInteger counter;
    private final String name;

    public abu(String name) {
        this(name, 0);
    }

    /**
     * The public constructor always passes priority 0; a null name is rejected here with the
     * message "Name must not be null".
     */
    private abu(String name, int priority) {
        this.counter = new AtomicInteger();
        this.defaultFactory = Executors.defaultThreadFactory();
        this.name = Preconditions.checkNotNull(name, "Name must not be null");
        this.priority = priority;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = this.defaultFactory.newThread(new abv(runnable, this.priority));
        // getAndIncrement gives 0 to the first thread, so a factory named "worker" yields
        // "worker[0]", then "worker[1]"; the atomic counter keeps indexes distinct when threads
        // are created concurrently.
        thread.setName(this.name + "[" + this.counter.getAndIncrement() + "]");
        return thread;
    }
}
