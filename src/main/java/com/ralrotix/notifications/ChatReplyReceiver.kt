package com.ralrotix.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.RemoteInput
import app.widget.PrefsStore
import chat.notify.ChatNotifications
import chat.notify.ChatNotifyJob
import com.ralrotix.RalroTix
import kotlinx.coroutines.launch

/**
 * The chat notification's inline reply: sends the typed text to the couple's chat in the
 * background (goAsync) and clears the notification once it is sent (ChatNotifyJob).
 */
class ChatReplyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val text = RemoteInput.getResultsFromIntent(intent)?.getCharSequence(ChatNotifications.KEY_REPLY)?.toString()?.trim()
        if (text.isNullOrEmpty()) return
        val couple = PrefsStore(context, 2).readCoupleState()
        if (!couple.paired || couple.coupleId.isEmpty()) return
        val components = (context.applicationContext as RalroTix).container
        val pending = goAsync()
        components.scope.launch { ChatNotifyJob(components, couple, text, couple.uid, context, pending).run() }
    }
}
