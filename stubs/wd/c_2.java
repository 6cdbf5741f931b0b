// Stand-in for the RuStore SDK's task (not served): a deferred action, run when a listener is given.
package wd;

import kotlin.jvm.functions.Function0;

public final class c_2 {
    public final Function0 action;

    public c_2(Function0 action) {
        this.action = action;
    }

    public void a(d_2 listener) {
        action.invoke();
    }
}
