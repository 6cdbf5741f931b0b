/*
 * Runs app startup initializers listed in manifest metadata, creating each one once and its
 * dependencies first. getInstance returns one shared object. discoverInitializers collects the
 * listed classes and passes each to doInitialize. doInitialize builds an initializer, initializes
 * its dependencies recursively, calls create and caches the result, using an in-progress set to
 * detect cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import app.ustwo.couples.R;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;


public final class AppInitializer {
    /**
     * volatile so a thread that skips the lock in getInstance still sees a fully constructed
     * object.
     */
    public static volatile AppInitializer instance;
    public static final Object lock = new Object();
    public final Context applicationContext;
    /**
     * Initializer classes discovered so far; because it is a set, a class listed twice runs once.
     */
    public final HashSet pendingClasses;
    /**
     * Maps each initializer class to the value its create returned, so later requests get the
     * cached value.
     */
    public final HashMap initialized;

    public AppInitializer(Context context) {
        this.applicationContext = context.getApplicationContext();
        this.pendingClasses = new HashSet<>();
        this.initialized = new HashMap<>();
    }

    public static AppInitializer getInstance(Context context) {
        // Double-checked: the outer test avoids locking once the instance exists, and the inner
        // test stops two threads from both building one.
        if (AppInitializer.instance == null) {
            Object obj;
            obj = AppInitializer.lock;
            synchronized (obj) {
                if (AppInitializer.instance == null) {
                    AppInitializer.instance = new AppInitializer(context);
                }
            }
        }
        return AppInitializer.instance;
    }

    public final void discoverInitializers(final Bundle bundle) {
        String string = applicationContext.getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                HashSet<Class<?>> initializers = new HashSet<Class<?>>();
                // Metadata entries whose value is the startup marker name an initializer class.
                for (String s : bundle.keySet()) {
                    if (string.equals(bundle.getString(s, (String)null))) {
                        Class<?> forName = Class.forName(s);
                        if (Initializer.class.isAssignableFrom(forName)) {
                            pendingClasses.add(forName);
                        }
                    }
                }
                // Every top-level call shares one in-progress set; each class is removed from it
                // when it finishes, so the set starts each iteration empty.
                final Iterator<Class<?>> initializer = pendingClasses.iterator();
                while (initializer.hasNext()) {
                    doInitialize(initializer.next(), initializers);
                }
                return;
            }
            catch (final ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    public final Object doInitialize(Class<?> clazz, final HashSet initializing) {
        final HashMap<Class<?>, Object> initialized = this.initialized;
        final boolean traceEnabled = androidx.tracing.Trace.isEnabled();
        try {
            if (traceEnabled) {
                Trace.beginSection(clazz.getSimpleName());
            }
            // Example: if A depends on B and B on A, A and B are both in progress when B asks for
            // A, so this throws, and the enclosing calls wrap the error in StartupException.
            if (initializing.contains(clazz)) {
                throw new IllegalStateException("Cannot initialize " + clazz.getName() + ". Cycle detected.");
            }
            Object value;
            if (!initialized.containsKey(clazz)) {
                initializing.add(clazz);
                try {
                    // The class needs a no-argument constructor; a missing constructor or a class
                    // that is not an Initializer is wrapped in StartupException below.
                    final Constructor<?> declaredConstructor = clazz.getDeclaredConstructor((Class<?>[])new Class[0]);
                    final Initializer initializer = (Initializer)declaredConstructor.newInstance(new Object[0]);
                    final List<Class<?>> dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (final Class<?> key : dependencies) {
                            if (!initialized.containsKey(key)) {
                                doInitialize(key, initializing);
                            }
                        }
                    }
                    // create runs only after every dependency is in initialized.
                    value = initializer.create(this.applicationContext);
                    initializing.remove(clazz);
                    initialized.put(clazz, value);
                }
                catch (final Throwable t) {
                    throw new StartupException(t);
                }
            }
            else {
                value = initialized.get(clazz);
            }
            return value;
        }
        finally {
            Trace.endSection();
        }
    }
}
