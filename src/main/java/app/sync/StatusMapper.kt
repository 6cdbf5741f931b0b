/*
 * Turns a map of latest entries, keyed by id strings, into widget state for the session and sends
 * it to upstream. Mode 0 accepts any SyncState and falls back to an empty WidgetState. Every other
 * mode requires a Ready session and builds a PairState from the partner's entry.
 */
package app.sync

import app.chat.Ready
import app.chat.SyncState
import app.chat.WidgetState
import app.cycle.Doodle
import app.cycle.StatusUpdate
import app.widget.PairState
import kotlinx.coroutines.flow.FlowCollector

class StatusMapper(
    val upstream: FlowCollector<Any?>,
    val session: SyncState,
    val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val p = value as Map<String, StatusUpdate?>
                val d = session
                val w = when (d) {
                    // Without a Ready session the map is never read.
                    !is Ready -> WidgetState()
                    else -> d.let {
                        val profile = it.profile
                        WidgetState(
                            true,
                            profile.uid,
                            it.couple.id,
                            it.partnerName,
                            (it.partner?.color ?: 0),
                            p[it.coupleIdForProfile],
                            profile.color,
                            p[profile.uid]
                        )
                    }
                }
                upstream.emit(w)
            }
            else -> {
                val p = value as Map<String, Doodle?>
                // Any session that is not Ready makes this cast throw.
                val d = session as Ready
                val a = PairState(true, d.partnerName, p[d.coupleIdForProfile])
                upstream.emit(a)
            }
        }
    }
}
