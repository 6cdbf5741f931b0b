/*
 * Suspension frame for DataStoreImpl.initialize. It carries the loader, the machine, an iterator
 * with its current value and key, and other values across suspensions, and invokeSuspend stores
 * the delivered result and re-enters initialize with this frame.
 */
package app.core;

import java.io.Serializable;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MachineStepE extends ContinuationImpl {
    public int label;
    public Object input;
    public DataStoreInitializer loader;
    public DataStoreImpl machine;
    public Object extra;
    public Iterator iterator;
    public Object value;
    public Serializable key;
    public final DataStoreImpl owner;

    public MachineStepE(DataStoreImpl dataStoreImpl, ContinuationImpl continuation) {
        super(continuation);
        this.owner = dataStoreImpl;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.input = result;
        // Marks the frame as resumed, so initialize continues from label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.initialize(this);
    }
}
