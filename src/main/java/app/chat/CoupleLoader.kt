/*
 * Maps one upstream value to a flow and forwards everything that flow emits to the collector.
 * caseId chooses how the two constructor arguments and the value are read. In case 0 the value is
 * the user's ChatState, and the result is a profile or pairing state. In any other case the value
 * is a user id, and the result is a live query result. Each branch casts its inputs, so a
 * mismatched type throws ClassCastException.
 */
package app.chat

import app.core3.ChatContext
import app.cycle.ChatState
import app.sync2.AssetSource
import app.sync2.SyncManager
import app.sync2.SyncQueries
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class CoupleLoader(private val caseId: Int, private val first: Any?, private val second: Any?) {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend operator fun invoke(c: FlowCollector<Any?>, u: Any?) {
        when (caseId) {
            0 -> {
                val uid = first as String
                val cc = second as ChatContext
                val cr = cc.wrapper
                val s = u as ChatState?
                val cid = s?.coupleId
                // The profile counts as complete only with a non-null state, a non-blank name and
                // a gender; otherwise a single MissingProfile is emitted.
                val next: Flow<Any?> = if (s != null && !s.name.isBlank() && s.gender != null) {
                    // With no couple id, the couples collection is scanned. The result is Unpaired
                    // while no active couple lists the user and Syncing once one does.
                    // distinctUntilChanged keeps identical scan results from emitting again.
                    if (cid == null) {
                        // No couple id stored yet: look for a couple that lists this user.
                        cr.syncManager
                            .query(AssetSource("couples", null, null, null, null, true, { true }, 0))
                            .map { couples -> couples.firstOrNull { it.active && uid in it.members } }
                            .distinctUntilChanged()
                            .map { couple -> if (couple == null) Unpaired(s) else Syncing }
                    } else {
                        // With a stored id, the matching couple goes to ProfileLoader.
                        // transformLatest cancels the work for the previous couple when a
                        // different one arrives.
                        cr.syncManager
                            .query(SyncQueries.idQuery("couples", cid, true))
                            .map { couples -> couples.firstOrNull() }
                            .distinctUntilChanged()
                            .transformLatest { couple -> ProfileLoader(uid, s, cc)(this, couple) }
                    }
                } else {
                    flowOf(MissingProfile(uid))
                }
                c.emitAll(next)
            }
            else -> {
                val uid = u as String?
                val next: Flow<Any?> = if (uid == null) {
                    // Without a user id nothing is emitted, and emitAll returns at once.
                    emptyFlow()
                } else {
                    val document = first as SyncManager
                    val spec = second as AssetSource
                    flow { emitAll(document.observeQuery(spec)) }
                }
                c.emitAll(next)
            }
        }
    }
}
