package flows;

import app.sync.ActionFlow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * source collected as ActionFlow does in the mode that kind names. Kind 2 (the chat's message key)
 * maps each Ready session to the pair (couple id, uid): ResponseMapper mode 24.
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
        return new ActionFlow(this.kind, this.source).collect(collector, continuation);
    }
}
