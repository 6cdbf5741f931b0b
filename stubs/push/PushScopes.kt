// Stand-in for the push SDK's client holder (push.PushScopes in chat/notify/ChatEvents.kt): the client that
// PushInitializer.init set up, and the scope the SDK runs its work in.
package push

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

object PushScopes {
    @Volatile
    private var host: PushServiceHost? = null

    val scope: CoroutineScope = CoroutineScope(SupervisorJob())

    /** Throws until PushInitializer.init has run. */
    val client: PushServiceHost
        get() = host ?: throw IllegalStateException("PushInitializer.init() must be called before using the push client")

    fun start(service: PushServiceHost) {
        host = service
    }
}
