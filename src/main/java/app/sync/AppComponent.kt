package app.sync

import com.ralrotix.RalroTix

/** The app's composition root, built once in RalroTix.onCreate: the stores, repositories and flows the screens and workers share. */
class AppComponent(@JvmField val app: RalroTix) {
    // -- start and onboarding (issues 5, 6)

    // -- home, chat, status, widgets (issues 7, 8)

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
