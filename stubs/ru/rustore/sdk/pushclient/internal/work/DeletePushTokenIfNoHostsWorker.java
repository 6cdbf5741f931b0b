// Stand-in for the RuStore push client's worker that deletes the push token when no push host is left on the device
// (ru.rustore.sdk.pushclient.internal.work.DeletePushTokenIfNoHostsWorker; app/pushtoken/BackgroundTask.kt case 0 is
// its body and reads its parameters c, logger i_2 and token service j). The push service stand-in is always there, so
// the worker has no token to delete and succeeds; the logger and token service are not served.
package ru.rustore.sdk.pushclient.internal.work;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

import di.NotServed;
import kotlin.Lazy;
import kotlin.coroutines.Continuation;

public final class DeletePushTokenIfNoHostsWorker extends CoroutineWorker {
    public final WorkerParameters c;
    public final Lazy<Object> i_2 = NotServed.lazy("DeletePushTokenIfNoHostsWorker logger");
    public final Lazy<Object> j = NotServed.lazy("DeletePushTokenIfNoHostsWorker token service");

    public DeletePushTokenIfNoHostsWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
        this.c = parameters;
    }

    @Override
    public Object doWork(Continuation<? super Result> continuation) {
        return Result.success();
    }
}
