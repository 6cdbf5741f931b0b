/*
 * Backs several unrelated app features with one class that keeps four untyped slots (store,
 * client, cache, state). Each constructor fills the slots for one role, and each method casts them
 * to the types it needs, so a method works only on an instance built by the matching constructor.
 * The roles are: account and consent calls to a REST API, tracker config fetches, preference
 * DataStore reads and migration, calendar month and selection flows, fragment bookkeeping,
 * snackbar timeouts, queued network calls, WorkManager id rows, dependency ordering, action mode
 * wrapping, an emoji trie and image loader settings. State moves between methods only through the
 * slots, for example signInWithEmail fills the session that getToken, getUserId and storeConsent
 * later read.
 */
package app.core3

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.util.SparseArray
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.collection.SimpleArrayMap
import androidx.core.util.Pools
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import app.actionmode.ActionModeWrapper
import androidx.appcompat.view.ActionMode as CompatActionMode
import app.auth.AccountContext
import app.sync2.ApiClient
import app.sync2.ApiException
import app.chat.SyncException as AuthError
import app.chat.EmailInUseError.instance as EmailInUseError
import app.chat.InvalidCredentialsError.instance as InvalidCredentialsError
import app.chat.WeakPasswordError.instance as WeakPasswordError
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore as BackendLookup
import app.calendar.DayCell
import kotlinx.coroutines.channels.ClosedSendChannelException as ClosedChannelError
import app.cycle.CodeCheckResult
import app.cycle.ConsentKind
import app.cycle.ConsentRecord
import coil.decode.ExifOrientationPolicy as ExifPolicy
import app.emoji.EmojiEntry
import app.emoji.EmojiNode
import app.fontmeta.FontMetadataList
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard as StoreGuard
import app.http.HttpRequest
import app.http.HttpTaskRunner
import u2.d_2 as CacheInitializer
import app.image.CallFactoryInitializer
import coil.ComponentRegistry as ImageComponents
import app.image.ImageLoaderImpl
import app.imageoptions.ImageDefaults
import app.imageoptions.LoaderOptions
import com.google.android.datatransport.runtime.dagger.internal.Factory
import androidx.core.internal.view.SupportMenu as CompatMenu
import androidx.appcompat.view.menu.MenuItemWrapperICS as MenuItemWrapper
import androidx.appcompat.view.menu.MenuWrapperICS as MenuWrapper
import androidx.core.internal.view.SupportMenuItem as CompatMenuItem
import app.net.QueuedCall
import okhttp3.internal.threadFactory
import app.netutil.NetUtil
import app.prefs.PrefsMigration
import javax.inject.Provider
import coil.request.DefaultRequestOptions as RequestDefaults
import app.session.SessionHolder as SessionStore
import app.snackbar.SnackbarBar
import app.snackbar.SnackbarCallback
import app.snackbar.SnackbarHandlerCallback
import app.snackbar.SnackbarRecord
import app.tasks.SuspendRunner
import app.tracker.TrackerListener
import app.tracker.TrackerNetworkError
import app.tracker.TrackerSource
import app.trackerconfig.ConfigParams
import app.trackerconfig.FetchStatus
import androidx.fragment.app.FragmentManager as FragmentHost
import app.ui.FragmentNode
import app.ui.FragmentStateHolder
import app.ui.RequestKit
import app.ui.RetainedFragments
import app.compat.Base64UrlDecoder as Base64Url
import app.compat.JsonExtensionsKt.toJsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.io.InterruptedIOException
import java.nio.ByteBuffer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.TemporalAdjusters
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import androidx.room.EntityInsertionAdapter
import androidx.work.impl.model.SystemIdInfo as SystemIdRecord
import androidx.work.impl.model.WorkGenerationalId as WorkIdGeneration
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler as UploadScheduler

// Library types this merged class names by their generic types.
private typealias InstanceFactory = Factory<Any>
/**
 * Both provider aliases are star-projected, so get() receives Any? from each provider and casts it
 * to the concrete type it needs.
 */
private typealias InstanceProvider = Provider<*>
private typealias UploadSchedulerProvider = Provider<*>
private typealias SystemIdRecordInserter = EntityInsertionAdapter<SystemIdRecord>

/**
 * Factory is met by get(), and PrefsMigration by the two override suspend methods; the companion's
 * getInstance supplies one shared instance built with the snackbar setup.
 */
class AppService : InstanceFactory, PrefsMigration {

    // Creates the account by posting the trimmed e-mail with the password sent twice, as password
    // and as confirmation. It then signs in with the same trimmed e-mail, so a normal return
    // leaves the session filled by signInWithEmail.
    suspend fun registerUser(email: String, password: String) {
        try {
            (store as ApiClient).post(
                "/api/collections/users/records",
                toJsonObject("email" to email.trim(), "password" to password, "passwordConfirm" to password)
            )
        } catch (e: ApiException) {
            // Only a 400 is mapped to a typed error; any other status, or a 400 whose body matches
            // no rule below, rethrows the original ApiException.
            var error: AuthError? = null
            if (e.status == 400) {
                val data = e.data
                // A missing object or code becomes an empty string, so the length checks below
                // treat it as absent.
                val emailCode = data?.optJSONObject("email")?.optString("code") ?: ""
                // The password error falls back to the passwordConfirm object when the password
                // field has none.
                val passwordError = data?.optJSONObject("password") ?: data?.optJSONObject("passwordConfirm")
                val passwordCode = passwordError?.optString("code") ?: ""
                // The e-mail checks come first, so a 400 that carries both an e-mail code and a
                // password code maps to an e-mail error and never to WeakPasswordError.
                if (emailCode == "validation_not_unique") {
                    error = EmailInUseError
                } else if (emailCode.length > 0) {
                    error = InvalidCredentialsError
                } else if (passwordCode.length > 0) {
                    error = WeakPasswordError
                }
            }
            throw error ?: e
        }
        // Reached only when the POST did not throw.
        signInWithEmail(email.trim(), password)
    }

    // Builds a query from the source and params, sends it through the RequestKit in store and
    // reports each stage to the TrackerListener in cache. Only an HTTP 200 replaces state with the
    // parsed config. Every other outcome returns NOT_MODIFIED or ERROR and leaves state unchanged.
    fun syncTrackerEvents(source: TrackerSource, params: ConfigParams): FetchStatus {
        val listener = cache as TrackerListener
        val url = source.url
        val query = RequestKit(8)
        // appendParam takes the value first and the parameter name second in every call here.
        query.appendParam(source.trackerId, "mytracker_id")
        val configVersion = params.configVersion
        if (configVersion != null) {
            query.appendParam(configVersion, "config_v")
        }
        val condition = params.condition
        if (condition != null) {
            query.appendParam(condition, "cond_s")
        }
        val segments = params.segments
        if (segments != null) {
            // Segment values are joined with commas and no trailing comma, so values a, b, c give
            // "a,b,c". An empty map still appends an empty segments parameter.
            val builder = StringBuilder()
            for (segment in segments.values) {
                if (builder.length > 0) {
                    builder.append(',')
                }
                builder.append(segment)
            }
            query.appendParam(builder.toString(), "segments")
        }
        // Only whether environment is present matters; the value sent is the constant RELEASE
        // whatever environment holds.
        if (params.environment != null) {
            query.appendParam("RELEASE", "app_env")
        }
        // One map is reused for every provider and cleared after each, so each provider fills an
        // empty map and its pairs are appended in that map's iteration order.
        val values = HashMap<String, Any?>()
        val providers = params.providers
        val size = providers.size
        var index = 0
        while (index < size) {
            val provider = providers[index]
            index++
            provider.fill(values)
            for ((key, value) in values) {
                query.appendParam(value, key)
            }
            values.clear()
        }
        val request = HttpRequest(url, (query.buffer as StringBuilder).toString())
        listener.onRequest(request.toString())
        try {
            val response = (store as RequestKit).execute(request)
            // The listener gets the raw status code before it is classified below.
            listener.onStatusCode(response.code)
            val code = response.code
            // 200 parses and succeeds, 304 reports not-modified without touching state, and any
            // other code is reported as an HTTP error.
            if (code != 200) {
                if (code != 304) {
                    listener.onHttpError(source, code)
                    return FetchStatus.ERROR
                }
                listener.onNotModified(source)
                return FetchStatus.NOT_MODIFIED
            }
            state = (client as RequestKit).parseConfig(response.body)
            listener.onSuccess(source)
            return FetchStatus.SUCCESS
        } catch (e: TrackerNetworkError) {
            listener.logError(e)
            listener.onNetworkError(source, e)
        } catch (e: Throwable) {
            listener.logError(e)
            listener.onFailure(source, e)
        }
        return FetchStatus.ERROR
    }

    // Posts the trimmed code. On success it records a HEALTH consent locally through storeConsent,
    // with the same version string that was posted, and returns OK.
    suspend fun verifyHealthCode(code: String): CodeCheckResult {
        try {
            val response: JSONObject = (store as ApiClient).post(
                "/api/example/consents/health/sign",
                toJsonObject("code" to code.trim(), "version" to "2026-10-18")
            )
        } catch (e: ApiException) {
            var result: CodeCheckResult? = null
            // A 400 whose code is one of the three known values becomes a result; any other status
            // or code rethrows the exception.
            if (e.status == 400) {
                result = when (e.code) {
                    "too_many_attempts" -> CodeCheckResult.TOO_MANY_ATTEMPTS
                    "invalid_code" -> CodeCheckResult.INVALID_CODE
                    "expired" -> CodeCheckResult.EXPIRED
                    else -> null
                }
            }
            return result ?: throw e
        }
        storeConsent(ConsentKind.HEALTH, "2026-10-18")
        return CodeCheckResult.OK
    }

    // A 400 is swallowed, so a rejected e-mail returns just like an accepted one; any other
    // failure propagates.
    suspend fun requestPasswordReset(email: String) {
        try {
            (store as ApiClient).post(
                "/api/collections/users/request-password-reset",
                toJsonObject("email" to email.trim())
            )
        } catch (e: ApiException) {
            if (e.status != 400) throw e
        }
    }

    // The withdrawal is posted first; if the POST throws, local consents are not changed and no
    // sync is requested.
    suspend fun withdrawHealthConsent() {
        val account = client as AccountContext
        (store as ApiClient).post("/api/example/consents/health/withdraw", null)
        // With no signed-in user the local map is left as it is, but a sync is still requested
        // below.
        val userId = account.session.uid.value
        if (userId != null) {
            val consents = state as MutableStateFlow<Map<String, List<ConsentRecord>>>
            // update may run the lambda more than once under contention, so it builds a new map;
            // other users' entries and this user's non-HEALTH records are kept.
            consents.update { map ->
                val records = map[userId] ?: emptyList()
                map + (userId to records.filter { it.kind != ConsentKind.HEALTH })
            }
        }
        account.syncScheduler?.requestSync()
    }

    // Runs the suspend lookup held in store inside the runner held in client, which hands back the
    // outcome as a Result.
    suspend fun fetchRecord(key: String): Result<Any?> {
        val runner: SuspendRunner = client as HttpTaskRunner
        return runner.run { (store as suspend (String) -> Any?).invoke(key) }
    }

    // Returns false without invoking the DataStore provider in cache when the preferences file
    // named by store does not exist.
    override suspend fun checkConsentEnabled(context: Context): Any? {
        if (context.preferencesDataStoreFile(store as String).exists()) {
            return hasMatchingConsent((cache as (Context) -> DataStore<Preferences>).invoke(context))
        }
        return false
    }

    // The four slots every method casts. What each holds depends on the constructor used, and a
    // slot holding another type fails at the cast.
    @JvmField
    var store: Any? = null
    @JvmField
    var client: Any? = null
    @JvmField
    var cache: Any? = null
    @JvmField
    var state: Any? = null

    // The slots as the Java callers that go through accessors read and write them.
    fun getStore(): Any? = store
    fun setStore(value: Any?) { store = value }
    fun getClient(): Any? = client
    fun setClient(value: Any?) { client = value }
    fun getCache(): Any? = cache
    fun setCache(value: Any?) { cache = value }
    fun getState(): Any? = state
    fun setState(value: Any?) { state = value }

    /** The signed-in account's token (the invite scanned on the pairing screen is redeemed with it). */
    fun getToken(): String? = (client as SessionStore).token.value

    /** getUserId under the name the pairing screen calls. */
    fun currentUserId(): String? = getUserId()

    // Reads the current value of the uid flow on the SessionStore in client, which is null while
    // no user id is held.
    fun getUserId(): String? {
        val session = client as SessionStore
        return session.uid.value
    }

    // Runs on the context of the scope in cache. The first access to the lazy in state creates the
    // DataStore, and first() returns a single snapshot. Any failure, IO included, is returned
    // inside the Result instead of being thrown.
    suspend fun readPreferences(): Result<Preferences> =
        withContext((cache as CoroutineScope).coroutineContext) {
            runCatching { (state as Lazy<DataStore<Preferences>>).value.data.first() }
        }

    // edit returns the preferences as they are after the removal; removing an absent key still
    // succeeds.
    suspend fun removeKey(key: String): Result<Preferences> =
        withContext((cache as CoroutineScope).coroutineContext) {
            runCatching {
                (state as Lazy<DataStore<Preferences>>).value.edit { it.remove(stringPreferencesKey(key)) }
            }
        }

    // Only String, Number and Boolean values are accepted, and anything else throws before the map
    // is touched. A repeated key replaces the earlier value.
    fun putValue(value: Any, key: String) {
        val isError: Boolean = value !is String && value !is Number && value !is Boolean

        if (isError) throw IllegalArgumentException("Value of type " + value.javaClass + " not supported")
        val boundary = cache as HashMap<String, Any>
        boundary.put(key, value)
    }

    // Moves the visible month by the given count, and a negative count goes back. The date in
    // store, not the current selection, decides the new selection: it stays when it lies in the
    // new month, and otherwise the selection becomes day 1 of that month.
    fun shiftMonth(months: Long) {
        val this_ = cache as MutableStateFlow<YearMonth>
        val plusMonths = this_.value.plusMonths(months)
        this_.value = plusMonths
        val this_2 = state as MutableStateFlow<LocalDate>
        var selected = store as LocalDate
        if (YearMonth.from(selected) != plusMonths) selected = plusMonths.atDay(1)
        this_2.value = selected
    }

    // Adds one entry per slot in map iteration order, with a null for each slot cleared to null,
    // so the list size equals the map size.
    fun getFragmentsOrNull() = ArrayList<FragmentNode?>().apply {
        (client as HashMap<String, FragmentStateHolder?>).values.forEach {
            if (it != null) this.add(it.fragment)
            else this.add(null)
        }
    }

    // Inserts through the adapter in client inside an explicit transaction. If insert throws,
    // setTransactionSuccessful is never reached, so endTransaction in finally rolls the insert
    // back.
    fun saveSystemIdInfo(record: SystemIdRecord) {
        val database: WorkDatabase = store as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (client as SystemIdRecordInserter).insert(record)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    // Under the lock object in store, unpauses the current record for this callback and arms its
    // timeout again. A callback that is not current, or a record that is not paused, changes
    // nothing.
    fun resumeCallback(callback: SnackbarCallback?) {
        synchronized(store!!) {
            if (isCurrent(callback)) {
                val current = cache as SnackbarRecord
                if (current.paused) {
                    current.paused = false
                    scheduleDelayed(current)
                }
            }
        }
    }

    /** WorkManager SystemIdInfo 조회 */
    fun getSystemIdInfo(id: WorkIdGeneration): SystemIdRecord? {
        val workSpecId = id.workSpecId
        val generation = id.generation
        val database: WorkDatabase = store as WorkDatabase_Impl
        // The query has two placeholders: 1 gets the work spec id, or null, and 2 gets the
        // generation.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?", 2)
        if (workSpecId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, workSpecId)
        }
        query.bindLong(2, generation.toLong())
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query)

        var systemIdRecord: SystemIdRecord? = null

        // Only the first row is read, and an empty cursor leaves the result null. The cursor is
        // closed and the query released in finally, so both are freed on every exit.
        try {
            // All three column lookups run before moving the cursor, so a schema missing any of
            // them throws even when no row matches.
            val workSpecIdColumn = getColumnIndexOrThrow(cursor, "work_spec_id")
            val generationColumn = getColumnIndexOrThrow(cursor, "generation")
            val systemIdColumn = getColumnIndexOrThrow(cursor, "system_id")
            if (cursor.moveToFirst()) {
                val string: String? = if (!cursor.isNull(workSpecIdColumn)) cursor.getString(workSpecIdColumn) else null

                val int: Int = cursor.getInt(generationColumn)
                val int2: Int = cursor.getInt(systemIdColumn)

                systemIdRecord = SystemIdRecord(string!!, int, int2)
            }
        } finally {
            cursor.close()
            query.release()
        }
        return systemIdRecord
    }

    // Returns a copy taken under the list's lock, so callers can iterate it while fragments are
    // added. An empty list returns the shared immutable empty list without taking the lock.
    fun getAddedFragments(): List<FragmentNode> {
        val added = store as ArrayList<FragmentNode>
        if (added.isEmpty()) return Collections.emptyList()
        synchronized(added) {
            return ArrayList(added)
        }
    }

    // Arms the timeout for a record. -2 means no timeout and returns at once, -1 maps to 1500 ms,
    // zero and other non-positive values map to 2750 ms, and positive values are used as
    // milliseconds.
    fun scheduleDelayed(record: SnackbarRecord) {
        val this_ = client as Handler
        var duration = record.duration
        if (duration == -2) return
        if (duration <= 0) {
            duration = if (duration == -1) 1500 else 2750
        }
        // Messages tagged with this record are removed first, so each record has at most one
        // pending timeout. The new message carries what 0 and the record as obj.
        this_.removeCallbacksAndMessages(record)
        this_.sendMessageDelayed(Message.obtain(this_, 0, record), duration.toLong())
    }

    // Sets the selection, then moves the visible month only when the date falls outside it, so
    // picking a day in the shown month leaves the month flow alone.
    fun selectDate(date: LocalDate) {
        val selectedState = state as MutableStateFlow<LocalDate>
        selectedState.value = date

        val newMonth = YearMonth.from(date)
        val monthState = cache as MutableStateFlow<YearMonth>
        if (newMonth != monthState.value) {
            monthState.value = YearMonth.from(date)
        }
    }

    // Gives back the per-host count taken in promoteReadyCalls, then removes the call from the
    // running deque in cache, which promotes waiting calls.
    fun finishAsyncCall(call: QueuedCall) {
        call.callsPerHost.decrementAndGet()
        finishCall(cache as ArrayDeque<Any?>, call)
    }

    // Identity check against the weakly held callback of the record in cache. The result is false
    // for a null callback, for no current record, or for a callback that has been collected.
    fun isCurrent(callback: SnackbarCallback?): Boolean {
        val current = cache as SnackbarRecord?
        return current != null && callback != null && current.callback.get() === callback
    }

    // The removal runs under the instance lock, and a call missing from the deque throws
    // AssertionError. promoteReadyCalls runs after that lock is released.
    fun finishCall(deque: ArrayDeque<Any?>, call: Any?) {
        synchronized(this) {
            val isFound = deque.remove(call)
            if (!isFound) throw AssertionError("Call wasn't in-flight!")
        }
        promoteReadyCalls()
    }

    // Returns null both for an unknown who and for a slot whose holder was cleared to null.
    fun findActiveFragment(who: String): FragmentNode? {
        val this_ = client as HashMap<String, FragmentStateHolder?>
        val holder = this_.get(who)
        return holder?.fragment
    }

    // Moves calls from the ready deque in client to the running deque in cache while fewer than 64
    // are running, skipping any call whose counter already shows 5. The moved calls are then
    // executed outside the lock.
    fun promoteReadyCalls() {
        val executableCalls = ArrayList<QueuedCall>()
        synchronized(this) {
            val iterator = (client as ArrayDeque<QueuedCall>).iterator()
            while (iterator.hasNext()) {
                val call = iterator.next()
                // Reaching 64 running calls ends the whole scan. A call skipped for the per-host
                // limit stays in its place in the ready deque for a later pass.
                if ((cache as ArrayDeque<QueuedCall>).size >= 64) break
                if (call.callsPerHost.get() < 5) {
                    iterator.remove()
                    // The counter is raised while the lock is still held, so a later check in this
                    // scan, or in another thread's scan, sees the new count.
                    call.callsPerHost.incrementAndGet()
                    executableCalls.add(call)
                    val this_ = cache as ArrayDeque<QueuedCall>
                    this_.add(call)
                }
            }
            synchronized(this) {
                (cache as ArrayDeque<*>).size
                (state as ArrayDeque<*>).size
            }
        }
        for (i in 0 until executableCalls.size) {
            val call = executableCalls[i]
            // The executor is created on first use under the lock and kept in store. It has no
            // core threads, no practical thread limit and a 60 second idle timeout, and its
            // SynchronousQueue hands each task straight to a thread.
            val executor: ThreadPoolExecutor = synchronized(this) {
                if (store == null) {
                    store = ThreadPoolExecutor(
                        0,
                        Int.MAX_VALUE,
                        60L,
                        TimeUnit.SECONDS,
                        SynchronousQueue<Runnable>(),
                        threadFactory(NetUtil.clientName + " Dispatcher", false)
                    )
                }
                store as ThreadPoolExecutor
            }
            val networkCall = call.call
            var success = false
            try {
                // If the executor rejects the call, its exchanges are cancelled and failure is
                // reported with an InterruptedIOException whose cause is the rejection.
                executor.execute(call)
                success = true
            } catch (rejectedExecutionException: RejectedExecutionException) {
                val interruptedIOException = InterruptedIOException("executor rejected")
                interruptedIOException.initCause(rejectedExecutionException)
                networkCall.cancelExchanges(interruptedIOException)
                call.responseCallback.onFailure(networkCall, interruptedIOException)
            } finally {
                // 실행되지 못한 호출은 대기열에서 정리
                if (!success) networkCall.client.dispatcher.finishAsyncCall(call)
            }
        }
    }

    // Authenticates again with the e-mail saved by signInWithEmail. With no saved e-mail it throws
    // IllegalStateException before any request, and a 400 becomes InvalidCredentialsError.
    suspend fun signIn(password: String) {
        val email = (client as SessionStore).prefs.getString("email", null)
            ?: throw IllegalStateException("Not signed in")
        try {
            val response: JSONObject = (store as ApiClient).post(
                "/api/collections/users/auth-with-password",
                toJsonObject("identity" to email, "password" to password)
            )
        } catch (e: ApiException) {
            throw if (e.status == 400) InvalidCredentialsError else e
        }
    }

    // A 400 maps to InvalidCredentialsError; any failure leaves the session unchanged.
    suspend fun signInWithEmail(email: String, password: String) {
        val response: JSONObject
        try {
            response = (store as ApiClient).post(
                "/api/collections/users/auth-with-password",
                toJsonObject("identity" to email, "password" to password)
            )
        } catch (e: ApiException) {
            throw if (e.status == 400) InvalidCredentialsError else e
        }
        val session = client as SessionStore
        // The token and record id are both read before the session is touched, so a response
        // missing either throws a JSONException with nothing written.
        val token = response.getString("token")
        val userId = response.getJSONObject("record").getString("id")
        // Prefs and the three flows change under the session lock, so readers that lock on the
        // session see them together; apply writes the prefs in the background.
        synchronized(session) {
            session.prefs.edit().putString("token", token).putString("uid", userId)
                .putString("email", email).apply()
            session.mutableToken.value = token
            session.mutableSignedIn.value = true
            session.mutableUid.value = userId
        }
    }

    // Makes the next record in state the current one in cache and asks the bar's handler to show
    // it with what 0. If that record's callback has been collected, the current slot is cleared
    // and nothing is shown.
    fun dispatchPending() {
        val next = state as SnackbarRecord?
        if (next != null) {
            cache = next
            state = null
            val callback = next.callback.get()
            if (callback != null) {
                val handler = SnackbarBar.handler
                handler.sendMessage(handler.obtainMessage(0, callback.bar))
                return
            }
            cache = null
        }
    }

    // A null bundle removes the key. Either way the return value is the bundle stored before for
    // that key, or null when there was none.
    fun putBundle(key: String, bundle: Bundle?): Bundle? {
        var bundle: Bundle? = bundle
        val this_ = cache as HashMap<String, Bundle>
        bundle = if (bundle != null) {
            this_.put(key, bundle)
        } else {
            this_.remove(key)
        }
        return bundle
    }

    // Pausing removes the pending timeout of the current record, and resumeCallback arms it again.
    // A callback that is not current, or a record that is already paused, is ignored.
    fun cancelPending(callback: SnackbarCallback?) {
        synchronized(store!!) {
            if (isCurrent(callback)) {
                val current = cache as SnackbarRecord
                if (!current.paused) {
                    current.paused = true
                    (client as Handler).removeCallbacksAndMessages(current)
                }
            }
        }
    }

    // Replaces any earlier record of the same kind for the signed-in user with a new one stamped
    // with the current time, then requests a sync. With no user nothing changes and no sync is
    // requested.
    fun storeConsent(kind: ConsentKind, version: String) {
        val account = client as AccountContext
        val userId = account.session.uid.value
        if (userId != null) {
            val record = ConsentRecord(kind, version, false, System.currentTimeMillis())
            val consents = state as MutableStateFlow<Map<String, List<ConsentRecord>>>
            consents.update { map ->
                val records = map[userId] ?: emptyList()
                map + (userId to (records.filter { it.kind != kind } + record))
            }
            account.syncScheduler?.requestSync()
        }
    }

    // True when any key stored in the DataStore is among the keys in client; a failed read counts
    // as false.
    suspend fun hasMatchingConsent(dataStore: DataStore<Preferences>): Boolean = runCatching {
        val keys = dataStore.data.first().asMap().keys
        val migratedKeys = client as List<*>
        keys.any { migratedKeys.contains(it) }
    }.getOrDefault(false)

    // Shares one in-flight run of the suspend block in store among concurrent callers. The first
    // caller starts it in the scope from cache and parks the Deferred in state, and later callers
    // await that same Deferred. On completion, state is cleared only while it still holds that
    // Deferred, so the next call starts a new run.
    @OptIn(InternalCoroutinesApi::class)
    suspend fun awaitResult(): Any? {
        val deferred = synchronized(this) {
            var current = state as Deferred<Any?>?
            if (current == null) {
                val started = (cache as CoroutineScope).async { (store as suspend () -> Any?).invoke() }
                current = started
                state = started
                // invokeImmediately also covers a Deferred that is already complete when the
                // handler is added, so the slot is still cleared.
                started.invokeOnCompletion(onCancelling = false, invokeImmediately = true) {
                    synchronized(this) {
                        if (state === started) state = null
                    }
                }
            }
            current
        }
        return deferred.await()
    }

    /** acceptConsent entered from a hand-written state machine (BackgroundTask kind 10), which passes its own frame. */
    fun submit(kind: ConsentKind, completion: kotlin.coroutines.Continuation<Any?>): Any? =
        (suspend { acceptConsent(kind) }).startCoroutineUninterceptedOrReturn(completion)

    // HEALTH is refused here because verifyHealthCode records it. Ordinals 0 to 2 get the version
    // constant, and a higher ordinal throws. The POST must succeed before storeConsent records the
    // consent locally.
    suspend fun acceptConsent(kind: ConsentKind) {
        if (kind == ConsentKind.HEALTH) {
            throw IllegalArgumentException("health consent is signed with an e-mail code")
        }
        val version = when (kind.ordinal) {
            0, 1, 2 -> "2026-10-18"
            else -> throw NoWhenBranchMatchedException()
        }
        (store as ApiClient).post(
            "/api/example/consents/accept",
            toJsonObject("kind" to kind.value, "version" to version)
        )
        storeConsent(kind, version)
    }

    // True when the DataStore holds any key at all; a failed read counts as false.
    suspend fun hasConsents(dataStore: DataStore<Preferences>): Boolean = runCatching {
        dataStore.data.first().asMap().keys.isNotEmpty()
    }.getOrDefault(false)

    // Returns without a request when no user id is held. The session is cleared only after the
    // DELETE returns without throwing.
    suspend fun deleteRecord() {
        val session = client as SessionStore
        val userId = session.uid.value ?: return
        (store as ApiClient).request("DELETE", "/api/collections/users/records/" + userId, emptyMap(), null)
        session.clear()
    }

    // Depth-first topological sort over the edge map in client: each node is appended after every
    // node it points to, so result lists dependencies first. With edges A to B and B to C,
    // visiting A appends C, then B, then A. visited holds only the current path, and meeting a
    // node already on it throws.
    fun visitNode(node: Any?, result: ArrayList<Any?>, visited: HashSet<Any?>) {
        // A node already in result is skipped, so a dependency shared by several nodes is added
        // once.
        val isDone = result.contains(node)

        if (!isDone) {
            val contains = visited.contains(node)

            if (contains) throw RuntimeException("This graph contains cyclic dependencies")
            visited.add(node)
            val edges = (client as SimpleArrayMap<Any?, ArrayList<Any?>>).get(node)

            edges?.let {
                val length = edges.size
                var i = 0
                while (i < length) {
                    this.visitNode(edges[i], result, visited)
                    ++i
                }
            }

            // The node leaves the path before it is appended, so another branch can reach it later
            // without a false cycle report.
            visited.remove(node)
            result.add(node)
        }
    }

    // Checks each active holder's fragment by who; otherwise it searches that fragment's child
    // manager store. It returns the first match in map iteration order and skips null slots.
    fun findFragmentRecursive(who: String): FragmentNode? {
        val refMap = client as HashMap<String, FragmentStateHolder?>
        for (holder in refMap.values) {
            if (holder != null) {
                var fragment: FragmentNode? = holder.fragment
                if (who != holder.fragment.who) {
                    fragment = holder.fragment.childManager.fragmentStore.findFragmentRecursive(who)
                }
                if (fragment != null) return fragment
            }
        }
        return null
    }

    // Cancels the record's pending timeout and posts what 1, with the event as arg1, to the bar's
    // handler. Returns false, leaving the handler untouched, when the callback is gone.
    fun sendDelayedMessage(record: SnackbarRecord, event: Int): Boolean {
        val callback = record.callback.get()
        if (callback != null) {
            (client as Handler).removeCallbacksAndMessages(record)
            val handler = SnackbarBar.handler
            handler.sendMessage(handler.obtainMessage(1, event, 0, callback.bar))
            return true
        }
        return false
    }

    /** 42셀(6주) 달력 그리드 */
    fun buildCalendarDays(month: YearMonth, sel: LocalDate, decorate: (DayCell) -> DayCell): ArrayList<DayCell> {
        // The grid starts at the first-day-of-week in client on or before the 1st, so it starts on
        // the 1st itself when that weekday matches. It spans 42 consecutive days, six full weeks.
        val first = month.atDay(1)
        val dayOfWeek = client as DayOfWeek
        val adj = first.with(TemporalAdjusters.previousOrSame(dayOfWeek))
        return ArrayList<DayCell>(42).apply {
            for (i in 0 until 42) {
                val d = adj.plusDays(i.toLong())
                val inM = YearMonth.from(d) == month
                // Today comes from store. All three flags are set before decorate runs, and
                // decorate may return a different cell.
                val isT = d == store as LocalDate
                val isSl = d == sel

                this.add(
                    decorate(DayCell(d, inM, isT, isSl, null, 0, 0, null, false, false, false))
                )
            }
        }
    }

    // The duplicate check runs outside the list lock and the add inside it; the fragment's added
    // flag is set after the insert.
    fun addFragment(fragment: FragmentNode) {
        val added = store as ArrayList<FragmentNode>
        if (added.contains(fragment)) {
            throw IllegalStateException("Fragment already added: $fragment")
        }
        synchronized(added) {
            added.add(fragment)
        }
        fragment.added = true
    }

    // A who already mapped to a non-null holder keeps that holder and ignores the new one, while a
    // slot cleared to null is filled again.
    fun addActiveFragment(stateHolder: FragmentStateHolder) {
        val fragment = stateHolder.fragment
        val jvmBr = client as HashMap<String, FragmentStateHolder?>
        if (jvmBr[fragment.who] != null) return
        jvmBr.put(fragment.who, stateHolder)

        if (FragmentHost.isLoggingEnabled(Log.VERBOSE)) {
            Log.v("FragmentManager", "Added fragment to active set $fragment")
        }
    }

    // Reads one snapshot, passes it to the migration function in state, then removes the keys
    // listed in client. The file named by store is deleted only when no keys remain afterwards.
    // The migration result is returned, and any failure is wrapped in the Result.
    override suspend fun deleteFileIfExpired(context: Context): Result<Any?> = runCatching {
        val dataStore = (cache as (Context) -> DataStore<Preferences>).invoke(context)
        val preferences = dataStore.data.first()
        val migrated = (state as (Preferences) -> Any?).invoke(preferences)
        dataStore.edit { prefs ->
            (client as List<Preferences.Key<*>>).forEach { prefs.remove(it) }
        }
        // 남은 키가 없으면 원본 파일 삭제
        if (!hasConsents(dataStore)) {
            context.preferencesDataStoreFile(store as String).delete()
        }
        migrated
    }

    // Each call resolves the four providers once and builds a new instance from their results
    // through the four-slot constructor.
    override fun get(): Any {
        val executor = (store as InstanceProvider).get() as Executor
        val backendLookup = (client as InstanceProvider).get() as BackendLookup
        val uploadScheduler = (cache as UploadSchedulerProvider).get() as UploadScheduler
        val storeGuard = (state as InstanceProvider).get() as StoreGuard
        return AppService(executor, backendLookup, uploadScheduler, storeGuard)
    }

    // Uses the context, default request options and loader options set by the Context constructor;
    // a null cache gets a new empty component registry.
    fun buildSettings(): ImageLoaderImpl {
        val components = cache as ImageComponents?
        val empty = emptyList<Any>()
        return ImageLoaderImpl(
            store as Context,
            client as RequestDefaults,
            lazy(CacheInitializer(this, 0)),
            lazy(CacheInitializer(this, 1)),
            lazy(CallFactoryInitializer.INSTANCE),
            components ?: ImageComponents(),
            state as LoaderOptions
        )
    }

    // A retained fragment is dropped from the retained set first. The slot is set to null only
    // when it holds this exact holder, and the key stays in the map, so findActiveFragment then
    // returns null and getFragmentsOrNull gives a null entry.
    fun removeActiveFragment(stateHolder: FragmentStateHolder) {
        val jvmBr = client as HashMap<String, FragmentStateHolder?>
        val fragment = stateHolder.fragment
        if (fragment.retainInstance) {
            (state as RetainedFragments).remove(fragment)
        }

        if (jvmBr[fragment.who] === stateHolder && jvmBr.put(fragment.who, null) != null &&
            FragmentHost.isLoggingEnabled(Log.VERBOSE)
        ) {
            Log.v("FragmentManager", "Removed fragment from active set $fragment")
        }
    }

    // Forwards a compat item click to the framework callback in store, wrapping both mode and item
    // so the callback sees framework types.
    fun onActionItemClicked2(mode: CompatActionMode, item: MenuItem): Boolean {
        val this_ = store as ActionMode.Callback
        val wrapped = this.getActionModeWrapper(mode)
        val i = MenuItemWrapper(client as Context, item as CompatMenuItem)
        return this_.onActionItemClicked(wrapped, i)
    }

    // Queues the message, and only the send that raises the counter from 0 launches a drainer, so
    // one drainer at a time handles messages in send order. The drainer handles one message per
    // increment and stops when the counter is back to 0. A closed channel throws its close cause,
    // or ClosedChannelError when it was closed normally.
    fun sendToChannel(message: Any?) {
        val result = (cache as Channel<Any?>).trySend(message)
        if (result.isClosed) {
            throw result.exceptionOrNull() ?: ClosedChannelError("Channel was closed normally")
        }
        check(result.isSuccess)
        if ((state as AtomicInteger).getAndIncrement() == 0) {
            (store as CoroutineScope).launch {
                do {
                    (client as suspend (Any?) -> Unit).invoke((cache as Channel<Any?>).receive())
                } while ((state as AtomicInteger).decrementAndGet() != 0)
            }
        }
    }

    // Only non-null holders are collected, so slots cleared by removeActiveFragment are left out.
    fun getActiveFragments(): ArrayList<FragmentStateHolder> {
        val arrayList = ArrayList<FragmentStateHolder>()
        val iterator = (client as HashMap<String, FragmentStateHolder?>)
            .values
            .iterator()

        while (iterator.hasNext()) {
            val element = iterator.next()
            if (element != null) {
                arrayList.add(element)
            }
        }

        return arrayList
    }

    fun onCreateActionMode(mode: CompatActionMode, menu: Menu): Boolean {
        val x = store as ActionMode.Callback
        val wrapped = getActionModeWrapper(mode)

        // Each compat menu is wrapped once and the wrapper cached in state, so repeated calls for
        // one menu give the callback the same wrapper.
        val menus = state as SimpleArrayMap<Menu, Menu>

        var wrapper = menus.get(menu)

        if (wrapper == null) {
            wrapper = MenuWrapper(client as Context, menu as CompatMenu)
            menus.put(menu, wrapper)
        }

        return x.onCreateActionMode(wrapped, wrapper)
    }

    // Linear search by identity of the wrapped mode. A miss creates and appends a new wrapper, so
    // the list grows by one for each distinct mode.
    fun getActionModeWrapper(mode: CompatActionMode): ActionModeWrapper {
        val arrayList = cache as ArrayList<ActionModeWrapper?>
        val size = arrayList.size
        for (i in 0 until size) {
            val wrapper = arrayList[i]
            if (wrapper != null && wrapper.wrappedMode === mode) return wrapper
        }
        val wrapper = ActionModeWrapper(client as Context, mode)
        arrayList.add(wrapper)
        return wrapper
    }

    companion object {
        @JvmField
        var instance: AppService? = null

        /**
         * Creates the shared instance on first call with the snackbar setup, whose Handler runs on
         * the main looper, and returns that instance afterwards.
         */
        @JvmStatic
        fun getInstance(): AppService {
            if (instance == null) {
                instance = AppService(22)
            }
            return instance!!
        }

        /**
         * Returns false when there is no token. If the middle part of the token decodes to JSON
         * whose exp has passed, the session is cleared without any request. A token that cannot be
         * parsed skips this check and goes on to the refresh.
         */
        @JvmStatic
        suspend fun refreshToken(service: AppService): Boolean {
            val session = service.client as SessionStore
            val token = session.token.value ?: return false
            // 토큰 페이로드의 exp(초)로 만료 여부 확인
            val expiresAt = runCatching {
                val payload = String(Base64Url.decode(token.split('.')[1]), Charsets.UTF_8)
                JSONObject(payload).getLong("exp")
            }.getOrNull()
            // exp is in seconds and is scaled to milliseconds, so an exp of 1700 is compared as
            // 1,700,000 ms against the current time.
            if (expiresAt != null && expiresAt * 1000 <= System.currentTimeMillis()) {
                session.clear()
                return false
            }
            var refreshed = false
            try {
                val response: JSONObject =
                    (service.store as ApiClient).post("/api/collections/users/auth-refresh", null)
                val newToken = response.getString("token")
                session.updateToken(newToken)
                session.markRefreshed()
                refreshed = true
            } catch (e: ApiException) {
                val status = e.status
                // 401, 403 and 404 clear the session. Other API statuses and IO errors keep the
                // session and return false.
                if (status == 401 || status == 403 || status == 404) {
                    session.clear()
                }
            } catch (e: IOException) {
                // 네트워크 오류는 갱신 실패로 돌려줌
            }
            return refreshed
        }

        @JvmStatic
        @Throws(IOException::class)
        fun checkAccessible(file: File) {
            if (file.canRead() && file.canWrite()) {
                return
            } else {
                throw IOException("Can't access " + file.path)
            }
        }
    }

    /** Two slots filled (the push SDK's token and endpoint services, app/push/ComponentFactory.java). */
    constructor(store_param: Any?, client_param: Any?) {
        store = store_param
        client = client_param
    }

    // Leaves state null, which awaitResult needs: its first call starts the run from the block in
    // store on the scope in cache.
    constructor(
        store_param: Any?,
        client_param: Any?,
        cache_param: Any?,
    ) {
        store = store_param
        client = client_param
        cache = cache_param
    }

    // The four-slot form that get() uses to build an instance from the resolved providers.
    constructor(
        store_param: Any?,
        client_param: Any?,
        cache_param: Any?,
        state_param: Any?
    ) {
        store = store_param
        client = client_param
        cache = cache_param
        state = state_param
    }

    // Keeps the context, file name and scope, and defers DataStore creation to a lazy in state.
    // The file is opened on the first read or edit through readPreferences or removeKey, in the
    // given scope.
    constructor(
        store_param: Context,
        client_param: String,
        cache_param: CoroutineScope,
    ) {
        store = store_param
        client = client_param
        cache = cache_param
        state = lazy {
            PreferenceDataStoreFactory.create(scope = cache_param) {
                store_param.preferencesDataStoreFile(client_param)
            }
        }
    }

    // The code passed in picks a role. 3 sets up the pool, edge map, list and set, 7 the map for
    // putValue, 8 the fragment store, 22 the snackbar lock and Handler, and 26 the three call
    // deques. Any other code gets empty array and sparse maps.
    constructor(d: Int) {
        when (d) {
            3 -> {
                store = Pools.SimplePool<Any>(10)
                client = SimpleArrayMap<Any?, ArrayList<Any?>>(0)
                cache = ArrayList<Any?>()
                state = HashSet<Any?>()
            }
            7 -> cache = HashMap<String, Any>()
            8 -> {
                store = ArrayList<FragmentNode>()
                client = HashMap<String, FragmentStateHolder?>()
                cache = HashMap<String, Bundle>()
            }
            22 -> {
                // Only its monitor is used, by resumeCallback and cancelPending.
                store = Any()
                client = Handler(Looper.getMainLooper(), SnackbarHandlerCallback(this))
            }
            26 -> {
                // client is the ready deque and cache the running deque for promoteReadyCalls and
                // finishAsyncCall.
                client = ArrayDeque<Any?>()
                cache = ArrayDeque<Any?>()
                state = ArrayDeque<Any?>()
            }
            else -> {
                store = ArrayMap<Any?, Any?>(0)
                client = SparseArray<Any?>()
                cache = LongSparseArray<Any?>()
                state = ArrayMap<Any?, Any?>(0)
            }
        }
    }

    // Slots for the PrefsMigration overrides: file name, keys to migrate, the DataStore factory
    // and the migration function.
    constructor(
        fileName: String,
        keys: List<Preferences.Key<*>>,
        dataStoreProvider: (Context) -> DataStore<Preferences>,
        migrate: (Preferences) -> Any?
    ) {
        store = fileName
        client = keys
        cache = dataStoreProvider
        state = migrate
    }

    // The month flow starts at today's month and the selection at today. store keeps today for
    // buildCalendarDays and shiftMonth.
    constructor(today: LocalDate, firstDayOfWeek: DayOfWeek) {
        store = today
        client = firstDayOfWeek
        cache = MutableStateFlow(YearMonth.from(today))
        state = MutableStateFlow(today)
    }

    // DataStore work runs on a new scope backed by the IO dispatcher.
    constructor(context: Context, fileName: String) : this(context, fileName, CoroutineScope(Dispatchers.IO))

    // Builds the emoji lookup from font metadata. client gets two chars per entry for the entry's
    // id, and each entry is inserted into the trie rooted at cache.
    constructor(typeface: Typeface, metadataList: FontMetadataList) {
        state = typeface
        store = metadataList
        cache = EmojiNode(1024)
        // flatbuffer 벡터(필드 6) 길이
        val listOffset = metadataList.offset(6)
        val listLength: Int
        if (listOffset != 0) {
            val position = listOffset + metadataList.bbPos
            val start = (metadataList.bb as ByteBuffer).getInt(position) + position
            listLength = (metadataList.bb as ByteBuffer).getInt(start)
        } else {
            listLength = 0
        }
        // Two chars per entry let an id outside the basic plane, which needs a surrogate pair, fit
        // in place. An id in the basic plane writes one char and leaves the second as zero.
        client = CharArray(listLength * 2)
        val countOffset = metadataList.offset(6)
        val count: Int
        if (countOffset != 0) {
            val position = countOffset + metadataList.bbPos
            val start = (metadataList.bb as ByteBuffer).getInt(position) + position
            count = (metadataList.bb as ByteBuffer).getInt(start)
        } else {
            count = 0
        }
        // The vector length is read again for the loop bound and equals listLength.
        for (index in 0 until count) {
            val metadata = EmojiEntry(this, index)
            val item = metadata.item()
            val idOffset = item.offset(4)
            // A missing id field writes code point 0 at the entry's position.
            Character.toChars(
                if (idOffset != 0) (item.bb as ByteBuffer).getInt(idOffset + item.bbPos) else 0,
                client as CharArray,
                index * 2
            )
            val lengthItem = metadata.item()
            val codepointsOffset = lengthItem.offset(16)
            val codepointsLength: Int
            if (codepointsOffset != 0) {
                val position = codepointsOffset + lengthItem.bbPos
                val start = (lengthItem.bb as ByteBuffer).getInt(position) + position
                codepointsLength = (lengthItem.bb as ByteBuffer).getInt(start)
            } else {
                codepointsLength = 0
            }
            // An entry with no code points throws IllegalArgumentException, which ends
            // construction.
            require(codepointsLength > 0) { "invalid metadata codepoint length" }
            val root = cache as EmojiNode
            val endItem = metadata.item()
            val endOffset = endItem.offset(16)
            val endLength: Int
            if (endOffset != 0) {
                val position = endOffset + endItem.bbPos
                val start = (endItem.bb as ByteBuffer).getInt(position) + position
                endLength = (endItem.bb as ByteBuffer).getInt(start)
            } else {
                endLength = 0
            }
            // Passes the trie the entry with the range 0 to endLength - 1.
            root.put(metadata, 0, endLength - 1)
        }
    }

    // Stores the application context, so the settings keep no shorter-lived context. It also sets
    // the default request options, no component registry, and fixed loader options, all read by
    // buildSettings.
    constructor(d: Context) {
        this.store = d.applicationContext
        this.client = ImageDefaults.DEFAULT_REQUEST
        this.cache = null
        this.state = LoaderOptions(true, true, true, 4, ExifPolicy.RESPECT_PERFORMANCE)
    }

    // Leaves every slot null.
    constructor()
}
