/*
 * Loads remote feature flags once in the background and serves typed flag reads that wait for that
 * load. The init block starts FlagSource.refresh with the update interval stored in a text file.
 * getIntFlag and getStringFlag join that job before reading. Any failure is reported through the
 * crash sender, and the read falls back to a default. The companion's fetch and apply run
 * syncFlagList and saveUpdateInterval as coroutines. The interval written to the file by
 * saveUpdateInterval is the one the next instance's init block reads.
 */
package featureflags

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import android.content.Context
import app.core.CrashKind
import reporting.DeviceStore as CrashSender
import reporting.IssueKeyBlackListRepository as FlagStore
import hostinfo.HostInfoRepository as DeviceIdRepository
import http.HttpClient
import app.omicron.FlagSource
import app.retry.RetryPolicy
import app.storage.TextFileStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FeatureFlagStore(
    private val context: Context,
    private val httpClient: HttpClient,
    private val crashSender: CrashSender,
    private val flagStore: FlagStore?,
    private val deviceIdRepository: DeviceIdRepository,
) {

    /**
     * Holds the update interval as text, read by loadUpdateInterval and written by
     * saveUpdateInterval.
     */
    private val prefsStore = TextFileStore(context, "omicron_update_interval.txt")

    @Volatile
    private var refreshJob: Job? = null

    private val scope = CoroutineScope(Dispatchers.Default)

    init {
        // Refresh flags in the background; flag reads wait for this job to finish.
        refreshJob = scope.launch {
            FlagSource.refresh(loadUpdateInterval())
        }
    }

    companion object {
        val retryPolicy = RetryPolicy(15)

        /** The flag refresh task's steps (BackgroundTask kind 6), entered from its hand-written state machine. */
        fun fetch(store: FeatureFlagStore, completion: kotlin.coroutines.Continuation<Any?>): Any? =
            (suspend { store.syncFlagList() }).startCoroutineUninterceptedOrReturn(completion)

        /**
         * Runs saveUpdateInterval under the given continuation. It returns the suspension marker
         * or the result directly.
         */
        fun apply(store: FeatureFlagStore, completion: kotlin.coroutines.Continuation<Any?>): Any? =
            (suspend { store.saveUpdateInterval() }).startCoroutineUninterceptedOrReturn(completion)
    }


    /**
     * A missing file, a failed read, or non-numeric text such as "abc" yields the flag's default
     * value.
     */
    suspend fun loadUpdateInterval(): Int {
        val stored = prefsStore.read().getOrNull()

        val raw = stored ?: return ActivityType.updateInterval.defaultValue
        return raw.toIntOrNull() ?: ActivityType.updateInterval.defaultValue
    }

    /**
     * Returns null without reading any flag when no flag store was given, and Unit after an
     * update.
     */
    suspend fun syncFlagList(): Unit? {
        val store = flagStore ?: return null

        // The comma-separated flag becomes a list, so "a,b" gives [a, b], while an empty flag
        // gives a list holding one empty string.
        val flags = getStringFlag(ActivityType.flagList).split(",")
        store.update(flags)
        return Unit
    }

    suspend fun saveUpdateInterval(): Result<Unit> {
        val store = prefsStore
        val interval = getIntFlag(ActivityType.updateInterval)

        return store.write(interval.toString())
    }

    suspend fun getIntFlag(flag: OperationKind): Int {

        // The call suspends until the init refresh finishes. It returns at once if that refresh is
        // already done.
        refreshJob?.join()
        return try {

            // Any numeric value is truncated to Int, so 2.9 becomes 2. A missing or non-numeric
            // value gives the flag's default.
            val value = FlagSource.current().values[flag.key]
            (value as? Number)?.toInt() ?: flag.defaultValue
        } catch (e: Throwable) {

            crashSender.send(
                IllegalStateException("Incorrect access to ${flag.key}", e),
                CrashKind.OMICRON_EARLY_FEATURE_ACCESS
            )
            flag.defaultValue
        }
    }

    suspend fun getStringFlag(flag: StringFlag): String {

        refreshJob?.join()
        return try {

            // A missing or non-string value reads as an empty string.
            val value = FlagSource.current().values[flag.key]
            (value as? String) ?: ""
        } catch (e: Throwable) {

            crashSender.send(
                IllegalStateException("Incorrect access to ${flag.key}", e),
                CrashKind.OMICRON_EARLY_FEATURE_ACCESS
            )
            ""
        }
    }

}
