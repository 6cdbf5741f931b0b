/*
 * Checks the reminder path for planner entries: SyncTask with case 1 turns a list of CalendarEntry
 * values into unique WorkManager works named after each entry id. The test syncs two entries,
 * checks that only e1 gets a work and that its delay matches the reminder moment, and then runs
 * ReminderWorker with that work's input. The posted notification's channel, title and content
 * intent are then checked. A final sync with an empty list has to cancel the work.
 */
package com.ralrotix.notifications

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.TestListenableWorkerBuilder
import app.cycle.CalendarEntry
import app.cycle.EntryType
import app.sync.SyncTask
import com.ralrotix.MainActivity
import com.ralrotix.RalroTix
import java.time.LocalDate
import java.time.ZoneId
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A planner entry's reminder: scheduled for its moment (SyncTask case 1) and posted by ReminderWorker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RalroTix::class)
class EntryReminderTest {
    private val app = ApplicationProvider.getApplicationContext<RalroTix>()

    @Test
    fun theReminderIsScheduledForItsMomentAndPostsTheNotificationThatOpensTheCalendar() = runBlocking {
        // The notification permission is granted so the worker can post.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The entry is two days ahead at 18:00, far enough that the delay is clearly positive.
        val at = LocalDate.now().plusDays(2).atTime(18, 0)
        val entry = CalendarEntry("e1", "u1", EntryType.EVENT, "Dinner", "", at.toLocalDate(), at.toLocalTime(), true, false, 30, 0L, null, null)
        // This second entry differs in type and in the two flags, and it must get no reminder
        // work.
        val done = CalendarEntry("e2", "u1", EntryType.TASK, "Call mum", "", at.toLocalDate(), at.toLocalTime(), false, true, 30, 0L, null, null)
        val sync = SyncTask(app.container, null, 1)
        // The result passed to the continuation is ignored; the assertions after this call expect
        // the work to be scheduled by the time invoke returns.
        sync.invoke(listOf(entry, done), Continuation<Any?>(EmptyCoroutineContext) {})

        val work = WorkManager.getInstance(app)
        assertTrue(work.getWorkInfosForUniqueWork("reminder-p-e2").get().isEmpty())
        val info = work.getWorkInfosForUniqueWork("reminder-s-e1").get().single()
        // The stored WorkSpec is read so that the delay and input data of the scheduled work can
        // be checked.
        val spec = WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(info.id.toString())!!
        // The expected delay runs to 30 minutes before the entry, using the same 30 given to the
        // entry. For a start at 18:00 today, that is 17:30 two days later, 47.5 hours.
        val due = at.minusMinutes(30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() - System.currentTimeMillis()
        // A minute of tolerance covers the time between scheduling and computing due.
        assertTrue(abs(spec.initialDelay - due) < 60_000)

        // The worker gets the scheduled input data, so it posts for e1.
        val worker = TestListenableWorkerBuilder.from(app, ReminderWorker::class.java).setInputData(spec.input).build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("reminders", posted.channelId)
        assertEquals("Dinner", posted.extras.getString(Notification.EXTRA_TITLE))
        // The content intent has to open MainActivity on the calendar tab.
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
        assertEquals("calendar", opens.getStringExtra("tab"))

        // Once the entry is gone, its reminder is cancelled.
        sync.invoke(emptyList<CalendarEntry>(), Continuation<Any?>(EmptyCoroutineContext) {})
        // The unique work stays listed after cancellation, in the CANCELLED state.
        assertEquals(WorkInfo.State.CANCELLED, work.getWorkInfosForUniqueWork("reminder-s-e1").get().single().state)
    }
}
