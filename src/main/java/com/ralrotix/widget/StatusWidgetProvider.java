/*
 * Status widget provider with four quick-status buttons. A QUICK_STATUS broadcast from a button
 * writes the new status into the paired couple state and redraws the status widgets at once. It
 * then queues a delayed SetStatusWorker to send it. Regular updates redraw through HandshakeReader
 * and keep the shared periodic refresh scheduled.
 */
package com.ralrotix.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ustwo.couples.R;

import app.chat.WidgetState;

import kotlin.collections.CollectionsKt;

import app.compat.HandshakeReader;

import app.cycle.Milestones;
import app.cycle.StatusUpdate;

import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import kotlin.Pair;

import app.widget.PrefsStore;
import app.widget.WidgetDefaults;



public final class StatusWidgetProvider extends AppWidgetProvider {
    /**
     * View ids of the four quick-status buttons, in button order.
     */
    public static final List QUICK_BUTTON_IDS = CollectionsKt.listOf(new Integer[]{R.id.widgetQuick1,
            R.id.widgetQuick2, R.id.widgetQuick3, R.id.widgetQuick4});
    /** The same list, under the names the render task and HandshakeReader read. */
    public static final List ITEMS = QUICK_BUTTON_IDS;
    public static final List quickWidgetIds = QUICK_BUTTON_IDS;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs first so the standard widget broadcasts still reach onUpdate and
        // onAppWidgetOptionsChanged.
        super.onReceive(context, intent);
        if ("com.ralrotix.widget.QUICK_STATUS".equals(intent.getAction())) {
            // The "activity" extra is resolved through Milestones.findNudge, and its activityId is
            // what gets stored and sent.
            String activityId = Milestones.findNudge(intent.getStringExtra("activity")).activityId;
            PrefsStore prefs = new PrefsStore(context, 2);
            WidgetState st = prefs.readCoupleState();
            // Unpaired state ignores the tap: nothing is written or queued.
            if (st.paired) {
                // The local state is written and the widgets redrawn before any work runs, so the
                // tap shows without waiting for the network.
                prefs.writeCoupleState(WidgetState.copy(st, null, new StatusUpdate(st.uid, activityId, "", System.currentTimeMillis()), 127));
                HandshakeReader.updateStatusWidgets(context);
                WorkManager scheduler = WorkManager.getInstance(context);
                OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(SetStatusWorker.class);
                // The worker gets the activity id and the tap time in milliseconds.
                Pair[] pairs = new Pair[] {
                        new Pair("activity", activityId),
                        new Pair("at", System.currentTimeMillis()) };
                Data.Builder dataBuilder = new Data.Builder();
                for (Pair pair : pairs) {
                    dataBuilder.put((String) pair.getFirst(), pair.getSecond());
                }
                builder.setInputData(dataBuilder.build());
                // REPLACE under one name, with the 10-second delay, means taps within that window
                // cancel the pending send, and only the last choice goes out.
                scheduler.enqueueUniqueWork(
                        "set-status",
                        ExistingWorkPolicy.REPLACE,
                        builder.setConstraints(WidgetDefaults.DEFAULTS)
                                .setInitialDelay(10L, TimeUnit.SECONDS)
                                .build());
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
        HandshakeReader.updateWidgets(context, manager, ids);
        // Shares "widget-refresh" with DoodleWidgetProvider; KEEP leaves an existing schedule
        // untouched.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "widget-refresh",
                ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(StatusRefreshWorker.class, 15L, TimeUnit.MINUTES)
                        .setConstraints(WidgetDefaults.DEFAULTS)
                        .build());
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager manager, int appWidgetId, Bundle newOptions) {
        // Redraws only the widget whose size or options changed.
        HandshakeReader.updateWidgets(context, manager, new int[] { appWidgetId });
    }
}
