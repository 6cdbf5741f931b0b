/*
 * Exposes the views of one screen twice: once under generic names and once under aliases that
 * other code reads, with both sets of names pointing at the same widget objects. The constructor
 * takes every view by position and stores the generic fields. It then copies the same references
 * into the alias fields, so a change made through either name shows up in the other. It also
 * carries a nested LayoutBinding for an included layout, and no field changes after construction.
 */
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
    /**
     * Binding of a layout nested inside this one, passed in already built rather than created
     * here.
     */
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

    // The consent lines and the withdraw button under the names the consent card's filler reads.
    public final TextView emailField;
    /**
     * Holds the same TextView as subtitleView, not a separate view.
     */
    public final TextView focusSink;
    public final TextView nameField;
    public final MaterialButton clearButton;
    // The same views under the ids of fragment_profile, the layout this binding is made from.
    public final CharacterView art;
    /**
     * Holds frameLayout, the container; the image itself is photo, which is the same object as
     * photoView.
     */
    public final FrameLayout avatar;
    public final MaterialButton checkUpdates;
    public final MaterialButton deleteAccount;
    public final MaterialButton edit;
    public final MaterialButton export;
    public final MaterialButton licenses;
    public final MaterialButton linkPartner;
    public final TextView linked;
    public final TextView name;
    public final ChipGroup palette;
    public final ShapeableImageView photo;
    public final MaterialButton privacy;
    public final TextView privacyPartnerHint;
    public final MaterialDivider sharingDivider;
    public final MaterialButton signOut;
    public final TextView soloHint;
    public final MaterialButton support;
    public final MaterialSwitch tracksCycle;
    public final MaterialButton unlink;
    public final TextView version;
    public final MaterialButton whatsNew;

    /**
     * Arguments are positional and many share a type, so swapping two MaterialButtons or TextViews
     * still compiles but binds the wrong widget. The order here must match the order the caller
     * passes views in.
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
        // From here on every field is an alias of a reference stored above, not a separate view.
        // For example, emailField is the same TextView as labelView, and clearButton the same
        // button as helpButton, so hiding one hides the other.
        this.emailField = labelView;
        this.focusSink = subtitleView;
        this.nameField = titleView;
        this.clearButton = helpButton;
        // The profile aliases cover a different subset: art is characterView, deleteAccount is
        // saveButton, name is descriptionView, linked is nameView and version is hintView.
        // titleView, subtitleView, labelView and helpButton appear only among the consent aliases,
        // and innerBinding has no alias at all.
        this.art = characterView;
        this.avatar = frameLayout;
        this.checkUpdates = backButton;
        this.deleteAccount = saveButton;
        this.edit = cancelButton;
        this.export = resetButton;
        this.licenses = shareButton;
        this.linkPartner = deleteButton;
        this.linked = nameView;
        this.name = descriptionView;
        this.palette = tagGroup;
        this.photo = photoView;
        this.privacy = addButton;
        this.privacyPartnerHint = countView;
        this.sharingDivider = divider;
        this.signOut = moreButton;
        this.soloHint = footerView;
        this.support = retryButton;
        this.tracksCycle = toggleSwitch;
        this.unlink = confirmButton;
        this.version = hintView;
        // whatsNew is the last alias and shares closeButton; a field added to the generic set gets
        // no alias unless one is assigned here too.
        this.whatsNew = closeButton;
    }
}
