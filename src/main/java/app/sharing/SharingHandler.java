package app.sharing;

import android.view.View;

import app.databinding.SharingBinding;

import kotlin.jvm.functions.Function1;

/**
 * The profile screen's cycle-sharing controls: the same switches as the sharing review's (c.t_2), under the name the
 * profile screen uses, and the include they sit in, which is hidden while nothing is shared.
 */
public final class SharingHandler extends c.t_2 {
    public final SharingBinding binding;

    public SharingHandler(SharingBinding binding, Function1 onChange) {
        super(binding, onChange);
        this.binding = binding;
    }

    /** Shows settings without reporting them back as a change (t_2.d). */
    public void show(String partnerName, app.cycle.SharingSettings settings) {
        d(partnerName, settings);
    }

    public void setVisible(boolean visible) {
        binding.root.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
