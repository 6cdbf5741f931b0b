/*
 * Builds the session, API client, account service, realtime client and SyncManager as the app
 * does. Every request goes through a Gate in front of a fresh BackendServer, so a test can cut the
 * connection. Ann is registered in setUp, so uid is set before the per-user sync directory is
 * named. The tests cover an outbox entry queued while the gate is shut and later flushed by
 * OutboxWorker, and a live query updated by a record another client posts. They also cover how the
 * outbox settles server refusals, and sign-out removing the user's sync files.
 */
package app.sync2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.ralrotix.data.pocketbase.OutboxWorker
import app.compat.RealtimeClient
import app.core3.AppService
import app.core3.AuthCoordinator
import app.session.SessionHolder
import java.io.File
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendServer

/** The outbox and the live queries, built as the app builds them, against the backend stand-in behind a gate. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * SupervisorJob keeps one failed background job from cancelling the others; tearDown cancels
     * the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private lateinit var server: BackendServer
    private lateinit var gate: Gate
    private lateinit var session: SessionHolder
    private lateinit var api: PocketBaseClient
    private lateinit var accounts: AppService
    private lateinit var realtime: RealtimeClient
    private lateinit var sync: SyncManager

    @Before
    fun setUp() = runBlocking {
        // The test WorkManager lets the queued outbox-flush work be looked up by name.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        server = BackendServer.start(0)
        gate = Gate(URI(server.baseUrl()).port)
        // The property is set before any client is built, so the clients point at the gate rather
        // than the server, and shut cuts them off.
        System.setProperty("couples.backend.url", gate.url)
        session = SessionHolder(context, 3)
        api = PocketBaseClient(session)
        accounts = AppService(api, session, null)
        accounts.registerUser("ann@couple.example", "secret-pass-1")
        val refresher = AppService(suspend { AppService.refreshToken(accounts) }, null, scope)
        realtime = RealtimeClient(api, session, scope, MutableStateFlow(emptySet()), MutableStateFlow(false))
        sync = SyncManager(api, session, realtime, File(context.filesDir, "sync"), scope, AuthCoordinator(session, refresher), Notifier(context))
    }

    @After
    fun tearDown() {
        // Background sync is cancelled first, before the gate and the server go away.
        scope.cancel()
        gate.close()
        server.stop()
        System.clearProperty("couples.backend.url")
    }

    private val uid get() = session.uid.value!!

    /**
     * Reads through the app's own client with an id filter; gives null when the server has no such
     * record.
     */
    private suspend fun serverRecord(collection: String, id: String): JSONObject? =
        api.getFullList(collection, "id = \"$id\"", null, null, null).firstOrNull()

    @Test
    fun aChangeMadeWhileTheServerIsDownIsSentOnceItIsUp() = runBlocking {
        // The gate is shut before queueing, so the first send fails.
        gate.shut()
        val id = SyncQueries.randomId()
        sync.enqueueChange(SyncKind.CREATE, "statuses", id, JSONObject().put("id", id).put("note", "hi"), null)

        // False here because the entry is still unsent when the 1,500 ms wait ends.
        assertFalse(sync.waitForSync(1_500))
        // The entry stays on disk in the per-user outbox file under sync/uid.
        assertTrue(File(context.filesDir, "sync/$uid/outbox.json").readText().contains(id))
        // The failed send leaves one outbox-flush work item queued to retry.
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("outbox-flush").get().size)

        gate.reopen()
        // The worker is built by hand with a factory that passes in this test's SyncManager, and
        // it is run directly once the gate is open.
        val worker = TestListenableWorkerBuilder.from(context, OutboxWorker::class.java)
            .setWorkerFactory(object : WorkerFactory() {
                override fun createWorker(appContext: Context, name: String, params: WorkerParameters) =
                    OutboxWorker(appContext, params, sync)
            })
            .build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        assertEquals("hi", serverRecord("statuses", id)!!.getString("note"))
    }

    @Test
    fun aLiveQuerySeesARecordAnotherClientCreatedThroughRealtime() = runBlocking {
        val live = MutableStateFlow<ScopeView?>(null)
        val seen = MutableStateFlow<Set<String>>(emptySet())
        // c1 is a made-up couple id; the query and the partner's post both use it.
        scope.launch { sync.observeQuery(SyncQueries.coupleQuery("statuses", "c1", null, null, null)).collect { live.value = it } }
        scope.launch { api.realtimeEvents.collect { e -> seen.value = seen.value + e.record.optString("id") } }
        realtime.updateConnection(true)
        // The query must report a fresh result and the realtime client must have a client id
        // before the partner posts; the extra 500 ms adds slack.
        withTimeout(10_000) { live.first { it != null && it.fresh } }
        withTimeout(10_000) { while (realtime.clientId == null) delay(50) }
        delay(500)

        // A second holder and client sign up a second user, standing for another device.
        val partnerSession = SessionHolder(context, 3)
        val partner = PocketBaseClient(partnerSession)
        AppService(partner, partnerSession, null).registerUser("bob@couple.example", "secret-pass-2")
        partner.post("/api/collections/statuses/records", JSONObject().put("couple", "c1").put("note", "hello"))

        // Waits until the live query holds a record, which can only come from the partner's post.
        val snapshot = withTimeout(10_000) { live.first { it!!.records.isNotEmpty() } }!!
        val record = snapshot.records.single()
        assertEquals("hello", record.getString("note"))
        // The id must also be among the realtime events, which ties the update to that path.
        assertTrue(record.getString("id") in seen.value)
    }

    @Test
    fun outboxFallbacksAndRejections() = runBlocking {
        // PATCH of a record the server lacks falls back to POST.
        val missing = SyncQueries.randomId()
        sync.enqueueChange(SyncKind.UPSERT, "statuses", missing, JSONObject().put("id", missing).put("note", "new"), null)
        // POST of an id that is taken falls back to GET, leaving the server's record as it is.
        val taken = SyncQueries.randomId()
        api.post("/api/collections/statuses/records", JSONObject().put("id", taken).put("note", "server"))
        sync.enqueueChange(SyncKind.CREATE, "statuses", taken, JSONObject().put("id", taken).put("note", "local"), null)
        // DELETE of a record that is already gone counts as done.
        sync.enqueueChange(SyncKind.DELETE, "statuses", SyncQueries.randomId(), null, null)
        // Any other refusal drops the entry.
        sync.enqueueChange(SyncKind.CREATE, "statuses", "Not-An-Id", JSONObject().put("id", "Not-An-Id"), null)

        // All four entries must settle within 15 s, the refused ones included.
        assertTrue(sync.waitForSync(15_000))
        assertEquals("new", serverRecord("statuses", missing)!!.getString("note"))
        // The server's note stays, and the local one was not written over it.
        assertEquals("server", serverRecord("statuses", taken)!!.getString("note"))
    }

    @Test
    fun signingOutWipesTheUsersOutboxAndCaches() = runBlocking {
        // The gate is shut so the delete cannot be sent and the outbox file remains.
        gate.shut()
        val dir = File(context.filesDir, "sync/$uid")
        sync.enqueueChange(SyncKind.DELETE, "statuses", SyncQueries.randomId(), null, null)
        assertTrue(File(dir, "outbox.json").exists())
        // The first send has failed and waits out its backoff, so no write of the outbox is under way at sign-out.
        withTimeout(5_000) { while (WorkManager.getInstance(context).getWorkInfosForUniqueWork("outbox-flush").get().isEmpty()) delay(50) }

        session.logout()

        // Sign-out removes the directory in the background, so the test polls until it is gone.
        withTimeout(5_000) { while (dir.exists()) delay(50) }
        // The files go inside the manager's lock, before the session is dropped.
        synchronized(sync) { assertNull(sync.session) }
    }
}
