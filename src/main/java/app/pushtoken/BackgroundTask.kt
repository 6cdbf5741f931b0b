/*
 * Runs one of eleven suspending bodies, chosen by taskId, against the object held in target. The
 * bodies cover deleting a stored push token, completing a CoroutineWorker's future with its doWork
 * outcome, collecting a combined flow, refreshing config and feature flags, a client start-up
 * sequence, showing a snackbar and submitting consents. create builds a fresh instance with the
 * same target and taskId, and invoke runs it by calling invokeSuspend with a successful Unit
 * result. Every multi-step body stores its next resume point in label before each suspending call
 * and returns COROUTINE_SUSPENDED if that call suspends. On resumption, invokeSuspend branches on
 * label to continue after the matching call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.pushtoken

import androidx.lifecycle.h0_2
import androidx.lifecycle.l0
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.fragment.app.Fragment
import app.core3.AppService
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import functions.MappingFunction
import app.client.AppStateWatcher
import app.client.ClientCallback
import app.client.ClientSuspendBlock
import app.ixnorel.PushClientSetup as ServiceFactory
import app.chat.CombinedFlow
import app.chat.CycleCoroutine
import app.chat.ReadyPairing
import app.component.DispatchingComponent
import app.component.ScopeHolder
import app.push.ConfigModule
import app.consent.ConsentRepository
import app.core.CollectAction
import app.core.ConfigKeys
import app.core.ContextAction
import app.documents.DocumentType
import featureflags.FeatureFlagStore
import app.partner.SwitchedCollector
import app.logging.Logger
import app.screen.ConsentController
import app.settings.ConfigLoader
import app.startup.StartupTask
import app.task.PendingTask
import app.token.PushTokenService
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import ru.rustore.sdk.pushclient.internal.work.DeletePushTokenIfNoHostsWorker

/**
 * Several suspend lambda bodies merged into one class; [taskId] selects the body that runs.
 */
internal class BackgroundTask(
    val target: Any?,
    completion: Continuation<Any?>?,
    val taskId: Int,
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * Resume point of the running body: 0 before the first step, then the value set just before
     * each suspending call. Task 8 uses it instead to hold a string resource id.
     */
    var label: Int = 0

    /**
     * Each branch passes its own taskId through, so the new instance runs the same body, and any
     * taskId outside 0..9 maps to 10, the consent body. Only task 8 reads value, storing it in
     * label: value 42 gives label 42.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (taskId) {
        0 -> BackgroundTask(target, completion as Continuation<Any?>, 0)
        1 -> BackgroundTask(target, completion as Continuation<Any?>, 1)
        2 -> BackgroundTask(target, completion as Continuation<Any?>, 2)
        3 -> BackgroundTask(target, completion as Continuation<Any?>, 3)
        4 -> BackgroundTask(target, completion as Continuation<Any?>, 4)
        5 -> BackgroundTask(target, completion as Continuation<Any?>, 5)
        6 -> BackgroundTask(target, completion as Continuation<Any?>, 6)
        7 -> BackgroundTask(target, completion as Continuation<Any?>, 7)
        8 -> BackgroundTask(target, completion as Continuation<Any?>, 8).also {
            it.label = (value as Number).toInt()
        }
        9 -> BackgroundTask(target, completion as Continuation<Any?>, 9)
        else -> BackgroundTask(target, completion as Continuation<Any?>, 10)
    } as Continuation<Unit>

    /**
     * A fresh instance per call gives each run its own label starting at 0. Task 8 first converts
     * scope to Int, so scope must be a Number there or the cast throws ClassCastException.
     */
    override fun invoke(scope: Any?, completion: Continuation<Any?>): Any? = when (taskId) {
        0 -> (create(Unit, completion) as BackgroundTask).invokeSuspend(Result.success(Unit))
        8 -> {
            val intValue = (scope as Number).toInt()
            (create(intValue, completion) as BackgroundTask).invokeSuspend(Result.success(Unit))
        }
        else -> (create(scope, completion) as BackgroundTask).invokeSuspend(Result.success(Unit))
    }

    /**
     * Entry point for both the first run and every resumption. result carries the outcome of the
     * suspending call that just finished, and each body calls throwOnFailure so a failed call
     * rethrows here.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (taskId) {
            0 -> {
                val obj = target as DeletePushTokenIfNoHostsWorker
                val parameters = obj.c
                val logger = obj.i_2
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // When h0_2.f returns false for ServiceFactory.status, the work is retried
                        // later without logging or reading any input.
                        if (!h0_2.f(ServiceFactory.status)) {
                            return ListenableWorker.Result.retry()
                        }
                        (logger.value as Logger).info("DeletePushTokenWorker start work, runAttemptCount = " + parameters.runAttemptCount)
                        // Caps attempts: runAttemptCount 0 through 9 proceed, while count 10 or
                        // more reports success so that WorkManager stops rescheduling, even though
                        // no token was deleted.
                        if (parameters.runAttemptCount >= 10) {
                            (logger.value as Logger).info("Max attempt count is reached, finish worker")
                            return ListenableWorker.Result.success()
                        }
                        // The token comes from the input key push_token_key. A missing key is
                        // logged and ends in failure, which WorkManager does not retry.
                        val value = parameters.inputData.getString("push_token_key")
                        if (value == null) {
                            (logger.value as Logger).error(null, "Invalid input push token data")
                        }
                        val string = value
                        if (string == null) {
                            ListenableWorker.Result.failure()
                        } else {
                            val service = obj.j.value
                            // Set before the call so that, if deleteToken suspends, resumption
                            // enters branch 1.
                            label = 1
                            val result = (service as PushTokenService).deleteToken(string, this)
                            if (result === CoroutineSingletons.COROUTINE_SUSPENDED) {
                                return CoroutineSingletons.COROUTINE_SUSPENDED
                            }
                            // deleteToken yields a Result: a Failure value maps to retry and
                            // anything else maps to success, the same mapping branch 1 applies
                            // after resumption.
                            val value2 = (result as Result<*>).value
                            if (value2 !is Result.Failure) {
                                ListenableWorker.Result.success()
                            } else {
                                ListenableWorker.Result.retry()
                            }
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                        // Resumed path: the Result returned by the suspended deleteToken is
                        // unwrapped from result and mapped the same way.
                        val value2 = (result.getOrNull() as Result<*>).value
                        if (value2 !is Result.Failure) {
                            ListenableWorker.Result.success()
                        } else {
                            ListenableWorker.Result.retry()
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            1 -> {
                // Completes the worker's future with the outcome of doWork. Exceptions thrown
                // either on the first run or on resumption go to setException instead of
                // propagating, so whoever waits on the future sees the error.
                val worker = target as CoroutineWorker
                val future = worker.future
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        try {
                            label = 1
                            // Runs doWork in this continuation. If it suspends, its eventual
                            // result arrives in branch 1.
                            val value = suspend { worker.doWork() }.startCoroutineUninterceptedOrReturn(this as Continuation<ListenableWorker.Result>)
                            if (value === CoroutineSingletons.COROUTINE_SUSPENDED) {
                                return CoroutineSingletons.COROUTINE_SUSPENDED
                            }
                            future.set(value as ListenableWorker.Result)
                        } catch (e: Throwable) {
                            future.setException(e)
                        }
                        Unit
                    }
                    1 -> {
                        try {
                            result.throwOnFailure()
                            future.set(result.getOrNull() as ListenableWorker.Result)
                        } catch (e: Throwable) {
                            future.setException(e)
                        }
                        Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            2 -> {
                val worker = target as AppService
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // Builds one pipeline from the client flow, wrapped in SwitchedCollector,
                        // and the de-duplicated state flow, then combines the two through
                        // ReadyPairing.
                        val source = worker.client as Flow<*>
                        val mappedSource = SwitchedCollector(source, 0)

                        val stateFlow: Flow<*> = (worker.state as Flow<*>).distinctUntilChanged()
                        val readyPairing = ReadyPairing(3, null)
                        val combined = CombinedFlow(mappedSource, stateFlow, readyPairing)

                        // Keeps only items whose MappingFunction(1) key changed. transformLatest
                        // cancels a running CycleCoroutine when a newer item arrives, so only the
                        // latest combined value is acted on, and equal consecutive outputs are
                        // dropped.
                        val mergedFlow: Flow<Any?> = (combined as Flow<Any?>).distinctUntilChangedBy(MappingFunction(1)).transformLatest(CycleCoroutine(1, worker, null)).distinctUntilChanged()

                        val flowCollector = CollectAction(worker, null, 8)
                        label = 1
                        // Collection with CollectAction suspends until the merged flow completes;
                        // branch 1 then simply returns Unit.
                        if (suspend { mergedFlow.collect(flowCollector) }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                        Unit
                    }
                    1 -> {
                        result.throwOnFailure()
                        Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            3 -> {
                // Returns whatever ConsentRepository.load yields, either directly or from result
                // after resumption at label 1.
                val worker = target as ConsentRepository
                if (label == 0) {
                    result.throwOnFailure()
                    label = 1
                    ConsentRepository.load(worker, this)
                } else if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                } else {
                    result.throwOnFailure()
                    result.getOrNull()
                }
            }
            4 -> {
                val worker = target as DispatchingComponent
                if (label == 0) {
                    result.throwOnFailure()
                    label = 1
                    // Runs ContextAction on the component's own context through withContext and
                    // returns what it produces.
                    val block = ContextAction(worker, null, 4) as suspend CoroutineScope.() -> Any?
                    suspend { withContext(worker.context as CoroutineContext, block) }.startCoroutineUninterceptedOrReturn(this)
                } else if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                } else {
                    result.throwOnFailure()
                    result.getOrNull()
                }
            }
            5 -> {
                // Awaits a single refresh of the ConfigKeys target and returns Unit.
                val worker = target as ConfigKeys
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        if (worker.refresh(this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                        Unit
                    }
                    1 -> {
                        result.throwOnFailure()
                        Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            6 -> {
                // fetch must finish before apply starts. After a suspended fetch, branch 1 resumes
                // and only then calls apply, so apply never runs before fetch has returned.
                val worker = target as FeatureFlagStore
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        if (FeatureFlagStore.fetch(worker, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                        label = 2
                        if (FeatureFlagStore.apply(worker, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                        Unit
                    }
                    1 -> {
                        result.throwOnFailure()
                        label = 2
                        if (FeatureFlagStore.apply(worker, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                        Unit
                    }
                    2 -> {
                        result.throwOnFailure()
                        Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            7 -> {
                // Start-up runs four suspending steps in order: prepare, config load, the startup
                // task, then watching app state. Labels 1 to 4 record which step last suspended.
                val worker = target as ServiceFactory
                val resumeLabel = label
                // A label outside 0..4 means the instance was resumed without being started.
                if (resumeLabel < 0 || resumeLabel > 4) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.throwOnFailure()
                // Label 4 means the final watch call has returned, so nothing remains.
                if (resumeLabel == 4) {
                    return Unit
                }
                if (resumeLabel == 0) {
                    label = 1
                    if (ServiceFactory.prepare(worker, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                }
                // A resumed step continues with the steps that follow its suspension point.
                if (resumeLabel <= 1) {
                    val scopeHolder = worker.scopeHolder.getValue() as ScopeHolder
                    // The launched job runs separately on Dispatchers.IO and is not awaited, so
                    // config loading goes ahead while it runs.
                    scopeHolder.scope.launch(Dispatchers.IO, block = l0(scopeHolder, null, 5) as suspend CoroutineScope.() -> Unit)
                    val configLoader = worker.configLoader.getValue() as ConfigLoader
                    // Config loading requires ConfigModule to be initialised first; otherwise
                    // start-up stops here with IllegalStateException.
                    if (ConfigModule.config == null) {
                        throw IllegalStateException("ConfigModule.init() must be called before accessing its members")
                    }
                    label = 2
                    if (configLoader.load(this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                }
                // Example: resuming with label 2 skips prepare and the config block, runs the
                // startup task, then the watch step.
                if (resumeLabel <= 2) {
                    label = 3
                    if ((worker.startupTask.getValue() as StartupTask).run(this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                }
                val watcher = worker.appStateWatcher.getValue() as AppStateWatcher
                val application = worker.application
                val callback = ClientCallback(worker, 7)
                val block = ClientSuspendBlock(worker, null)
                label = 4
                // The value returned by watch is discarded. The body returns Unit or
                // COROUTINE_SUSPENDED, and a later resumption arrives with label 4.
                if (watcher.watch(application, callback, block, this) !== CoroutineSingletons.COROUTINE_SUSPENDED) {
                    Unit
                } else {
                    CoroutineSingletons.COROUTINE_SUSPENDED
                }
            }
            8 -> {
                // Shows the string resource held in label on the fragment's view. Duration 0 is
                // Snackbar.LENGTH_LONG. A null view, for example after onDestroyView, means
                // nothing is shown.
                result.throwOnFailure()
                (target as Fragment).view?.let {
                    Snackbar.make(it, it.resources.getText(label), 0).show()
                }
                Unit
            }
            9 -> {
                // Awaits one execute of the pending task and returns Unit.
                val worker = target as PendingTask
                if (label == 0) {
                    result.throwOnFailure()
                    label = 1
                    if (worker.execute(this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    Unit
                } else if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                } else {
                    result.throwOnFailure()
                    Unit
                }
            }
            else -> {
                // Submits TERMS, then PD, strictly in that order. If the TERMS submission fails,
                // throwOnFailure on resumption rethrows before PD is submitted.
                val worker = (target as ConsentController).repository
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        if (worker.submit(DocumentType.TERMS, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                        label = 2
                        if (worker.submit(DocumentType.PD, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                        Unit
                    }
                    1 -> {
                        result.throwOnFailure()
                        // Resumed after TERMS: label moves to 2 before the PD submission so that
                        // its own resumption lands in branch 2.
                        label = 2
                        if (worker.submit(DocumentType.PD, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                        Unit
                    }
                    2 -> {
                        result.throwOnFailure()
                        Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }
}
