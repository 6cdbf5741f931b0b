// Stand-in for the push SDK's topics storage work (not served), which app/core/DispatchLambda.java case 11 launches
// on the storage's scope. The SDK's topic store is not served, so the work has nothing to load and ends at once.
package topics;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StorageTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TopicsStorage storage;
    public final int kind;

    public StorageTask(TopicsStorage storage, Continuation completion, int kind) {
        super(2, completion);
        this.storage = storage;
        this.kind = kind;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new StorageTask(storage, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((StorageTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
