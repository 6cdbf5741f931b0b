// Stand-in for AppCompat's SupportActionModeWrapper as the action-mode callback wrapper merged into
// app.core3.AppService uses it: the real wrapper, with the wrapped mode (package-private there) readable.
package app.actionmode;

import android.content.Context;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportActionModeWrapper;

public final class ActionModeWrapper extends SupportActionModeWrapper {
    public final ActionMode wrappedMode;

    public ActionModeWrapper(Context context, ActionMode mode) {
        super(context, mode);
        this.wrappedMode = mode;
    }
}
