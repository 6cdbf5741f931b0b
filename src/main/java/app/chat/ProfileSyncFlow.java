/*
 * A Flow that wraps upstream. Each collection collects upstream through a new ChatFlowCollector
 * built from the downstream collector, the stored profile, the ChatContext and the uid, so no
 * collector state is shared between collections. The result is COROUTINE_SUSPENDED when upstream
 * suspends and Unit otherwise.
 */
package app.chat;

import app.core3.ChatContext;
import app.cycle.ChatState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ProfileSyncFlow implements Flow {
   public final Flow upstream;
   public final ChatState profile;
   public final ChatContext pairFlow;
   public final String uid;

   public ProfileSyncFlow(Flow upstream, ChatState profile, ChatContext pairFlow, String uid) {
      this.upstream = upstream;
      this.profile = profile;
      this.pairFlow = pairFlow;
      this.uid = uid;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      ChatContext context = this.pairFlow;
      String profileUid = this.uid;
      ChatState currentProfile = this.profile;
      ChatFlowCollector flowCollector = new ChatFlowCollector(collector, currentProfile, context, profileUid);
      Object result = this.upstream.collect(flowCollector, continuation);
      // Passing the suspension marker back unchanged lets the caller suspend too, instead of
      // treating the collection as finished.
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      } else {
         return Unit.INSTANCE;
      }
   }
}
