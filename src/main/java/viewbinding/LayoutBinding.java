package viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import app.ustwo.couples.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.ralrotix.ui.art.CharacterView;

/**
 * The views of fragment_profile_setup, and of include_sharing (bind). The profile setup's cycle switch
 * goes by secondSwitch, privateSwitch and consentSwitch, its preview by character, as their readers name them.
 */
public class LayoutBinding extends app.binding.ProfileSetupBinding {
    public LinearLayout colorPicker;
    public MaterialCardView card;
    public MaterialButtonToggleGroup toggleGroup;
    public MaterialButton next;
    /** The next button under the name the busy state reads. */
    public MaterialButton button;
    public MaterialButton signOut;
    public MaterialSwitch secondSwitch;

    public MaterialSwitch firstSwitch;
    public MaterialSwitch thirdSwitch;
    public MaterialSwitch fourthSwitch;

    public LayoutBinding(LinearLayout colorPicker, MaterialCardView card, MaterialButtonToggleGroup toggleGroup, TextInputEditText nameInput,
            MaterialButton next, CharacterView character, MaterialButton signOut, MaterialSwitch tracksCycle) {
        this.colorPicker = colorPicker;
        this.card = card;
        this.toggleGroup = toggleGroup;
        this.nameInput = nameInput;
        this.next = next;
        this.button = next;
        this.character = character;
        this.signOut = signOut;
        this.secondSwitch = tracksCycle;
        this.privateSwitch = tracksCycle;
        this.consentSwitch = tracksCycle;
    }

    protected LayoutBinding() {
    }

    /** The four switches of include_sharing: sharing on, phases, moods and symptoms, intimacy. */
    public static LayoutBinding bind(View root) {
        LayoutBinding binding = new LayoutBinding();
        binding.firstSwitch = require(root, R.id.sharingEnabled);
        binding.secondSwitch = require(root, R.id.sharingPhases);
        binding.thirdSwitch = require(root, R.id.sharingMoods);
        binding.fourthSwitch = require(root, R.id.sharingIntimacy);
        return binding;
    }

    private static MaterialSwitch require(View root, int id) {
        MaterialSwitch view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
