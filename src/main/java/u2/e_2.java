/*
 * Function that builds a new OkHttpClient with default builder settings each time it is invoked; c
 * is one shared instance of the function, not of a client.
 */
package u2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

public final class e_2 extends Lambda implements Function0 {
    public static final e_2 c = new e_2(0);

    @Override
    public final Object invoke() {
        return new OkHttpClient(new OkHttpClient.Builder());
    }

    public e_2(int arity) {
        super(arity);
    }
}
