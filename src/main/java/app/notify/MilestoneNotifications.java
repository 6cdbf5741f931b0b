package app.notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import app.ustwo.couples.R;

import com.ralrotix.MainActivity;

/**
 * Posts a milestone notification (anniversaries, month and day counts, birthdays, the eve of the
 * partner's birthday) on the "reminders" channel; a tap opens the status tab. onTheDay raises the
 * priority for a milestone that falls today, over the eve-of-birthday reminder.
 */
public final class MilestoneNotifications {
    private MilestoneNotifications() {
    }

    public static void show(Context context, int id, String text, boolean onTheDay) {
        // From API 33 posting needs the runtime permission; without it nothing is shown.
        if (Build.VERSION.SDK_INT >= 33
                && ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
            return;
        }
        Intent open = new Intent(context, MainActivity.class).putExtra("tab", "status")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Notification notification = new NotificationCompat.Builder(context, "reminders")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setPriority(onTheDay ? NotificationCompat.PRIORITY_HIGH : NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        NotificationManagerCompat.from(context).notify(id, notification);
    }
}
