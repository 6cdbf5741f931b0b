/*
 * Suspension frame for DataStoreInitializer.update: its fields keep the step number and the live
 * values across a suspension, and invokeSuspend re-enters update with this frame.
 */
package app.core;

import kotlin.jvm.internal.Ref;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoaderStep extends ContinuationImpl {
    public int label;
    public Object input;
    public Ref.ObjectRef request;
    public DataStoreImpl machine;
    public Object first;
    public Object second;
    public Object third;
    public final DataStoreInitializer owner;

    public LoaderStep(DataStoreInitializer dataStoreInitializerVar, ContinuationImpl continuation) {
        super(continuation);
        this.owner = dataStoreInitializerVar;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.input = result;
        // Setting the sign bit lets update tell a resumption from a fresh call; update has to
        // strip the bit before it reads the step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.update(null, this);
    }
}
