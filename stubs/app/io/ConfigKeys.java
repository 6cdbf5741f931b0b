// Stand-in for the unidentified library-internal owner of the suspend call whose frame is app/io/ResumableCall.java.
package app.io;

import kotlin.coroutines.Continuation;

public interface ConfigKeys {
    Object execute(Continuation continuation);
}
