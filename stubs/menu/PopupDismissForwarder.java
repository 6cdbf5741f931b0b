// Stand-in for the dismiss listener inside AppCompat's MenuPopupHelper, as menu/PopupMenuHelper.java (its copy) hands
// it to its popup: a dismissed popup tells the helper.
package menu;

import android.widget.PopupWindow;

public final class PopupDismissForwarder implements PopupWindow.OnDismissListener {
    private final PopupMenuHelper helper;

    public PopupDismissForwarder(PopupMenuHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss() {
        helper.dismiss();
    }
}
