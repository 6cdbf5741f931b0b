/*
 * A Kotlin suspend lambda that takes a Boolean busy flag and updates the views of one of four
 * bindings, chosen by kind. create builds a fresh instance of the same kind over the same target
 * and stores the Boolean in busy. invoke calls create and then runs invokeSuspend at once with
 * Unit. That body has no suspension point, so each emitted value updates the views synchronously.
 * The result check runs before any view is touched. The views then get their progress bar shown
 * while busy and/or their buttons disabled while busy.
 */
package chat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import viewbinding.LayoutBinding;
import app.compat.Results;
import app.compat.ViewHelpers;

import binding.CharacterEditBinding;
import binding.EditorBinding;
import binding.SettingsBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ProgressUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 is CharacterEditBinding, 1 SettingsBinding, 2 LayoutBinding, and any other value
     * EditorBinding. target must match this kind, or the casts in create and invokeSuspend throw.
     */
    public final int kind;

    public final Object target;

    /**
     * Set only on copies made by create. The instance built directly by the constructor keeps the
     * default false.
     */
    public boolean busy;

    /**
     * Arity 2 covers the two invoke arguments: the emitted value and the continuation.
     */
    public ProgressUpdateCoroutine(Object target, Continuation continuation, int n) {
        super(2, continuation);
        this.kind = n;
        this.target = target;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        switch (this.kind) {
            case 0:
                ProgressUpdateCoroutine continuation2 = new ProgressUpdateCoroutine((CharacterEditBinding) this.target, continuation, 0);
                // Unboxing a null argument here would throw NullPointerException, so the emitted
                // value must be non-null.
                continuation2.busy = (Boolean) object;
                return continuation2;
            case 1:
                ProgressUpdateCoroutine continuation3 = new ProgressUpdateCoroutine((SettingsBinding) this.target, continuation, 1);
                continuation3.busy = (Boolean) object;
                return continuation3;
            case 2:
                ProgressUpdateCoroutine continuation4 = new ProgressUpdateCoroutine((LayoutBinding) this.target, continuation, 2);
                continuation4.busy = (Boolean) object;
                return continuation4;
            default:
                // Any kind outside 0 to 2 is normalised to 3 on the copy. Both values still select
                // this same branch.
                ProgressUpdateCoroutine continuation5 = new ProgressUpdateCoroutine((EditorBinding) this.target, continuation, 3);
                continuation5.busy = (Boolean) object;
                return continuation5;
        }
    }

    @Override
    public final Object invoke(Object object, Object continuation) {
        int kind = this.kind;
        Boolean value = (Boolean) object;
        Continuation continuation2 = (Continuation) continuation;
        switch (kind) {
            case 0: {
                // Every branch of invoke does the same thing. The return value of invokeSuspend is
                // ignored and Unit is returned, since this body never suspends.
                ProgressUpdateCoroutine coroutine = (ProgressUpdateCoroutine) create(value, continuation2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                ProgressUpdateCoroutine coroutine = (ProgressUpdateCoroutine) create(value, continuation2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                ProgressUpdateCoroutine coroutine = (ProgressUpdateCoroutine) create(value, continuation2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                ProgressUpdateCoroutine coroutine = (ProgressUpdateCoroutine) create(value, continuation2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int n = this.kind;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (n) {
            case 0: {
                boolean busy = this.busy;
                Results.throwOnFailure(result);
                LinearProgressIndicator uploading = ((CharacterEditBinding) target).progressBar;
                // The bar is visible exactly while busy is true.
                ViewHelpers.setVisible(uploading, busy);
                return unit;
            }
            case 1: {
                boolean busy = this.busy;
                Results.throwOnFailure(result);
                SettingsBinding settingsBinding = (SettingsBinding) target;
                LinearProgressIndicator progress = (LinearProgressIndicator) settingsBinding.progressBar;
                // For example, busy = true shows the bar and disables both delete and cancel. busy
                // = false hides it and re-enables them.
                ViewHelpers.setVisible(progress, busy);
                ((MaterialButton) settingsBinding.deleteButton).setEnabled(!busy);
                ((MaterialButton) settingsBinding.cancelButton).setEnabled(!busy);
                return unit;
            }
            case 2: {
                boolean busy = this.busy;
                Results.throwOnFailure(result);
                ((MaterialButton) ((LayoutBinding) target).button).setEnabled(!busy);
                return unit;
            }
            default: {
                boolean busy = this.busy;
                Results.throwOnFailure(result);
                LinearProgressIndicator progress = ((EditorBinding) target).progressBar;
                ViewHelpers.setVisible(progress, busy);
            }
        }
        // The default branch falls out of the switch and returns Unit here.
        return unit;
    }
}
