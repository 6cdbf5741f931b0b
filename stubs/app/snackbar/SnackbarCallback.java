// Stand-in for the callback that Material's BaseTransientBottomBar registers with its SnackbarManager
// (package-private), as the snackbar manager merged into app.core3.AppService uses it: it names its bar.
package app.snackbar;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarCallback {
    public final BaseTransientBottomBar<?> bar;

    public SnackbarCallback(BaseTransientBottomBar<?> bar) {
        this.bar = bar;
    }
}
