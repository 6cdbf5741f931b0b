/*
 * Checks that saving pill pack settings through CalendarViewModel, for a signed-in Ann who tracks
 * her cycle, enqueues the unique works "pills-pack-daily" and "pills-take-daily". The test saves
 * the settings, waits until both works are ENQUEUED, then runs PillPackWorker and PillTakeWorker
 * directly and compares the titles of the posted notices. The server is started once for the class
 * in the companion.
 */
package com.ralrotix.notifications

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.lifecycle.l0
import app.calendar2.CalendarViewModel
import app.cycle.PillSettings
import app.sync.AppFixture
import app.sync.PairedCouple
import app.sync.PairedCouple.Companion.awaitUntil
import com.ralrotix.RalroTix
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The signed-in user's pill pack settings schedule the daily pack and pill works (SyncTask's pill case), whose workers post the notices. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RalroTix::class)
class PillRemindersTest {
    private val app = ApplicationProvider.getApplicationContext<RalroTix>()

    @Test
    fun thePackAndPillWorksAreScheduledAndPostTheirNotices() {
        // The notification permission is granted so that both workers can post.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Ann has to track her cycle for the pill settings to apply.
        val couple = PairedCouple(annTracksCycle = true)
        couple.signInApp()
        // Ann saves the pill pack settings on the cycle screen: a 28-day pack started 25 days ago ends in three days,
        // the days before which to buy the next one.
        val c = app.container
        // The view model is built from the same container parts the app uses, so the save goes
        // through the real stores.
        val viewModel = CalendarViewModel(c.sessions.state as StateFlow<*>, c.cycle, c.profiles, c.clock)
        // The pack started 25 days ago, so it is on day 25 of 28, and 28 − 25 = 3 days remain.
        // That is inside the 3-day window, so the pack notice is due.
        val settings = PillSettings(true, LocalDate.now().minusDays(25), 28, 3, LocalTime.of(21, 0))
        // The returned block is run inside runBlocking, so the save has finished before the works
        // are checked.
        runBlocking { (l0(viewModel, viewModel.currentSession()!!, settings, null, 15) as suspend CoroutineScope.() -> Unit).invoke(this) }

        val work = WorkManager.getInstance(app)
        for (name in listOf("pills-pack-daily", "pills-take-daily")) {
            // Scheduling can finish after the save returns, so each unique work is waited for
            // until it is enqueued.
            awaitUntil { work.getWorkInfosForUniqueWork(name).get().singleOrNull()?.state == WorkInfo.State.ENQUEUED }
        }

        runBlocking {
            // The workers are run directly, not when WorkManager would start them, and each has to
            // succeed.
            assertEquals(ListenableWorker.Result.success(), TestListenableWorkerBuilder.from(app, PillPackWorker::class.java).build().doWork())
            assertEquals(ListenableWorker.Result.success(), TestListenableWorkerBuilder.from(app, PillTakeWorker::class.java).build().doWork())
        }
        val notices = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .mapNotNull { it.extras.getString(Notification.EXTRA_TITLE) }
        // The titles are sorted, so the check does not depend on which worker posted first.
        assertEquals(listOf("Buy a new pack", "Pill time"), notices.sorted())
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = AppFixture.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = AppFixture.stopServer()
    }
}
