package com.ralrotix.data.pocketbase;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

import app.sync2.OutboxFlushContinuation;
import app.sync2.SyncManager;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Flushes the outbox from WorkManager (scheduled by Notifier when a write has to wait): succeeds once
 * every pending write is sent, and asks to be retried if that takes longer than FLUSH_TIMEOUT_MS.
 * It needs the app's SyncManager, so it is built by the app's WorkerFactory.
 */
public final class OutboxWorker extends CoroutineWorker {
    public static final long FLUSH_TIMEOUT_MS = 30_000L;

    public final SyncManager syncManager;

    public OutboxWorker(Context context, WorkerParameters params, SyncManager syncManager) {
        super(context, params);
        this.syncManager = syncManager;
    }

    @Override
    public Object doWork(Continuation completion) {
        OutboxFlushContinuation frame;
        if (completion instanceof OutboxFlushContinuation
                && (((OutboxFlushContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (OutboxFlushContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new OutboxFlushContinuation(this, (ContinuationImpl) completion);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.label = 1;
                result = syncManager.waitForSync(FLUSH_TIMEOUT_MS, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return ((Boolean) result) ? Result.success() : Result.retry();
    }
}
