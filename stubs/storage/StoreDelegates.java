// Stand-in for the push SDK's preferences DataStore property (not served): its delegate, made by DataStore's own
// preferencesDataStore, and the property it is read through (app/core/DispatchLambda.java case 7). The SDK's own
// file name is not known; the store gets a file of its own here.
package storage;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.core.Preferences;

import java.util.Collections;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class StoreDelegates {
    public static final ReadOnlyProperty<Context, DataStore<Preferences>> DELEGATE = PreferenceDataStoreDelegateKt.preferencesDataStore(
            "push_sdk_store", null, context -> Collections.emptyList(),
            CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
    public static final KProperty[] PROPERTIES = {
            Reflection.property1(new PropertyReference1Impl(StoreDelegates.class, "dataStore",
                    "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)),
    };

    private StoreDelegates() {
    }
}
