/*
 * Starts constraint tracking for one WorkSpec on a chosen dispatcher and returns a Job that
 * controls it; TAG is the logger tag built with WorkManager's prefix.
 */
package work;

import androidx.lifecycle.l0;

import androidx.work.Logger;
import androidx.work.impl.constraints.OnConstraintsStateChangedListener;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public abstract class WorkConstraintsTrackerKt {
    public static final String TAG;

    static {
        String tagWithPrefix = Logger.tagWithPrefix("WorkConstraintsTracker");
        Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"WorkConstraintsTracker\")");
        TAG = tagWithPrefix;
    }

    public static final Job startTracking(WorkConstraintsTracker tracker, final WorkSpec workSpec, CoroutineDispatcher dispatcher, final OnConstraintsStateChangedListener listener) {
        Intrinsics.checkNotNullParameter(tracker, "<this>");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // A fresh Job with no parent. Adding it to the dispatcher makes it the parent of the
        // launched coroutine, so cancelling the returned Job cancels that coroutine.
        final Job job = JobKt.Job(null);
        // launch returns at once, and with CoroutineStart.DEFAULT the l0 block, given tracker,
        // workSpec and listener, is scheduled right away on the dispatcher.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher.plus(job)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new l0(tracker, workSpec, listener, null, 2));
        return job;
    }
}
