/*
 * A Flow with two modes chosen by the constructor used. In kind 0 it collects primary through a
 * ChatFlowCollector built from the downstream collector, a profile and a couple. In kind 1 it
 * combines primary with a second flow using the given Function3 and collects the result. The
 * secondary and couple fields hold different types per kind and are cast back in collect. collect
 * returns COROUTINE_SUSPENDED unchanged so the caller suspends, and returns Unit otherwise.
 */
package app.chat;

import app.cycle.ChatState;
import app.cycle.Couple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowKt;

public final class CombinedFlow implements Flow {
   // 0: collects the primary flow for a profile and couple; 1: combines two flows.
   public final int kind;
   public final Flow primary;
   public final Object secondary;
   public final Object couple;

   /**
    * Sets kind 0, so collect casts secondary back to ChatState and couple to Couple.
    */
   public CombinedFlow(Flow primary, ChatState profile, Couple couple) {
      this.kind = 0;
      this.primary = primary;
      this.secondary = profile;
      this.couple = couple;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      int currentKind = this.kind;
      Object unit = Unit.INSTANCE;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Object third = this.couple;
      Object second = this.secondary;
      Flow first = this.primary;
      switch (currentKind) {
         case 0: {
            Object result = first.collect(new ChatFlowCollector(collector, (ChatState) second, (Couple) third, 1), continuation);
            return result == suspended ? result : unit;
         }
         default: {
            // FlowKt.combine calls the Function3 with the latest value of each flow whenever
            // either emits.
            Flow combined = FlowKt.combine(first, (Flow) second, (Function3) third);
            Object result = combined.collect(collector, continuation);
            return result == suspended ? result : unit;
         }
      }
   }

   /**
    * Sets kind 1, so collect casts secondary to Flow and the couple field to the combining
    * Function3.
    */
   public CombinedFlow(Flow primary, Flow secondary, Function3 combine) {
      this.kind = 1;
      this.primary = primary;
      this.secondary = secondary;
      this.couple = combine;
   }
}
