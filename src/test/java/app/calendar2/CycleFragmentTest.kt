/*
 * Signs a paired couple into the app under Robolectric, hosts the cycle fragment, waits for its
 * off card to fill, then checks the title and body against their string resources while the
 * averages view stays empty. The test server runs once for the whole class.
 */
package app.calendar2

import android.widget.TextView
import app.sync.AppFixture
import app.sync.PairedCouple
import app.sync.PairedCouple.Companion.awaitUntil
import app.ustwo.couples.R
import com.ralrotix.RalroTix
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The cycle tab of a paired user who does not track her cycle. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RalroTix::class)
class CycleFragmentTest {
    @Test
    fun theOffCardShowsItsTitleAndBodyInTheirViews() {
        PairedCouple().signInApp()
        val controller = AppFixture.show(CycleFragment())
        val activity = controller.get()
        fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()
        // The card is filled after its data arrives, so the test waits for a non-empty title
        // before it reads any view.
        awaitUntil { text(R.id.offTitle).isNotEmpty() }
        assertEquals(listOf(activity.getString(R.string.cycle_off_title), activity.getString(R.string.cycle_off_body), ""),
            listOf(text(R.id.offTitle), text(R.id.offBody), text(R.id.averages)))
        controller.pause().stop().destroy()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = AppFixture.startServer()
        @AfterClass @JvmStatic fun stopServer() = AppFixture.stopServer()
    }
}
