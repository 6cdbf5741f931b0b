package app.compat;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Finds a view among the descendants of a screen's root by id, as the screens bind their layouts;
 * the four names are the ones the screens call. Hands on to AndroidX ViewBindings.
 */
public final class ViewBinder {
    private ViewBinder() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChild(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
