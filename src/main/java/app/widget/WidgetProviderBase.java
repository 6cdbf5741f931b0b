package app.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;

import app.compat.MilestoneScheduler;
import app.compat.TogetherWidgetUtil;

public abstract class WidgetProviderBase extends AppWidgetProvider {
    public final WidgetSpec spec;

    public WidgetProviderBase(WidgetSpec spec) {
        this.spec = spec;
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        ga.i.e(context, "context");
        ga.i.e(appWidgetManager, "manager");
        ga.i.e(newOptions, "options");
        TogetherWidgetUtil.updateWidgets(context, appWidgetManager, new int[]{appWidgetId}, this.spec);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] ids) {
        ga.i.e(context, "context");
        ga.i.e(appWidgetManager, "manager");
        ga.i.e(ids, "ids");
        TogetherWidgetUtil.updateWidgets(context, appWidgetManager, ids, this.spec);
        // scheduleDaily runs once per onUpdate call, not once per id.
        MilestoneScheduler.scheduleDaily(context);
    }
}
