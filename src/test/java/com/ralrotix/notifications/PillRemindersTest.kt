package com.ralrotix.notifications

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import app.cycle.PillSettings
import app.sync.SyncTask
import com.ralrotix.RalroTix
import java.time.LocalDate
import java.time.LocalTime
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The pill pack settings schedule the daily pack and pill works (SyncTask's pill case), whose workers post the notices. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RalroTix::class)
class PillRemindersTest {
    private val app = ApplicationProvider.getApplicationContext<RalroTix>()

    @Test
    fun thePackAndPillWorksAreScheduledAndPostTheirNotices() = runBlocking {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val today = LocalDate.now()
        // A 28-day pack started 25 days ago ends in three days, the days before which to buy the next one.
        val settings = PillSettings(true, today.minusDays(25), 28, 3, LocalTime.of(21, 0))
        SyncTask(app.container, null, 4).invoke(Pair(settings, emptySet<LocalDate>()), Continuation<Any?>(EmptyCoroutineContext) { _ -> })

        val work = WorkManager.getInstance(app)
        assertEquals(1, work.getWorkInfosForUniqueWork("pills-pack-daily").get().size)
        assertEquals(1, work.getWorkInfosForUniqueWork("pills-take-daily").get().size)

        assertEquals(ListenableWorker.Result.success(), TestListenableWorkerBuilder.from(app, PillPackWorker::class.java).build().doWork())
        assertEquals(ListenableWorker.Result.success(), TestListenableWorkerBuilder.from(app, PillTakeWorker::class.java).build().doWork())
        val notices = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .mapNotNull { it.extras.getString(Notification.EXTRA_TITLE) }
        assertEquals(listOf("Buy a new pack", "Pill time"), notices.sorted())
    }
}
