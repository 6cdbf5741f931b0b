package binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralrotix.ui.art.CharacterView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import viewbinding.LayoutBinding;

/**
 * Keeps 28 of the 32 constructor arguments; innerBinding holds a binding object rather than a
 * view.
 */
public final class EditorBinding {
    public final MaterialButton addButton;
    public final MaterialButton backButton;
    public final MaterialButton cancelButton;
    public final CharacterView characterView;
    public final MaterialButton closeButton;
    public final MaterialButton confirmButton;
    public final MaterialButton deleteButton;
    public final TextView descriptionView;
    public final MaterialDivider divider;
    public final TextView footerView;
    public final FrameLayout frameLayout;
    public final TextView hintView;
    public final LayoutBinding innerBinding;
    public final TextView labelView;
    public final MaterialButton moreButton;
    public final TextView nameView;
    public final ShapeableImageView photoView;
    public final LinearProgressIndicator progressBar;
    public final MaterialButton resetButton;
    public final MaterialButton retryButton;
    public final MaterialButton saveButton;
    public final MaterialButton shareButton;
    public final ChipGroup tagGroup;
    public final MaterialSwitch toggleSwitch;
    public final TextView countView;
    public final MaterialButton helpButton;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * Not stored: the first MaterialSwitch, two MaterialButtons and the toggle group; of the two
     * switches only the second goes into toggleSwitch. Eighteen MaterialButton slots and several
     * TextView slots are positional, so a misordered call compiles but binds the wrong views.
     */
    public EditorBinding(CharacterView characterView, FrameLayout frameLayout, MaterialSwitch unusedSwitch, MaterialButton backButton,
            MaterialButton unusedButton, TextView titleView, TextView subtitleView, TextView labelView, MaterialButton saveButton,
            MaterialButton cancelButton, MaterialButton resetButton, MaterialButton shareButton, MaterialButton deleteButton,
            TextView nameView, TextView descriptionView, MaterialButton unusedButton1, ChipGroup tagGroup, ShapeableImageView photoView,
            MaterialButton addButton, TextView countView, LinearProgressIndicator progressBar, LayoutBinding innerBinding,
            MaterialDivider divider, MaterialButton moreButton, TextView footerView, MaterialButton retryButton,
            MaterialButtonToggleGroup unusedToggleGroup, MaterialSwitch toggleSwitch, MaterialButton confirmButton, TextView hintView,
            MaterialButton closeButton, MaterialButton helpButton) {
        this.characterView = characterView;
        this.frameLayout = frameLayout;
        this.backButton = backButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.labelView = labelView;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.resetButton = resetButton;
        this.shareButton = shareButton;
        this.deleteButton = deleteButton;
        this.nameView = nameView;
        this.descriptionView = descriptionView;
        this.tagGroup = tagGroup;
        this.photoView = photoView;
        this.addButton = addButton;
        this.countView = countView;
        this.progressBar = progressBar;
        this.innerBinding = innerBinding;
        this.divider = divider;
        this.moreButton = moreButton;
        this.footerView = footerView;
        this.retryButton = retryButton;
        this.toggleSwitch = toggleSwitch;
        this.confirmButton = confirmButton;
        this.hintView = hintView;
        this.closeButton = closeButton;
        this.helpButton = helpButton;
    }
}
