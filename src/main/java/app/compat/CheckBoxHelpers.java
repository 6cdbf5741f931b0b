package app.compat;

import android.text.method.LinkMovementMethod;
import android.widget.CheckBox;

/** Helpers for the consent check boxes. */
public final class CheckBoxHelpers {
    private CheckBoxHelpers() {
    }

    /** Lets links in the box's text be tapped without toggling the box. */
    public static void setup(CheckBox checkBox) {
        checkBox.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
