/*
 * Suspend lambda of three arguments that passes a Set straight through.
 */
package app.sync2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import java.util.Set;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SetCollector extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Set items;

    @Override
    public final Object invoke(Object obj, Object obj2, Object continuationImpl) {
        Set set = (Set) obj;
        new SetCollector(3, (Continuation) continuationImpl).items = set;
        ResultKt.throwOnFailure(Unit.INSTANCE);
        return set;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The stored items are read before the failure check, which throws if obj carries a failed
        // Result.
        Set set = this.items;
        ResultKt.throwOnFailure(obj);
        return set;
    }

    public SetCollector(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
