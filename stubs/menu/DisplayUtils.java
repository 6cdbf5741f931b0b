// Stand-in for AppCompat MenuPopupHelper's package-private display helper, as menu/PopupMenuHelper.java (its copy)
// calls it: the display's full size.
package menu;

import android.graphics.Point;
import android.view.Display;

public final class DisplayUtils {
    private DisplayUtils() {}

    public static void getSize(Display display, Point size) {
        display.getRealSize(size);
    }
}
