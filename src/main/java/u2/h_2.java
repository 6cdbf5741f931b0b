package u2;

import qa.z_2;

/** Exception handler that ignores every exception. */
public final class h_2 extends w9.a_2 implements z_2 {
    /**
     * The body is empty, so nothing delivered here is logged or rethrown.
     */
    @Override
    public final void G(Throwable exception) {
    }

    public h_2(w9.g_2 key) {
        super(key);
    }
}
