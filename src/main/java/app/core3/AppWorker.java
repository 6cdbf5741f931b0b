package app.core3;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScope;
import app.compat.Results;
import app.compat.ViewHelpers;
import app.consent.ResendCountdown;
import app.couples.push.CallForResultContinuation;
import app.couples.push.RunForResultContinuation;
import app.cycle.ChatMessage;
import app.databinding.ConsentSheetViews;
import app.sync2.SyncManager;
import chat.MessageRepository;
import di.NotServed;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;

/**
 * R8-merged class. Kind 4 is the CCT upload request of the event uploader in SessionHolder: end
 * point (primary), log request (secondary) and API key (tertiary).
 */
public final class AppWorker {
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final int kind;

    public AppWorker(Object primary, Object secondary, Object tertiary, int kind) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.kind = kind;
    }

    /**
     * Health-consent sheet role (app.compat.HealthConsentSheets): primary is the fragment that shows the
     * sheet, secondary what runs once the consent is signed, tertiary what runs when the sheet closes
     * without it.
     */
    public AppWorker(Fragment fragment, Function0 onSigned, Function0 onCancel) {
        this(fragment, onSigned, onCancel, 5);
    }

    /**
     * The sheet's buttons for its state: nothing can be pressed while a request runs (sending), a new
     * code can be asked for once the resend countdown (resendTimer) is over, and a six-digit code can be
     * signed.
     */
    public static void updateButtons(ConsentSheetViews views, Ref.BooleanRef sending, Ref.ObjectRef resendTimer) {
        boolean busy = sending.element;
        ViewHelpers.setVisible(views.progress, busy);
        views.getCode.setEnabled(!busy && resendTimer.element == null);
        views.sign.setEnabled(!busy && String.valueOf(views.code.getText()).trim().length() == 6);
    }

    /** updateButtons under the name the code request uses. */
    public static void updateSendState(ConsentSheetViews views, Ref.BooleanRef sending, Ref.ObjectRef resendTimer) {
        updateButtons(views, sending, resendTimer);
    }

    /** Counts down the minute before another code may be asked for, on the "send code" button. */
    public static void startResendTimer(Ref.ObjectRef resendTimer, LifecycleCoroutineScope scope,
            ConsentSheetViews views, Context context, Ref.BooleanRef sending) {
        resendTimer.element = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ResendCountdown(resendTimer, views, context, sending));
    }

    /** Chat role: the couple's messages. Each call is handed to the chat repository. */
    public MessageRepository chat;
    /** The outbox that the message deletes go through. */
    public SyncManager sync;

    public AppWorker(MessageRepository chat) {
        this(null, null, null, 7);
        this.chat = chat;
        this.sync = chat.sync;
    }

    /** The newest limit messages of the couple, live. */
    public Flow messages(long limit, String coupleId) {
        return chat.messages(limit, coupleId);
    }

    public void createMessage(String coupleId, ChatMessage message) {
        chat.createMessage(coupleId, message);
    }

    /** Suspends; gives the pair (photo record id, photo address). */
    public Object uploadPhoto(String coupleId, String uid, byte[] bytes, Continuation continuation) {
        return chat.uploadPhoto(coupleId, uid, bytes, continuation);
    }

    public void react(String coupleId, String uid, ChatMessage message, String emoji) {
        chat.react(coupleId, uid, message, emoji);
    }

    /** The push SDK's token registration use case, which its factory fills in field by field. */
    public Object handler;
    public Object interceptor;
    public Object repository;
    public Object logger;

    public AppWorker() {
        this(null, null, null, -1);
    }

    /** The push SDK's external-apps config: the application context and its preferences file name. */
    public AppWorker(Context context, String prefsName) {
        this(context, prefsName, null, -2);
    }

    /** Runs the registration on the push SDK's server (frame RunForResultContinuation), which is not served: a failed Result. */
    public final Object runForResult(Object request, Continuation continuation) {
        RunForResultContinuation frame;
        if (continuation instanceof RunForResultContinuation
                && (((RunForResultContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (RunForResultContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new RunForResultContinuation(this, (ContinuationImpl) continuation);
        }
        ResultKt.throwOnFailure(frame.result);
        return Results.failure(NotServed.error("AppWorker.runForResult"));
    }

    /** Calls the push SDK's server (frame CallForResultContinuation), which is not served: a failed Result. */
    public final Object callForResult(Object request, Continuation continuation) {
        CallForResultContinuation frame;
        if (continuation instanceof CallForResultContinuation
                && (((CallForResultContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (CallForResultContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CallForResultContinuation(this, (ContinuationImpl) continuation);
        }
        ResultKt.throwOnFailure(frame.result);
        return Results.failure(NotServed.error("AppWorker.callForResult"));
    }
}
