/*
 * Wraps a source flow so that collecting it routes the source's values into a ResponseMapper
 * adapter that holds the downstream collector. The kind chosen at construction only picks the mode
 * number the adapter is built with. A new adapter is created on every collect call, so the wrapper
 * keeps no state between collections and can be collected more than once. The source drives the
 * adapter, and the caller's continuation is passed straight through, so suspension and resumption
 * belong to the source's collect.
 */
package app.sync2;

import app.core.ResponseMapper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CoroutineWrapper implements Flow {
    /**
     * Chooses the ResponseMapper mode: kinds 0 to 10 map to modes 8 to 18 by adding 8.
     */
    public final int kind;
    public final Flow cursor;

    public CoroutineWrapper(Flow cursor, int kind) {
        this.kind = kind;
        this.cursor = cursor;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // Every branch does the same three steps and differs only in the mode number; for example,
        // kind 3 builds its adapter with mode 11.
        switch (this.kind) {
            case 0:
                {
                    ResponseMapper adapter = new ResponseMapper(collector, 8);
                    Object result = this.cursor.collect(adapter, continuation);
                    // If the source finishes without suspending, collection completes with Unit.
                    // Otherwise the suspension marker is passed up, so the caller suspends until
                    // the continuation is resumed.
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 1:
                {
                    ResponseMapper adapter = new ResponseMapper(collector, 9);
                    Object result = this.cursor.collect(adapter, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 2:
                {
                    ResponseMapper adapter = new ResponseMapper(collector, 10);
                    Object result = this.cursor.collect(adapter, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 3:
                {
                    ResponseMapper adapter = new ResponseMapper(collector, 11);
                    Object result = this.cursor.collect(adapter, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 4:
                {
                    ResponseMapper adapter = new ResponseMapper(collector, 12);
                    Object result = this.cursor.collect(adapter, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 5:
                {
                    ResponseMapper adapter = new ResponseMapper(collector, 13);
                    Object result = this.cursor.collect(adapter, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 6:
                {
                    ResponseMapper adapter = new ResponseMapper(collector, 14);
                    Object result = this.cursor.collect(adapter, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 7:
                {
                    ResponseMapper adapter = new ResponseMapper(collector, 15);
                    Object result = this.cursor.collect(adapter, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 8:
                {
                    ResponseMapper adapter = new ResponseMapper(collector, 16);
                    Object result = this.cursor.collect(adapter, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 9:
                {
                    ResponseMapper adapter = new ResponseMapper(collector, 17);
                    Object result = this.cursor.collect(adapter, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 10:
                {
                    ResponseMapper adapter = new ResponseMapper(collector, 18);
                    Object result = this.cursor.collect(adapter, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            // Any kind outside 0 to 10, negative ones included, gets mode 20, so this wrapper
            // never picks mode 19.
            default:
                {
                    ResponseMapper adapter = new ResponseMapper(collector, 20);
                    Object result = this.cursor.collect(adapter, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
        }
    }
}
