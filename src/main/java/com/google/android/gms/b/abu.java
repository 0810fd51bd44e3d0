package com.google.android.gms.b;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class abu implements ThreadFactory {
    private final int b;
    private final ThreadFactory d;
    private final AtomicInteger c;
    private final String a_3;

    public abu(String name) {
        this(name, 0);
    }

    private abu(String name, int priority) {
        this.c = new AtomicInteger();
        this.d = Executors.defaultThreadFactory();
        this.a_3 = Preconditions.checkNotNull(name, "Name must not be null");
        this.b = 0;
    }

    /**
     * Each thread gets a unique name such as "name[0]", "name[1]", taken from the atomic counter
     * even under concurrent calls.
     */
    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = this.d.newThread(new abv(runnable, this.b));
        String name = this.a_3;
        int counter = this.c.getAndIncrement();
        // The extra 13 characters cover "[" and "]" plus up to 11 characters for an int, such as
        // "-2147483648".
        thread.setName(new StringBuilder(String.valueOf(name).length() + 13).append(name).append("[").append(counter).append("]").toString());
        return thread;
    }
}
