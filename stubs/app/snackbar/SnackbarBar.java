// Stand-in for the static main-thread handler of Material's BaseTransientBottomBar (package-private), to which the
// snackbar manager merged into app.core3.AppService posts show (0) and dismiss (1, event in arg1) messages for a
// bar. The bar's showView/hideView that the real handler calls are package-private in Material and not reached.
package app.snackbar;

import android.os.Handler;
import android.os.Looper;

public final class SnackbarBar {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private SnackbarBar() {
    }
}
