/*
 * Drives ChatFragment, shown in a plain AppCompatActivity, while a PairedCouple signs Ann into the
 * app and writes Ben's records straight to the server. One server runs for the whole class; each
 * test makes a new couple and a new fragment, and closeScreen destroys the activity afterwards.
 * The helpers read the adapter's list, where Day headers sit between Bubble items, type and send a
 * text, and fetch the couple's server messages in createdAt order. Sends and incoming records pass
 * through the app's sync threads, so every check waits with awaitUntil instead of asserting at
 * once. The tests cover ordering under day headers, blank input, the long-press sheet, doodles and
 * the doodle widget's launch path.
 */
package chat

import android.content.ClipboardManager
import android.graphics.Bitmap
import android.net.Uri
import android.view.MotionEvent
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.cycle.Bubble
import app.cycle.Day
import app.cycle.MessageType
import app.cycle.Reactions
import app.cycle.Stroke
import app.doodle.DoodleDialogFragment
import app.sync.AppFixture
import app.sync.PairedCouple
import app.sync.PairedCouple.Companion.awaitUntil
import app.sync2.TimestampFormat
import app.ustwo.couples.R
import com.google.android.material.textfield.TextInputEditText
import com.ralrotix.MainActivity
import com.ralrotix.RalroTix
import com.ralrotix.ui.doodle.DoodleView
import java.io.File
import java.time.LocalDate
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The chat between two paired users: Ann uses the chat screen, Ben the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RalroTix::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<RalroTix>()
    private lateinit var couple: PairedCouple
    private lateinit var fragment: ChatFragment
    /**
     * The controller is kept so that closeScreen can drive the activity through pause, stop and
     * destroy.
     */
    private lateinit var controller: ActivityController<AppCompatActivity>

    /** The screen's activity ends with the test (a later night-mode change would recreate it). */
    @org.junit.After
    fun closeScreen() {
        controller.pause().stop().destroy()
    }

    @Before
    fun setUp() {
        // Each test gets its own couple, so records from earlier tests are not in couple.records.
        couple = PairedCouple()
        couple.signInApp()
        fragment = ChatFragment()
        controller = AppFixture.show(fragment)
    }

    /**
     * The adapter is looked up again on every use instead of being stored once.
     */
    private val adapter get() = fragment.requireView().findViewById<RecyclerView>(R.id.messages)!!.adapter as MessageAdapter

    /**
     * Day headers are dropped, leaving one entry per message.
     */
    private fun bubbles() = adapter.currentList.filterIsInstance<Bubble>()

    private fun sendText(text: String) {
        fragment.requireView().findViewById<TextInputEditText>(R.id.input)!!.setText(text)
        fragment.requireView().findViewById<android.view.View>(R.id.send)!!.performClick()
    }

    /**
     * Messages are sorted by the createdAt string, which the tests take as send order.
     */
    private fun serverMessages() = couple.records("messages").sortedBy { it.getString("createdAt") }

    @Test
    fun textStickerAndPhotoReachThePartnerInOrderUnderDayHeaders() {
        // 24 × 3,600,000 ms is 86,400,000 ms, one day back, so Ben's message falls on the date
        // checked at the first Day header.
        val yesterday = System.currentTimeMillis() - 24 * 3600_000L
        // Ben's message is written to the server with an explicit createdAt, which the app has to
        // place under yesterday's date.
        couple.createAsBen("messages", JSONObject().put("couple", couple.coupleId).put("sender", couple.ben.id)
            .put("type", "TEXT").put("text", "hi Ann").put("createdAt", TimestampFormat.formatMillis(yesterday)))
        awaitUntil { bubbles().size == 1 }

        sendText("hello Ben")
        awaitUntil { bubbles().size == 2 }
        // The sticker button opens a dialog whose grid lists the stickers.
        fragment.requireView().findViewById<android.view.View>(R.id.stickers)!!.performClick()
        val grid = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.grid)
        // A RecyclerView creates no child views until it is measured and laid out. The forced 1000
        // by 1000 layout creates the first sticker cell so it can be clicked.
        grid!!.measure(0, 0)
        grid!!.layout(0, 0, 1000, 1000)
        grid!!.getChildAt(0).performClick()
        awaitUntil { bubbles().size == 3 }
        val file = File(app.cacheDir, "pick.jpg")
        // This writes a real 64 by 48 JPEG at quality 90 for the picker result to point to.
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // This feeds the file URI to the pick contract's result as if the user had chosen it.
        picker.PhotoPickContract(3, fragment).onActivityResult(Uri.fromFile(file))

        // The photo message appears before its upload finishes, so the wait also needs the last
        // record's photo field to be filled.
        awaitUntil { serverMessages().size == 4 && serverMessages().last().optString("photo").isNotEmpty() }
        assertEquals(listOf("TEXT", "TEXT", "STICKER", "PHOTO"), serverMessages().map { it.getString("type") })
        assertEquals("hello Ben", serverMessages()[1].getString("text"))
        // A photo message also creates exactly one chat_photos record.
        assertEquals(1, couple.records("chat_photos").size)
        // Bubbles stay pending until the server confirms them, so this waits for the pending flag
        // to clear on all four.
        awaitUntil { bubbles().size == 4 && bubbles().none { it.message.pending } }
        val items = adapter.currentList
        // A header comes before each new date: yesterday's header before Ben's message, then
        // today's header before the three sent by Ann.
        assertEquals(listOf(Day::class, Bubble::class, Day::class, Bubble::class, Bubble::class, Bubble::class), items.map { it::class })
        assertEquals(LocalDate.now().minusDays(1), (items[0] as Day).date)
        assertEquals(listOf(MessageType.TEXT, MessageType.TEXT, MessageType.STICKER, MessageType.PHOTO), bubbles().map { it.message.type })
        // The sent photo keeps its picture, and a tap on the viewer's photo closes the viewer.
        adapter.onTapContent(bubbles()[3].message)
        val viewer = ShadowDialog.getLatestDialog()
        val photo = viewer.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ImageView
        // The viewer loads the picture after it opens, so this waits for the drawable before
        // clicking.
        awaitUntil { photo.drawable != null }
        photo.performClick()
        assertFalse(viewer.isShowing)
    }

    @Test
    fun aBlankMessageIsNotSent() {
        // Three spaces count as blank input.
        sendText("   ")
        // The pause gives a wrongly accepted send time to reach the outbox or the server before
        // the checks below.
        Thread.sleep(300)
        awaitUntil { true }
        assertTrue(app.container.syncManager.session?.outbox?.value.isNullOrEmpty())
        assertEquals(0, serverMessages().size)
        assertTrue(bubbles().isEmpty())
        // A blank message is not sent, and its text stays in the input.
        assertEquals("   ", fragment.requireView().findViewById<TextInputEditText>(R.id.input)!!.text.toString())
    }

    @Test
    fun theLongPressSheetCopiesReactsAndDeletes() {
        sendText("copy me")
        // The long-press actions need a confirmed message, so this waits until it is on the server
        // and no longer pending.
        awaitUntil { serverMessages().size == 1 && bubbles().size == 1 && !bubbles()[0].message.pending }
        val message = bubbles()[0].message

        adapter.onLongPress(message)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.copy)!!.performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        // Copy puts the message text as the first item of the primary clip.
        assertEquals("copy me", clipboard!!.primaryClip!!.getItemAt(0).text.toString())

        adapter.onLongPress(message)
        // The first child of the reaction row is Reactions.EMOJIS[0], as the record check below
        // shows.
        ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.reactionRow)!!.getChildAt(0).performClick()
        awaitUntil { couple.records("reactions").size == 1 }
        val reaction = couple.records("reactions")[0]
        // The reaction is stored as its own record that refers to the message, the reacting user
        // and the emoji.
        assertEquals(message.id, reaction.getString("message"))
        assertEquals(couple.ann.id, reaction.getString("user"))
        assertEquals(Reactions.EMOJIS[0], reaction.getString("emoji"))
        awaitUntil { bubbles()[0].message.reactions[couple.ann.id] == Reactions.EMOJIS[0] }

        // The bubble's message is read again here, because the list now holds a version that
        // includes the reaction.
        adapter.onLongPress(bubbles()[0].message)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.delete)!!.performClick()
        // Delete removes the record from the server and the bubble from the chat.
        awaitUntil { serverMessages().isEmpty() && bubbles().isEmpty() }
    }

    @Test
    fun aTwoStrokeDoodleIsSentAndShownInTheChat() {
        fragment.requireView().findViewById<android.view.View>(R.id.draw)!!.performClick()
        // Running the pending transactions adds the doodle dialog at once, so findFragmentByTag
        // can find it.
        fragment.childFragmentManager.executePendingTransactions()
        val doodle = fragment.childFragmentManager.findFragmentByTag("doodle") as DoodleDialogFragment
        val canvas = doodle.requireView().findViewById<DoodleView>(R.id.canvas)
        // Strokes are set directly instead of drawn: a color int, a width and flattened x,y pairs
        // as fractions of the canvas size.
        canvas!!.strokes = listOf(
            Stroke(-14606047, 0.018f, listOf(0.1f, 0.1f, 0.5f, 0.5f)),
            Stroke(-1754827, 0.04f, listOf(0.2f, 0.8f, 0.8f, 0.2f)),
        )
        doodle.requireView().findViewById<android.view.View>(R.id.send)!!.performClick()

        // Sending a doodle writes both a message and a doodles record.
        awaitUntil { serverMessages().size == 1 && couple.records("doodles").size == 1 }
        val message = serverMessages()[0]
        assertEquals("DOODLE", message.getString("type"))
        assertEquals(2, message.getJSONArray("strokes").length())
        // The doodles record's id equals Ann's user id.
        assertEquals(couple.ann.id, couple.records("doodles")[0].getString("id"))
        awaitUntil { bubbles().size == 1 && !bubbles()[0].message.pending }
        assertEquals(2, bubbles()[0].message.strokes.size)
    }

    @Test
    fun aDrawnStrokeEndsOnItsLastPointOnce() {
        fragment.requireView().findViewById<android.view.View>(R.id.draw)!!.performClick()
        fragment.childFragmentManager.executePendingTransactions()
        val doodle = fragment.childFragmentManager.findFragmentByTag("doodle") as DoodleDialogFragment
        val canvas = doodle.requireView().findViewById<DoodleView>(R.id.canvas)!!
        // The 1000 by 1000 layout makes each pixel coordinate divided by 1000 the stored fraction;
        // for example, 300 becomes 0.3.
        canvas.layout(0, 0, 1000, 1000)
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 300f,
                MotionEvent.ACTION_MOVE to 500f, MotionEvent.ACTION_MOVE to 700f, MotionEvent.ACTION_UP to 700f)) {
            // Each event uses the same value for x and y, so every stored pair repeats one number.
            canvas.onTouchEvent(MotionEvent.obtain(0L, 0L, action, at, at, 0))
        }
        // There are five events, but UP at 700 repeats the last MOVE point and is not added again,
        // leaving four points, eight floats.
        assertEquals(listOf(0.1f, 0.1f, 0.3f, 0.3f, 0.5f, 0.5f, 0.7f, 0.7f), canvas.strokes.single().points)
    }

    @Test
    fun theDoodleWidgetsTapOpensTheChatWithTheDoodleDialog() {
        // The flag, keyed by Ann's id, is written before the activity is built.
        app.container.prefsStore.prefs.edit().putBoolean("sharingReviewed_${couple.ann.id}", true).commit()
        // The "tab" extra set to "doodle" is what the widget's tap is expected to send.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("tab", "doodle")).setup()
        awaitUntil {
            val home = main.get().supportFragmentManager.findFragmentByTag("home")
            // singleOrNull gives null unless exactly one of home's child fragments is attached,
            // and the cast then needs that fragment to be the chat.
            val chat = home?.childFragmentManager?.fragments?.singleOrNull { !it.isDetached } as? ChatFragment
            chat?.childFragmentManager?.findFragmentByTag("doodle") is DoodleDialogFragment
        }
        // The activity built here is torn down by the test itself; closeScreen only handles the
        // fixture's controller.
        main.pause().stop().destroy()
    }

    companion object {
        /**
         * The server is shared by every test in the class and started once before the first one.
         */
        @BeforeClass @JvmStatic fun startServer() = AppFixture.startServer()
        @AfterClass @JvmStatic fun stopServer() = AppFixture.stopServer()
    }
}
