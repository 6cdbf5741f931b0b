/*
 * Posts a daily take-your-pill notification (id 3) from the pill settings and the set of days
 * already marked as taken. It reads both through PrefsStore with the same argument PillPackWorker
 * uses. It keeps no record of having notified, so each run on a not-yet-taken day can post again,
 * replacing the earlier one under the same id.
 */
package com.ralrotix.notifications;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.ustwo.couples.R;

import app.cycle.PillSettings;

import discovery.DiscoveryHelper;

import java.time.LocalDate;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

import app.widget.PrefsStore;



public final class PillTakeWorker extends CoroutineWorker {
    public PillTakeWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "params");
    }

    @Override // androidx.work.CoroutineWorker
    public final Object doWork(Continuation continuation) {
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // The pair holds the settings first and the set of taken dates second.
        Pair packState = new PrefsStore(applicationContext, 5).readPackState();
        PillSettings pillSettings = (PillSettings) packState.getFirst();
        Set takenDays = (Set) packState.getSecond();
        // Compared against the taken dates by LocalDate equality. A null dailyReminder suppresses
        // the reminder even when pills are enabled.
        LocalDate now = LocalDate.now();
        // Remind only if today's pill is not marked as taken yet
        if (pillSettings.enabled && pillSettings.dailyReminder != null && !takenDays.contains(now)) {
            String title = applicationContext.getString(R.string.pill_take_title);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            String body = applicationContext.getString(R.string.pill_take_body);
            Intrinsics.checkNotNullExpressionValue(body, "getString(...)");
            DiscoveryHelper.showNotification(applicationContext, 3, title, body);
        }
        // Returns success whether or not a notification was posted.
        return ListenableWorker.Result.success();

    }
}
