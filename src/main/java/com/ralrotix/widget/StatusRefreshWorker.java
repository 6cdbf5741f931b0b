/*
 * Runs as a suspend state machine: doWork is entered once with a fresh frame, and again after each
 * suspended fetch with the same frame, whose label says where to resume. The frame carries the
 * component, the two PrefsStore instances and the couple state across suspensions, because locals
 * are lost when the method returns. Label 0 reads the stored couple state and fetches the
 * statuses. Label 1 stores them and fetches the doodles, and label 2 stores the partner's doodle.
 * An IOException at any step ends the run with a retry.
 */
package com.ralrotix.widget;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.chat.WidgetState;
import app.compat.DoodleWidgetHelper;
import app.compat.HandshakeReader;
import app.cycle.Doodle;
import app.cycle.StatusUpdate;
import app.sync.AppComponent;
import app.sync2.CoupleListFetcher;
import app.widget.PairState;
import app.widget.PrefsStore;
import app.widget.StatusRefreshContinuation;

import com.ralrotix.RalroTix;

import java.io.IOException;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The periodic "widget-refresh": reads the couple's statuses and doodles from the server, stores
 * them for the status and doodle widgets and redraws those. Unpaired, there is nothing to read; a
 * failed read is tried again later.
 */
public final class StatusRefreshWorker extends CoroutineWorker {
    public StatusRefreshWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Object doWork(Continuation completion) {
        StatusRefreshContinuation frame;
        // A set high bit marks a frame that is being resumed; the bit is cleared so that label
        // holds the step again.
        if (completion instanceof StatusRefreshContinuation && (((StatusRefreshContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (StatusRefreshContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new StatusRefreshContinuation(this, completion);
        }
        // On resumption this holds the fetch's outcome, and throwOnFailure rethrows it if the
        // fetch failed.
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Context context = getApplicationContext();
        try {
            switch (frame.label) {
                case 0: {
                    ResultKt.throwOnFailure(result);
                    PrefsStore prefs = new PrefsStore(context, 2);
                    WidgetState state = prefs.readCoupleState();
                    // Unpaired there is no couple id to read with, so the run ends as a success
                    // and is not retried.
                    if (!state.paired) {
                        return ListenableWorker.Result.success();
                    }
                    AppComponent component = ((RalroTix) context).getContainer();
                    // These are kept in the frame because case 1 and case 2 may run in a later
                    // call, where the locals of case 0 no longer exist.
                    frame.status = component;
                    frame.prefs = prefs;
                    frame.state = state;
                    frame.label = 1;
                    // Kind 2: the couple's statuses, keyed by user.
                    result = new CoupleListFetcher(component.coupleStatus, state.coupleId, 2).invoke(frame);
                    if (result == suspended) {
                        return suspended;
                    }
                }
                // fall through
                case 1: {
                    ResultKt.throwOnFailure(result);
                    WidgetState state = frame.state;
                    Map statuses = (Map) result;
                    // The partner's status and the user's own status both come from the one map
                    // keyed by user id.
                    frame.prefs.writeCoupleState(WidgetState.copy(state, (StatusUpdate) partnerOf(statuses, state.uid), (StatusUpdate) statuses.get(state.uid), 0));
                    HandshakeReader.updateStatusWidgets(context);
                    frame.savedPrefs = new PrefsStore(context, 3);
                    frame.label = 2;
                    // Kind 1: the couple's doodles, keyed by user.
                    result = new CoupleListFetcher(frame.status.coupleStatus, state.coupleId, 1).invoke(frame);
                    if (result == suspended) {
                        return suspended;
                    }
                }
                // fall through
                case 2: {
                    ResultKt.throwOnFailure(result);
                    WidgetState state = frame.state;
                    // The doodle store uses a PrefsStore of kind 3, kept in the frame before the
                    // second fetch suspends.
                    frame.savedPrefs.writePairState(new PairState(true, state.partnerName, (Doodle) partnerOf((Map) result, state.uid)));
                    DoodleWidgetHelper.updateAllWidgets(context);
                    return ListenableWorker.Result.success();
                }
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        } catch (Exception e) {
            // Only IOException, which a failed network read raises, asks for a retry; anything
            // else fails the work.
            if (e instanceof IOException) {
                return ListenableWorker.Result.retry();
            }
            throw e;
        }
    }

    /** The record of the couple's other member in a map keyed by user id. */
    private static Object partnerOf(Map byUser, String uid) {
        // Returns the first entry whose key is not uid: with {a: x, b: y} and uid a the result is
        // y, and with only {a: x} it is null.
        for (Object entry : byUser.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            if (!uid.equals(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }
}
