package app.binding;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;

/** The profile setup form's fields that its next button reads (the views of fragment_profile_setup). */
public abstract class ProfileSetupBinding extends setup.SetupBinding {
    public TextInputEditText nameInput;
    public MaterialSwitch privateSwitch;
}
