/*
 * Sends a chat reply received by a broadcast receiver as a text message for the couple, then waits
 * on sync with an 8000L argument. After that it records the send time as last seen, clears the
 * unread flag and cancels notification 1. The finally block calls pendingResult.finish() whether
 * the steps succeed or throw, which ends the receiver's asynchronous work.
 */
package chat.notify

import android.content.BroadcastReceiver
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.sync.AppComponent
import app.cycle.ChatMessage
import app.cycle.MessageType
import app.sync2.SyncManager
import app.chat.WidgetState
import kotlin.math.max

internal class ChatNotifyJob(
    private val components: AppComponent,
    private val coupleInfo: WidgetState,
    private val messageText: String,
    private val senderId: String,
    private val context: Context,
    private val pendingResult: BroadcastReceiver.PendingResult,
) {
    suspend fun run() {
        val coupleId = coupleInfo.coupleId
        try {
            val sentAt = System.currentTimeMillis()
            components.worker.createMessage(
                coupleId,
                ChatMessage(senderId, MessageType.TEXT, messageText, null, null, null, sentAt, null, 0x470),
            )
            (components.services.sync as SyncManager).waitForSync(8000L)
            val sp = context.applicationContext.getSharedPreferences("chat_notify", Context.MODE_PRIVATE)
            // The first apply is Kotlin's scope function for batching edits; the trailing apply()
            // is the Editor call that writes them asynchronously.
            sp.edit()
                .apply {
                    val oldSentAt = sp.getLong("lastSeen_$coupleId", 0)
                    // max stops the stored time from moving backwards: a stored 2000 and a sentAt
                    // of 1500 keep 2000.
                    putLong("lastSeen_$coupleId", max(sentAt, oldSentAt))
                    remove("unread")
                }
                .apply()
            NotificationManagerCompat.from(context.applicationContext).cancel(1)
        } finally {
            pendingResult.finish()
        }
    }
}
