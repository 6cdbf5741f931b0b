// Stand-in for AppCompat's package-private MenuPopup (androidx.appcompat.view.menu), the popup that
// menu/PopupMenuHelper.java (a copy of AppCompat's MenuPopupHelper) builds and configures: it keeps the settings and
// shows the menu through AppCompat's public MenuPopupHelper, which builds the real popup.
package menu;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.core.view.ViewCompat;

public abstract class MenuPopup {
    public Rect epicenterBounds;

    private final Context context;
    private final int defStyleAttr;
    private final boolean overflowOnly;
    private MenuBuilder menu;
    private View anchorView;
    private PopupWindow.OnDismissListener onDismissListener;
    private MenuPresenter.Callback callback;
    private boolean forceShowIcon;
    private int gravity = Gravity.START;
    private Integer horizontalOffset;
    private int verticalOffset;
    private MenuPopupHelper shown;

    MenuPopup(Context context, View anchorView, int defStyleAttr, boolean overflowOnly) {
        this.context = context;
        this.anchorView = anchorView;
        this.defStyleAttr = defStyleAttr;
        this.overflowOnly = overflowOnly;
    }

    public void setMenu(MenuBuilder menu) {
        this.menu = menu;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setCallback(MenuPresenter.Callback callback) {
        this.callback = callback;
    }

    /** Not kept: AppCompat's helper decides the placement itself. */
    public void setOverlapAnchor(boolean overlapAnchor) {
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setForceShowIcon(boolean forceShowIcon) {
        this.forceShowIcon = forceShowIcon;
    }

    public void setHorizontalOffset(int offset) {
        this.horizontalOffset = offset;
    }

    public void setVerticalOffset(int offset) {
        this.verticalOffset = offset;
    }

    public boolean isShowing() {
        return shown != null && shown.isShowing();
    }

    /**
     * Shows the menu at the anchor, or at the offsets when they were set. The offsets come already moved left by the
     * anchor's width for end gravity, which AppCompat's helper does again, so that shift is given back first.
     */
    public void show() {
        shown = new MenuPopupHelper(context, menu, anchorView, overflowOnly, defStyleAttr);
        shown.setGravity(gravity);
        shown.setForceShowIcon(forceShowIcon);
        shown.setPresenterCallback(callback);
        shown.setOnDismissListener(onDismissListener);
        if (horizontalOffset == null) {
            shown.show();
            return;
        }
        int x = horizontalOffset;
        if ((Gravity.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(anchorView)) & 7) == Gravity.RIGHT) {
            x += anchorView.getWidth();
        }
        shown.show(x, verticalOffset);
    }
}
