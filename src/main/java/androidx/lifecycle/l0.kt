/*
 * Packs twenty-three coroutine bodies into one suspend-lambda type, chosen by kind, which is fixed
 * at construction. Constructors store captures in first, second and owner. create and invoke build
 * a fresh copy of the same kind with a new completion, and for kinds 0, 3, 4 and 13 the
 * CoroutineScope receiver goes into owner. runKind runs that kind's branch, and invokeSuspend
 * re-enters it with each resumed result. Each branch is a state machine on label, where 0 is the
 * first run, 1 or 2 marks where to resume, and any other value throws.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.lifecycle

import android.content.pm.PackageManager
import android.os.RemoteException
import android.text.TextUtils

import androidx.work.JobListenableFuture
import androidx.work.CoroutineWorker

import app.ustwo.couples.R

import com.vk.push.core.base.AidlException
import com.vk.push.core.base.AidlResult
import com.vk.push.core.base.AsyncCallback
import com.vk.push.core.push.OnDeleteMessagesResult

import app.compat.fb_2
import app.compat.ka_2
import app.compat.JsonExtensionsKt
import app.compat.Results
import app.sync2.SyncQueries
import app.cycle.PillSettings

import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import app.sync2.d2_2
import app.sync.StateCombiner
import app.sync2.j2_2
import app.sync2.w1_2

import app.session.x3_2

import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec
import app.component.ScopeHolder
import app.text.ReversedList
import app.sync2.Snapshot
import app.sync2.SyncKind
import kotlin.collections.collectionSizeOrDefault
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import app.cycle.DayLog
import app.cycle.StrokeCodec
import app.sync2.TimestampFormat
import kotlinx.coroutines.flow.collect
import app.sync.SyncStep
import kotlinx.coroutines.flow.combine

/**
 * One instance is one run of one body. owner holds one of three things, depending on kind: a
 * captured receiver (kinds 2, 6–9, 12, 14–17, 19–22), the CoroutineScope from create (kinds 0, 3,
 * 4, 13), or a local saved across a suspension (kinds 1, 5, 10, 11, 18). Kind 4 holds the scope
 * and later clears it. Because label and these slots change during a run, every start goes through
 * a fresh copy from create or invoke.
 */
internal class l0 : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the current run. It is 0 before the first step, and a branch sets 1 or 2
     * just before a suspending call. When invokeSuspend calls runKind again, the branch then skips
     * the work already done. Any value a branch does not expect throws IllegalStateException.
     */
    @JvmField var label: Int = 0
    /**
     * Selects both the captures copyFor rebuilds and the branch runKind runs. It is a val, so an
     * instance never changes body. The default branches of copyFor and runKind serve kind 22.
     */
    @JvmField val kind: Int
    /**
     * First capture, which is the Lifecycle for kind 0. Kinds 5 and 10 also overwrite it to keep a
     * local (the StringBuilder, the interval value) across their suspension, and kind 5 clears it
     * again afterwards.
     */
    @JvmField var first: Any? = null
    /**
     * Second capture. As a val it is never reassigned, so a branch can read it on every resume
     * without saving it anywhere.
     */
    @JvmField val second: Any?
    @JvmField var owner: Any? = null

    /**
     * Kind 0 only. owner stays null here, and copyFor then fills it with the scope.
     */
    constructor(lifecycle: Lifecycle, block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 0
        first = lifecycle
        second = block
    }

    /**
     * Used for the kinds that carry a receiver in owner plus two values: 2, 6–9, 14–17 and 19–22.
     */
    constructor(owner: Any?, first: Any?, second: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.owner = owner
        this.first = first
        this.second = second
    }

    /**
     * Two captures, with owner left null: kinds 1, 3, 4, 11, 13 and 18. For kinds 3, 4 and 13,
     * copyFor puts the scope into owner right after this constructor.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * One capture in second, used by kinds 5 and 10. Both keep working state in first and owner
     * while suspended.
     */
    constructor(second: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.second = second
    }

    /**
     * Kind 12 only. It sets the kind itself, so copyFor calls it without passing 12.
     */
    constructor(lifecycleOwner: LifecycleOwner, flow: Flow<Any?>, block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 12
        owner = lifecycleOwner
        first = flow
        second = block
    }

    /**
     * Kind 18. Reads the x3.j in first, calls createInvite on its couples with the code in second,
     * and writes the returned value into the x3.j flow. The flow is saved in owner before
     * suspending, because a resume re-enters this method at the label check and the first run's
     * locals are gone.
     */
    private fun forwardResult(result: Any?): Any? {
        var value: Any? = result
        val state = label
        val target: MutableStateFlow<Any?>
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            target = owner as MutableStateFlow<Any?>
            Results.throwOnFailure(result)
        } else {
            Results.throwOnFailure(result)
            val viewModel = first as x3.j
            target = viewModel.flow
            val repository = viewModel.couples
            val code = second as String
            owner = target
            label = 1
            // If createInvite finishes without suspending, its value falls straight through to the
            // assignment at the end. Otherwise the same assignment runs later with the value
            // delivered on resume.
            value = suspend { repository.createInvite(code) }.startCoroutineUninterceptedOrReturn(this)
            val suspended: Any = COROUTINE_SUSPENDED
            if (value === suspended) {
                return suspended
            }
        }
        target.value = value
        return Unit
    }

    /**
     * Kind 19. Calls redeemInvite on the couples of the x3.j in owner with the code in first, then
     * reports the returned n3.p0_2 through showError. owner is a constructor capture rather than a
     * saved local, so it is read up front on both the first run and the resume.
     */
    private fun showPairError(result: Any?): Any? {
        var value: Any? = result
        val viewModel = owner as x3.j
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Results.throwOnFailure(result)
        } else {
            Results.throwOnFailure(result)
            val repository = viewModel.couples
            val code = first as String
            label = 1
            value = suspend { repository.redeemInvite(code) }.startCoroutineUninterceptedOrReturn(this)
            val suspended: Any = COROUTINE_SUSPENDED
            if (value === suspended) {
                return suspended
            }
        }
        // Maps the pairing outcome (by ordinal) to an error message
        when ((value as n3.p0_2).ordinal) {
            // Ordinal 0 shows nothing. For example, ordinal 3 shows pair_error_expired and ordinal
            // 7 shows pair_error_paired. Any ordinal above 8 throws NoWhenBranchMatchedException.
            0 -> {}
            1, 2 -> viewModel.showError(R.string.pair_error_not_found)
            3 -> viewModel.showError(R.string.pair_error_expired)
            4 -> viewModel.showError(R.string.pair_error_used)
            5 -> viewModel.showError(R.string.pair_error_own)
            6, 7, 8 -> viewModel.showError(R.string.pair_error_paired)
            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }

    /**
     * Kind 20. Passes the profile uid of the k3.i in first and the n3.q0_2 in second to
     * upsertCycleSharing on the cycle store of the x3.j in owner. It returns Unit from its first
     * run; the label-1 path only rethrows a failed result.
     */
    private fun persistItem(result: Any?): Any? {
        val state = label
        val unit: Any = Unit
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Results.throwOnFailure(result)
            return unit
        }
        Results.throwOnFailure(result)
        val store = (owner as x3.j).cycle
        val uid = (first as k3.i).profile.uid
        val item = second as n3.q0_2
        label = 1
        store.upsertCycleSharing(uid, item)
        val suspended: Any = COROUTINE_SUSPENDED
        if (unit === suspended) {
            return suspended
        }
        return unit
    }

    /**
     * Kind 21. Same steps as persistItem, but the store comes from the y3.q_2 in owner and the uid
     * from the k3.e_2 profile in first.
     */
    private fun persistItemFromEntry(result: Any?): Any? {
        val state = label
        val unit: Any = Unit
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Results.throwOnFailure(result)
            return unit
        }
        Results.throwOnFailure(result)
        val store = (owner as y3.q_2).cycle
        val uid = (first as k3.e_2).profile.uid
        val item = second as n3.q0_2
        label = 1
        store.upsertCycleSharing(uid, item)
        val suspended: Any = COROUTINE_SUSPENDED
        if (unit === suspended) {
            return suspended
        }
        return unit
    }

    /**
     * Builds the instance a new run executes: the same kind, the same captures, the given
     * completion, and label back at 0. For kinds 0, 3, 4 and 13, value is the CoroutineScope
     * receiver and is stored in owner; every other kind drops it. Each cast here must match the
     * constructor call that made the original instance, or the copy fails with ClassCastException.
     */
    private fun copyFor(value: Any?, completion: Continuation<Any?>?): Continuation<Any?>? {
        when (kind) {
            0 -> {
                val task = l0(first as Lifecycle, second as Function2<Any?, Any?, Any?>, completion)
                task.owner = value
                return task
            }
            1 -> return l0(first as JobListenableFuture<Any?>, second as CoroutineWorker, completion, 1)
            2 -> return l0(owner as WorkConstraintsTracker, first as WorkSpec, second as OnConstraintsStateChangedListener, completion, 2)
            3 -> {
                val task = l0(first as fb_2, second as Ref.ObjectRef<Any?>, completion, 3)
                task.owner = value
                return task
            }
            4 -> {
                val task = l0(first as d2_2, second as j2_2, completion, 4)
                task.owner = value
                return task
            }
            5 -> return l0(second as ScopeHolder, completion, 5)
            6 -> return l0(owner as qd.i, first as q8.a_2, second as AsyncCallback, completion, 6)
            7 -> return l0(owner as s3.q_2, first as k3.i, second as n3.g_2, completion, 7)
            8 -> return l0(owner as s3.q_2, first as k3.i, second as Function1<Any?, Any?>, completion, 8)
            9 -> return l0(owner as s3.q_2, first as k3.i, second as ByteArray, completion, 9)
            10 -> return l0(second as s8.j, completion, 10)
            11 -> return l0(first as p2.r_2, second as String, completion, 11)
            12 -> return l0(owner as LifecycleOwner, first as Flow<Any?>, second as Function2<Any?, Any?, Any?>, completion)
            13 -> {
                val task = l0(first as FlowCollector<Any?>, second as ChannelFlow<Any?>, completion, 13)
                task.owner = value
                return task
            }
            14 -> return l0(owner as v3.r_2, first as k3.e_2, second as n3.t_2, completion, 14)
            15 -> return l0(owner as v3.r_2, first as k3.e_2, second as n3.n0_2, completion, 15)
            16 -> return l0(owner as v3.r_2, first as k3.e_2, second as n3.r_2, completion, 16)
            17 -> return l0(owner as w3.i, first as k3.i, second as ReversedList, completion, 17)
            18 -> return l0(first as x3.j, second as String, completion, 18)
            19 -> return l0(owner as x3.j, first as String, second as String, completion, 19)
            20 -> return l0(owner as x3.j, first as k3.i, second as n3.q0_2, completion, 20)
            21 -> return l0(owner as y3.q_2, first as k3.e_2, second as n3.q0_2, completion, 21)
            else -> return l0(owner as y3.q_2, first as k3.e_2, second as ByteArray, completion, 22)
        }
    }

    /**
     * Starts a run. It casts the arguments, builds a fresh instance and runs that instance's first
     * step with Unit as the incoming result. The label of the instance invoke was called on is
     * left untouched.
     */
    override fun invoke(scopeArgument: Any?, completionArgument: Any?): Any? {
        val kind = this.kind
        val scope = scopeArgument as CoroutineScope
        val completion = completionArgument as Continuation<Any?>?
        when (kind) {
            1 -> {
                val task = copyFor(scope, completion) as l0
                val unit = Unit
                task.runKind(unit)
                return unit
            }
            // Kind 11 ignores the scope, so the copy is built here from its two captures, giving
            // the same instance copyFor would make.
            11 -> return l0(first as p2.r_2, second as String, completion, 11).runKind(Unit)
            else -> return (copyFor(scope, completion) as l0).runKind(Unit)
        }
    }

    /** The coroutine machinery asks for a fresh instance through create; copyFor builds it. */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        copyFor(value, completion as Continuation<Any?>) as Continuation<Unit>

    /** Hands runKind the bare result: the value, or the Result.Failure that Results.throwOnFailure rethrows. */
    override fun invokeSuspend(result: Result<Any?>): Any? = runKind(result.value)

    /**
     * Dispatches on kind. Each branch reads label to tell its first step from a resume; on a
     * resume, the incoming result is the value of the call the branch suspended in.
     */
    private fun runKind(result: Any?): Any? {
        var value: Any? = result
        when (kind) {
            // Kind 0. Switches to Dispatchers.Main.immediate and calls repeatOnLifecycle with
            // STARTED on the captured Lifecycle. The block in second then runs each time the
            // lifecycle reaches STARTED and is cancelled when it falls below. The call returns
            // only once the lifecycle is destroyed or this coroutine is cancelled.
            0 -> {
                val suspended: Any = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val scope = owner as CoroutineScope
                    // immediate skips a redispatch when the caller is already on the main thread.
                    val dispatcher = Dispatchers.Main.immediate
                    val lifecycle = first as Lifecycle
                    val block: suspend CoroutineScope.() -> Unit = {
                        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, second as suspend CoroutineScope.() -> Unit)
                    }
                    // label is set before starting the call, so a later resume goes to the label-1
                    // path, which only checks for failure and returns Unit.
                    label = 1
                    if (suspend { withContext(dispatcher, block) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            1 -> {
                val state = label
                if (state == 0) {
                    Results.throwOnFailure(result)
                    owner = first as JobListenableFuture<Any?>
                    label = 1
                    throw IllegalStateException("Not implemented")
                }
                if (state != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // On resume, the future saved in owner is completed with the value that was passed
                // in.
                val future = owner as JobListenableFuture<Any?>
                Results.throwOnFailure(result)
                future.complete(result)
                return Unit
            }

            // Kind 2. Tracks the WorkSpec in first and forwards every ConstraintsState to the
            // listener in second, together with that same spec. collect suspends while the flow is
            // active, so this run ends only when the flow completes or the coroutine is cancelled.
            2 -> {
                val spec = first as WorkSpec
                val suspended: Any = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val tracker = owner as WorkConstraintsTracker
                    val combined = tracker.track(spec)
                    val collector = FlowCollector<ConstraintsState> { (second as OnConstraintsStateChangedListener).onConstraintsStateChanged(spec, it) }
                    label = 1
                    if (suspend { combined.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            // Kind 3. Combines the repository state and activeState of the fb_2 in first through
            // StateCombiner, and feeds each combined value to a SyncStep built with that fb_2.
            // combine emits nothing until both flows have emitted once, then emits again whenever
            // either one does.
            3 -> {
                var outcome: Any = Unit
                val holder = first as fb_2
                val scope = owner as CoroutineScope
                val suspended: Any = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val stateFlow = holder.appComponent.repository.state
                    val otherFlow = holder.appComponent.activeState
                    val transform = StateCombiner(3, null, 1)
                    val collector = SyncStep(1, holder)
                    // owner held the scope, which this branch no longer reads. Clearing it before
                    // the long collection drops that reference for the collection's duration.
                    owner = null
                    label = 1
                    val flows = arrayOf<Flow<Any?>>(stateFlow, otherFlow)
                    val combined = suspend { combine(flows[0], flows[1], transform).collect(collector) }
                        .startCoroutineUninterceptedOrReturn(this)
                    // This reduces to a plain check of whether the collection suspended. outcome
                    // ends up as either Unit or the suspension marker.
                    if ((if (combined !== suspended) Unit else combined) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            // Kind 4. Loads cached records on Dispatchers.IO, applies them to the records state of
            // the d2_2 in first, launches a subscription update in the scope, then runs pollLoop.
            // A resume at label 1 arrives with the loaded map; a resume at label 2 comes after
            // pollLoop and just returns Unit.
            4 -> {
                val repository = first as d2_2
                val scope = owner as CoroutineScope?
                val suspended: Any = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        Results.throwOnFailure(result)
                        return Unit
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val io = Dispatchers.IO
                    // A missing or unparsable cache file yields an empty JSONArray, so a start
                    // with no cache applies an empty map instead of failing. The file is read
                    // inside withContext(IO), which keeps the access off the caller's thread.
                    val block: suspend CoroutineScope.() -> Any? = {
                        val cached = runCatching { JSONArray(repository.cacheFile.readText()) }.getOrNull() ?: JSONArray()
                        val records = LinkedHashMap<String, JSONObject>()
                        for (i in 0 until cached.length()) {
                            val record = cached.getJSONObject(i)
                            // Records are keyed by id in a LinkedHashMap. If two records share the
                            // id "a", the later one replaces the earlier value but keeps the
                            // earlier position, so each id appears once.
                            records[record.optString("id")] = record
                        }
                        records
                    }
                    // The scope is written back to owner before suspending, because the launch
                    // after the resume needs it.
                    owner = scope
                    label = 1
                    value = suspend { withContext(io, block) }.startCoroutineUninterceptedOrReturn(this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                val entries = value as Map<Any?, Any?>
                val uiState = repository.records
                // Compare-and-set until the new entries are applied to the current state
                while (true) {
                    val current = uiState.value
                    // compareAndSet fails if another writer replaced the value after it was read.
                    // The loop then rereads and rebuilds the copy, so that writer's change is not
                    // overwritten.
                    if (uiState.compareAndSet(current, Snapshot.copy(current, entries, 4))) {
                        break
                    }
                }
                // The launch runs alongside this coroutine and does not hold up pollLoop. When
                // session is null, nothing is updated.
                scope!!.launch { (second as j2_2).session?.updateSubscriptions() }
                // owner is cleared before pollLoop so the long wait does not hold the scope. A
                // resume at label 2 returns Unit without reading it.
                owner = null
                label = 2
                if (suspend { repository.pollLoop() }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                    return suspended
                }
                return Unit
            }

            // Kind 5. Runs the block from a1.f_2 on deviceIdSource.d and logs its String result
            // after the prefix "Device ID = ". It then collects deviceIdSource.i_2 with a j3.f_2
            // collector built from the ScopeHolder in second. While the first call is suspended,
            // the logger sits in owner and the half-built message in first.
            5 -> {
                val service = second as ScopeHolder
                val deviceIdSource = service.a
                val suspended: Any = COROUTINE_SUSPENDED
                val state = label
                val logger: y7.c_2
                val message: StringBuilder
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        Results.throwOnFailure(result)
                        return Unit
                    }
                    // Restores the message builder and logger that were saved before suspending,
                    // since the first run's locals do not survive the suspension.
                    message = first as StringBuilder
                    logger = owner as y7.c_2
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    logger = service.c
                    message = StringBuilder()
                    message.append("Device ID = ")
                    owner = logger
                    first = message
                    label = 1
                    value = suspend { withContext(deviceIdSource.d, a1.f_2(deviceIdSource, null, 4) as suspend CoroutineScope.() -> Any?) }
                        .startCoroutineUninterceptedOrReturn(this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // For a result "abc", the logged text is "Device ID = abc". A result that is not a
                // String throws ClassCastException here.
                logger.c(message.append(value as String).toString())
                val events = deviceIdSource.i_2
                val collector = j3.f_2(3, service)
                // Both slots are cleared before the second suspension. A resume at label 2 only
                // checks for failure and returns Unit.
                owner = null
                first = null
                label = 2
                suspend { events.collect(collector) }.startCoroutineUninterceptedOrReturn(this)
                return suspended
            }

            // Kind 6. Logs, calls l on task.a with the q8.a_2 in first, and then calls qd.i.a
            // unless that call gave Result.Failure. It converts the outcome with ka_2.a, logs
            // success or failure depending on whether b is an AidlException, and passes the
            // AidlResult to the AsyncCallback in second. label 1 resumes after the first call,
            // label 2 after qd.i.a.
            6 -> {
                val task = owner as qd.i
                val logger = task.g
                val suspended: Any = COROUTINE_SUSPENDED
                val state = label
                var outcome: Any? = null
                // The labelled run block lets a resume at label 2 jump past both calls straight to
                // the shared reporting below it.
                run validated@{
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            }
                            Results.throwOnFailure(result)
                            outcome = value as OnDeleteMessagesResult
                            return@validated
                        }
                        Results.throwOnFailure(result)
                        // On resuming from validation, the value arrives wrapped in Result, and
                        // its b field holds the actual outcome.
                        outcome = (result as Result<Any?>).value
                    } else {
                        Results.throwOnFailure(result)
                        logger.c("Validating host...")
                        val hostValidator = task.a
                        label = 1
                        outcome = suspend { hostValidator.l(first as q8.a_2) }.startCoroutineUninterceptedOrReturn(this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    // A validation result of type Result.Failure skips onDeleteMessages and goes straight
                    // to ka_2.a, so the caller still gets a result.
                    if (outcome !is Result.Failure) {
                        logger.c("Calling onDeleteMessages...")
                        label = 2
                        value = qd.i.a(task, this)
                        if (value === suspended) {
                            return suspended
                        }
                        outcome = value as OnDeleteMessagesResult
                    }
                }
                // Both paths meet here. outcome is either the Result.Failure from the first call
                // or an OnDeleteMessagesResult, and ka_2.a receives it in either form.
                val aidlResult: AidlResult<*> = ka_2.a(outcome)
                if (aidlResult.b !is AidlException) {
                    logger.c("On delete messages has successfully finished")
                } else {
                    logger.b(aidlResult.a(), "On delete messages has failed")
                }
                // A RemoteException from the callback is logged and swallowed, so this coroutine
                // still ends with Unit. Any other exception propagates.
                try {
                    (second as AsyncCallback).a(aidlResult)
                } catch (e: RemoteException) {
                    logger.b(e, "On delete messages result by ipc has failed")
                }
                return Unit
            }

            // Kind 7. Enqueues a DELETE change for the "messages" table, keyed by the id of the
            // n3.g_2 in second and with no payload, on the sync of the s3.q_2 chat in owner. It
            // returns Unit from its first run.
            7 -> {
                var outcome: Any = Unit
                val suspended: Any = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val messages = (owner as s3.q_2).chat
                    val coupleId = (first as k3.i).couple.id
                    val message = second as n3.g_2
                    label = 1
                    messages.sync.enqueueChange(SyncKind.DELETE, "messages", message.id, null, null)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            // Kind 8. Calls the function in second with the profile uid of the k3.i in first to
            // get an n3.g_2, then passes it to createMessage with the couple id. It returns Unit
            // from its first run.
            8 -> {
                var outcome: Any = Unit
                val suspended: Any = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val messages = (owner as s3.q_2).chat
                    val session = first as k3.i
                    val coupleId = session.couple.id
                    val message = (second as Function1<Any?, Any?>).invoke(session.profile.uid) as n3.g_2
                    label = 1
                    messages.createMessage(coupleId, message)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            // Kind 9. Sets _isSending to true, uploads the bytes in second with uploadPhoto,
            // builds a PHOTO n3.g_2 from the returned pair, sends it with createMessage, then sets
            // _isSending back to false. A resume at label 1 arrives with the pair; a resume at
            // label 2 only finishes.
            9 -> {
                val outcome: Any = Unit
                val session = first as k3.i
                val user = session.profile
                val couple = session.couple
                val viewModel = owner as s3.q_2
                val messages = viewModel.chat
                val uploading = viewModel._isSending
                val suspended: Any = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1 && state != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    Results.throwOnFailure(result)
                    // Set only on the first run, before the try, so the flag stays true for the
                    // whole upload.
                    uploading.value = true
                }
                // The uploading flag is cleared on completion and on failure
                try {
                    if (state != 0) {
                        // On a resume, the incoming result is checked inside the try, so a failed
                        // upload still reaches the catch and clears the flag.
                        Results.throwOnFailure(result)
                    } else {
                        label = 1
                        value = suspend { messages.uploadPhoto(couple.id, user.uid, second as ByteArray) }
                            .startCoroutineUninterceptedOrReturn(this)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    // A resume at label 2 skips building and sending, and only clears the flag
                    // below.
                    if (state != 2) {
                        // The pair's first element is read as the URL and its second as the path.
                        // The n3.g_2 constructor takes them in the opposite order, so Pair(url,
                        // path) becomes the arguments (…, path, url, millis, …).
                        val uploaded = value as Pair<Any?, Any?>
                        val photoUrl = uploaded.first as String
                        val photoPath = uploaded.second as String
                        val millis = viewModel.clock.millis()
                        val photo = n3.g_2(user.uid, n3.d0_2.PHOTO, null, null, photoPath, photoUrl, millis, null, 1817)
                        label = 2
                        messages.createMessage(couple.id, photo)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    // Any failure, including cancellation, resets the flag before it is rethrown.
                    uploading.value = false
                    throw e
                }
                uploading.value = false
                return outcome
            }

            // Kind 10. Fills an i9.e_2 builder with defaults and values from the s8.j in second,
            // asks s8.j.a for a number of hours, and validates the builder. If i9.d_2.b.a is still
            // null, it creates an i9.i there under a lock. It then launches dd.d_2 in the
            // service's g scope and returns Unit without waiting. The builder and interval value
            // are kept in owner and first across the one suspension.
            10 -> {
                val suspended: Any = COROUTINE_SUSPENDED
                val state = label
                val intervalUnit: l7.a_2
                val builder: i9.e_2
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    intervalUnit = first as l7.a_2
                    builder = owner as i9.e_2
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val environment = i9.g_2.b
                    val headers = y7.b_2()
                    i9.f_2.j
                    builder = i9.e_2()
                    builder.b = ArrayList<Any?>(4)
                    builder.c = i9.g_2()
                    builder.d = i9.f_2.j
                    builder.f = i9.o_2.DEFAULT
                    builder.g = null
                    builder.i = s4.g_2(8)
                    builder.j = null
                    builder.e = environment
                    builder.a = "rustore_push_service"
                    val service = second as s8.j
                    val serviceConfig = service.c
                    builder.c = p2.e_2(headers, serviceConfig, 16, false)
                    builder.h = service.b
                    intervalUnit = s8.j.i_2
                    owner = builder
                    first = intervalUnit
                    label = 1
                    value = s8.j.a(service, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                val hours = (value as Number).toInt()
                // The suspended call's result is read as hours and stored as minutes: 6 becomes
                // 360, and 24 becomes 1440. A result that is not a Number throws
                // ClassCastException.
                builder.d = TimeUnit.HOURS.toMinutes(hours.toLong()).toInt()
                val service = second as s8.j
                builder.j = h2.m_2(4, service)
                // These checks run in order, and the first one that fails throws
                // IllegalArgumentException before any shared state is touched.
                if (TextUtils.isEmpty(builder.a)) {
                    throw IllegalArgumentException("appId is required")
                }
                if (builder.e == null) {
                    throw IllegalArgumentException("environment is required")
                }
                val httpClient = builder.g
                if (httpClient != null && builder.h != null) {
                    throw IllegalArgumentException("you must pass HttpClient or custom RequestExecutor before build")
                }
                if (httpClient == null) {
                    val requestExecutor = builder.h
                    builder.g = k1.r_2(7, requestExecutor)
                }
                if (builder.j == null) {
                    throw IllegalArgumentException("deviceIdProvider is required")
                }
                val config = i9.f_2(builder)
                val holder = i9.d_2.b
                val context = (second as s8.j).a
                // The remote config client is created only once
                synchronized(holder) {
                    // The null check sits inside the synchronized block, so two callers racing
                    // here cannot both build the strategy. Later calls skip straight to the launch
                    // below.
                    if (holder.a == null) {
                        val cacheDir = File(context.filesDir, "push_sdk_omicron")
                        val serializer = config.c
                        val storage = com.vk.push.core.remote.config.omicron.storage.a_2(cacheDir, serializer)
                        val executor = config.g
                        val responseParser = k1.r_2(9, serializer)
                        val fetcher = p2.i(executor, responseParser, serializer)
                        val timetablePrefs = context.getSharedPreferences("push_sdk_omicron_" + "timetable", 0)
                        val timetable = p2.c_2(timetablePrefs, config.h)
                        val sessionParser = s4.g_2(6)
                        val sessionPrefs = context.getSharedPreferences("push_sdk_omicron_" + "session_counter", 0)
                        // If the app's own package is not found, the checked NameNotFoundException
                        // is rethrown as a RuntimeException.
                        val packageInfo = try {
                            context.packageManager.getPackageInfo(context.packageName, 0)
                        } catch (e: PackageManager.NameNotFoundException) {
                            throw RuntimeException(e)
                        }
                        val versionCode = packageInfo.versionCode
                        val sessionCounter = c4.b_2(sessionPrefs, versionCode)
                        val currentCount = sessionPrefs.getInt("current_count", 0)
                        val totalCount = sessionPrefs.getInt("total_count", 0)
                        // The current count restarts when the stored version differs. Example:
                        // with stored current 5, total 20 and last version 10, versionCode 11
                        // gives current 1, total 21 and last version 11. On a first run, the -1
                        // default differs from the app's versionCode, so current starts at 1.
                        val nextCurrent = (if (versionCode != sessionPrefs.getInt("last_version_code", -1)) 0 else currentCount) + 1
                        val nextTotal = totalCount + 1
                        // apply() updates the in-memory values at once and writes them to disk in
                        // the background, so later reads in this process see the new counts
                        // immediately.
                        sessionPrefs.edit().putInt("current_count", nextCurrent).putInt("total_count", nextTotal)
                            .putInt("last_version_code", versionCode).apply()
                        val sources = config.b
                        val deviceIdProvider = config.i
                        // Three sources are appended to config.b: one from k9.b_2, built with the
                        // context and the device id provider, and two from k9.a_2, one built with
                        // the context and one with the session counter.
                        sources.add(k9.b_2(context, deviceIdProvider))
                        config.b.add(k9.a_2(context))
                        config.b.add(k9.a_2(sessionCounter))
                        i9.m_2.e
                        val repository = i9.m_2(storage, fetcher, timetable, config.h, sessionParser)
                        // WAIT_FOR_ACTUAL builds i9.k_2 with 1, CACHE_ONLY builds i9.j, and any
                        // other mode builds i9.k_2 with 0.
                        val strategy: i9.i = when (config.f) {
                            i9.o_2.WAIT_FOR_ACTUAL -> i9.k_2(repository, config, 1)
                            i9.o_2.CACHE_ONLY -> i9.j(repository, config)
                            else -> i9.k_2(repository, config, 0)
                        }
                        holder.a = strategy
                        val current = holder.a
                        // The value loaded from the new strategy is stored both in its b field and
                        // in the AtomicReference in its a field. It must be an i9.b_2, or the cast
                        // throws.
                        val loaded = current.a()
                        current.b = loaded
                        val snapshot = loaded as i9.b_2
                        (current.a as AtomicReference<Any?>).set(snapshot)
                        val globalHandler = ab.a_2()
                        // m9.a_2.a is written under a lock on the m9.a_2 class object, which is
                        // separate from the holder lock held around it.
                        synchronized(m9.a_2::class.java) {
                            m9.a_2.a = globalHandler
                        }
                    }
                }
                val readyService = second as s8.j
                // The block from dd.d_2 runs in readyService.g, so its lifetime follows that scope
                // rather than this coroutine, which returns Unit at once.
                readyService.g.launch(block = dd.d_2(readyService, null, 6) as suspend CoroutineScope.() -> Unit)
                return Unit
            }

            // Kind 11. Calls c on the p2.m_2 held in client.c with the String in second, then e on
            // the rc.j held in client.d. label 1 resumes after the first call, label 2 after the
            // second.
            11 -> {
                val client = first as p2.r_2
                val suspended: Any = COROUTINE_SUSPENDED
                val state = label
                var outcome: Any? = null
                run stored@{
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            }
                            // At label 2, the result of e is dropped, and the outcome saved in
                            // owner before that call is what gets returned.
                            outcome = owner
                            Results.throwOnFailure(result)
                            return@stored
                        }
                        Results.throwOnFailure(result)
                        // On resuming from step 1, the value arrives wrapped in Result, and its b
                        // field holds the outcome.
                        outcome = (result as Result<Any?>).value
                    } else {
                        Results.throwOnFailure(result)
                        val store = client.c as p2.m_2
                        label = 1
                        outcome = suspend { store.c(second as String) }.startCoroutineUninterceptedOrReturn(this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    // The refresher runs only when the store call did not produce Result.Failure. The
                    // outcome is kept in owner across that suspension and returned at the end.
                    if (outcome !is Result.Failure) {
                        val refresher = client.d as rc.j
                        owner = outcome
                        label = 2
                        if (suspend { refresher.e() }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                    }
                }
                // Whatever the path, the outcome is returned wrapped in Result.
                return Result<Any?>(outcome)
            }

            // Kind 12. Calls repeatOnLifecycle with STARTED on the lifecycle of the LifecycleOwner
            // in owner. Each time the lifecycle starts, the flow in first is collected anew and
            // every item goes to the block in second. The collection is cancelled when the
            // lifecycle drops below STARTED. Unlike kind 0, this kind does not switch dispatcher
            // first.
            12 -> {
                val suspended: Any = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val lifecycle = (owner as LifecycleOwner).lifecycle
                    val block: suspend CoroutineScope.() -> Unit = {
                        (first as Flow<Any?>).collect { (second as suspend (Any?) -> Unit)(it) }
                    }
                    label = 1
                    if (suspend { lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block) }
                        .startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            // Kind 13. Turns the ChannelFlow in second into a channel with produceImpl, in the
            // scope saved in owner. emitAll then sends every element to the FlowCollector in first
            // until the channel closes. The producer runs in that scope, so cancelling the scope
            // also stops production.
            13 -> {
                var outcome: Any = Unit
                val suspended: Any = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val scope = owner as CoroutineScope
                    val collector = first as FlowCollector<Any?>
                    val channel = (second as ChannelFlow<Any?>).produceImpl(scope)
                    label = 1
                    val emitted = suspend { collector.emitAll(channel) }.startCoroutineUninterceptedOrReturn(this)
                    if ((if (emitted !== suspended) Unit else emitted) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            // Kind 14. Trims the notes of the n3.t_2 entry and caps them at 1000 characters. It
            // then enqueues on remote.client either a DELETE of the day log, when nothing is
            // recorded, or an UPSERT of its fields into "day_logs". It returns Unit from its first
            // run.
            14 -> {
                var outcome: Any = Unit
                val suspended: Any = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val remote = (owner as v3.r_2).cycle
                    val uid = (first as k3.e_2).profile.uid
                    val entry = second as n3.t_2
                    // Notes "  hello  " become "hello", and 1500 characters left after trimming
                    // are cut to the first 1000. Trimming happens before the emptiness check, so
                    // notes made only of spaces count as blank.
                    val trimmed = DayLog.copy(entry, null, null, null, null,
                        entry.notes.trim().take(1000), false, 95)
                    val flow = trimmed.flow
                    label = 1
                    val writer = remote.client
                    val pillTaken = trimmed.pillTaken
                    val notes = trimmed.notes
                    val intimacy = trimmed.intimacy
                    val moods = trimmed.moods
                    val symptoms = trimmed.symptoms
                    val date = trimmed.date
                    // An entry without any data is deleted instead of stored
                    if (flow == null && symptoms.isEmpty() && moods.isEmpty() && intimacy.isEmpty() && notes.isBlank() && !pillTaken) {
                        // For example, an entry with no flow, no symptoms, moods or intimacy,
                        // notes made only of spaces, and pillTaken false enqueues a delete for
                        // that uid and date.
                        writer.enqueueChange(SyncKind.DELETE, "day_logs", SyncQueries.dayLogId(uid, date), null, null)
                    } else {
                        val upsert = l3.b_2.UPSERT
                        // The same dayLogId of uid and date serves as both the change's document
                        // id and the "id" field, so repeated saves for one day target the same id.
                        val documentId = SyncQueries.dayLogId(uid, date)
                        val idField = Pair("id", SyncQueries.dayLogId(uid, date))
                        val ownerField = Pair("owner", uid)
                        val dateField = Pair("date", date.toString())
                        val flowName = flow?.name ?: ""
                        val flowField = Pair("flow", flowName)
                        // Symptoms, moods and intimacy are each stored as a list of the items'
                        // name values, in list order.
                        val symptomNames = ArrayList<Any?>(symptoms.collectionSizeOrDefault(10))
                        for (symptom in symptoms) {
                            symptomNames.add((symptom as n3.w0_2).name)
                        }
                        val symptomsField = Pair("symptoms", symptomNames)
                        val moodNames = ArrayList<Any?>(moods.collectionSizeOrDefault(10))
                        for (mood in moods) {
                            moodNames.add((mood as n3.h0_2).name)
                        }
                        val moodsField = Pair("moods", moodNames)
                        val pillField = Pair("pillTaken", pillTaken)
                        val intimacyNames = ArrayList<Any?>(intimacy.collectionSizeOrDefault(10))
                        for (item in intimacy) {
                            intimacyNames.add((item as n3.o0_2).name)
                        }
                        val intimacyField = Pair("intimacy", intimacyNames)
                        val notesField = Pair("notes", notes)
                        val fields = arrayOf(idField, ownerField, dateField, flowField, symptomsField, moodsField,
                            pillField, intimacyField, notesField)
                        writer.enqueueChange(upsert, "day_logs", documentId, JsonExtensionsKt.toJsonObject(*fields), null)
                    }
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            // Kind 15. Writes the pill settings in second to "cycle_pills" as an UPSERT. The uid
            // is used as the document id and also as the id and owner fields, so every save for a
            // user targets the same id.
            15 -> {
                var outcome: Any = Unit
                val suspended: Any = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val remote = (owner as v3.r_2).cycle
                    val uid = (first as k3.e_2).profile.uid
                    val pill = second as n3.n0_2
                    // packDays is clamped into the range PillSettings.DEFAULT. A value below the
                    // range becomes its start, a value above becomes its end, and a value inside
                    // is kept.
                    val packDays = pill.packDays.coerceIn(PillSettings.DEFAULT)
                    val enabled = pill.enabled
                    val packStart = pill.packStart
                    val remindDaysBefore = pill.remindDaysBefore
                    val dailyReminder = pill.dailyReminder
                    label = 1
                    val writer = remote.client
                    val upsert = l3.b_2.UPSERT
                    val idField = Pair("id", uid)
                    val ownerField = Pair("owner", uid)
                    val enabledField = Pair("enabled", enabled)
                    val packStartText = packStart?.toString() ?: ""
                    val packStartField = Pair("packStart", packStartText)
                    val packDaysField = Pair("packDays", packDays)
                    val remindField = Pair("remindDaysBefore", remindDaysBefore)
                    val reminderText = dailyReminder?.toString() ?: ""
                    val reminderField = Pair("dailyReminder", reminderText)
                    val fields = arrayOf(idField, ownerField, enabledField, packStartField, packDaysField,
                        remindField, reminderField)
                    writer.enqueueChange(upsert, "cycle_pills", uid, JsonExtensionsKt.toJsonObject(*fields), null)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            // Kind 16. UPSERTs cycleLength, periodLength and lutealLength from the n3.r_2 in
            // second into "cycle_settings", keyed by uid like kind 15. Unlike kind 15, no value is
            // clamped.
            16 -> {
                var outcome: Any = Unit
                val suspended: Any = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val remote = (owner as v3.r_2).cycle
                    val uid = (first as k3.e_2).profile.uid
                    val settings = second as n3.r_2
                    label = 1
                    val writer = remote.client
                    val upsert = l3.b_2.UPSERT
                    val fields = arrayOf(
                        Pair("id", uid),
                        Pair("owner", uid),
                        Pair("cycleLength", settings.cycleLength),
                        Pair("periodLength", settings.periodLength),
                        Pair("lutealLength", settings.lutealLength)
                    )
                    writer.enqueueChange(upsert, "cycle_settings", uid, JsonExtensionsKt.toJsonObject(*fields), null)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            // Kind 17. Sends a DOODLE n3.g_2 carrying the strokes in second through createMessage,
            // then UPSERTs the encoded strokes into "doodles" under the user's uid. label 1
            // continues to the doodle write, and label 2 returns.
            17 -> {
                val strokes = second as ReversedList
                val session = first as k3.i
                val user = session.profile
                val couple = session.couple
                val viewModel = owner as w3.i
                val clock = viewModel.clock
                var outcome: Any = Unit
                val suspended: Any = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        Results.throwOnFailure(result)
                        return outcome
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val messages = viewModel.messages
                    val coupleId = couple.id
                    val uid = user.uid
                    val millis = clock.millis()
                    val doodle = n3.g_2(uid, n3.d0_2.DOODLE, null, null, null, null, millis, strokes, 889)
                    label = 1
                    messages.createMessage(coupleId, doodle)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // The "doodles" change uses the uid as its id, so every send targets the same id
                // for a user, while each message is created separately. The clock is read a second
                // time, so updatedAt can be later than the message time.
                val doodles = viewModel.doodles
                val coupleId = couple.id
                val uid = user.uid
                val millis = clock.millis()
                label = 2
                val writer = doodles.client
                val upsert = l3.b_2.UPSERT
                val strokeList = StrokeCodec.encodeStrokes(strokes)
                val updatedAt = TimestampFormat.formatMillis(millis)
                val fields = arrayOf(
                    Pair("id", uid),
                    Pair("couple", coupleId),
                    Pair("owner", uid),
                    Pair("strokes", strokeList),
                    Pair("updatedAt", updatedAt)
                )
                writer.enqueueChange(upsert, "doodles", uid, JsonExtensionsKt.toJsonObject(*fields), null)
                if (outcome !== suspended) {
                    return outcome
                }
                outcome = suspended
                return outcome
            }

            18 -> return forwardResult(result)

            19 -> return showPairError(result)

            20 -> return persistItem(result)

            21 -> return persistItemFromEntry(result)

            else -> {
                // Handles kind 22 and any kind without its own branch. Uploads the bytes in second
                // with uploadAvatar for the profile uid, sets the returned String as avatarUrl on
                // a copy of the profile, and saves that copy. A resume at label 1 arrives with the
                // URL; a resume at label 2 returns.
                var outcome: Any = Unit
                val entry = first as k3.e_2
                val profiles = (owner as y3.q_2).profiles
                val suspended: Any = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        Results.throwOnFailure(result)
                        return outcome
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val uid = entry.profile.uid
                    label = 1
                    value = suspend { profiles.uploadAvatar(uid, second as ByteArray) }.startCoroutineUninterceptedOrReturn(this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                val uploadedUrl = value as String
                // copy builds a new profile object, so the entry's own profile keeps its old
                // avatarUrl; only the saved copy carries the new URL.
                val updatedUser = entry.profile.copy(avatarUrl = uploadedUrl)
                label = 2
                profiles.save(updatedUser)
                if (outcome !== suspended) {
                    return outcome
                }
                outcome = suspended
                return outcome
            }
        }
    }
}
