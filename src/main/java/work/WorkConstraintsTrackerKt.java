package work;

import androidx.lifecycle.l0;

import g2.o_2;

import ga.Intrinsics;

import k1.r_2;

import qa.b0_2;
import qa.e1_2;
import qa.v0_2;

public abstract class WorkConstraintsTrackerKt {
    public static final String TAG;

    static {
        String tagWithPrefix = o_2.f("WorkConstraintsTracker");
        Intrinsics.d(tagWithPrefix, "tagWithPrefix(\"WorkConstraintsTracker\")");
        TAG = tagWithPrefix;
    }

    /**
     * Runs tracking in a new scope made from dispatcher plus a fresh job. Cancelling the returned
     * job stops tracking. listener must not be null.
     */
    public static final e1_2 startTracking(r_2 tracker, final p2.o_2 workSpec, v0_2 dispatcher, final ConfigKeys listener) {
        Intrinsics.e(tracker, "<this>");
        Intrinsics.e(dispatcher, "dispatcher");
        Intrinsics.e(listener, "listener");
        final e1_2 job = b0_2.b();
        b0_2.r(b0_2.a(m7.a_2.b(dispatcher, job)), null, new l0(tracker, workSpec, listener, null, 2), 3);
        return job;
    }
}
