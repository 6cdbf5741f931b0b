package app.flows

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** The combine step of ActionFlow (kind 3): the latest value of every flow, in their order, as one list. */
class CombineStep(private val kind: Int, completion: Continuation<*>?) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) = collector.emit(values.toList())
}
