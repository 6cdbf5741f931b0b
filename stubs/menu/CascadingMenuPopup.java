// Stand-in for AppCompat's package-private CascadingMenuPopup (submenus open beside their parent), which
// menu/PopupMenuHelper.java picks on large displays; see MenuPopup.
package menu;

import android.content.Context;
import android.view.View;

public final class CascadingMenuPopup extends MenuPopup {
    public CascadingMenuPopup(Context context, View anchorView, int defStyleAttr, boolean overflowOnly) {
        super(context, anchorView, defStyleAttr, overflowOnly);
    }
}
