package app.sync

import androidx.lifecycle.ProcessLifecycleOwner
import app.auth.AccountContext
import app.compat.RealtimeClient
import app.core3.AppService
import app.core3.AppWorker
import app.core3.AuthCoordinator
import app.core3.ChatContext
import app.core3.ChatWrapper
import app.core3.ContextBinder
import app.core3.RealtimeSession
import app.cycle.ConsentRecord
import app.cycle.ConsentState
import app.session.SessionHolder
import app.sync2.AuthWatcher
import app.sync2.CoupleStatusRepository
import app.sync2.Notifier
import app.sync2.PocketBaseClient
import app.sync2.RemoteDataSource
import app.sync2.SyncManager
import app.widget.PrefsStore
import chat.MessageRepository
import com.ralrotix.RalroTix
import java.io.File
import java.time.Clock
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/** The app's composition root, built once in RalroTix.onCreate: the stores, repositories and flows the screens and workers share. */
class AppComponent(@JvmField val app: RalroTix) {
    /** The clock the screens stamp messages and statuses with and count days by. */
    @JvmField val clock: Clock = Clock.systemDefaultZone()

    /** Runs the app-wide pipelines for as long as the process lives. */
    @JvmField val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** The signed-in account as stored (pb_auth): token, uid and e-mail. */
    @JvmField val authStore = SessionHolder(app, 3)

    /** The backend client. */
    @JvmField val network = Network(PocketBaseClient(authStore))
    @JvmField val api = network.client

    /** Sign-in, registration, password reset and account deletion. */
    @JvmField val accounts = AppService(network.client, authStore, null)

    /** Consent calls; each user's consents are kept locally (state) until the server's copy syncs, cache flags a registration in progress. */
    @JvmField val consents = AppService(
        network.client, AccountContext(authStore), MutableStateFlow(false), MutableStateFlow(emptyMap<String, List<ConsentRecord>>())
    )
    @JvmField val service = consents

    /** The sign-in as the sync engine checks it: a token the server refreshed, one refresh at a time. */
    @JvmField val authCoordinator = AuthCoordinator(authStore, AppService(suspend { AppService.refreshToken(accounts) }, null, scope))

    /** Record changes pushed by the server, connected while the app is in the foreground. */
    @JvmField val realtimeClient = RealtimeClient(network.client, authStore, scope, MutableStateFlow(emptySet()), MutableStateFlow(false))
    @JvmField val realtime = RealtimeSession(realtimeClient, authCoordinator, scope)

    /** The sync engine: live queries and the outbox. */
    @JvmField val syncManager = SyncManager(network.client, authStore, realtimeClient, File(app.filesDir, "sync"), scope, authCoordinator, Notifier(app))

    @JvmField val cycle = RemoteDataSource(syncManager)
    @JvmField val profiles = ContextBinder(syncManager)
    @JvmField val profileStore = profiles
    @JvmField val couples = ChatWrapper(network.client, syncManager, authStore)

    /** Where the signed-in user stands; the other names are the ones its readers use. */
    @JvmField val session = ChatContext(couples, profiles, authStore, scope)
    @JvmField val sessions = session
    @JvmField val sessionManager = session
    @JvmField val sessionComponent = session
    @JvmField val userSession = session
    @JvmField val repository = session
    @JvmField val auth = session

    /** The user's consents (ConsentState; null while signed out), from the consents collection and the local records. */
    @JvmField val consentStore = ConsentStore(
        authStore.uid.transformLatest(SyncCoroutine(0, this)).map { it as ConsentState? }
            .stateIn(scope, SharingStarted.Eagerly, null)
    )
    @JvmField val state = consentStore.state
    /** The consent state as the cycle screen follows it (its consent card). */
    @JvmField val appState = consentStore.state
    @JvmField val activeState = consentStore.state

    /** The app's own preferences (night mode, palette, solo and review flags). */
    @JvmField val prefsStore = PrefsStore(app)
    @JvmField val settings = prefsStore

    init {
        realtime.attach(ProcessLifecycleOwner.get().lifecycle)
    }

    /** Today's date, again after each midnight; the cycle summary publisher predicts from it. */
    @JvmField val today: Flow<LocalDate> = flow {
        while (true) {
            val now = LocalDateTime.now(clock)
            emit(now.toLocalDate())
            delay(Duration.between(now, now.toLocalDate().plusDays(1).atStartOfDay()).toMillis() + 1)
        }
    }.distinctUntilChanged()

    /** The couple's chat: messages with their reactions, photo uploads and the read marker. */
    @JvmField val chat = MessageRepository(api, syncManager, app)

    /** The app worker in its chat role: the chat screen and the notification reply send through it. */
    @JvmField val worker = AppWorker(chat)

    /** The couple's statuses and doodles, read live and written through the outbox. */
    @JvmField val coupleStatus = CoupleStatusRepository(api, syncManager, AuthWatcher(syncManager.auth, 1))

    /** Where the widgets keep what they show: the couple and statuses, the partner's doodle, the together dates. */
    @JvmField val coupleStore = PrefsStore(app, 2)
    @JvmField val pairStore = PrefsStore(app, 3)
    @JvmField val widgetPrefs = PrefsStore(app, 1)

    /** The zone the day boundary of today falls in (milestones, together dates). */
    @JvmField val zone: java.time.ZoneId = clock.zone

    /** The couple's records that the widget pipelines follow (SyncCoroutine modes 1, 2 and 4) and the chat check reads. */
    @JvmField val messageRepository = chat
    @JvmField val widgetRepository = CoupleFeed { coupleId -> coupleStatus.fetchStatuses(coupleId) }
    @JvmField val pairRepository = CoupleFeed { coupleId -> coupleStatus.fetchDoodles(coupleId) }

    /**
     * Keeps the signature of each scheduled entry reminder (SyncTask case 1), and registers the push
     * token (PeriodicRefresh.sendPending) through the sync engine.
     */
    @JvmField val contextBinder = ContextBinder(app).also { it.syncManager = syncManager }

    /** The account's outbox and backend client: account deletion and export, the chat reply's sync wait. */
    @JvmField val services = AccountService(syncManager, api)

    /** The "app" preferences (night mode, palette) under the name the profile screen reads. */
    @JvmField val preferences = prefsStore

    /** The consent times the profile screen shows (the start area's consent state). */
    @JvmField val account = consentStore.state
}

/** The backend client, as RalroTix reads it. */
class Network(@JvmField val client: PocketBaseClient)

/** The consent state under the two names its readers use. */
class ConsentStore(@JvmField val state: StateFlow<ConsentState?>) {
    @JvmField val consentState = state
}

/** One live list of a couple's records, read by couple id. */
class CoupleFeed(private val read: (String) -> Flow<*>) {
    fun observe(coupleId: String): Flow<Any?> = read(coupleId) as Flow<Any?>
}
