/*
 * Pairs a Ready state with a Boolean. invoke takes the two values plus a continuation, stores them
 * on a fresh instance and runs invokeSuspend. invokeSuspend returns Pair(ready, linked) without
 * suspending. Its Function3 shape matches the combining function CombinedFlow's second constructor
 * takes.
 */
package app.chat;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ReadyPairing extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public Ready ready;
   public boolean partnerLinked;

   public ReadyPairing(int arity, Continuation continuation) {
      super(arity, continuation);
   }

   @Override
   public final Object invoke(Object ready, Object partnerLinked, Object continuation) {
      Ready readyState = (Ready) ready;
      // Unboxing the argument throws NullPointerException if a null arrives in place of a Boolean.
      boolean linked = (Boolean) partnerLinked;
      // Arity 3 covers the two values plus the continuation.
      ReadyPairing pairing = new ReadyPairing(3, (Continuation) continuation);
      pairing.ready = readyState;
      pairing.partnerLinked = linked;
      return pairing.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Ready readyState = this.ready;
      boolean linked = this.partnerLinked;
      // Rethrows if result carries a failure; invoke passes Unit, so the Pair is built.
      ResultKt.throwOnFailure(result);
      Boolean boxed = linked;
      return new Pair(readyState, boxed);
   }
}
