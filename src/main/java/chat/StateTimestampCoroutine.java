/*
 * Combining function that ChatViewModel passes to CombinedFlow together with idleTimeout, turning
 * a session pair and a number into one pair.
 */
package chat;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

// Pairs the latest state with the current timeout value.
public final class StateTimestampCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Pair state;
    public long timestamp;

    public StateTimestampCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object first, Object second, Object continuation) {
        Pair pair = (Pair) first;
        long longValue = ((Number) second).longValue();
        // Each call builds a new instance, so overlapping calls keep their inputs in separate
        // fields.
        StateTimestampCoroutine coroutine = new StateTimestampCoroutine(3, (Continuation) continuation);
        coroutine.state = pair;
        coroutine.timestamp = longValue;
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Pair state = this.state;
        long timestamp = this.timestamp;
        // throwOnFailure rethrows if the resume value is a failure; otherwise a state pair and
        // timeout 60 come back as Pair(state, 60L).
        ResultKt.throwOnFailure(result);
        Long boxed = new Long(timestamp);
        return new Pair(state, boxed);
    }
}
