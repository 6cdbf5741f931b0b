/*
 * Lazily creates one preferences DataStore per delegate the first time getValue is read, built
 * from the application context. Creation uses double-checked locking: the volatile dataStore field
 * is read without a lock, and only when it is null does the code lock and check again, so
 * concurrent first reads build the store once. The backing file path comes from CompositeTask case
 * 0 and the migrations from migrationsFactory.
 */
package app.datastore;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScope;

public final class DataStoreDelegate {
    public final String fileName;
    public final ReplaceFileCorruptionHandler<Preferences> handler;
    public final Object lock;
    public final Function1 migrationsFactory;
    public final CoroutineScope scope;
    /**
     * Volatile, so a store published by one thread is seen fully built by threads taking the
     * unlocked fast path.
     */
    public volatile DataStore<Preferences> dataStore;

    public DataStoreDelegate(String fileName, ReplaceFileCorruptionHandler<Preferences> handler, Function1 migrationsFactory, CoroutineScope scope) {
        this.fileName = fileName;
        this.handler = handler;
        this.migrationsFactory = migrationsFactory;
        this.scope = scope;
        this.lock = new Object();
    }

    /**
     * Property-delegate getter; thisRef must be a Context, otherwise the cast throws.
     */
    public final Object getValue(Object thisRef, KProperty property) {
        Context context = (Context) thisRef;
        Intrinsics.checkNotNullParameter(context, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        DataStore<Preferences> dataStoreVar = this.dataStore;
        if (dataStoreVar == null) {
            synchronized (this.lock) {
                // Second check under the lock: another thread may have built the store while this
                // one waited.
                if (this.dataStore == null) {
                    Context applicationContext = context.getApplicationContext();
                    ReplaceFileCorruptionHandler<Preferences> corruptionHandler = this.handler;
                    Function1 factory = migrationsFactory;
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    // Migrations are computed only once, at creation; later reads never call the
                    // factory again.
                    List list = (List) factory.invoke(applicationContext);
                    CoroutineScope coroutineScope = this.scope;
                    // Case 0 resolves the file to datastore/<fileName>.preferences_pb under the
                    // app's files directory.
                    CompositeTask fileProducer = new CompositeTask(applicationContext, 0, this);
                    Intrinsics.checkNotNullParameter(list, "migrations");

                    // DataStore's preferences factory checks the file's extension, runs the migrations before the
                    // first read and wraps the store.
                    this.dataStore = PreferenceDataStoreFactory.INSTANCE.create(corruptionHandler, list, coroutineScope, fileProducer);
                }
                // Read again inside the lock, so a thread that lost the race returns the store the
                // winning thread built.
                dataStoreVar = this.dataStore;
                Intrinsics.checkNotNull(dataStoreVar);
            }
        }
        return dataStoreVar;
    }
}
