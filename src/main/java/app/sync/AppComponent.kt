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

    /** The account's outbox and backend client: account deletion and export, the chat reply's sync wait. */
    @JvmField val services = AccountService(syncManager, api)

    /** The "app" preferences (night mode, palette) under the name the profile screen reads. */
    @JvmField val preferences = prefsStore

    /** The consent times the profile screen shows (the start area's consent state). */
    @JvmField val account = consentStore.state

    /** The profiles repository under the name the push token registration (PeriodicRefresh.sendPending) reads. */
    @JvmField val contextBinder = profiles

    /** The clock PeriodicRefresh.refreshDates reads today's date from. */
    @JvmField val clock: java.time.Clock = java.time.Clock.systemDefaultZone()
}
