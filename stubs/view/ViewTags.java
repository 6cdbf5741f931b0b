// Stand-in for AndroidX core ViewCompat's private static view map, which menu/PopupMenuHelper.java reads only so that
// the class is set up before it asks ViewCompat for the layout direction.
package view;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewTags {
    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();

    private ViewTags() {}
}
