package app.character;

import com.ralrotix.ui.art.CharacterView;

/** The profile setup form's mascot preview, which the colour picker recolours. */
public abstract class CharacterBinding {
    public CharacterView character;
}
