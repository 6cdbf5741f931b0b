package app.session

import app.chat.NeedsPartner
import app.chat.NeedsProfile
import app.chat.Ready
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * The part of the signed-in user's session state that a pipeline follows: kind 2 the Ready session (null
 * otherwise); any other kind the user's uid (null while it is not known).
 */
class SessionFlow(private val sessions: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        sessions.map { state ->
            when (kind) {
                2 -> state as? Ready
                else -> when (state) {
                    is Ready -> state.profile.uid
                    is NeedsPartner -> state.profile.uid
                    is NeedsProfile -> state.uid
                    else -> null
                }
            }
        }.collect(collector)
    }
}
