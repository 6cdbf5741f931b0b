/*
 * Two accounts are registered on a backend started here, and a couple record links them. Each
 * account gets its own session, client and sync manager with its own directory, built the way the
 * data layer builds them. Each also gets a state flow holding the Ready value the view models
 * read. All sync work runs in one supervisor scope that close cancels before the server stops, so
 * each fixture must be closed after use.
 */
package app.calendar

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.chat.Ready
import app.compat.RealtimeClient
import app.core3.AppService
import app.core3.AuthCoordinator
import app.cycle.ChatState
import app.cycle.Couple
import app.cycle.Gender
import app.session.SessionHolder
import app.sync.AppFixture
import app.sync2.Notifier
import app.sync2.PocketBaseClient
import app.sync2.RemoteDataSource
import app.sync2.SyncManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject

/**
 * Ann and Bob, a couple with accounts on the backend stand-in, each with the app's sync client (as
 * the data layer builds it) and the Ready session state the screens read.
 */
class CoupleFixture(annTracksCycle: Boolean = false) {
    val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * SupervisorJob keeps one failing child from cancelling the others; close cancels them all.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val ann: Account
    val bob: Account
    val coupleId: String

    class Account(val session: SessionHolder, val api: PocketBaseClient, sync: SyncManager) {
        /**
         * Throws NullPointerException while the session has no uid.
         */
        val uid: String get() = session.uid.value!!
        val cycle = RemoteDataSource(sync)
        /**
         * Starts null; init fills it with a Ready value, and view models built later read it.
         */
        val state = MutableStateFlow<Any?>(null)
    }

    init {
        // The test WorkManager is set up before any sync component is built.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        AppFixture.startServer()
        ann = account("ann")
        bob = account("bob")
        // The couple record is created on the server through the first account's client with both
        // uids and active set; its id becomes coupleId.
        coupleId = runBlocking {
            ann.api.post("/api/collections/couples/records",
                JSONObject().put("members", JSONArray(listOf(ann.uid, bob.uid))).put("active", true)).getString("id")
        }
        val couple = Couple(coupleId, listOf(ann.uid, bob.uid), true, 0L, null)
        // Colour indexes 1 and 2; only the first account's cycle tracking follows the constructor
        // flag, and the second never tracks.
        val annProfile = ChatState(ann.uid, "Ann", 1, annTracksCycle, coupleId, Gender.FEMALE, null, null)
        val bobProfile = ChatState(bob.uid, "Bob", 2, false, coupleId, Gender.MALE, null, null)
        // Each Ready holds the owner's profile, the shared couple and the partner's profile, in
        // that order.
        ann.state.value = Ready(annProfile, couple, bobProfile)
        bob.state.value = Ready(bobProfile, couple, annProfile)
    }

    private fun account(name: String): Account = runBlocking {
        // A session per account, and below a sync directory named after it, so the two users'
        // local stores never mix.
        val session = SessionHolder(context, 3)
        val api = PocketBaseClient(session)
        val accounts = AppService(api, session, null)
        accounts.registerUser("$name@couple.example", "secret-pass-$name")
        val refresher = AppService(suspend { AppService.refreshToken(accounts) }, null, scope)
        val realtime = RealtimeClient(api, session, scope, MutableStateFlow(emptySet()), MutableStateFlow(false))
        val sync = SyncManager(api, session, realtime, File(context.filesDir, "sync-$name"), scope,
            AuthCoordinator(session, refresher), Notifier(context))
        // The realtime client is marked connected before the account is handed out.
        realtime.updateConnection(true)
        Account(session, api, sync)
    }

    /** Runs the main looper until probe gives a value, for up to 20 seconds (AppFixture.await). */
    fun <T : Any> await(probe: () -> T?): T = AppFixture.await("the value", 20_000, probe)

    /** The records of a collection as the server holds them. */
    fun records(collection: String, filter: String?): List<JSONObject> = runBlocking {
        // Fetches every page of the collection through the first account's client.
        ann.api.getFullList(collection, filter, null, null, null)
    }

    fun close() {
        // The scope is cancelled first, so sync jobs stop before the server goes away.
        scope.cancel()
        AppFixture.stopServer()
    }
}
