// Stand-in for the push SDK's step that BackgroundTask kind 4 runs on the component's dispatcher
// (app.core.ContextAction); the SDK is not served.
package app.core;

import di.NotServed;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ContextAction implements Function2<Object, Object, Object> {
    public ContextAction(Object owner, Continuation<?> completion, int kind) {
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        throw NotServed.error("ContextAction");
    }
}
