/*
 * Suspending two-argument function with two modes: kind 0 reports whether a list is empty, and
 * kind 1 reports whether a sharing command is anything other than START. Each invoke creates a new
 * copy that holds the argument and runs it right away, so calls never change the instance that was
 * invoked.
 */
package app.sync2;

import app.compat.Results;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.SharingCommand;

public final class StateCheckLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $kind;
    public Object L$0;

    public StateCheckLambda(int arity, Continuation continuation, int kind) {
        super(arity, continuation);
        this.$kind = kind;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Any kind other than 0 builds a kind 1 copy; the argument goes into L$0 for invokeSuspend
        // to read.
        switch (this.$kind) {
            case 0:
                StateCheckLambda stateCheckLambda = new StateCheckLambda(2, continuation, 0);
                stateCheckLambda.L$0 = obj;
                return stateCheckLambda;
            default:
                StateCheckLambda stateCheckLambda2 = new StateCheckLambda(2, continuation, 1);
                stateCheckLambda2.L$0 = obj;
                return stateCheckLambda2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0:
                // The second argument is the caller's continuation. The body has no suspension
                // point, so the boxed Boolean comes straight back.
                return ((StateCheckLambda) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((StateCheckLambda) create((SharingCommand) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.$kind) {
            case 0:
                {
                    List list = (List) this.L$0;
                    // The resume value goes through throwOnFailure before the list is read.
                    Results.throwOnFailure(obj);
                    // An empty list gives true and a list with one or more elements gives false.
                    return list.isEmpty();
                }
            default:
                Results.throwOnFailure(obj);
                // STOP and STOP_AND_RESET_REPLAY_CACHE give true; only START gives false.
                return (SharingCommand) this.L$0 != SharingCommand.START;
        }
    }
}
