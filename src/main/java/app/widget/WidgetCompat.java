/*
 * Thin static wrappers that call the ContentInfo.Builder constructor and the map-taking
 * RemoteViews constructor directly.
 */
package app.widget;

import android.content.ClipData;
import android.view.ContentInfo;
import android.widget.RemoteViews;

import java.util.Map;

public abstract class WidgetCompat {
    public static ContentInfo.Builder newContentInfoBuilder(ClipData clipData, int builderSource) {
        return new ContentInfo.Builder(clipData, builderSource);
    }

    public static RemoteViews newRemoteViews(Map map) {
        return new RemoteViews(map);
    }
}
