package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import viewbinding.LayoutBinding;

/**
 * The views of the cycle-sharing include (include_sharing, @id/sharing): LayoutBinding's four switches (sharing on,
 * phases, moods and symptoms, intimacy) and the include's root, as the profile screen binds them.
 */
public final class SharingBinding extends LayoutBinding {
    public final LinearLayout root;

    private SharingBinding(LinearLayout root, LayoutBinding switches) {
        this.root = root;
        this.firstSwitch = switches.firstSwitch;
        this.secondSwitch = switches.secondSwitch;
        this.thirdSwitch = switches.thirdSwitch;
        this.fourthSwitch = switches.fourthSwitch;
    }

    public static SharingBinding bind(View view) {
        return new SharingBinding((LinearLayout) view, LayoutBinding.bind(view));
    }
}
