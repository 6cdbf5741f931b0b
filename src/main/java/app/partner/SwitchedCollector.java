/*
 * Wraps a source flow and, on each collect, puts a new ResponseMapper between the source and the
 * downstream collector. The kind given at construction only selects the mode number handed to that
 * mapper. The result of source.collect is passed through when it is the suspension marker and
 * replaced by Unit otherwise, which is the value a completed suspending collect returns.
 */
package app.partner;

import app.core.ResponseMapper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SwitchedCollector implements Flow {
    /**
     * Selects the mapper mode: kinds 0 to 12 map to fixed numbers, and any other value, negatives
     * included, falls to the default mode 29.
     */
    public final int kind;
    public final Flow source;

    public SwitchedCollector(Flow dataFlow, int i) {
        this.kind = i;
        this.source = dataFlow;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Mapping from kind to mode: 0 gives 1, 1 gives 2, 2 gives 4, 3 gives 5, 4 gives 6, 5
        // gives 7, 6 gives 19, 7 gives 22, 8 gives 23, 9 gives 25, 10 gives 26, 11 gives 27 and 12
        // gives 28. Modes missing from this list are never produced by this class.
        switch (this.kind) {
            case 0:
                // Kind 0 is the one TogetherViewModel uses on its session flow; it wraps the
                // downstream collector with mode 1.
                ResponseMapper responseMapper = new ResponseMapper(collector, 1);
                Object result = this.source.collect(responseMapper, continuation);
                // COROUTINE_SUSPENDED must be returned unchanged, so that the caller suspends too
                // and is resumed later through continuation; any other value means the source
                // finished without suspending, and it is reported as Unit.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 1:
                // The cases differ only in the mode number. A new kind needs its own case here;
                // without one it silently takes mode 29.
                ResponseMapper responseMapper2 = new ResponseMapper(collector, 2);
                Object result2 = this.source.collect(responseMapper2, continuation);
                if (result2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result2 = Unit.INSTANCE;
                }
                return result2;
            case 2:
                ResponseMapper responseMapper3 = new ResponseMapper(collector, 4);
                Object result3 = this.source.collect(responseMapper3, continuation);
                if (result3 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result3 = Unit.INSTANCE;
                }
                return result3;
            case 3:
                ResponseMapper responseMapper4 = new ResponseMapper(collector, 5);
                Object result4 = this.source.collect(responseMapper4, continuation);
                if (result4 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result4 = Unit.INSTANCE;
                }
                return result4;
            case 4:
                ResponseMapper responseMapper5 = new ResponseMapper(collector, 6);
                Object result5 = this.source.collect(responseMapper5, continuation);
                if (result5 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result5 = Unit.INSTANCE;
                }
                return result5;
            case 5:
                ResponseMapper responseMapper6 = new ResponseMapper(collector, 7);
                Object result6 = this.source.collect(responseMapper6, continuation);
                if (result6 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result6 = Unit.INSTANCE;
                }
                return result6;
            case 6:
                // From kind 6 on the modes are not consecutive: kind 6 uses 19, not 8.
                ResponseMapper responseMapper7 = new ResponseMapper(collector, 19);
                Object result7 = this.source.collect(responseMapper7, continuation);
                if (result7 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result7 = Unit.INSTANCE;
                }
                return result7;
            case 7:
                ResponseMapper responseMapper8 = new ResponseMapper(collector, 22);
                Object result8 = this.source.collect(responseMapper8, continuation);
                if (result8 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result8 = Unit.INSTANCE;
                }
                return result8;
            case 8:
                ResponseMapper responseMapper9 = new ResponseMapper(collector, 23);
                Object result9 = this.source.collect(responseMapper9, continuation);
                if (result9 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result9 = Unit.INSTANCE;
                }
                return result9;
            case 9:
                ResponseMapper responseMapper10 = new ResponseMapper(collector, 25);
                Object result10 = this.source.collect(responseMapper10, continuation);
                if (result10 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result10 = Unit.INSTANCE;
                }
                return result10;
            case 10:
                ResponseMapper responseMapper11 = new ResponseMapper(collector, 26);
                Object result11 = this.source.collect(responseMapper11, continuation);
                if (result11 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result11 = Unit.INSTANCE;
                }
                return result11;
            case 11:
                ResponseMapper responseMapper12 = new ResponseMapper(collector, 27);
                Object result12 = this.source.collect(responseMapper12, continuation);
                if (result12 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result12 = Unit.INSTANCE;
                }
                return result12;
            case 12:
                ResponseMapper responseMapper13 = new ResponseMapper(collector, 28);
                Object result13 = this.source.collect(responseMapper13, continuation);
                if (result13 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result13 = Unit.INSTANCE;
                }
                return result13;
            // Every kind above 12 or below 0, e.g. 13 or -1, uses mode 29.
            default:
                // A fresh mapper is built on every collect, so repeated or concurrent collections
                // share no mapper state.
                ResponseMapper responseMapper14 = new ResponseMapper(collector, 29);
                Object result14 = this.source.collect(responseMapper14, continuation);
                if (result14 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result14 = Unit.INSTANCE;
                }
                return result14;
        }
    }
}
