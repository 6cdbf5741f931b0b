package com.ralrotix.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ustwo.couples.R;

import app.chat.WidgetState;

import collections.ListHelper;

import app.compat.HandshakeReader;

import app.cycle.Milestones;
import app.cycle.StatusUpdate;

import java.util.List;
import java.util.concurrent.TimeUnit;

import scheduling.WorkScheduler;

import tuples.LegendItem;

import app.widget.PrefsStore;
import app.widget.WidgetDefaults;

import work.OneTimeRequestBuilder;
import work.PeriodicRequestBuilder;

import workdata.DataBuilder;

public final class StatusWidgetProvider extends AppWidgetProvider {
    /**
     * The four quick-status buttons, in layout order.
     */
    public static final List QUICK_BUTTON_IDS = ListHelper.listOf(new Integer[]{R.id.widgetQuick1,
            R.id.widgetQuick2, R.id.widgetQuick3, R.id.widgetQuick4});

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calls super first so the standard widget broadcasts still reach onUpdate and the other
        // callbacks.
        super.onReceive(context, intent);
        if ("com.ralrotix.widget.QUICK_STATUS".equals(intent.getAction())) {
            String activityId = Milestones.findNudge(intent.getStringExtra("activity")).activityId;
            PrefsStore prefs = new PrefsStore(context, 2);
            WidgetState st = prefs.readCoupleState();
            // When unpaired, nothing is written or scheduled.
            if (st.paired) {
                // Local state is written and the widgets redrawn before the worker runs, so a tap
                // shows at once.
                prefs.writeCoupleState(WidgetState.copy$default(st, null, new StatusUpdate(st.uid, activityId, "", System.currentTimeMillis()), 127));
                HandshakeReader.updateStatusWidgets(context);
                WorkScheduler scheduler = WorkScheduler.getInstance(context);
                OneTimeRequestBuilder builder = new OneTimeRequestBuilder(SetStatusWorker.class);
                LegendItem[] pairs = new LegendItem[] {
                        new LegendItem("activity", activityId),
                        new LegendItem("at", System.currentTimeMillis()) };
                DataBuilder dataBuilder = new DataBuilder();
                for (LegendItem pair : pairs) {
                    dataBuilder.put(pair.second, (String) pair.first);
                }
                builder.workSpec.input = dataBuilder.build();
                // The job runs 10 seconds after the tap, under the unique name "set-status".
                scheduler.enqueueUniqueWork(
                        "set-status",
                        1,
                        builder.setConstraints(WidgetDefaults.DEFAULTS)
                                .setInitialDelay(10L, TimeUnit.SECONDS)
                                .build());
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
        HandshakeReader.updateWidgets(context, manager, ids);
        // Uses the same "widget-refresh" name as DoodleWidgetProvider, so the two share one
        // periodic job.
        WorkScheduler.getInstance(context).enqueueUniquePeriodicWork(
                "widget-refresh",
                2,
                new PeriodicRequestBuilder(StatusRefreshWorker.class, 15L, TimeUnit.MINUTES)
                        .setConstraints(WidgetDefaults.DEFAULTS)
                        .build());
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager manager, int appWidgetId, Bundle newOptions) {
        HandshakeReader.updateWidgets(context, manager, new int[] { appWidgetId });
    }
}
