package setup;

import com.google.android.material.materialswitch.MaterialSwitch;

/** The profile setup form's cycle switch, which only turns on once the health consent is given. */
public abstract class SetupBinding extends app.character.CharacterBinding {
    public MaterialSwitch consentSwitch;
}
