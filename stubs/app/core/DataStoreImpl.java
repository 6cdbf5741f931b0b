// Stand-in for DataStore 1.0's single-process store (the served DataStore 1.1 keeps these parts private), as
// app/core/DispatchLambda.java case 0 uses it: the file producer, and the lock (INSTANCE) and set (INSTANCES) of
// files that have an active store.
package app.core;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class DataStoreImpl {
    public static final Object INSTANCE = new Object();
    public static final Set<String> INSTANCES = new LinkedHashSet<>();

    public final Function0<File> produceFile;

    public DataStoreImpl(Function0<File> produceFile) {
        this.produceFile = produceFile;
    }
}
