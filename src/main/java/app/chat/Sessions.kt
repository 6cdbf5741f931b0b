package app.chat

import app.compat.JsonMappers
import app.core3.ChatContext
import app.cycle.ChatState
import app.cycle.Couple
import app.sync2.AssetSource
import app.sync2.CoroutineWrapper
import app.sync2.ScopeView
import app.sync2.SyncManager
import app.sync2.SyncQueries
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

// The session states under the names the couple loaders use.
typealias MissingProfile = NeedsProfile
typealias Unpaired = NeedsPartner
typealias Paired = Ready
typealias Syncing = EmptyResult

/** CycleCoroutine kind 0's step: the signed-in user's profile to the session state (CoupleLoader case 0). */
class ChatTransform(completion: Continuation<*>?, private val uid: String, private val cc: ChatContext, kind: Int) :
    suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(c: FlowCollector<Any?>, profile: Any?) = CoupleLoader(0, uid, cc)(c, profile)
}

/** The couples records that spec selects, as they sync. */
fun SyncManager.query(spec: AssetSource): Flow<List<Couple>> =
    observeQuery(spec).map { view -> (view as ScopeView).records.map { JsonMappers.parseGroup(it) } }

/**
 * The users record of uid as a profile (null when it has none). An empty result counts only once the server
 * has answered, so a profile not cached yet is not taken for a missing one.
 */
fun observeProfile(syncManager: SyncManager, uid: String): Flow<Any?> = CoroutineWrapper(
    flow { CoupleLoader(1, syncManager, SyncQueries.idQuery("users", uid, true))(this, uid) }
        .filter { view -> (view as ScopeView).fresh || view.records.isNotEmpty() },
    10
)

/**
 * Where the signed-in user stands: ProfileFragment while signed out, EmptyResult while not known yet, then the
 * states of CoupleLoader (NeedsProfile, NeedsPartner, EmptyResult while a couple syncs, Ready).
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun sessionStates(cc: ChatContext, scope: CoroutineScope): StateFlow<SyncState> {
    val uids: StateFlow<String?> = cc.auth.uid
    return uids.transformLatest(CycleCoroutine(0, cc, null)).map { it as SyncState }.distinctUntilChanged()
        .stateIn(scope, SharingStarted.Eagerly, EmptyResult)
}

/** Syncing while an active couple lists uid (its record reaches the profile soon), else Unpaired. */
fun findCouple(cc: ChatContext, uid: String, profile: ChatState): Flow<Any?> =
    cc.wrapper.syncManager
        .query(AssetSource("couples", null, null, null, null, true, { true }, 0))
        .map { couples -> if (couples.any { it.active && uid in it.members }) Syncing else Unpaired(profile) }
        .distinctUntilChanged()
