package androidx.lifecycle;

import app.chat.Ready;
import app.cycle.ChatMessage;
import app.cycle.Nudge;
import app.cycle.StatusUpdate;

import chat.ChatViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * R8-merged suspend lambdas launched by the screens, chosen by kind. Kind 8 sets the user's
 * reaction to a chat message (owner the chat view model, then the session, the message and the
 * emoji). Kind 12 sets the user's status (owner the status view model, then the session, the
 * activity and the note). The other kinds belong to the start screens.
 */
public final class j0_2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public j0_2(Object owner, Object first, Object second, Object third, Continuation completion, int kind) {
        super(2, completion);
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new j0_2(owner, first, second, third, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((j0_2) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Ready ready = (Ready) first;
        switch (kind) {
            case 8: {
                ChatViewModel viewModel = (ChatViewModel) owner;
                viewModel.chat.react(ready.couple.id, ready.profile.uid, (ChatMessage) second, (String) third);
                return Unit.INSTANCE;
            }
            case 12: {
                app.status.ProfileFragment viewModel = (app.status.ProfileFragment) owner;
                // The status record's id is the user's uid, so this replaces the user's last status.
                StatusUpdate update = new StatusUpdate(ready.profile.uid, ((Nudge) second).key, (String) third, viewModel.clock.millis());
                viewModel.statuses.upsertStatus(ready.couple.id, update);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
