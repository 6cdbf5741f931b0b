package app.sync2

import app.core3.RealtimeSession
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Run on every start of the realtime session (kind 1): the sign-in is confirmed with the server,
 * which refreshes a token that may have aged while the app was away.
 */
class RealtimeSessionLambda(
    private val session: RealtimeSession,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        session.auth.verify(true)
    }
}
