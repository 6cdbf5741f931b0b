// Stand-in for datatransport's DaggerTransportRuntimeComponent (package-private): the providers that
// discovery.ComponentDiscovery.buildComponentRegistry wires from the library's public Dagger factories.
package g4;

import android.content.Context;

import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class d_2 {
    public Provider<Executor> b;
    public Provider<Context> c;
    public Provider<BackendRegistry> d;
    public Provider<EventStore> e;
    public Provider<TransportRuntime> f;
}
