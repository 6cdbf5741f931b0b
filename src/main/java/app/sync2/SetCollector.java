package app.sync2;

import app.compat.wa;

import java.util.Set;

import w9.Continuation;

import y9.ContinuationImpl;
import y9.SuspendLambda;

public final class SetCollector extends SuspendLambda implements fa.q_2 {
    public Set items;

    @Override
    public final Object k(Object obj, Object obj2, ContinuationImpl continuationImpl) {
        Set set = (Set) obj;
        new SetCollector(3, continuationImpl).items = set;
        wa.b(s9.k_2.a);
        return set;
    }

    @Override
    public final Object q(Object obj) {
        Set set = this.items;
        wa.b(obj);
        return set;
    }

    public SetCollector(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
