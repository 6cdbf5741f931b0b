package app.chat;

import app.core.ResponseMapper;

/**
 * Continuation state for a suspended ResponseMapper.map call.
 */
public final class StateContinuation extends y9.c_2 {
   public Object result;
   public int label;
   public final ResponseMapper owner;

   public StateContinuation(ResponseMapper owner, w9.c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object q(Object result) {
      this.result = result;
      // Sign bit marks the continuation as resumed.
      this.label |= Integer.MIN_VALUE;
      // Resumption re-enters map with this continuation; the resumed value is in result.
      return this.owner.map(null, this);
   }
}
