// Stand-in for Material's SnackbarManager.SnackbarRecord (private) as the snackbar manager merged into
// app.core3.AppService uses it: the callback (weakly held), the duration and whether the timeout is paused.
package app.snackbar;

import java.lang.ref.WeakReference;

public final class SnackbarRecord {
    public final WeakReference<SnackbarCallback> callback;
    public int duration;
    public boolean paused;

    public SnackbarRecord(int duration, SnackbarCallback callback) {
        this.callback = new WeakReference<>(callback);
        this.duration = duration;
    }
}
