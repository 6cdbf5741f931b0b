package app.util

import kotlinx.coroutines.flow.FlowCollector

/** A collector that hands each value on to the downstream collector unchanged (ActionFlow's steps; kind names the step). */
class ForwardingCollector(private val downstream: FlowCollector<Any?>, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}
