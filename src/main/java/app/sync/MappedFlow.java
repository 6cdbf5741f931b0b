package app.sync;

import app.chat.SyncState;

/**
 * Wraps upstream so that each collector is passed through a StatusMapper built with filter and
 * mode. Any mode other than 0 behaves as 1.
 */
public final class MappedFlow implements ta.h_2 {
    public final ta.h_2 upstream;
    public final SyncState filter;
    public final int mode;

    public MappedFlow(ta.h_2 dataFlow, SyncState syncState, int i) {
        this.mode = i;
        this.upstream = dataFlow;
        this.filter = syncState;
    }

    @Override
    public final Object a(ta.i flowCollector, w9.c_2 continuation) {
        switch (this.mode) {
            case 0:
                StatusMapper statusMapper = new StatusMapper(flowCollector, this.filter, 0);
                Object collect = this.upstream.a(statusMapper, continuation);
                // Returns unit once collection ends, or passes COROUTINE_SUSPENDED back unchanged.
                return collect != x9.a_2.COROUTINE_SUSPENDED ? s9.k_2.a : collect;
            default:
                StatusMapper statusMapper2 = new StatusMapper(flowCollector, this.filter, 1);
                Object collect2 = this.upstream.a(statusMapper2, continuation);
                return collect2 != x9.a_2.COROUTINE_SUSPENDED ? s9.k_2.a : collect2;
        }
    }
}
