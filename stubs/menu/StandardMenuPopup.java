// Stand-in for AppCompat's package-private StandardMenuPopup (one list at a time), which menu/PopupMenuHelper.java
// picks on small displays; see MenuPopup.
package menu;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

public final class StandardMenuPopup extends MenuPopup {
    public StandardMenuPopup(Context context, MenuBuilder menu, View anchorView, int defStyleAttr, boolean overflowOnly) {
        super(context, anchorView, defStyleAttr, overflowOnly);
        setMenu(menu);
    }
}
