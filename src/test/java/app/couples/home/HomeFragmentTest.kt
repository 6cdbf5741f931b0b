/*
 * Starts MainActivity for a signed-in paired user and checks the home screen's bottom navigation.
 * Chat shows first, and each tab item swaps in its fragment. A tab name put on the activity's tab
 * channel selects that tab and is then cleared. The test server runs once for the class.
 */
package app.couples.home

import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.calendar.CalendarFragment
import app.status.StatusFragment
import app.sync.AppFixture
import app.sync.PairedCouple
import app.sync.PairedCouple.Companion.awaitUntil
import app.ustwo.couples.R
import chat.ChatFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralrotix.MainActivity
import com.ralrotix.RalroTix
import couples.profile.ProfileFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home screen of a paired user: the bottom tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RalroTix::class)
class HomeFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<RalroTix>()

    @Test
    fun theBottomTabsSwitchBetweenChatStatusCalendarAndProfile() {
        val couple = PairedCouple()
        // Ann has seen the cycle-sharing review.
        app.container.prefsStore.prefs.edit().putBoolean("sharingReviewed_${couple.ann.id}", true).commit()
        couple.signInApp()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        var home: HomeFragment? = null
        // The home fragment and its view appear asynchronously, so the test polls until both
        // exist.
        awaitUntil {
            home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
            home?.view != null
        }
        val nav = home!!.requireView().findViewById<BottomNavigationView>(R.id.bottomNav)
        // single fails unless exactly one child fragment is attached, which every tab switch must
        // leave behind.
        fun shown(): Fragment = home!!.childFragmentManager.fragments.single { !it.isDetached }

        awaitUntil { home!!.childFragmentManager.fragments.isNotEmpty() }
        assertEquals(ChatFragment::class, shown()::class)
        // The loop ends on chat, so the status request below is a real switch.
        for ((item, screen) in listOf(
            R.id.nav_status to StatusFragment::class,
            R.id.nav_calendar to CalendarFragment::class,
            R.id.nav_profile to ProfileFragment::class,
            R.id.nav_chat to ChatFragment::class,
        )) {
            nav!!.selectedItemId = item
            awaitUntil { shown()::class == screen }
        }
        // The tab that the chat header asks for through the activity is shown too.
        activity.tabChannel.value = "status"
        // Waiting for null as well checks that the activity consumed the request.
        awaitUntil { shown()::class == StatusFragment::class && activity.tabChannel.value == null }
        assertEquals(R.id.nav_status, nav!!.selectedItemId)
        controller.pause().stop().destroy()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = AppFixture.startServer()
        @AfterClass @JvmStatic fun stopServer() = AppFixture.stopServer()
    }
}
