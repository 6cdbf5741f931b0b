package discovery;

import android.app.NotificationChannel;
import android.app.NotificationManager;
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
 * The app's notification channel "reminders", which the planner's entry reminders and the pill
 * notifications are posted on.
 */
public final class DiscoveryHelper {
    public static final String CHANNEL_REMINDERS = "reminders";

    private DiscoveryHelper() {
    }

    /** Creates the "reminders" channel; called once when the app starts. */
    public static void init(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_REMINDERS,
                    context.getString(R.string.channel_reminders), NotificationManager.IMPORTANCE_DEFAULT);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    /**
     * Posts a notification on the "reminders" channel that opens the calendar tab; id replaces an
     * earlier notification with the same id. Without the notification permission (API 33 and
     * later) nothing is posted, as with the entry reminders.
     */
    public static void showNotification(Context context, int id, String title, String body) {
        Intent intent = new Intent(context, MainActivity.class).putExtra("tab", "calendar")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_REMINDERS)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        if (Build.VERSION.SDK_INT < 33
                || ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0) {
            NotificationManagerCompat.from(context).notify(id, builder.build());
        }
    }
}
