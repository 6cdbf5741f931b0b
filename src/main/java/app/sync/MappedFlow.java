/*
 * Flow that delegates to upstream and wraps each downstream collector in a StatusMapper built with
 * filter and mode, so every upstream value passes through that mapper before reaching the
 * collector. Each collect call creates its own StatusMapper.
 */
package app.sync;

import app.chat.SyncState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    public final Flow upstream;
    public final SyncState filter;
    public final int mode;

    public MappedFlow(Flow dataFlow, SyncState syncState, int i) {
        this.mode = i;
        this.upstream = dataFlow;
        this.filter = syncState;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.mode) {
            case 0:
                StatusMapper statusMapper = new StatusMapper(flowCollector, this.filter, 0);
                Object collect = this.upstream.collect(statusMapper, continuation);
                // Passes the COROUTINE_SUSPENDED marker back so the caller suspends; a finished
                // collection is reported as Unit.
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            default:
                StatusMapper statusMapper2 = new StatusMapper(flowCollector, this.filter, 1);
                Object collect2 = this.upstream.collect(statusMapper2, continuation);
                return collect2 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect2;
        }
    }
}
