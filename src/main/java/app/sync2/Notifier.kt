package app.sync2

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.ralrotix.data.pocketbase.OutboxWorker

/**
 * Told by the send loop when a write has to wait: it asks WorkManager for an OutboxWorker run once
 * the network is up, so the outbox is flushed even if the app goes away meanwhile.
 */
class Notifier(private val context: Context) {
    fun notifyRetry() {
        val request = OneTimeWorkRequest.Builder(OutboxWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork("outbox-flush", ExistingWorkPolicy.KEEP, request)
    }
}
