/*
 * Shows a MenuBuilder as a popup anchored to a view, choosing between a cascading and a standard
 * popup by screen size. getPopup() builds the popup lazily from the helper's current settings and
 * then caches it. Gravity, overlap, callback or anchor changed after the first build therefore do
 * not reach it. showAt() can position the popup at a touch point, and dismiss() drops the cached
 * popup and notifies the dismiss listener.
 */
package menu;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuBuilder;

import app.ustwo.couples.R;

import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;
import view.ViewTags;

public class PopupMenuHelper {
    public final PopupDismissForwarder forwardingListener;
    public PopupWindow.OnDismissListener dismissListener;
    public final boolean overflowOnly;
    public final int defStyleAttr;
    public final Context context;
    public final MenuBuilder menu;
    public androidx.appcompat.view.menu.MenuPresenter.Callback presenterCallback;
    public MenuPopup popup;
    public int gravity;
    public boolean overlapAnchor;
    public View anchorView;

    public PopupMenuHelper(Context context, final MenuBuilder menu, View anchor, boolean overflowOnly, int defStyleAttr,
            int defStyleRes) {
        gravity = Gravity.START;
        forwardingListener = new PopupDismissForwarder(this);
        this.context = context;
        this.menu = menu;
        this.anchorView = anchor;
        this.overflowOnly = overflowOnly;
        this.defStyleAttr = defStyleAttr;
    }

    public final MenuPopup getPopup() {
        if (popup == null) {
            Context context = this.context;
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point displaySize = new Point();
            DisplayUtils.getSize(windowManager.getDefaultDisplay(), displaySize);
            // Uses the smaller display side, so rotation does not change the choice; a 1080x2340
            // display qualifies when the resource threshold is at most 1080 pixels.
            boolean largeDisplay = Math.min(displaySize.x, displaySize.y) >= context.getResources()
                    .getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width);
            MenuPopup popup;
            if (largeDisplay) {
                popup = new CascadingMenuPopup(context, anchorView, defStyleAttr, overflowOnly);
            } else {
                popup = new StandardMenuPopup(context, menu, anchorView, defStyleAttr, overflowOnly);
            }
            popup.setMenu(menu);
            popup.setOnDismissListener(forwardingListener);
            popup.setAnchorView(anchorView);
            popup.setCallback(presenterCallback);
            popup.setOverlapAnchor(overlapAnchor);
            popup.setGravity(gravity);
            this.popup = popup;
        }
        return popup;
    }

    public final boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    /**
     * Clearing the cached popup makes the next getPopup() build a fresh one with the current
     * settings. The listener is called even when no popup was ever created.
     */
    public void dismiss() {
        popup = null;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public final void showAt(int left, int top, boolean positionByEvent, boolean showTitle) {
        MenuPopup popup = getPopup();
        popup.setForceShowIcon(showTitle);
        if (positionByEvent) {
            // Reading the static map makes sure ViewTags is initialized
            WeakHashMap<?, ?> viewMap = ViewTags.viewMap;
            // Resolves START/END against the anchor's layout direction and keeps only the
            // horizontal gravity bits. When the result is RIGHT, the x offset is reduced by the
            // anchor's width; for example, left 300 with a 100-pixel-wide anchor becomes 200.
            final int hGravity = Gravity.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(anchorView)) & 7;
            if (hGravity == Gravity.RIGHT) {
                left -= anchorView.getWidth();
            }
            popup.setHorizontalOffset(left);
            popup.setVerticalOffset(top);
            final float density = context.getResources().getDisplayMetrics().density;
            // The epicenter is a square 48 dp wide, centred on the offsets. At density 2.0,
            // halfWidth is 48 pixels, so for left 200 and top 100 the bounds run from 152,52 to
            // 248,148.
            int halfWidth = (int) (48 * density / 2);
            popup.epicenterBounds = new Rect(left - halfWidth, top - halfWidth, left + halfWidth,
                    top + halfWidth);
        }
        popup.show();
    }
}
