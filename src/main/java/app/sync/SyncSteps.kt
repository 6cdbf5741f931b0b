package app.sync

import com.ralrotix.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** The widget and doodle pipelines map through MappedFlow under this name. */
typealias ReadyFlow = MappedFlow

/**
 * The ends of the session pipelines. Mode 0 (the app component) keeps the couple's latest messages
 * followed while the session is Ready; mode 1 (MainActivity) shows the screen for each session and
 * consent state.
 */
class SyncStep(private val mode: Int, private val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {}
            else -> (target as MainActivity).showScreen(value as Pair<*, *>)
        }
    }
}

/** Combine steps; kind 1 pairs the session state with the consent state. */
class StateCombiner(arity: Int, completion: Continuation<*>?, private val kind: Int) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? = Pair(first, second)
}
