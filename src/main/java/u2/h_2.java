/*
 * Coroutine context element under the key given to the constructor. Uncaught exceptions that reach
 * it through handleException are dropped, so they neither surface nor reach the default handler.
 */
package u2;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/** Exception handler that ignores every exception. */
public final class h_2 extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
    }

    public h_2(CoroutineContext.Key key) {
        super(key);
    }
}
