/*
 * Lets five different layouts share one set of field names. Each public constructor takes one
 * layout's views by position and stores them under the same nine names. Those fields are typed as
 * View, so a switch, slider, checkbox or button can all stand behind a name such as titleView.
 * Only the sign-in constructor also fills emailInput and passwordInput; the others leave them
 * null. Because those two fields are not final, other code may replace them later. Callers must
 * cast a field to the widget type of the layout they built from.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ralrotix.ui.art.CharacterView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SettingsBinding {
    public final View actionButton;
    public final View cancelButton;
    public final View contentLayout;
    public final View deleteButton;
    public final View inputField;
    public final View avatarView;
    public final View saveButton;
    public final View titleView;
    public final View progressBar;
    /** The sign-in form's e-mail and password fields, under the names its click handler reads. */
    public View emailInput;
    public View passwordInput;

    /**
     * Plain layout variant: titleView and cancelButton are LinearLayouts, deleteButton and
     * progressBar are ImageViews, and actionButton is a TextView.
     */
    public SettingsBinding(LinearLayout titleView, View contentLayout, View inputField, View avatarView,
            View saveButton, LinearLayout cancelButton, ImageView deleteButton, TextView actionButton,
            ImageView progressBar) {
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.inputField = inputField;
        this.avatarView = avatarView;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
    }

    /**
     * Toggle-settings variant: titleView and inputField are MaterialSwitches, and avatarView and
     * actionButton are Sliders, so code expecting a button under actionButton fails to cast.
     */
    public SettingsBinding(NestedScrollView unusedView, MaterialSwitch titleView, MaterialButton saveButton,
            LinearLayout contentLayout, MaterialSwitch inputField, Slider avatarView, TextView deleteButton,
            MaterialButton cancelButton, Slider actionButton, TextView progressBar, MaterialButton unusedButton) {
        this.titleView = titleView;
        this.saveButton = saveButton;
        this.contentLayout = contentLayout;
        this.inputField = inputField;
        this.avatarView = avatarView;
        this.deleteButton = deleteButton;
        this.cancelButton = cancelButton;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
    }

    /**
     * Sign-in variant: inputField and avatarView are text inputs, and they are the only views also
     * copied into emailInput and passwordInput.
     */
    public SettingsBinding(CharacterView unusedView, MaterialCheckBox titleView, MaterialCheckBox contentLayout,
            TextInputEditText inputField, MaterialButton saveButton, TextInputEditText avatarView,
            TextInputLayout actionButton, MaterialButton cancelButton, LinearProgressIndicator progressBar,
            MaterialButton deleteButton) {
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.inputField = inputField;
        this.saveButton = saveButton;
        this.avatarView = avatarView;
        this.actionButton = actionButton;
        this.cancelButton = cancelButton;
        this.progressBar = progressBar;
        this.deleteButton = deleteButton;
        // These are aliases, not copies: emailInput is the same object as inputField and
        // passwordInput the same as avatarView, so text typed in one is read through the other.
        this.emailInput = inputField;
        this.passwordInput = avatarView;
    }

    /**
     * Here progressBar is a ChipGroup and titleView is the NestedScrollView, while emailInput and
     * passwordInput stay null.
     */
    public SettingsBinding(NestedScrollView titleView, TextView unusedView, MaterialButton saveButton,
            MaterialButton unusedButton, TextView unusedView1, TextInputEditText inputField,
            MaterialAutoCompleteTextView unusedView2, MaterialButton cancelButton, MaterialSwitch contentLayout,
            TextView actionButton, MaterialButton deleteButton, TextInputEditText avatarView, ChipGroup progressBar) {
        this.titleView = titleView;
        this.saveButton = saveButton;
        this.inputField = inputField;
        this.cancelButton = cancelButton;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.deleteButton = deleteButton;
        this.avatarView = avatarView;
        this.progressBar = progressBar;
    }

    /**
     * In this variant avatarView is an ImageView and progressBar a LinearProgressIndicator. As in
     * every variant except sign-in, emailInput and passwordInput are left null.
     */
    public SettingsBinding(TextView titleView, TextInputEditText inputField, MaterialButton unusedButton,
            TextView unusedView, MaterialButton saveButton, MaterialButton cancelButton, LinearLayout contentLayout,
            MaterialButton deleteButton, LinearProgressIndicator progressBar, ImageView avatarView,
            MaterialButton unusedButton1, MaterialButton actionButton, MaterialButton unusedButton2,
            TextView unusedView1) {
        this.titleView = titleView;
        this.inputField = inputField;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.contentLayout = contentLayout;
        this.deleteButton = deleteButton;
        this.progressBar = progressBar;
        this.avatarView = avatarView;
        this.actionButton = actionButton;
    }
}
