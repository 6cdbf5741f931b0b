/*
 * Turns each value arriving on a session flow into a session state and passes it to the downstream
 * collector. Both constructors fill the same fields: context holds the session context for kind 0
 * and the couple for every other kind, and uid is either passed in or taken from the profile. emit
 * branches on kind, and each branch is a two-step suspendable state machine whose frame remembers
 * that the downstream emit was started, so a resumed call only checks for failure and returns
 * Unit.
 */
package app.chat;

import app.core3.ChatContext;
import app.cycle.ChatState;
import app.cycle.Couple;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * R8-merged collectors of the session flows, each the step of a flow it is handed to (ProfileSyncFlow,
 * CombinedFlow kind 0); the constructor used sets the kind. Kind 0 (a profile, the session context, the uid):
 * each couples list becomes Syncing while an active couple lists the uid, Unpaired otherwise. Kind 1 (a
 * profile and its couple): each partner profile becomes Paired.
 */
public final class ChatFlowCollector implements FlowCollector {
    public final FlowCollector downstream;
    public final ChatState profile;
    public final Object context;
    public final String uid;
    public final int kind;

    public ChatFlowCollector(FlowCollector downstream, ChatState profile, ChatContext context, String uid) {
        this.downstream = downstream;
        this.profile = profile;
        this.context = context;
        this.uid = uid;
        this.kind = 0;
    }

    public ChatFlowCollector(FlowCollector downstream, ChatState profile, Couple couple, int kind) {
        this.downstream = downstream;
        this.profile = profile;
        this.context = couple;
        this.uid = profile.uid;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        if (this.kind == 0) {
            SyncContinuation frame;
            // A frame of this collector's own type with the top bit of label set is a resumption
            // of an earlier call, and clearing that bit restores the step number. Any other
            // continuation gets a fresh frame that wraps it.
            if (continuation instanceof SyncContinuation && (((SyncContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
                frame = (SyncContinuation) continuation;
                frame.label -= Integer.MIN_VALUE;
            } else {
                frame = new SyncContinuation(this, continuation);
            }
            Object result = frame.result;
            switch (frame.label) {
                case 0: {
                    ResultKt.throwOnFailure(result);
                    // For example, couples [inactive listing uid, active not listing uid] leave
                    // listed false, so NeedsPartner is emitted; any one active couple listing uid
                    // makes it true.
                    boolean listed = false;
                    for (Object item : (List) value) {
                        Couple couple = (Couple) item;
                        if (couple.active && couple.members.contains(this.uid)) {
                            listed = true;
                        }
                    }
                    Object state = listed ? EmptyResult.INSTANCE : new NeedsPartner(this.profile);
                    // The step is recorded before emitting, so that if the downstream emit
                    // suspends, the resumed call goes to case 1 and does not emit twice.
                    frame.label = 1;
                    if (this.downstream.emit(state, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED;
                    }
                    return Unit.INSTANCE;
                }
                case 1:
                    ResultKt.throwOnFailure(result);
                    return Unit.INSTANCE;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        }
        // Every kind other than 0 takes this path: value is the partner's profile, and the couple
        // is read back from context.
        PairContinuation frame;
        if (continuation instanceof PairContinuation && (((PairContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (PairContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new PairContinuation(this, continuation);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                // The downstream is kept in the frame so it is still held while the emit is
                // suspended.
                frame.collector = this.downstream;
                frame.label = 1;
                if (this.downstream.emit(new Ready(this.profile, (Couple) this.context, (ChatState) value), frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                return Unit.INSTANCE;
            }
            case 1:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
