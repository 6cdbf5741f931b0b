// Stand-in for the registrar lambda of Firebase's ComponentDiscovery.discoverLazy (private instantiate), R8-merged
// into a kind switch; kind 2 makes the named ComponentRegistrar for discovery.ComponentDiscovery.
package app.compat;

import android.util.Log;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.InvalidRegistrarException;
import com.google.firebase.inject.Provider;

public final class ic implements Provider<ComponentRegistrar> {
    public final int kind;
    public final String className;

    public ic(int kind, String className) {
        this.kind = kind;
        this.className = className;
    }

    /**
     * get never reads kind, so this stub builds the registrar named by className for every kind,
     * not only kind 2.
     */
    @Override
    public ComponentRegistrar get() {
        try {
            Class<?> type = Class.forName(className);
            if (!ComponentRegistrar.class.isAssignableFrom(type)) {
                throw new InvalidRegistrarException(String.format("Class %s is not an instance of %s", className, "com.google.firebase.components.ComponentRegistrar"));
            }
            return (ComponentRegistrar) type.getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            Log.w("ComponentDiscovery", String.format("Class %s is not found.", className));
            return null;
        } catch (ReflectiveOperationException e) {
            throw new InvalidRegistrarException(String.format("Could not instantiate %s.", className), e);
        }
    }
}
