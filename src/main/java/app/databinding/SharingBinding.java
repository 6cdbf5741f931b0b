package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import app.ustwo.couples.R;

import com.google.android.material.materialswitch.MaterialSwitch;

/** The views of the cycle-sharing include (include_sharing, @id/sharing), in SharingSettings order; a LayoutBinding as EditorBinding holds it. */
public final class SharingBinding extends viewbinding.LayoutBinding {
    public final LinearLayout root;
    public final MaterialSwitch enabled;
    public final MaterialSwitch phases;
    public final MaterialSwitch moodAndSymptoms;
    public final MaterialSwitch intimacy;

    private SharingBinding(LinearLayout root, MaterialSwitch enabled, MaterialSwitch phases, MaterialSwitch moodAndSymptoms,
            MaterialSwitch intimacy) {
        this.root = root;
        this.enabled = enabled;
        this.phases = phases;
        this.moodAndSymptoms = moodAndSymptoms;
        this.intimacy = intimacy;
    }

    public static SharingBinding bind(View view) {
        return new SharingBinding((LinearLayout) view, view.findViewById(R.id.sharingEnabled), view.findViewById(R.id.sharingPhases),
                view.findViewById(R.id.sharingMoods), view.findViewById(R.id.sharingIntimacy));
    }
}
