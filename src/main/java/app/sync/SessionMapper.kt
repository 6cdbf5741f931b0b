/*
 * Converts each value emitted upstream into a screen model for the Ready session in source and
 * passes it to upstream, with mode choosing the shape. Mode 0 pairs the session with a list. Modes
 * 1, 2 and the rest read a map keyed by id strings, looking up the partner's entry under
 * coupleIdForProfile and the user's entry under profile.uid.
 */
package app.sync

import app.chat.Ready
import app.cycle.Doodle
import app.cycle.StatusUpdate
import app.doodle.DoodleScreen
import app.status.StatusScreen
import chat.ChatHeader
import kotlinx.coroutines.flow.FlowCollector

class SessionMapper(
    val upstream: FlowCollector<Any?>,
    val source: Ready,
    val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // A value that is not a List, null included, makes this cast throw.
                val p = value as List<*>
                upstream.emit(Pair(source, p))
            }
            1 -> {
                val p = value as Map<String, StatusUpdate?>
                val d = source
                // A null partner gives color 0.
                val n = (d.partner?.color ?: 0)
                upstream.emit(
                    ChatHeader(
                        d.partnerName,
                        n,
                        p[d.coupleIdForProfile],
                        d.partner?.avatarUrl
                    )
                )
            }
            2 -> {
                // Either entry is null when its key is missing from the map.
                val p = value as Map<String, Doodle?>
                val d = source
                upstream.emit(
                    DoodleScreen(
                        partnerName = d.partnerName,
                        partner = p[d.coupleIdForProfile],
                        user = p[d.profile.uid]
                    )
                )
            }
            else -> {
                // Every mode other than 0, 1 and 2 lands here.
                val p = value as Map<String, StatusUpdate?>
                val d = source
                val n = (d.partner?.color ?: 0)
                val profile = d.profile
                upstream.emit(
                    StatusScreen(
                        partnerName = d.partnerName,
                        partnerColor = n,
                        partnerLatest = p[d.coupleIdForProfile],
                        userColor = profile.color,
                        userLatest = p[profile.uid])
                )
            }
        }
    }
}
