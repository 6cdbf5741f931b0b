package app.sync2

import app.compat.RealtimeClient
import app.core3.AppService
import app.core3.AuthCoordinator
import app.session.SessionHolder

/**
 * Suspend callback on a Boolean flag, shared by two call sites chosen by [caseIndex].
 * Case 0 runs the realtime reconnect loop when the flag is set; case 1 returns true when the
 * flag is unset and the session flag is set, otherwise the service's result.
 */
class AuthWatcher(
    private val capturedArg: Any,
    private val caseIndex: Int,
) : suspend (Boolean) -> Any {
    /**
     * Any caseIndex other than 0 takes the second branch.
     */
    override suspend fun invoke(flag: Boolean): Any = when (caseIndex) {
        0 -> {
            if (flag) {
                RealtimeClient.runReconnectLoop(capturedArg as RealtimeClient)
            }
            // Case 0 returns Unit whether or not the loop ran.
            Unit
        }
        else -> {
            val coordinator = capturedArg as AuthCoordinator
            // The session flag is read only when flag is false. Otherwise the service's result is
            // awaited.
            if (!flag && (coordinator.sessionHolder as SessionHolder).signedIn.value) {
                true
            } else {
                (coordinator.appService as AppService).awaitResult() as Boolean
            }
        }
    }
}
