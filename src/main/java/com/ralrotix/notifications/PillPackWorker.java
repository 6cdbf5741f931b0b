/*
 * Runs as a WorkManager job that reads pill settings from PrefsStore and works out today's pack.
 * It can post a buy-new-pack reminder and a new-pack-started notice. PrefsStore.markNotified
 * records a key for each notice, so a repeat run does not show it again. Disabled settings or no
 * computable pack mean nothing is shown. Every path returns success.
 */
package com.ralrotix.notifications;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.ustwo.couples.R;

import app.compat.PillPackCalculator;

import app.cycle.PillPack;
import app.cycle.PillSettings;

import discovery.DiscoveryHelper;

import java.time.LocalDate;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

import app.widget.PrefsStore;


public final class PillPackWorker extends CoroutineWorker {
    public PillPackWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "params");
    }

    @Override // androidx.work.CoroutineWorker
    public final Object doWork(Continuation continuation) {
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // Today's date is read once, so every check and key below uses the same day even if the
        // run crosses midnight.
        LocalDate now = LocalDate.now();
        Intrinsics.checkNotNullExpressionValue(now, "now(...)");
        PrefsStore prefsStore = new PrefsStore(applicationContext, 5);
        Pair packState = prefsStore.readPackState();
        PillSettings pillSettings = (PillSettings) packState.getFirst();
        boolean enabled = pillSettings.enabled;
        if (enabled) {
            // A null pack means no pack can be computed for these settings, and then neither
            // notice is considered.
            PillPack pillPack = PillPackCalculator.pack(pillSettings, now);
            if (pillPack != null) {
                // The buy notice needs a positive lead time and today equal to the pack's
                // buy-reminder date. markNotified is checked last, so with short-circuit
                // evaluation the "buy:" key, built from the next pack's start, is only used up
                // when the other conditions hold.
                int daysBefore = pillSettings.remindDaysBefore;
                // Each notification is shown at most once per key
                if (daysBefore > 0 && pillPack.buyReminder.equals(now) && prefsStore.markNotified("buy:" + pillPack.nextPackStart)) {
                    String title = applicationContext.getString(R.string.pill_buy_title);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                    // The lead time fills the body text, for example "3" when remindDaysBefore is
                    // 3.
                    String body = applicationContext.getString(R.string.pill_buy_body, Integer.valueOf(daysBefore));
                    Intrinsics.checkNotNullExpressionValue(body, "getString(...)");
                    // Ids 1 and 2 differ, so both notices can be shown side by side on the same
                    // day.
                    DiscoveryHelper.showNotification(applicationContext, 1, title, body);
                }
                Integer day = pillPack.day;
                if (day != null) {
                    if (day.intValue() == 1) {
                        // The key holds today's date, so several runs on a pack's first day show
                        // this notice once.
                        if (prefsStore.markNotified("start:" + now)) {
                            String newPackTitle = applicationContext.getString(R.string.pill_new_pack_title);
                            Intrinsics.checkNotNullExpressionValue(newPackTitle, "getString(...)");
                            String newPackBody = applicationContext.getString(R.string.pill_new_pack_body);
                            Intrinsics.checkNotNullExpressionValue(newPackBody, "getString(...)");
                            DiscoveryHelper.showNotification(applicationContext, 2, newPackTitle, newPackBody);
                        }
                    }
                }
            }
        }
        // Success is returned whatever was shown, so WorkManager never retries this run.
        return ListenableWorker.Result.success();

    }
}
