package app.sync

import com.ralrotix.RalroTix

// home, chat, status, widgets (issues 7, 8)
import app.core3.AppWorker
import app.sync2.AuthWatcher
import app.sync2.CoupleStatusRepository
import chat.MessageRepository
import java.time.Clock

/** The app's composition root, built once in RalroTix.onCreate: the stores, repositories and flows the screens and workers share. */
class AppComponent(@JvmField val app: RalroTix) {
    // -- start and onboarding (issues 5, 6)

    // -- home, chat, status, widgets (issues 7, 8)

    /** The clock the screens stamp messages and statuses with and count days by. */
    @JvmField val clock: Clock = Clock.systemDefaultZone()

    /** The couple's chat: messages with their reactions, photo uploads and the read marker. */
    @JvmField val chat = MessageRepository(api, syncManager, app)

    /** The app worker in its chat role: the chat screen and the notification reply send through it. */
    @JvmField val worker = AppWorker(chat)

    /** The couple's statuses and doodles, read live and written through the outbox. */
    @JvmField val coupleStatus = CoupleStatusRepository(api, syncManager, AuthWatcher(syncManager.auth, 1))

    // -- planner and cycle (issues 9, 10)

    // -- profile, update, notifications, push (issues 11, 12)
}
