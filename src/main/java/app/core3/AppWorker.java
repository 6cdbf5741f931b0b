package app.core3;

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

    // -- start and onboarding (issues 5, 6)
    /**
     * Health-consent sheet role (app.compat.HealthConsentSheets): primary is the fragment that shows the
     * sheet, secondary what runs once the consent is signed, tertiary what runs when the sheet closes
     * without it.
     */
    public AppWorker(androidx.fragment.app.Fragment fragment, kotlin.jvm.functions.Function0 onSigned, kotlin.jvm.functions.Function0 onCancel) {
        this(fragment, onSigned, onCancel, 5);
    }

    /**
     * The sheet's buttons for its state: nothing can be pressed while a request runs (sending), a new
     * code can be asked for once the resend countdown (resendTimer) is over, and a six-digit code can be
     * signed.
     */
    public static void updateButtons(app.databinding.ConsentSheetViews views, kotlin.jvm.internal.Ref.BooleanRef sending, kotlin.jvm.internal.Ref.ObjectRef resendTimer) {
        boolean busy = sending.element;
        app.compat.ViewHelpers.setVisible(views.progress, busy);
        views.getCode.setEnabled(!busy && resendTimer.element == null);
        views.sign.setEnabled(!busy && String.valueOf(views.code.getText()).trim().length() == 6);
    }

    /** updateButtons under the name the code request uses. */
    public static void updateSendState(app.databinding.ConsentSheetViews views, kotlin.jvm.internal.Ref.BooleanRef sending, kotlin.jvm.internal.Ref.ObjectRef resendTimer) {
        updateButtons(views, sending, resendTimer);
    }

    /** Counts down the minute before another code may be asked for, on the "send code" button. */
    public static void startResendTimer(kotlin.jvm.internal.Ref.ObjectRef resendTimer, androidx.lifecycle.LifecycleCoroutineScope scope,
            app.databinding.ConsentSheetViews views, android.content.Context context, kotlin.jvm.internal.Ref.BooleanRef sending) {
        resendTimer.element = kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new app.consent.ResendCountdown(resendTimer, views, context, sending));
    }


    // -- home, chat, status, widgets (issues 7, 8)

    /** Chat role: the couple's messages. Each call is handed to the chat repository. */
    public chat.MessageRepository chat;
    /** The outbox that the message deletes go through. */
    public app.sync2.SyncManager sync;

    public AppWorker(chat.MessageRepository chat) {
        this(null, null, null, 7);
        this.chat = chat;
        this.sync = chat.sync;
    }

    /** The newest limit messages of the couple, live. */
    public kotlinx.coroutines.flow.Flow messages(long limit, String coupleId) {
        return chat.messages(limit, coupleId);
    }

    public void createMessage(String coupleId, app.cycle.ChatMessage message) {
        chat.createMessage(coupleId, message);
    }

    /** Suspends; gives the pair (photo record id, photo address). */
    public Object uploadPhoto(String coupleId, String uid, byte[] bytes, kotlin.coroutines.Continuation continuation) {
        return chat.uploadPhoto(coupleId, uid, bytes, continuation);
    }

    public void react(String coupleId, String uid, app.cycle.ChatMessage message, String emoji) {
        chat.react(coupleId, uid, message, emoji);
    }

    // -- planner and cycle (issues 9, 10)

    // -- profile, update, notifications, push (issues 11, 12)

    /** The push SDK's token registration use case, which its factory fills in field by field. */
    public Object handler;
    public Object interceptor;
    public Object repository;
    public Object logger;

    public AppWorker() {
        this(null, null, null, -1);
    }

    /** The push SDK's external-apps config: the application context and its preferences file name. */
    public AppWorker(android.content.Context context, String prefsName) {
        this(context, prefsName, null, -2);
    }

    /** Runs the registration on the push SDK's server (frame RunForResultContinuation), which is not served: a failed Result. */
    public final Object runForResult(Object request, kotlin.coroutines.Continuation continuation) {
        app.couples.push.RunForResultContinuation frame;
        if (continuation instanceof app.couples.push.RunForResultContinuation
                && (((app.couples.push.RunForResultContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (app.couples.push.RunForResultContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new app.couples.push.RunForResultContinuation(this, (kotlin.coroutines.jvm.internal.ContinuationImpl) continuation);
        }
        kotlin.ResultKt.throwOnFailure(frame.result);
        return app.compat.Results.failure(di.NotServed.error("AppWorker.runForResult"));
    }

    /** Calls the push SDK's server (frame CallForResultContinuation), which is not served: a failed Result. */
    public final Object callForResult(Object request, kotlin.coroutines.Continuation continuation) {
        app.couples.push.CallForResultContinuation frame;
        if (continuation instanceof app.couples.push.CallForResultContinuation
                && (((app.couples.push.CallForResultContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (app.couples.push.CallForResultContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new app.couples.push.CallForResultContinuation(this, (kotlin.coroutines.jvm.internal.ContinuationImpl) continuation);
        }
        kotlin.ResultKt.throwOnFailure(frame.result);
        return app.compat.Results.failure(di.NotServed.error("AppWorker.callForResult"));
    }
}
