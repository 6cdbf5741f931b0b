/*
 * Carries the suspended state of ProfileViewModel.fetchAccountId between resumptions: the resumed
 * value, the step label and the view model to call back into.
 */
package couples.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine state machine for [ProfileViewModel.fetchAccountId]. */
public final class ProfileContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProfileViewModel viewModel;

    public ProfileContinuation(ProfileViewModel profileViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as resumed, while the lower bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchAccountId(this);
    }
}
