/*
 * Holds final references to the consent sheet's views under a scroll-view root: a code input with
 * its text layout, two text views, two material buttons and a linear progress indicator; it has no
 * logic of its own.
 */
package app.databinding;

import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The views of sheet_health_consent. */
public final class ConsentSheetViews {
    public final ScrollView root;
    public final TextInputEditText code;
    public final TextInputLayout codeLayout;
    public final TextView email;
    public final TextView fullText;
    public final MaterialButton getCode;
    public final LinearProgressIndicator progress;
    public final MaterialButton sign;

    /**
     * Only stores the views in parameter order, so callers must keep that order; swapping the two
     * buttons or the two text views still compiles but binds the wrong views.
     */
    public ConsentSheetViews(ScrollView root, TextInputEditText code, TextInputLayout codeLayout, TextView email, TextView fullText,
            MaterialButton getCode, LinearProgressIndicator progress, MaterialButton sign) {
        this.root = root;
        this.code = code;
        this.codeLayout = codeLayout;
        this.email = email;
        this.fullText = fullText;
        this.getCode = getCode;
        this.progress = progress;
        this.sign = sign;
    }
}
