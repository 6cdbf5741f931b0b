// Stand-ins for the VK/RuStore push SDK's service binding (not served here), as the push client's request runner
// merged into app/sync2/PushFlowCoroutine.kt (job 4) names them: the connector to the push hosts, a pending request,
// the bind outcomes. No push host exists here, so a request ends with a BindError.
package binding

import android.content.ComponentName
import android.os.IInterface
import kotlin.coroutines.Continuation
import pushservice.PushLog
import sdk.HostInfo

/** A bound push host: its service interface and which host it is. */
class ActiveBinding(@JvmField val service: Any?, @JvmField val host: Any?)

open class BindError(message: String? = null) : Exception(message)
class MissingComponentError : BindError("the host has no push service component")
class PermissionError : BindError("no permission to bind the host")
class UnexpectedError(cause: Throwable) : BindError(cause.message)

/** The outcome of a bind attempt. */
open class BindStatus
object BindSuccess : BindStatus()
class BindFailure(@JvmField val error: BindError) : BindStatus()

class ServiceConnector {
    var activeBinding: ActiveBinding? = null
    val hosts: List<HostInfo> = emptyList()
    var onBindingFailed: (() -> Unit)? = null
    val pendingRequests: MutableList<PendingRequest> = ArrayList()

    fun logger(): PushLog = PushLog("ServiceConnector")

    /** Binding to a push host needs the host app, which is not served here. */
    fun bind(host: HostInfo, name: ComponentName, request: PendingRequest): BindStatus =
        BindFailure(BindError("push hosts are not served"))

    companion object {
        fun errorFor(status: BindStatus): BindError = (status as? BindFailure)?.error ?: BindError()
    }
}

/** A request waiting for a bound host: call runs it on the service, mapError turns a failure into the caller's result. */
class PendingRequest(
    private val call: (Any?, Any?) -> Any?,
    requestName: String,
    onResponse: (Any?, Any?) -> Any?,
    logger: PushLog,
    private val mapError: (Any?) -> Any?,
    @JvmField val continuation: Continuation<Any?>,
) {
    fun resultMapper(error: BindError): Any? = mapError(error)

    fun execute(service: IInterface, host: HostInfo, callback: ConnectorCallback) {
        call(service, callback)
    }
}

/** The callback a bound service answers a request through. */
class ConnectorCallback(connector: ServiceConnector, kind: Int)
