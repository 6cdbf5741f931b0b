/*
 * Drives the status screen of a freshly paired couple under Robolectric. The backend server is
 * started once for the class. Each test signs the app in as Ann, shows StatusFragment in an
 * activity and acts on its views. It then waits, while the main looper turns, for records to reach
 * the server or for partner data to reach the screen. A shadow of AppWidgetManager records pin
 * requests, so the widget buttons can be checked without a launcher.
 */
package app.status

import android.appwidget.AppWidgetManager
import android.app.PendingIntent
import android.content.ComponentName
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.compat.SessionHelper
import app.doodle.DoodleDialogFragment
import app.partner.TogetherSinceUpdater
import app.partner.TogetherViewModel
import app.sync.AppFixture
import app.sync.PairedCouple
import app.sync.PairedCouple.Companion.awaitUntil
import app.sync2.TimestampFormat
import app.ustwo.couples.R
import com.google.android.material.textfield.TextInputEditText
import com.ralrotix.RalroTix
import com.ralrotix.widget.DoodleWidgetProvider
import com.ralrotix.widget.StatusWidgetProvider
import com.ralrotix.widget.TogetherWidgetProvider
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager

/** The status screen of two paired users: Ann uses it, Ben the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RalroTix::class, shadows = [StatusFragmentTest.PinRecorder::class])
class StatusFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<RalroTix>()
    private lateinit var couple: PairedCouple
    private lateinit var fragment: StatusFragment
    private lateinit var controller: ActivityController<AppCompatActivity>

    /** The screen's activity ends with the test (a later night-mode change would recreate it). */
    @org.junit.After
    fun closeScreen() {
        controller.pause().stop().destroy()
    }

    @Before
    fun setUp() {
        // Each test makes a new couple; the counter in PairedCouple gives fresh emails, so tests
        // sharing one server do not collide.
        couple = PairedCouple()
        couple.signInApp()
        fragment = StatusFragment()
        // The controller is kept so closeScreen can end the activity.
        controller = AppFixture.show(fragment)
    }

    /**
     * The !! fails the test at once if the id is not in the view tree.
     */
    private fun text(id: Int) = fragment.requireView().findViewById<TextView>(id)!!.text.toString()

    @Test
    fun aStatusWithANoteReachesThePartner() {
        val grid = fragment.requireView().findViewById<RecyclerView>(R.id.activities)
        // The grid needs a measure and layout pass before it has view holders; without it the
        // lookup below returns null.
        grid!!.measure(0, 0)
        grid!!.layout(0, 0, 1000, 2000)
        // Position 2 is the activity asserted below as working.
        grid!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        fragment.requireView().findViewById<TextInputEditText>(R.id.note)!!.setText("at the office")
        fragment.requireView().findViewById<android.view.View>(R.id.update)!!.performClick()
        // The update is sent in the background, so the test polls the server as Ben until Ann's
        // status appears.
        awaitUntil { couple.records("statuses").any { it.getString("user") == couple.ann.id } }
        // single fails if more than one status of Ann's was written.
        val mine = couple.records("statuses").single { it.getString("user") == couple.ann.id }
        assertEquals(couple.ann.id, mine.getString("id"))
        assertEquals("working", mine.getString("activityId"))
        assertEquals("at the office", mine.getString("note"))

        // Ben's status is written straight to the server, as his device would; nothing is done on
        // Ann's side.
        couple.createAsBen("statuses", JSONObject().put("id", couple.ben.id).put("couple", couple.coupleId)
            .put("user", couple.ben.id).put("activityId", "coffee").put("note", "break")
            .put("updatedAt", TimestampFormat.formatMillis(System.currentTimeMillis())))
        // The screen changes only once the app has received Ben's record.
        awaitUntil { text(R.id.partnerActivity) == app.getString(R.string.activity_coffee) }
        // The note is shown inside curly quotes.
        assertEquals("“break”", text(R.id.partnerNote))
        assertEquals("Ben", text(R.id.partnerName))
    }

    @Test
    fun togetherSinceAndBirthdayShowTheDayCountAndNextMilestones() {
        // Ninety-five days back keeps the count below the next round milestone.
        val since = LocalDate.now().minusDays(95)
        // Thirty years back plus ten days puts this birthday ten days ahead.
        val birthday = LocalDate.now().minusYears(30).plusDays(10)
        val viewModel = fragment.togetherViewModel.value as TogetherViewModel
        val ready = SessionHelper.findReady(viewModel.session)!!
        // Each update runs in its own coroutine on the view model's scope, so they may finish in
        // either order; the waits below poll for both results.
        viewModel.viewModelScope.launch { TogetherSinceUpdater(viewModel, ready, since, null, 1).invoke(this) }
        viewModel.viewModelScope.launch { TogetherSinceUpdater(viewModel, ready, birthday, null, 0).invoke(this) }

        // togetherSince is stored as text that begins with the ISO date, so a prefix match is
        // used.
        awaitUntil { couple.records("couples").single().optString("togetherSince").startsWith(since.toString()) }
        val days = ChronoUnit.DAYS.between(since, LocalDate.now()).toInt()
        // The expected text comes from the same plural resource, so it matches in any locale; here
        // days is 95.
        awaitUntil { text(R.id.togetherDays) == app.resources.getQuantityString(R.plurals.together_days, days, days) }
        // The next milestones: day 100, and the birthday ten days ahead.
        awaitUntil { text(R.id.togetherUpcoming).lines().size >= 3 }
        // The listed text is the failure message, so a missing birthday entry shows what was
        // listed instead.
        assertTrue(text(R.id.togetherUpcoming), text(R.id.togetherUpcoming).contains(app.getString(R.string.milestone_my_birthday)))
    }

    @Test
    fun theWidgetButtonsPinTheWidgetsThroughAppWidgetManager() {
        // pinned lives in a companion object and outlasts each test, so it is emptied first.
        PinRecorder.pinned.clear()
        val activity = controller.get()
        // The Status and Together buttons on the screen are pressed first and the Doodle one in
        // the dialog last; the expected list follows this order.
        fragment.requireView().findViewById<android.view.View>(R.id.addWidget)!!.performClick()
        fragment.requireView().findViewById<android.view.View>(R.id.addTogetherWidget)!!.performClick()
        DoodleDialogFragment().show(activity.supportFragmentManager, "doodle")
        // Runs the show transaction now so the dialog's view exists before it is looked up.
        activity.supportFragmentManager.executePendingTransactions()
        val doodle = activity.supportFragmentManager.findFragmentByTag("doodle") as DoodleDialogFragment
        doodle.requireView().findViewById<android.view.View>(R.id.addWidget)!!.performClick()
        assertEquals(
            listOf(StatusWidgetProvider::class.java.name, TogetherWidgetProvider::class.java.name, DoodleWidgetProvider::class.java.name),
            PinRecorder.pinned.map { it.className },
        )
    }

    /** AppWidgetManager that supports pinning and records what is asked to be pinned. */
    @Implements(AppWidgetManager::class)
    class PinRecorder : ShadowAppWidgetManager() {
        /**
         * Reports pinning as supported so a caller that checks first goes on to request the pin.
         */
        @Implementation
        public override fun isRequestPinAppWidgetSupported() = true

        @Implementation
        public override fun requestPinAppWidget(provider: ComponentName, extras: Bundle?, callback: PendingIntent?): Boolean {
            // Only the provider is kept; extras and callback are ignored, and true reports the
            // request as accepted.
            pinned += provider
            return true
        }

        companion object {
            val pinned = mutableListOf<ComponentName>()
        }
    }

    companion object {
        /**
         * One server serves every test in the class, and each test makes its own couple on it.
         */
        @BeforeClass @JvmStatic fun startServer() = AppFixture.startServer()
        @AfterClass @JvmStatic fun stopServer() = AppFixture.stopServer()
    }
}
