package app.chat;

import app.core3.ChatContext;
import app.cycle.ChatState;

/**
 * Wraps every downstream collector so upstream values pass through a ChatFlowCollector bound to
 * this profile, context and uid.
 */
public final class ProfileSyncFlow implements ta.h_2 {
   public final ta.h_2 upstream;
   public final ChatState profile;
   public final ChatContext pairFlow;
   public final String uid;

   public ProfileSyncFlow(ta.h_2 upstream, ChatState profile, ChatContext pairFlow, String uid) {
      this.upstream = upstream;
      this.profile = profile;
      this.pairFlow = pairFlow;
      this.uid = uid;
   }

   @Override
   public final Object a(ta.i collector, w9.c_2 continuation) {
      ChatContext context = this.pairFlow;
      String profileUid = this.uid;
      ChatState currentProfile = this.profile;
      ChatFlowCollector flowCollector = new ChatFlowCollector(collector, currentProfile, context, profileUid);
      Object result = this.upstream.a(flowCollector, continuation);
      // The suspension marker must be returned as is so the caller suspends too; otherwise
      // collection finished and unit is returned.
      if (result == x9.a_2.COROUTINE_SUSPENDED) {
         return result;
      } else {
         return s9.k_2.a;
      }
   }
}
