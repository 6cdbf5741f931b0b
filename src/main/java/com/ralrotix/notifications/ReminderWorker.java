/*
 * Shows one reminder notification built from the job's input data: an id, a title, and a shared
 * flag. Tapping it opens MainActivity with a "tab" extra of "calendar". Missing or wrongly typed
 * inputs fall back to defaults rather than failing. The notification is skipped silently when
 * notifications are not permitted, and the job still reports success.
 */
package com.ralrotix.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.work.CoroutineWorker;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.ustwo.couples.R;

import com.ralrotix.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;


public final class ReminderWorker extends CoroutineWorker {
    public ReminderWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "params");
    }

    @Override // androidx.work.CoroutineWorker
    public final Object doWork(Continuation continuation) {
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        Data inputData = getInputData();
        // Read from the raw map so that a missing or non-Integer value becomes 0. That value is
        // also the notification id, so reminders without an id replace one another.
        Object idValue = inputData.getKeyValueMap().get("id");
        int id = idValue instanceof Integer ? ((Integer) idValue).intValue() : 0;
        String title = inputData.getString("title");
        if (title == null) {
            title = "";
        }
        Object sharedValue = inputData.getKeyValueMap().get("shared");
        // The flag defaults to true when absent or not a Boolean, which selects the
        // shared-reminder text.
        boolean shared = sharedValue instanceof Boolean ? ((Boolean) sharedValue).booleanValue() : true;
        // Posted on the "reminders" channel. On Android 8 and later, that channel must already
        // exist for the notification to appear.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(applicationContext, "reminders");
        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(applicationContext.getString(shared ? R.string.reminder_shared : R.string.reminder_private));
        notificationBuilder.setAutoCancel(true);
        // Every reminder uses the same request code and an equal intent, so all reminder
        // notifications share one PendingIntent.
        notificationBuilder.setContentIntent(PendingIntent.getActivity(applicationContext, -178324674, new Intent(applicationContext, MainActivity.class).putExtra("tab", "calendar").addFlags(335544320), 201326592));
        Notification notification = notificationBuilder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
        // Below API 33 there is no runtime notification permission. From 33 on, POST_NOTIFICATIONS
        // must be granted, and 0 is PackageManager.PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(applicationContext, "android.permission.POST_NOTIFICATIONS") == 0) {
            NotificationManagerCompat.from(applicationContext).notify(id, notification);
        }
        return ListenableWorker.Result.success();

    }
}
