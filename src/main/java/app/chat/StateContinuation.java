package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.core.ResponseMapper;

/**
 * Continuation state for a suspended ResponseMapper.map call.
 */
public final class StateContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final ResponseMapper owner;

   public StateContinuation(ResponseMapper owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks the continuation as resumed.
      this.label |= Integer.MIN_VALUE;
      // Resumption re-enters map with this continuation; the resumed value is in result.
      return this.owner.emit(null, this);
   }
}
