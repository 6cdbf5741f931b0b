package app.sharing;

import android.view.View;
import android.widget.CompoundButton;

import app.cycle.SharingSettings;
import app.databinding.SharingBinding;

import kotlin.jvm.functions.Function1;

/**
 * The cycle-sharing controls: shows a SharingSettings on the four switches and hands every change
 * the user makes, as a new SharingSettings, to onChange. The three detail switches only apply while
 * sharing is on.
 */
public final class SharingHandler implements CompoundButton.OnCheckedChangeListener {
    public final SharingBinding binding;
    public final Function1<SharingSettings, ?> onChange;
    private boolean showing;

    public SharingHandler(SharingBinding binding, Function1<SharingSettings, ?> onChange) {
        this.binding = binding;
        this.onChange = onChange;
        binding.enabled.setOnCheckedChangeListener(this);
        binding.phases.setOnCheckedChangeListener(this);
        binding.moodAndSymptoms.setOnCheckedChangeListener(this);
        binding.intimacy.setOnCheckedChangeListener(this);
    }

    /** Shows settings without reporting them back as a change. */
    public void show(String partnerName, SharingSettings settings) {
        showing = true;
        binding.enabled.setChecked(settings.enabled);
        binding.phases.setChecked(settings.phases);
        binding.moodAndSymptoms.setChecked(settings.moodAndSymptoms);
        binding.intimacy.setChecked(settings.intimacy);
        showing = false;
        updateEnabled();
    }

    public void setVisible(boolean visible) {
        binding.root.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public SharingSettings current() {
        return new SharingSettings(binding.enabled.isChecked(), binding.phases.isChecked(), binding.moodAndSymptoms.isChecked(),
                binding.intimacy.isChecked());
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        updateEnabled();
        if (!showing) {
            onChange.invoke(current());
        }
    }

    private void updateEnabled() {
        boolean on = binding.enabled.isChecked();
        binding.phases.setEnabled(on);
        binding.moodAndSymptoms.setEnabled(on);
        binding.intimacy.setEnabled(on);
    }
}
