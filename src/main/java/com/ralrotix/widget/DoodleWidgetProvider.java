/*
 * Home-screen widget provider that draws its widgets through DoodleWidgetHelper and keeps a
 * periodic StatusRefreshWorker scheduled. Each update or size change redraws the affected ids.
 */
package com.ralrotix.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;

import app.compat.DoodleWidgetHelper;

import java.util.concurrent.TimeUnit;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.widget.WidgetDefaults;


public final class DoodleWidgetProvider extends AppWidgetProvider {
    /**
     * Set to 0 in the static block. The two aliases below share that value.
     */
    public static final int COMPANION;

    static {
        COMPANION = 0;
    }

    /** The same field, under the name the render task reads. */
    public static final int REQUEST_CODE = COMPANION;
    /** And under the name the widget sync task reads. */
    public static final int CODE = COMPANION;

    /**
     * The unique name "widget-refresh" matches StatusWidgetProvider's. With KEEP, a later update
     * leaves the running 15-minute schedule in place and doesn't restart its timer.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
        DoodleWidgetHelper.updateWidgets(context, manager, ids);
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "widget-refresh",
                ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(StatusRefreshWorker.class, 15L, TimeUnit.MINUTES)
                        .setConstraints(WidgetDefaults.DEFAULTS)
                        .build());
    }

    /**
     * Redraws only the resized widget so its layout can follow the new size.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager manager,
                                          int appWidgetId, Bundle newOptions) {
        DoodleWidgetHelper.updateWidgets(context, manager, new int[] { appWidgetId });
    }
}
