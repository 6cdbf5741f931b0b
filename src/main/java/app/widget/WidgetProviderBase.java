/*
 * Base widget provider that redraws its widgets through TogetherWidgetUtil.updateWidgets using the
 * WidgetStyle given by the subclass.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;

import app.compat.MilestoneScheduler;
import app.compat.TogetherWidgetUtil;

import kotlin.jvm.internal.Intrinsics;

public abstract class WidgetProviderBase extends AppWidgetProvider {
    public final WidgetStyle spec;

    public WidgetProviderBase(WidgetStyle spec) {
        this.spec = spec;
    }

    /**
     * Only the resized widget is redrawn. The new options are checked for null but not passed on,
     * so the redraw reads sizing elsewhere.
     */
    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "manager");
        Intrinsics.checkNotNullParameter(newOptions, "options");
        TogetherWidgetUtil.updateWidgets(context, appWidgetManager, new int[]{appWidgetId}, this.spec);
    }

    /**
     * Besides redrawing every given id, each update also calls MilestoneScheduler.scheduleDaily.
     */
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] ids) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "manager");
        Intrinsics.checkNotNullParameter(ids, "ids");
        TogetherWidgetUtil.updateWidgets(context, appWidgetManager, ids, this.spec);
        MilestoneScheduler.scheduleDaily(context);
    }
}
