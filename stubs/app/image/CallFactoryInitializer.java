// Stand-in for the lazy call-factory initializer of Coil's ImageLoader.Builder: the first commit's copy of it,
// u2.e_2 (a real OkHttp client on each call).
package app.image;

import kotlin.jvm.functions.Function0;

public final class CallFactoryInitializer {
    public static final Function0<Object> INSTANCE = u2.e_2.c;
}
