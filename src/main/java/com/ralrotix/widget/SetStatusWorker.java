package com.ralrotix.widget;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.chat.WidgetState;
import app.cycle.StatusUpdate;
import app.sync.AppComponent;
import app.widget.PrefsStore;
import app.widget.SetStatusContinuation;

import com.ralrotix.RalroTix;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Sends the status picked with a quick-status button of the status widget ("set-status", input
 * activity and at): writes it to the user's status record through the outbox and waits up to 8
 * seconds for the outbox to send it. Unpaired, there is nothing to send.
 */
public final class SetStatusWorker extends CoroutineWorker {
    public SetStatusWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Object doWork(Continuation completion) {
        SetStatusContinuation frame;
        if (completion instanceof SetStatusContinuation && (((SetStatusContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SetStatusContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SetStatusContinuation(this, completion);
        }
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (frame.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                Context context = getApplicationContext();
                WidgetState state = new PrefsStore(context, 2).readCoupleState();
                if (!state.paired) {
                    return ListenableWorker.Result.success();
                }
                String activityId = getInputData().getString("activity");
                long at = getInputData().getLong("at", System.currentTimeMillis());
                AppComponent component = ((RalroTix) context).getContainer();
                component.coupleStatus.upsertStatus(state.coupleId, new StatusUpdate(state.uid, activityId == null ? "" : activityId, "", at));
                frame.prefs = component;
                frame.label = 1;
                result = component.coupleStatus.client.waitForSync(8000L, frame);
                if (result == suspended) {
                    return suspended;
                }
                break;
            }
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Not sent in time: the status waits in the outbox, which sends it once it can.
        return ListenableWorker.Result.success();
    }
}
