package com.ralrotix.notifications

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import app.cycle.ChatMessage
import app.sync2.CoupleListFetcher
import app.widget.PrefsStore
import chat.notify.ChatNotifications
import com.ralrotix.RalroTix
import compat.ChatPresence
import kotlinx.coroutines.CancellationException

/**
 * The periodic "chat-check" work (enqueued while the session is Ready): reads the couple's newest
 * messages from the backend and posts the partner's new ones as a notification. Nothing is posted
 * while the chat screen is visible.
 */
class ChatCheckWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        if (ChatPresence.visible) return Result.success()
        val couple = PrefsStore(applicationContext, 2).readCoupleState()
        if (!couple.paired || couple.coupleId.isEmpty()) return Result.success()
        val components = (applicationContext as RalroTix).container
        val messages = try {
            @Suppress("UNCHECKED_CAST")
            CoupleListFetcher(components.messageRepository, couple.coupleId, 0).invoke() as List<ChatMessage>
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Result.retry()
        }
        ChatNotifications.post(applicationContext, couple, messages)
        return Result.success()
    }

    companion object {
        @JvmField
        val constraints: Constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
    }
}
