package flows;

import app.core.ResponseMapper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A flow that collects source through a ResponseMapper, like SwitchedCollector for the modes that
 * one has no kind for. Kind 2 (the chat's message key) maps each Ready session to the pair
 * (couple id, uid): ResponseMapper mode 24.
 */
public final class MappedFlow implements Flow {
    public final int kind;
    public final Flow source;

    public MappedFlow(int kind, Flow source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.source.collect(new ResponseMapper(collector, 24), continuation);
        // A suspended collect passes the marker up; a finished one returns Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
