/*
 * Tests three Play Services helpers directly: the thread factory abu, the lifecycle runnable abk
 * with host abj, and the result callback abl. abl's private status field is read through
 * reflection.
 */
package com.google.android.gms.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.os.Bundle;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesJobsTest {

    @Test
    public void threadFactoryNamesThreadsInOrderAndRunsTheTask() throws Exception {
        final List<String> ran = new ArrayList<>();
        // Thread names are the prefix plus a counter in brackets, counted from 0 in creation
        // order.
        abu factory = new abu("w");
        Thread first = factory.newThread(() -> ran.add(Thread.currentThread().getName()));
        Thread second = factory.newThread(() -> { });

        assertEquals("w[0]", first.getName());
        assertEquals("w[1]", second.getName());
        // join makes the test wait for the task, so the list is read only after it ran under its
        // given name.
        first.start();
        first.join();
        assertEquals(List.of("w[0]"), ran);
    }

    @Test
    public void threadFactoryRefusesANullName() {
        try {
            new abu(null);
            fail();
        } catch (NullPointerException e) {
            // A null name is refused at construction with this exact message.
            assertEquals("Name must not be null", e.getMessage());
        }
    }

    /** Records the calls abk makes, in order. */
    private static final class Recorder extends LifecycleCallback {
        /**
         * One entry per lifecycle call, in the order abk makes them.
         */
        final List<Object> calls = new ArrayList<>();

        Recorder() {
            super(null);
        }

        @Override
        public void onCreate(Bundle savedState) {
            // A null state is logged as "created" and any other state as the bundle itself, so the
            // list shows which one onCreate got.
            calls.add(savedState == null ? "created" : savedState);
        }

        @Override
        public void onStart() {
            calls.add("started");
        }

        @Override
        public void onResume() {
            calls.add("resumed");
        }
    }

    /**
     * Builds a host from the two arguments, runs abk once with a fresh Recorder under the key
     * "key", and returns what was recorded.
     */
    private List<Object> catchUp(int stage, Bundle saved) {
        abj host = new abj();
        host.X = stage;
        host.Y = saved;
        Recorder callbacks = new Recorder();
        new abk(host, callbacks, "key").run();
        return callbacks.calls;
    }

    @Test
    public void lifecycleCatchUpCallsOneMoreStagePerStep() {
        Bundle state = new Bundle();
        Bundle saved = new Bundle();
        saved.putBundle("key", state);

        // Each stage adds one call. Stage 0 records none, stage 1 records onCreate with the bundle
        // stored under "key", and stage 2 adds onStart. Stage 3, with no saved bundle, passes null
        // to onCreate and adds onResume.
        assertEquals(List.of(), catchUp(0, saved));
        assertEquals(List.of(state), catchUp(1, saved));
        assertEquals(List.of(state, "started"), catchUp(2, saved));
        assertEquals(List.of("created", "started", "resumed"), catchUp(3, null));
    }

    private static Status stored(abl callback) throws Exception {
        // status is private, so reflection is the only way to read what onResult kept.
        Field status = abl.class.getDeclaredField("status");
        status.setAccessible(true);
        return (Status) status.get(callback);
    }

    @Test
    public void resultCallbackStoresOnlyAFailedStatus() throws Exception {
        abl callback = new abl();
        final Status success = new Status(0);
        // Status code 0 is success, so nothing is stored.
        callback.onResult((Result) () -> success);
        assertNull(stored(callback));

        // Any non-zero code counts as a failure and is kept as the same object.
        final Status failure = new Status(8);
        callback.onResult((Result) () -> failure);
        assertSame(failure, stored(callback));
    }
}
