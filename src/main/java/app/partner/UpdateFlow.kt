/*
 * Adapts one source to a Flow by branching on a kind number. Kinds 0 to 2 wrap the downstream
 * collector in a feature collector passed to the source. Kind 3 runs a suspend block on the
 * collector and then collects a second flow. Any other kind uses ChatFlowCollector with a fresh
 * flag. The file-level suppression allows the coroutines library's internal SafeCollector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.partner

import kotlinx.coroutines.flow.Flow as ChatFlow
import app.chat.ChatFlowCollector
import kotlin.jvm.internal.Ref.BooleanRef as LoadFlag
import kotlinx.coroutines.flow.internal.SafeCollector as SafeFlowCollector
import app.sync.SessionMapper
import app.sync2.StateCheckLambda
import kotlinx.coroutines.flow.Flow as DataFlow
import kotlinx.coroutines.flow.FlowCollector
import app.core.SuspendBlock
import app.chat.Ready
import kotlin.coroutines.coroutineContext

// Flow wrapper; [kind] selects which collector or pre-collection step is applied to [source].
class UpdateFlow<T>(
    private val source: Any,
    private val argument: Any,
    private val kind: Int,
) : DataFlow<T> {

    /**
     * Kind 3: the block is the source and the flow the argument, so whatever the block emits
     * arrives before the flow's values.
     */
    constructor(block: SuspendBlock, flow: DataFlow<T>) : this(block, flow, 3)

    @Suppress("UNREACHABLE_CODE", "UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) {
        // Each branch casts source and argument to the types its kind expects; a mismatched pair
        // fails with ClassCastException when collection starts, not at construction.
        when (kind) {
            0 -> {
                source as SwitchedCollector
                source.collect(ReminderFlow(argument as TogetherViewModel, collector as FlowCollector<TogetherScreenState>))
                return
            }
            1 -> {
                source as DataFlow<Ready>
                source.collect(SessionMapper(collector as FlowCollector<Any?>, argument as Ready, 0))
                return
            }
            2 -> {
                source as ChatFlow<T>
                (source as ChatFlow<app.sync.QueryResult>).collect(ActiveCoupleCollector(argument as String, collector as FlowCollector<app.cycle.Couple?>))
                return
            }
            3 -> {
                // Runs the block on a context-checked collector, then collects the wrapped flow.
                source as SuspendBlock
                val flow = SafeFlowCollector(collector, coroutineContext)
                try {
                    source(flow)
                } finally {
                    // Runs in finally so the wrapper is released even if the block throws; a throw
                    // then skips collecting the wrapped flow.
                    flow.releaseIntercepted()
                }
                val data = argument as DataFlow<T>
                data.collect(collector)
                return
            }
            else -> {
                source as ChatFlow<T>
                val callback = LoadFlag()
                source.collect(ChatFlowCollector(callback, collector, argument as StateCheckLambda))
                return
            }
        }
    }
}
