/*
 * Background job that redraws every TogetherWidgetUtil widget and then shows the milestones for
 * today's date.
 */
package com.ralrotix.widget;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.compat.MilestoneScheduler;
import app.compat.TogetherWidgetUtil;

import java.time.LocalDate;

import kotlin.coroutines.Continuation;


public final class MilestoneWorker extends CoroutineWorker {
    public MilestoneWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Object doWork(Continuation continuation) {
        // Reading the field initializes TogetherWidgetProvider.
        int companion = TogetherWidgetProvider.COMPANION;
        Context context = getApplicationContext();
        TogetherWidgetUtil.updateAllWidgets(context);
        // Date in the device's default time zone.
        LocalDate today = LocalDate.now();
        MilestoneScheduler.showMilestones(context, today);
        // Reports success whatever the two calls above did, so WorkManager won't retry.
        return ListenableWorker.Result.success();
    }
}
