/*
 * Collects according to an integer mode chosen at construction, where each strategy casts the
 * untyped source to the shape it needs. Modes 0 and 2 pass an upstream flow through a
 * ForwardingCollector with different arguments. Mode 1 combines an array of flows, mode 3 emits
 * source once, and mode 4 relays a SharedFlow. Any other mode runs source as a flow builder block.
 * A source of the wrong shape is not caught when the object is built; it throws ClassCastException
 * only when collected.
 */
package app.sync

import app.flows.CombineStep
import app.sync.MappedFlow
import app.util.ForwardingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.flow

/**
 * A flow whose collection strategy is selected by [mode]; [source] holds what that strategy reads from.
 */
class ActionFlow(private val mode: Int, private val source: Any?) : Flow<Any?> {

   /**
    * Mode 5 matches no explicit branch, so collection reaches collectBlock through the else case.
    */
   constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(5, block)

   override suspend fun collect(collector: FlowCollector<Any?>) {
      when (mode) {
         0 -> collectMapped(collector)

         1 -> collectCombined(collector)

         2 -> collectTransformed(collector)

         3 -> emitValue(collector)

         4 -> collectShared(collector)

         else -> collectBlock(collector)

      }
   }

   private suspend fun collectMapped(collector: FlowCollector<Any?>) {
      (source as Flow<Any?>).collect(ForwardingCollector(collector, 3))
   }

   private suspend fun collectCombined(collector: FlowCollector<Any?>) {
      @Suppress("UNCHECKED_CAST")
      val flows = source as Array<Flow<Any?>>
      @Suppress("UNCHECKED_CAST")
      val step = CombineStep(3, null) as suspend FlowCollector<Any?>.(Array<Any?>) -> Unit
      // combineTransform waits until every flow in the array has emitted at least once, then runs
      // step on the array of latest values each time any flow emits.
      combineTransform(*flows, transform = step).collect(collector)
   }

   private suspend fun collectTransformed(collector: FlowCollector<Any?>) {
      (source as Flow<Any?>).collect(ForwardingCollector(collector, 24))
   }

   private suspend fun emitValue(collector: FlowCollector<Any?>) {
      // Emits source unchanged, including null, and then completes.
      collector.emit(source)
   }

   private suspend fun collectShared(collector: FlowCollector<Any?>) {
      // A SharedFlow never completes, so this collect suspends until the collecting coroutine is
      // cancelled.
      @Suppress("UNCHECKED_CAST")
      (source as SharedFlow<Any?>).collect(collector)
   }

   private suspend fun collectBlock(collector: FlowCollector<Any?>) {
      // Runs the block through a safe collector, as the flow builder does
      @Suppress("UNCHECKED_CAST")
      flow(source as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
   }

}
