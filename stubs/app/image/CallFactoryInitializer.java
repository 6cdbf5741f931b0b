// Stand-in for the lazy call-factory initializer of Coil's ImageLoader.Builder: a real OkHttp client.
package app.image;

import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;

public final class CallFactoryInitializer implements Function0<Object> {
    public static final CallFactoryInitializer INSTANCE = new CallFactoryInitializer();

    @Override
    public Object invoke() {
        return new OkHttpClient();
    }
}
