package actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import setup.SetupBinding;

/** Runs once the health consent is given (kind 3: the profile setup's cycle switch turns on). */
public final class BindingCallback implements Function0<Unit> {
    public final int kind;
    public final SetupBinding binding;

    public BindingCallback(int kind, SetupBinding binding) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public Unit invoke() {
        binding.consentSwitch.setChecked(true);
        return Unit.INSTANCE;
    }
}
