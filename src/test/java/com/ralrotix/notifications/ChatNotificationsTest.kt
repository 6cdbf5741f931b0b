/*
 * Runs ChatCheckWorker and ChatReplyReceiver directly while Ann's app is signed in, with Bob
 * writing to her over HTTP on a server shared by the class. paired() signs up a new Ann and Bob,
 * pairs them, signs Ann in and waits until PrefsStore holds that couple as paired. Tests then post
 * Bob's messages and run the worker once per step. They check the notification under
 * ChatNotifications.NOTIFICATION_ID, first against the ChatPresence.visible flag and the
 * chatPreview preference, then after a RemoteInput reply. visibleOff resets the flag after each
 * test.
 */
package com.ralrotix.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.RemoteInput
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.sync.AppFixture
import app.sync.AppFixture.await
import app.ustwo.couples.R
import app.widget.PrefsStore
import chat.notify.ChatNotifications
import compat.ChatPresence
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Ann's app in the background while Bob writes to her, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatNotificationsTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = AppFixture.startServer()
        @AfterClass @JvmStatic fun stopServer() = AppFixture.stopServer()
        /**
         * The counter lives in the companion, so it keeps counting across tests and every pair
         * gets new e-mail addresses. Ann increments it and Bob reuses the same number.
         */
        private var users = 0
    }

    private val notifications get() = AppFixture.app.getSystemService(NotificationManager::class.java)
    private lateinit var ann: AppFixture.User
    private lateinit var bob: AppFixture.User
    private lateinit var couple: String

    private fun paired() {
        ann = AppFixture.signUp("ann${++users}@couple.example", "Ann")
        bob = AppFixture.signUp("bob${users}@couple.example", "Bob", "MALE")
        couple = AppFixture.pair(ann, bob)
        AppFixture.signIn(ann)
        // The wait ends only when the stored state is paired with the couple id just created.
        await("the paired state") { PrefsStore(AppFixture.app, 2).readCoupleState().takeIf { it.paired && it.coupleId == couple } }
    }

    private fun bobWrites(text: String) {
        AppFixture.http("POST", "/api/collections/messages/records", bob.token,
            JSONObject().put("couple", couple).put("sender", bob.id).put("type", "TEXT").put("text", text))
        Thread.sleep(5) // the next message is newer
    }

    private fun check(): ListenableWorker.Result =
        runBlocking { TestListenableWorkerBuilder.from(AppFixture.app, ChatCheckWorker::class.java).build().doWork() }

    /**
     * This returns null when nothing is posted under the chat notification id.
     */
    private fun posted(): Notification? = shadowOf(notifications).getNotification(ChatNotifications.NOTIFICATION_ID)

    @After
    fun visibleOff() {
        // The flag is shared global state, so resetting it keeps one test's value from leaking
        // into the next.
        ChatPresence.visible = false
    }

    @Test
    fun newMessagesArePostedUnlessTheChatIsVisibleAndTheTextHidesWithoutPreview() {
        paired()
        ChatPresence.visible = true
        bobWrites("Are you home?")
        assertEquals(ListenableWorker.Result.success(), check())
        // The check succeeds without posting while the chat is marked visible.
        assertNull(posted())

        ChatPresence.visible = false
        assertEquals(ListenableWorker.Result.success(), check())
        // The message skipped while the chat was visible is posted by the next check, with Bob's
        // name as the title.
        assertEquals("Are you home?", posted()!!.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("Bob", posted()!!.extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        // With previews off, the notification shows the hidden-text string instead of the message.
        AppFixture.app.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putBoolean("chatPreview", false).commit()
        bobWrites("Dinner at eight")
        check()
        assertEquals(AppFixture.app.getString(R.string.chat_notify_hidden), posted()!!.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun aReplyFromTheNotificationIsSentAndClearsIt() {
        paired()
        bobWrites("Coming?")
        check()

        val reply = Intent(AppFixture.app, ChatReplyReceiver::class.java)
        // This builds the broadcast that the notification's reply action would send, with the
        // typed text under KEY_REPLY.
        RemoteInput.addResultsToIntent(arrayOf(RemoteInput.Builder(ChatNotifications.KEY_REPLY).build()), reply,
            Bundle().apply { putCharSequence(ChatNotifications.KEY_REPLY, "On my way") })
        AppFixture.app.sendBroadcast(reply)

        await("the reply on the server") {
            // Only messages from Ann are requested; the filter is URL-encoded because of its
            // spaces and quotes.
            AppFixture.http("GET", "/api/collections/messages/records?filter=" + java.net.URLEncoder.encode("sender = \"${ann.id}\"", "UTF-8"), ann.token, null)
                .getJSONArray("items").optJSONObject(0)?.takeIf { it.optString("text") == "On my way" }
        }
        // takeIf turns the condition into a value await accepts: non-null only once the
        // notification is gone.
        await("the cleared notification") { true.takeIf { posted() == null } }
    }
}
