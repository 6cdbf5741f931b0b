package app.chat;

import app.compat.wa;

/**
 * Combine step turning a Ready state and a linked flag into a pair.
 */
public final class ReadyPairing extends y9.i implements fa.q_2 {
   public Ready ready;
   public boolean partnerLinked;

   public ReadyPairing(int arity, w9.c_2 continuation) {
      super(arity, continuation);
   }

   @Override
   public final Object k(Object ready, Object partnerLinked, y9.c_2 continuation) {
      Ready readyState = (Ready) ready;
      boolean linked = (Boolean) partnerLinked;
      // A fresh instance per call keeps concurrent invocations from sharing ready and
      // partnerLinked.
      ReadyPairing pairing = new ReadyPairing(3, continuation);
      pairing.ready = readyState;
      pairing.partnerLinked = linked;
      return pairing.q(s9.k_2.a);
   }

   @Override
   public final Object q(Object result) {
      Ready readyState = this.ready;
      boolean linked = this.partnerLinked;
      wa.b(result);
      Boolean boxed = linked;
      // Result pairs the Ready state with the boxed linked flag, in that order.
      return new s9.d_2(readyState, boxed);
   }
}
