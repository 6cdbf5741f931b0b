package app.chat;

import app.cycle.ChatState;
import app.cycle.Couple;
import ta.x_2;

/**
 * One class for two flow shapes; kind selects how secondary and couple are interpreted and must
 * match the constructor used.
 */
public final class CombinedFlow implements ta.h_2 {
   // 0: collects the primary flow for a profile and couple; 1: combines two flows.
   public final int kind;
   public final ta.h_2 primary;
   public final Object secondary;
   public final Object couple;

   public CombinedFlow(ta.h_2 primary, ChatState profile, Couple couple) {
      this.kind = 0;
      this.primary = primary;
      this.secondary = profile;
      this.couple = couple;
   }

   @Override
   public final Object a(ta.i collector, w9.c_2 continuation) {
      int currentKind = this.kind;
      Object unit = s9.k_2.a;
      x9.a_2 suspended = x9.a_2.COROUTINE_SUSPENDED;
      Object third = this.couple;
      Object second = this.secondary;
      ta.h_2 first = this.primary;
      switch (currentKind) {
         case 0: {
            // Kind 0: secondary is the profile and couple the Couple, both handed to the collector
            // that wraps primary.
            Object result = first.a(new ChatFlowCollector(collector, (ChatState) second, (Couple) third, 1), continuation);
            return result == suspended ? result : unit;
         }
         default: {
            // Kind 1: secondary is a second flow and couple holds the combine function applied to
            // both flows' latest values.
            ta.h_2[] flows = new ta.h_2[]{first, (ta.h_2) second};
            ta.v_2 transform = new ta.v_2((fa.q_2) (y9.i) third, null);
            Object result = ua.c_2.a(x_2.c, transform, collector, continuation, flows);
            return result == suspended ? result : unit;
         }
      }
   }

   /**
    * Stores the combine function in the couple field; a() casts it back when kind is 1.
    */
   public CombinedFlow(ta.h_2 primary, ta.h_2 secondary, fa.q_2 combine) {
      this.kind = 1;
      this.primary = primary;
      this.secondary = secondary;
      this.couple = (y9.i) combine;
   }
}
