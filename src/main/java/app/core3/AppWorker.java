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

    // -- planner and cycle (issues 9, 10)

    // -- profile, update, notifications, push (issues 11, 12)
}
