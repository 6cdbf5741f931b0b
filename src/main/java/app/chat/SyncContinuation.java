package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for a suspended emit call on ChatFlowCollector.
 */
public final class SyncContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final ChatFlowCollector flowCollector;

   public SyncContinuation(ChatFlowCollector flowCollector, Continuation completion) {
      super(completion);
      this.flowCollector = flowCollector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks the continuation as resumed.
      this.label |= Integer.MIN_VALUE;
      // Re-entering emit with this continuation resumes from the stored label.
      return this.flowCollector.emit(null, this);
   }
}
