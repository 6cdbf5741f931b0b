/*
 * Suspension frame for DataStoreImpl.refreshData: value receives the result delivered on
 * resumption, and machine keeps the instance across the suspension.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MachineStepG extends ContinuationImpl {
    public int label;
    public Object value;
    public DataStoreImpl machine;
    public final DataStoreImpl owner;

    public MachineStepG(DataStoreImpl dataStoreImpl, ContinuationImpl continuation) {
        super(continuation);
        this.owner = dataStoreImpl;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // Flags the frame as resumed, so refreshData picks up at label rather than restarting.
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshData(this);
    }
}
