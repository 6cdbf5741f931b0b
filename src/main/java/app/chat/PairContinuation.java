/*
 * Holds the saved state of a suspended ChatFlowCollector.emit call. result stores the value it is
 * resumed with, label records the resume point, and collector and index give emit places to keep
 * values across the suspension. On resumption invokeSuspend stores the result and re-enters emit
 * with a null value and this continuation.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PairContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public FlowCollector collector;
   public int index;
   public final ChatFlowCollector flowCollector;

   public PairContinuation(ChatFlowCollector flowCollector, Continuation completion) {
      super(completion);
      this.flowCollector = flowCollector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks the continuation as resumed.
      this.label |= Integer.MIN_VALUE;
      return this.flowCollector.emit(null, this);
   }
}
