package app.partner

import app.chat.ChatFlow
import app.chat.ChatFlowCollector
import app.chat.LoadFlag
import app.core.internal.SafeFlowCollector
import app.sync.SessionMapper
import app.sync2.StateCheckLambda
import app.core.DataFlow
import app.core.FlowCollector
import app.core.SuspendBlock
import app.chat.Ready
import kotlin.coroutines.coroutineContext

// Flow wrapper; [kind] selects which collector or pre-collection step is applied to [source].
class UpdateFlow<T>(
    private val source: Any,
    private val argument: Any,
    private val kind: Int,
) : DataFlow<T> {

    constructor(block: SuspendBlock, flow: DataFlow<T>) : this(block, flow, 3)

    @Suppress("UNREACHABLE_CODE", "UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) {
        when (kind) {
            0 -> {
                source as SwitchedCollector<T>
                source.collect(ReminderFlow(collector, 0, argument))
                return
            }
            1 -> {
                source as DataFlow<Ready>
                source.collect(SessionMapper(collector, argument as Ready, 0))
                return
            }
            2 -> {
                source as ChatFlow<T>
                source.collect(ReminderFlow(collector, 2, argument as String))
                return
            }
            3 -> {
                // Runs the block on a context-checked collector, then collects the wrapped flow.
                source as SuspendBlock
                val flow = SafeFlowCollector(collector, coroutineContext)
                try {
                    source(flow)
                } finally {
                    flow.close()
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
