package app.sync

import app.core3.ContextBinder
import app.sync2.RemoteDataSource
import com.ralrotix.RalroTix
import java.time.Clock
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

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

    /** Entries, day logs, periods, cycle settings, pills and summaries: live queries and outbox writes. */
    @JvmField val cycle = RemoteDataSource(sync)

    /** The clock the planner and the cycle screen take today from. */
    @JvmField val clock: Clock = Clock.systemDefaultZone()

    /** Keeps the signature of each scheduled entry reminder (SyncTask case 1). */
    @JvmField val contextBinder = ContextBinder(app)

    /** Today's date, again after each midnight; the cycle summary publisher predicts from it. */
    @JvmField val today: Flow<LocalDate> = flow {
        while (true) {
            val now = LocalDateTime.now(clock)
            emit(now.toLocalDate())
            delay(Duration.between(now, now.toLocalDate().plusDays(1).atStartOfDay()).toMillis() + 1)
        }
    }.distinctUntilChanged()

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
