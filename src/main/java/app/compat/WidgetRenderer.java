package app.compat;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.widget.RemoteViews;

import kotlin.jvm.functions.Function0;

/**
 * Picks a widget's layout by its size: the small views when the placed widget is narrower than
 * minWidthDp or lower than minHeightDp, the full views otherwise (and while the launcher has not
 * reported a size yet).
 */
public final class WidgetRenderer {
    private WidgetRenderer() {
    }

    public static RemoteViews render(AppWidgetManager manager, int appWidgetId, float minWidthDp, float minHeightDp,
            Function0 small, Function0 full) {
        Bundle options = manager.getAppWidgetOptions(appWidgetId);
        int width = options == null ? 0 : options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0);
        int height = options == null ? 0 : options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 0);
        boolean sized = width > 0 && height > 0;
        boolean isSmall = sized && (width < minWidthDp || height < minHeightDp);
        return (RemoteViews) (isSmall ? small : full).invoke();
    }
}
