/*
 * Turns an editor action in a text field into a click on a button held in a SettingsBinding, so
 * the keyboard action runs that button's own click listener.
 */
package app.auth;

import android.view.KeyEvent;
import android.widget.TextView;

import binding.SettingsBinding;

import com.google.android.material.button.MaterialButton;

public final class EditorSubmitListener
        implements TextView.OnEditorActionListener {
    public final int classId;
    public final Object target;

    public EditorSubmitListener(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (this.classId) {
            case 0: {
                ((MaterialButton) ((SettingsBinding) this.target).cancelButton).performClick();
                break;
            }
            default: {
                ((MaterialButton) ((SettingsBinding) this.target).deleteButton).performClick();
                break;
            }
        }
        // Reports the action as handled for every actionId, so the default IME handling never runs
        // for this field.
        return true;
    }
}
