/*
 * Drives the app's home-screen widget providers under Robolectric, with one local server started
 * for the whole class and a new paired couple signed into the app before each test. The partner's
 * records are written straight to the server. `refresh` then seeds the widget store and runs
 * `StatusRefreshWorker` in place, and the assertions read the views that the shadow
 * `AppWidgetManager` rendered for each widget id. Other tests push scheduled work through
 * WorkManager's test driver, overwrite the milestone store after the app's own sync has run, or
 * drive the real activity through sign-out and sign-in.
 */
package com.ralrotix.widget

import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.auth.AuthFragment
import app.compat.SessionHelper
import app.couples.home.HomeFragment
import app.cycle.Milestone
import app.partner.TogetherSinceUpdater
import app.partner.TogetherViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.cycle.MilestoneType
import app.sync.AppFixture
import app.sync.PairedCouple
import app.sync.PairedCouple.Companion.awaitUntil
import app.sync2.TimestampFormat
import app.ustwo.couples.R
import com.ralrotix.AppDriver
import com.ralrotix.RalroTix
import dynamite.DynamiteHelper
import java.time.LocalDate
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home-screen widgets of a paired user (Ann), with Ben's side on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RalroTix::class)
class WidgetsTest {
    private val app = ApplicationProvider.getApplicationContext<RalroTix>()
    /**
     * A getter rather than a stored value, so every use wraps the current `AppWidgetManager` in
     * its shadow; widgets made with `createWidget` are read back through `getViewFor`.
     */
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))
    private lateinit var couple: PairedCouple

    @Before
    fun setUp() {
        // A new `PairedCouple` per test, so each test's ids and `coupleId` are its own.
        couple = PairedCouple()
        // The app must be signed in before any test body runs, because the milestone and sign-out
        // tests wait on writes the app makes for this session.
        couple.signInApp()
    }

    private fun refresh() = runBlocking {
        // The periodic "widget-refresh" run: the couple's statuses and doodles into the widgets' stores.
        val prefs = app.getSharedPreferences("widget_state", Context.MODE_PRIVATE)
        // The values go in before the worker runs. `apply()` updates the in-memory preferences at
        // once, so the worker in this process sees them even before the disk write ends.
        prefs.edit().putBoolean("paired", true).putString("uid", couple.ann.id).putString("coupleId", couple.coupleId)
            .putString("partnerName", "Ben").apply()
        // `doWork` is called directly instead of through WorkManager, and only `success` passes. A
        // failed refresh therefore fails here, not at a later widget assertion.
        assertEquals(ListenableWorker.Result.success(), TestListenableWorkerBuilder<StatusRefreshWorker>(app).build().doWork())
    }

    /**
     * Throws a `NullPointerException` through `!!` when the widget's layout has no view with that
     * id.
     */
    private fun textOf(widget: Int, id: Int) = widgets.getViewFor(widget).findViewById<TextView>(id)!!.text.toString()

    @Test
    fun thePartnersStatusShowsInTheStatusWidgetAfterItsUpdate() {
        // The widget exists before the refresh, so the refresh has an id to draw into.
        val widget = widgets.createWidget(StatusWidgetProvider::class.java, R.layout.widget_status)
        // The status record's id is the partner's own user id, and `updatedAt` is now, formatted
        // through `TimestampFormat`.
        couple.createAsBen("statuses", JSONObject().put("id", couple.ben.id).put("couple", couple.coupleId)
            .put("user", couple.ben.id).put("activityId", "coffee").put("note", "break")
            .put("updatedAt", TimestampFormat.formatMillis(System.currentTimeMillis())))
        refresh()
        // The stored `activityId` "coffee" must show as the localised `activity_coffee` text. The
        // note must lead the detail line in curly quotes, with anything after it allowed.
        assertEquals(app.getString(R.string.activity_coffee), textOf(widget, R.id.widgetPartnerActivity))
        assertTrue(textOf(widget, R.id.widgetPartnerDetail).startsWith("“break”"))
    }

    @Test
    fun aQuickStatusButtonSendsTheStatusThroughTheScheduledWork() {
        // Seeds the widget store first so that the quick action runs for this couple.
        refresh()
        // `onReceive` is called directly, and the status is expected only as unique work named
        // "set-status", not as a write made at once.
        StatusWidgetProvider().onReceive(app, Intent(app, StatusWidgetProvider::class.java)
            .setAction("com.ralrotix.widget.QUICK_STATUS").putExtra("activity", "sleeping"))
        // `single()` fails if the action enqueued no work or more than one.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("set-status").get().single()
        // Both calls are needed: the test driver runs the work only once its constraints and its
        // initial delay are both marked met.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(work.id)
        awaitUntil { couple.records("statuses").any { it.getString("user") == couple.ann.id } }
        // `single` also proves the user ends up with exactly one status record, now with
        // activityId "sleeping".
        assertEquals("sleeping", couple.records("statuses").single { it.getString("user") == couple.ann.id }.getString("activityId"))
    }

    @Test
    fun theTogetherWidgetsDrawTheDayCountAndNextMilestone() {
        // 95 days back, so the count must read "95" (not 96) and the next day-count milestone is
        // day 100, 5 days ahead.
        val since = LocalDate.now().minusDays(95)
        // After the app has written the signed-in couple's dates (its widget sync), so they are not written over these,
        // and has redrawn the widgets on its own thread (the daily milestone work is scheduled next).
        awaitUntil { app.getSharedPreferences("milestones", Context.MODE_PRIVATE).getBoolean("paired", false) }
        awaitUntil { WorkManager.getInstance(app).getWorkInfosForUniqueWork("milestones-daily").get().isNotEmpty() }
        app.getSharedPreferences("milestones", Context.MODE_PRIVATE).edit().putBoolean("paired", true)
            .putString("partnerName", "Ben").putString("since", since.toString()).apply()
        // The three providers share the `widget_together_card` layout and must all draw the same
        // two values from the milestone store.
        for (provider in listOf(TogetherWidgetProvider::class.java, TogetherHeartWidgetProvider::class.java, TogetherCoupleWidgetProvider::class.java)) {
            val widget = widgets.createWidget(provider, R.layout.widget_together_card)
            assertEquals("95", textOf(widget, R.id.togetherWidgetDays))
            // The expected next line comes from the same `DynamiteHelper.milestoneText` the app
            // uses, for a `DAYS` milestone of 100 at since + 100 days. `startsWith` lets the
            // widget add text after it.
            val next = DynamiteHelper.milestoneText(app, Milestone(MilestoneType.DAYS, since.plusDays(100), 100), "Ben")
            assertTrue(textOf(widget, R.id.togetherWidgetNext).startsWith(next))
        }
    }

    @Test
    fun aMilestoneDayPostsTheNotification() {
        // `POST_NOTIFICATIONS` is a runtime permission, and without the grant the shadow manager
        // would record no notification.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // Ann sets the together-since date to a year ago on the together screen; the app's widget sync stores it.
        val since = LocalDate.now().minusYears(1)
        val c = app.container
        // Built from the container's own sessions, couples, profiles and clock, so the update runs
        // through the same pieces the together screen uses.
        val viewModel = TogetherViewModel(c.sessions.state as StateFlow<*>, c.couples, c.profiles, c.clock)
        // `!!` requires the session signed in by `setUp` to be ready already.
        val ready = SessionHelper.findReady(viewModel.session)!!
        viewModel.viewModelScope.launch { TogetherSinceUpdater(viewModel, ready, since, null, 1).invoke(this) }
        // Waits for the app's widget sync to copy the new date into the milestone store, which
        // `MilestoneWorker` then reads.
        awaitUntil { app.getSharedPreferences("milestones", Context.MODE_PRIVATE).getString("since", null) == since.toString() }
        // The worker's result is not checked; only the notification it or the sync posts counts.
        runBlocking { TestListenableWorkerBuilder<MilestoneWorker>(app).build().doWork() }
        // The sync's own check may have marked the day first; either posts it, once.
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        awaitUntil { manager.allNotifications.isNotEmpty() }
        val notifications = manager.allNotifications
        val text = DynamiteHelper.milestoneText(app, Milestone(MilestoneType.ANNIVERSARY, LocalDate.now(), 1), "Ben")
        // The single expected text is the `ANNIVERSARY` milestone for year 1 dated today, read
        // from the `android.text` extra of each posted notification.
        assertEquals(listOf(text), notifications.map { it.extras.getCharSequence("android.text").toString() })
    }

    @Test
    fun theDoodleWidgetShowsThePartnersLastDoodle() {
        val widget = widgets.createWidget(DoodleWidgetProvider::class.java, R.layout.widget_doodle)
        // The doodle record is keyed by the partner's id like the status, with one stroke string.
        couple.createAsBen("doodles", JSONObject().put("id", couple.ben.id).put("couple", couple.coupleId)
            .put("owner", couple.ben.id).put("strokes", JSONArray().put("ff212121;18;100,100 500,500"))
            .put("updatedAt", TimestampFormat.formatMillis(System.currentTimeMillis())))
        refresh()
        // A non-null drawable shows the refresh turned the strokes into an image for the widget.
        assertNotNull(widgets.getViewFor(widget).findViewById<ImageView>(R.id.doodleWidgetImage)!!.drawable)
        assertTrue(textOf(widget, R.id.doodleWidgetCaption).contains("Ben"))
    }

    @Test
    fun signingOutUnpairsTheWidgetsAndSigningInAgainPairsThem() {
        // `commit()` writes synchronously, so the flag is on disk before the activity starts and
        // reads it.
        app.container.prefsStore.prefs.edit().putBoolean("sharingReviewed_${couple.ann.id}", true).commit()
        val widget = widgets.createWidget(StatusWidgetProvider::class.java, R.layout.widget_status)
        val work = WorkManager.getInstance(app)
        // The state of the one unique "widget-refresh" work, or null when there is none
        // (`singleOrNull` also gives null for more than one).
        fun refreshState() = work.getWorkInfosForUniqueWork("widget-refresh").get().singleOrNull()?.state
        // The `paired` flag of the three widget stores, in a fixed order, with unset read as
        // false. Mode 0 is `MODE_PRIVATE`.
        fun paired() = listOf("widget_state", "doodle_widget", "milestones").map { app.getSharedPreferences(it, 0).getBoolean("paired", false) }
        val activity = AppDriver.launch().get()
        // Launching the app must pair all three stores and leave the periodic refresh enqueued
        // before sign-out is tried.
        awaitUntil { paired() == listOf(true, true, true) && refreshState() == WorkInfo.State.ENQUEUED }

        AppDriver.waitForScreen(activity, HomeFragment::class.java)
        // The profile tab is selected by writing its key to the activity's `tabChannel`, not by
        // tapping.
        activity.tabChannel.value = "profile"
        AppDriver.waitFor("the sign-out button") { activity.findViewById<View>(R.id.signOut) != null }
        AppDriver.click(activity, R.id.signOut)
        AppDriver.waitForScreen(activity, AuthFragment::class.java)
        // Sign-out must clear all three flags and cancel the refresh work.
        awaitUntil { paired() == listOf(false, false, false) && refreshState() == WorkInfo.State.CANCELLED }
        // With the pairing gone, the status widget's empty view is visible.
        assertEquals(View.VISIBLE, widgets.getViewFor(widget).findViewById<View>(R.id.widgetEmpty)!!.visibility)

        AppDriver.type(activity, R.id.email, couple.ann.email)
        AppDriver.type(activity, R.id.password, couple.ann.password)
        AppDriver.click(activity, R.id.primary)
        // Signing in again through the auth form must restore the same end state as the first
        // launch.
        awaitUntil { paired() == listOf(true, true, true) && refreshState() == WorkInfo.State.ENQUEUED }
    }

    companion object {
        /**
         * The server lives for the whole class, so the per-test couples share it.
         */
        @BeforeClass @JvmStatic fun startServer() = AppFixture.startServer()
        @AfterClass @JvmStatic fun stopServer() = AppFixture.stopServer()
    }
}
