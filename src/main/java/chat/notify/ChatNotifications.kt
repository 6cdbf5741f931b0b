/*
 * Posts the chat notification for the partner's unseen messages. post reads the couple's lastSeen
 * mark, keeps only newer partner messages, advances the mark and adds to the shared unread
 * counter, then builds one notification with a fixed id, so each post replaces the one before.
 * When nothing is new it returns 0 and posts nothing. MessageRepository.markRead writes the same
 * lastSeen key and removes unread, which restarts the count once the chat is seen.
 */
package chat.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput
import app.chat.WidgetState
import app.cycle.ChatMessage
import app.cycle.MessageType
import app.ustwo.couples.R
import com.ralrotix.notifications.ChatReplyReceiver

/**
 * The new-message notification (id 1, channel "chat"): the partner's messages newer than the
 * couple's lastSeen mark in the "chat_notify" preferences, with an inline reply. With the
 * chatPreview setting off the text is hidden.
 */
object ChatNotifications {
    const val NOTIFICATION_ID = 1
    const val CHANNEL_ID = "chat"
    const val KEY_REPLY = "reply"

    /** Posts the partner's unseen messages among [messages]; gives how many were new. */
    fun post(context: Context, couple: WidgetState, messages: List<ChatMessage>): Int {
        val app = context.applicationContext
        val seen = app.getSharedPreferences("chat_notify", Context.MODE_PRIVATE)
        val lastSeen = seen.getLong("lastSeen_" + couple.coupleId, 0L)
        // Own messages and queued ones are skipped, and the comparison is strict: with lastSeen at
        // 1000, partner messages at 1000 and 1500 leave only the one at 1500.
        val fresh = messages.filter { it.senderId != couple.uid && !it.pending && it.createdAt > lastSeen }
        if (fresh.isEmpty()) return 0
        // The counter accumulates across posts until markRead clears it: 2 earlier plus 3 fresh
        // gives 5, which setNumber shows.
        val unread = seen.getInt("unread", 0) + fresh.size
        // The mark moves before posting, so messages counted here are never offered again, even if
        // the post itself fails.
        seen.edit()
            .putLong("lastSeen_" + couple.coupleId, fresh.maxOf { it.createdAt })
            .putInt("unread", unread)
            .apply()
        val preview = app.getSharedPreferences("app", Context.MODE_PRIVATE).getBoolean("chatPreview", true)
        val latest = fresh.maxBy { it.createdAt }
        // Only the newest fresh message is previewed: text messages show their text, photos a
        // fixed label, and any other type or a disabled preview shows the hidden text.
        val text = when {
            !preview -> app.getString(R.string.chat_notify_hidden)
            latest.type == MessageType.TEXT -> latest.text
            latest.type == MessageType.PHOTO -> app.getString(R.string.chat_photo_message)
            else -> app.getString(R.string.chat_notify_hidden)
        }
        // Channels exist only from API 26; creating the channel on each post registers the same id
        // again rather than adding another channel.
        if (Build.VERSION.SDK_INT >= 26) {
            app.getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, app.getString(R.string.chat_notify_channel), NotificationManager.IMPORTANCE_HIGH),
            )
        }
        val open = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val replyIntent = Intent(app, ChatReplyReceiver::class.java)
        // From API 31 the reply intent must be mutable so the system can add the RemoteInput text;
        // older versions do not know the flag, so 0 is used.
        val mutable = if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0
        val reply = NotificationCompat.Action.Builder(
            R.drawable.ic_notification,
            app.getString(R.string.chat_notify_reply),
            PendingIntent.getBroadcast(app, 0, replyIntent, PendingIntent.FLAG_UPDATE_CURRENT or mutable),
        ).addRemoteInput(RemoteInput.Builder(KEY_REPLY).setLabel(app.getString(R.string.chat_notify_reply)).build()).build()
        val notification = NotificationCompat.Builder(app, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(couple.partnerName.ifBlank { app.getString(R.string.your_partner) })
            .setContentText(text)
            .setNumber(unread)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .apply {
                // The tap opens the app only when the package has a launch intent; otherwise the
                // notification has no content action.
                if (open != null) setContentIntent(PendingIntent.getActivity(app, 0, open, PendingIntent.FLAG_IMMUTABLE))
            }
            .addAction(reply)
            .build()
        // Any exception from notify is dropped, and the count of fresh messages is still returned.
        runCatching { NotificationManagerCompat.from(app).notify(NOTIFICATION_ID, notification) }
        return fresh.size
    }
}
