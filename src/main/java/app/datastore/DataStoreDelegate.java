package app.datastore;

import app.core.f0_2;
import app.core.t_2;

import android.content.Context;

import androidx.lifecycle.h0_2;

import fa.l_2;

import app.compat.jb_2;

import java.util.List;

import qa.a0_2;

public final class DataStoreDelegate {
    public final String fileName;
    public final h0_2 handler;
    public final Object lock;
    public final l_2 migrationsFactory;
    public final a0_2 scope;
    public volatile d1.c_2 dataStore;

    public DataStoreDelegate(String fileName, h0_2 handler, l_2 migrationsFactory, a0_2 scope) {
        this.fileName = fileName;
        this.handler = handler;
        this.migrationsFactory = migrationsFactory;
        this.scope = scope;
        this.lock = new Object();
    }

    public final Object getValue(Object thisRef, ma.c_2 property) {
        Context context = (Context) thisRef;
        ga.i.e(context, "thisRef");
        ga.i.e(property, "property");
        d1.c_2 dataStoreVar = this.dataStore;
        if (dataStoreVar == null) {
            synchronized (this.lock) {
                if (this.dataStore == null) {
                    Context applicationContext = context.getApplicationContext();
                    h0_2 corruptionHandler = this.handler;
                    l_2 factory = migrationsFactory;
                    ga.i.d(applicationContext, "applicationContext");
                    List list = (List) factory.j(applicationContext);
                    a0_2 coroutineScope = this.scope;
                    CompositeTask fileProducer = new CompositeTask(applicationContext, 0, this);
                    ga.i.e(list, "migrations");

                    t_2 dispatchLambda = new t_2(6, fileProducer);
                    a1.c_2 migrationRunner = new a1.c_2(list, null, 0);
                    f0_2 dataStoreImpl = new f0_2(dispatchLambda,
                            jb_2.c(migrationRunner), corruptionHandler, coroutineScope);
                    this.dataStore = new d1.c_2(dataStoreImpl);
                }
                dataStoreVar = this.dataStore;
                ga.i.b(dataStoreVar);
            }
        }
        return dataStoreVar;
    }
}
