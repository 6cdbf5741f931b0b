/*
 * Runs one of five suspend jobs, chosen by the kind fixed by whichever constructor built the
 * instance: forwarding tokens from a channel, answering a push-token-exists query over IPC,
 * migrating legacy storage, requesting a health code for the consent sheet, or binding to a remote
 * service to run a request. Each constructor fills only the lateinit fields its own job reads and
 * leaves the rest unset. Results and errors go back through shared refs, deferreds, callbacks, UI
 * views or a continuation rather than the return value, which is Unit or the bind result.
 */
package app.sync2

import android.content.ComponentName
import android.content.Context
import android.os.IInterface
import android.os.RemoteException
import android.widget.Toast
import app.ustwo.couples.R
import binding.BindError
import binding.BindSuccess
import binding.ConnectorCallback
import binding.MissingComponentError
import binding.PendingRequest
import binding.PermissionError
import binding.ServiceConnector
import binding.UnexpectedError
import com.google.android.material.textfield.TextInputLayout
import com.vk.push.core.base.AsyncCallback
import com.vk.push.core.push.IsPushTokenExistResult
import app.core3.AppWorker as ActiveBinding
import app.core3.AppService as ConsentsRepository
import app.databinding.ConsentSheetViews as HealthCodeBinding
import errors.ErrorKind
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock
import migration.DataMigrator
import pushservice.PushService
import requests.ValidationRequest
import sdk.HostInfo
import support.AidlResults
import support.TokenForwarder
import util.ContinuationResumer

/**
 * The private primary constructor only stores kind; every public constructor passes a fixed kind
 * from 0 to 4 and then sets its own fields, so an instance can only ever run the one job those
 * fields serve.
 */
class PushFlowCoroutine private constructor(private val kind: Int) : suspend (CoroutineScope) -> Any? {

    /**
     * Fields for kind 0; lastToken and tokenReceived are refs shared with the caller, which reads
     * them as values arrive.
     */
    private lateinit var tokens: Channel<String>
    private lateinit var lastToken: Ref.ObjectRef<String>
    private lateinit var tokenReceived: Ref.BooleanRef
    private lateinit var forwarder: TokenForwarder
    private lateinit var failures: kotlinx.coroutines.CompletableDeferred<Any?>

    /**
     * Fields for kind 1.
     */
    private lateinit var pushService: PushService
    private lateinit var request: ValidationRequest
    private lateinit var callback: AsyncCallback
    private lateinit var token: String

    /**
     * Fields for kind 2.
     */
    private lateinit var migrator: DataMigrator
    private lateinit var context: Context

    /**
     * Fields for kind 3; sending and resendTimer are refs also read and written by the
     * ActiveBinding helpers.
     */
    private lateinit var repository: ConsentsRepository
    private lateinit var sending: Ref.BooleanRef
    private lateinit var resendTimer: Ref.ObjectRef<Any?>
    private lateinit var lifecycleScope: androidx.lifecycle.LifecycleCoroutineScope
    private lateinit var binding: HealthCodeBinding

    /**
     * Fields for kind 4, used to build the PendingRequest and to turn host package names into
     * components.
     */
    private lateinit var connector: ServiceConnector
    private lateinit var call: (Any?, Any?) -> Any?
    private lateinit var requestName: String
    private lateinit var onResponse: (Any?, Any?) -> Any?
    private lateinit var mapError: (Any?) -> Any?
    private lateinit var resolveComponent: (String) -> ComponentName?

    constructor(
        tokens: Channel<String>,
        lastToken: Ref.ObjectRef<String>,
        tokenReceived: Ref.BooleanRef,
        forwarder: TokenForwarder,
        failures: kotlinx.coroutines.CompletableDeferred<Any?>
    ) : this(0) {
        this.tokens = tokens
        this.lastToken = lastToken
        this.tokenReceived = tokenReceived
        this.forwarder = forwarder
        this.failures = failures
    }

    constructor(
        pushService: PushService,
        request: ValidationRequest,
        callback: AsyncCallback,
        token: String
    ) : this(1) {
        this.pushService = pushService
        this.request = request
        this.callback = callback
        this.token = token
    }

    constructor(migrator: DataMigrator, context: Context) : this(2) {
        this.migrator = migrator
        this.context = context
    }

    constructor(
        repository: ConsentsRepository,
        context: Context,
        sending: Ref.BooleanRef,
        resendTimer: Ref.ObjectRef<Any?>,
        lifecycleScope: androidx.lifecycle.LifecycleCoroutineScope,
        binding: HealthCodeBinding
    ) : this(3) {
        this.repository = repository
        this.context = context
        this.sending = sending
        this.resendTimer = resendTimer
        this.lifecycleScope = lifecycleScope
        this.binding = binding
    }

    /** Job 3 as the health consent sheet's "send code" starts it, with the continuation slot of a suspend lambda left null. */
    constructor(
        repository: ConsentsRepository,
        context: Context,
        sending: Ref.BooleanRef,
        resendTimer: Ref.ObjectRef<Any?>,
        lifecycleScope: androidx.lifecycle.LifecycleCoroutineScope,
        binding: HealthCodeBinding,
        completion: kotlin.coroutines.Continuation<*>?
    ) : this(repository, context, sending, resendTimer, lifecycleScope, binding)

    constructor(
        connector: ServiceConnector,
        call: (Any?, Any?) -> Any?,
        requestName: String,
        onResponse: (Any?, Any?) -> Any?,
        mapError: (Any?) -> Any?,
        resolveComponent: (String) -> ComponentName?
    ) : this(4) {
        this.connector = connector
        this.call = call
        this.requestName = requestName
        this.onResponse = onResponse
        this.mapError = mapError
        this.resolveComponent = resolveComponent
    }

    /**
     * The scope argument is not used; kind 4, the only other value the constructors set, falls to
     * the else branch and runs bind.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        0 -> forwardTokens()
        1 -> checkPushToken()
        2 -> migrate()
        3 -> requestHealthCode()
        else -> bind()
    }

    private suspend fun forwardTokens(): Any? {
        for (value in tokens) {
            // The value is recorded before sending, so even a send that throws leaves it as
            // lastToken with tokenReceived set.
            lastToken.element = value
            tokenReceived.element = true
            try {
                forwarder.send(value)
                (forwarder.events as kotlinx.coroutines.flow.MutableSharedFlow<Unit>).tryEmit(Unit)
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the coroutine ends the loop instead of being
                // reported as a token failure.
                throw e
            } catch (e: Exception) {
                // A failed token does not stop the loop; the error is reported and the next one is awaited
                failures.completeExceptionally(e)
            }
        }
        // Reached only once the channel is closed and every buffered value has been taken.
        return Unit
    }

    private suspend fun checkPushToken(): Any? {
        val logger = pushService.logger
        logger.info("Validating host...")
        // The token check runs inside map, so its answer travels in the same result type as the
        // host validation and reaches the callback through AidlResults.from.
        val checkResult = pushService.hostValidator.validate(request).map {
            val currentToken = pushService.tokenStore.getToken()
            // A blank token never counts as existing; for example a token of "abc" with "abc"
            // stored gives EXISTS, while "abc" against "abd" gives DOES_NOT_EXIST.
            val result = if (!token.isBlank() && token == currentToken) {
                IsPushTokenExistResult.EXISTS
            } else {
                IsPushTokenExistResult.DOES_NOT_EXIST
            }
            pushService.logger.info("Check result: ${result.name}")
            result
        }
        try {
            // The callback crosses a process boundary; a RemoteException is only logged so the job
            // still returns normally.
            callback.a(AidlResults.from(checkResult))
        } catch (e: RemoteException) {
            logger.error(e, "Is push token exist result by ipc has failed")
        }
        return Unit
    }

    private suspend fun migrate(): Any? {
        // The mutex serialises migrations, so two callers cannot read and save the legacy data at
        // the same time.
        migrator.mutex.withLock {
            val result = runCatching<Unit> {
                if (migrator.legacyStorage.hasData(context)) {
                    val readResult = migrator.legacyStorage.read(context)
                    // A failed read is reported here under its own error kind, but getOrNull then
                    // yields null and the save is skipped without failing the outer block.
                    migrator.reportResult(readResult, ErrorKind.FILE_DATA_STORE_MIGRATION_ERROR)
                    readResult.getOrNull()?.let { migrator.save(it) }
                }
            }
            // Reported on every run, including when there was no legacy data, with
            // FILE_MIGRATION_ERROR covering anything thrown by hasData, read or save.
            migrator.reportResult(result, ErrorKind.FILE_MIGRATION_ERROR)
        }
        return Unit
    }

    private suspend fun requestHealthCode(): Any? {
        try {
            (repository.store as ApiClient).post("/api/ustwo/consents/health/code", null)
            // Success path: the toast shows, sending is cleared and then the resend timer starts
            // from the same refs.
            Toast.makeText(context, R.string.health_code_sent, 0).show()
            sending.element = false
            ActiveBinding.startResendTimer(resendTimer, lifecycleScope, binding, context, sending)
        } catch (e: CancellationException) {
            // Cancellation skips the error message and the send-state update below, leaving
            // sending as it was.
            throw e
        } catch (e: Exception) {
            sending.element = false
            val msg = when {
                // HTTP 429 (too many requests) gets the rate message; for example an ApiException
                // with status 500 falls through to error_generic, and any IOException gets the
                // network message.
                e is ApiException && e.status == 429 -> R.string.health_code_rate
                e is IOException -> R.string.error_network
                else -> R.string.error_generic
            }
            (binding.codeLayout as TextInputLayout).error = context.getString(msg)
        }
        // Runs after success and after every handled failure, so the send control reflects the
        // cleared flag and any running timer.
        ActiveBinding.updateSendState(binding, sending, resendTimer)
        return Unit
    }

    /**
     * Suspends until someone resumes the continuation held by the PendingRequest: either the
     * request once it executes, or the host loop below when every host has failed.
     */
    private suspend fun bind(): Any? = suspendCancellableCoroutine<Any?> { continuation ->
        val pending = PendingRequest(call, requestName, onResponse, connector.logger(), mapError, continuation)
        val service = connector.activeBinding?.service as IInterface?
        val host = connector.activeBinding?.host as HostInfo?
        if (service == null || host == null) {
            // No live connection: try every known host until one binds
            val iterator = connector.hosts.iterator()
            // Holds the failure of the most recent host tried; with no hosts at all a plain
            // BindError is reported instead.
            var lastError: BindError? = null
            while (true) {
                if (!iterator.hasNext()) {
                    connector.logger().error(null, "No available hosts found. Binding has failed, giving up.")
                    // When hosts run out, the last error goes through the request's result mapper
                    // before resuming, then onBindingFailed runs if set.
                    val error = lastError ?: BindError()
                    ContinuationResumer.resume(pending.continuation, pending.resultMapper(error))
                    connector.onBindingFailed?.invoke()
                    break
                }
                val candidate = iterator.next() as HostInfo
                try {
                    val name = resolveComponent(candidate.packageName)
                    // A host whose package resolves to no component is skipped, recorded as
                    // MissingComponentError.
                    if (name == null) {
                        connector.logger().warn(null, "Component name from host " + candidate.packageName + " is null")
                        lastError = MissingComponentError()
                        continue
                    }
                    val status = connector.bind(candidate, name, pending)
                    // A successful bind ends the loop without resuming; the connector now holds
                    // the pending request.
                    if (status == BindSuccess) {
                        break
                    }
                    // Any other status is turned into an error by errorFor and the next host is
                    // tried.
                    lastError = ServiceConnector.errorFor(status)
                } catch (e: SecurityException) {
                    connector.logger().error(e, "No permission to bind to " + candidate.packageName)
                    lastError = PermissionError()
                } catch (e: Exception) {
                    connector.logger().error(e, "Unable to bind service")
                    lastError = UnexpectedError(e)
                }
            }
        } else {
            try {
                // The request is registered with the connector before it executes on the live
                // service.
                connector.pendingRequests.add(pending)
                pending.execute(service, host, ConnectorCallback(connector, 0))
            } catch (e: RemoteException) {
                connector.logger().warn(e, "RemoteException while executing request")
            }
        }
    }
}
