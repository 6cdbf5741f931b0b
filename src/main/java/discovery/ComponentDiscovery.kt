/*
 * Every instance method here reads one shared context field, which a constructor must set first.
 * ComponentDiscovery loads emoji metadata on a one-thread pool and shuts the pool down after
 * either outcome. It wires the datatransport Dagger factories into a new d_2 and reads ML Kit
 * service meta-data for Firebase registrar class names. It also searches installed packages for a
 * device id content provider and queries them one by one, stopping when it reaches this app's own
 * package.
 */
package discovery

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo

import com.google.android.datatransport.runtime.ExecutionModule_ExecutorFactory
import com.google.android.datatransport.runtime.TransportRuntime_Factory
import com.google.android.datatransport.runtime.backends.BackendRegistry
import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory
import com.google.android.datatransport.runtime.dagger.internal.DoubleCheck
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler_Factory
import com.google.android.datatransport.runtime.scheduling.Scheduler
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_PackageNameFactory
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory

import com.google.mlkit.common.internal.MlKitComponentDiscoveryService


import g4.d_2

import app.compat.ic

import java.util.TimeZone
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import javax.inject.Provider

import kotlinx.coroutines.withTimeoutOrNull

/**
 * Which constructor ran decides the context kind. The no-arg constructor leaves it null, so
 * buildComponentRegistry then throws IllegalStateException and the other methods throw
 * NullPointerException.
 */
class ComponentDiscovery : EmojiCompat.MetadataRepoLoader {
    @JvmField
    var context: Context? = null

    constructor()

    /**
     * The Byte argument only selects this overload; the context is stored as given.
     */
    constructor(context: Context, marker: Byte) {
        this.context = context
    }

    constructor(context: Context, mode: Int) {
        // Mode 3 keeps the application context rather than the passed one; every other mode first
        // reads jd.h_2.a and then keeps the context exactly as passed.
        if (mode == 3) {
            this.context = context.applicationContext
        } else {
            // Reading the shared instance initializes its class.
            jd.h_2.a
            this.context = context
        }
    }

    override fun load(callback: EmojiCompat.MetadataRepoLoaderCallback) {
        // The pool has no core threads, at most one worker, and a 15-second keep-alive, so its
        // thread ends once idle. doLoad also shuts the pool down when loading finishes.
        val threadPool = ThreadPoolExecutor(
            0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque<Runnable>(), f1.a_2("EmojiCompatInitializer")
        )
        threadPool.allowCoreThreadTimeOut(true)
        threadPool.execute { doLoad(callback, threadPool) }
    }

    /** Loads the emoji font of the default font request on [executor], then stops it (emoji2's background loader). */
    fun doLoad(callback: EmojiCompat.MetadataRepoLoaderCallback, executor: ThreadPoolExecutor) {
        try {
            // A null config means no font provider matched. The exception thrown here lands in the
            // catch below, which reports onFailed and shuts the pool down.
            val config = DefaultEmojiCompatConfig.create(context!!)
                ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
            // The font loader reuses this pool, so the pool must stay open until one of the
            // wrapper callbacks below runs.
            config.setLoadingExecutor(executor)
            // The config's own loader is protected in EmojiCompat.Config.
            val loaderGetter = EmojiCompat.Config::class.java.getDeclaredMethod("getMetadataRepoLoader")
            loaderGetter.isAccessible = true
            val loader = loaderGetter.invoke(config) as EmojiCompat.MetadataRepoLoader
            // The wrapper shuts the pool down after either outcome, even when the caller's
            // callback throws, because shutdown sits in finally.
            loader.load(object : EmojiCompat.MetadataRepoLoaderCallback() {
                override fun onLoaded(metadataRepo: MetadataRepo) {
                    try {
                        callback.onLoaded(metadataRepo)
                    } finally {
                        executor.shutdown()
                    }
                }

                override fun onFailed(throwable: Throwable?) {
                    try {
                        callback.onFailed(throwable)
                    } finally {
                        executor.shutdown()
                    }
                }
            })
        } catch (t: Throwable) {
            // This catch handles failures before the wrapped loader takes over, when neither
            // wrapper callback will run, so it must report and shut down itself.
            callback.onFailed(t)
            executor.shutdown()
        }
    }

    /**
     * Fills fields b to f of a new d_2. Each DoubleCheck.provider turns its factory into a lazily
     * created singleton, so every stage below shares one executor, backend registry, event store
     * and runtime.
     */
    fun buildComponentRegistry(): d_2 {
        val appContext = context ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        val component = d_2()
        // Both clocks are unscoped factories passed to several stages below.
        val eventClock = TimeModule_EventClockFactory.create()
        val uptimeClock = TimeModule_UptimeClockFactory.create()
        component.b = DoubleCheck.provider(ExecutionModule_ExecutorFactory.create())
        val contextInstance = InstanceFactory.create(appContext)
        component.c = contextInstance
        val wrappedContext = CreationContextFactory_Factory.create(contextInstance, eventClock, uptimeClock)
        component.d = DoubleCheck.provider(MetadataBackendRegistry_Factory.create(contextInstance, wrappedContext)) as Provider<BackendRegistry>
        // The schema manager provider is not wrapped in DoubleCheck and is handed only to the
        // event store factory.
        val innerProvider = SchemaManager_Factory.create(component.c, EventStoreModule_DbNameFactory.create(), EventStoreModule_SchemaVersionFactory.create())
        val packageNameProvider = DoubleCheck.provider(EventStoreModule_PackageNameFactory.create(component.c))
        // The cast changes only the generic type; the same singleton provider object is reused
        // under other types below.
        val sharedProvider = DoubleCheck.provider(SQLiteEventStore_Factory.create(eventClock, uptimeClock, EventStoreModule_StoreConfigFactory.create(), innerProvider, packageNameProvider)) as Provider<EventStore>
        component.e = sharedProvider
        val numberedProvider = SchedulingConfigModule_ConfigFactory.create(eventClock)
        val contextProvider = component.c
        // The work scheduler takes the context, the shared store, the scheduling config built from
        // the event clock, and the uptime clock.
        val combinedProvider = SchedulingModule_WorkSchedulerFactory.create(contextProvider, sharedProvider, numberedProvider, uptimeClock)
        // The one event store also serves as the synchronization guard and the client health metrics store.
        val guardProvider = sharedProvider as Provider<SynchronizationGuard>
        val baseProvider = component.b
        val registryProvider = component.d
        // The scheduler, uploader and work initializer below all take the same executor, work
        // scheduler, store and guard. TransportRuntime then combines them into the singleton
        // stored in f.
        val firstStage = DefaultScheduler_Factory.create(baseProvider, registryProvider, combinedProvider, sharedProvider, guardProvider)
        val secondStage = Uploader_Factory.create(
            contextProvider,
            registryProvider,
            sharedProvider,
            combinedProvider,
            baseProvider,
            guardProvider,
            eventClock,
            uptimeClock,
            sharedProvider as Provider<ClientHealthMetricsStore>
        )
        val thirdStage = WorkInitializer_Factory.create(baseProvider, sharedProvider, combinedProvider, guardProvider)
        component.f = DoubleCheck.provider(TransportRuntime_Factory.create(eventClock, uptimeClock, firstStage as Provider<Scheduler>, secondStage, thirdStage))
        return component
    }

    fun discoverComponentRegistrars(): ArrayList<ic> {
        val registrars = ArrayList<ic>()
        val appContext = context!!
        var metadata: Bundle? = null
        try {
            val packageManager: PackageManager? = appContext.packageManager
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.")
            } else {
                // Flag 128 is PackageManager.GET_META_DATA; without it metaData would stay null.
                val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
                    ComponentName(appContext, MlKitComponentDiscoveryService::class.java), 128
                )
                if (serviceInfo == null) {
                    Log.w("ComponentDiscovery", "${MlKitComponentDiscoveryService::class.java} has no service info.")
                } else {
                    metadata = serviceInfo.metaData
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // A service missing from the manifest ends up here, which leaves metadata null, so the
            // method returns an empty list instead of throwing.
            Log.w("ComponentDiscovery", "Application info not found.")
        }

        val registrarNames: List<String>
        if (metadata == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.")
            registrarNames = emptyList()
        } else {
            val names = ArrayList<String>()
            for (key in metadata.keySet()) {
                // A key counts only when its value equals the registrar marker string and it
                // carries the prefix. Values that are not strings just fail the equality check.
                if ("com.google.firebase.components.ComponentRegistrar" == metadata.get(key)
                    && key.startsWith("com.google.firebase.components:")
                ) {
                    // The prefix "com.google.firebase.components:" has 31 characters, so key
                    // "com.google.firebase.components:a.b.Reg" yields "a.b.Reg".
                    names.add(key.substring(31))
                }
            }
            registrarNames = names
        }

        for (name in registrarNames) {
            // Each name becomes ic(2, name); a missing service or empty meta-data reaches here
            // with no names.
            registrars.add(ic(2, name))
        }
        return registrars
    }

    /**
     * runCatching turns any exception, such as one from getInstalledPackages, into a failed
     * Result. Otherwise the success value is a device id or an empty string.
     */
    suspend fun findDeviceIdProvider(): Result<String> = runCatching {
        val installedPackages = context!!.packageManager.getInstalledPackages(PackageManager.GET_PROVIDERS)
        // Packages that declare the device id content provider.
        val packageNames = installedPackages.asSequence()
            .filter { packageInfo ->
                packageInfo.providers?.any {
                    // A package matches only when it declares a provider whose authority is built
                    // from its own package name by buildProviderUri.
                    it.authority == buildProviderUri(packageInfo.packageName).authority
                } == true
            }
            .map { it.packageName }
        // The sequence is lazy, so each package is filtered as the loop pulls it, and the search
        // ends at the first answer.
        for (packageName in packageNames) {
            // Reaching this app's own package ends the search with an empty string, even if later
            // packages would answer; packages listed before it have already been queried.
            if (packageName == context!!.packageName) {
                return@runCatching ""
            }
            // A null result for timeout, no row, missing column or error moves on to the next
            // matching package.
            val deviceId = queryDeviceId(packageName)
            if (deviceId != null) {
                return@runCatching deviceId
            }
        }
        ""
    }

    suspend fun queryDeviceId(packageName: String): String? {
        var cursor: Cursor? = null
        return try {
            val uri = Uri.withAppendedPath(buildProviderUri(packageName), "deviceid")
            // If the 10,000 ms timeout elapses, the cursor is null, which is handled like a
            // missing row.
            cursor = withTimeoutOrNull(10000L) {
                context!!.contentResolver.query(uri, null, null, null, null)
            }
            var deviceId: String? = null
            if (cursor != null) {
                // The return of moveToFirst is not checked. On an empty cursor getString throws,
                // and the catch turns that into null.
                cursor.moveToFirst()
                val columnIndex = cursor.getColumnIndex("device_id_column")
                if (columnIndex != -1) {
                    deviceId = cursor.getString(columnIndex)
                }
            }
            deviceId
        } catch (e: Exception) {
            null
        } finally {
            // Runs on every path, so a cursor opened before a failure is still closed.
            cursor?.close()
        }
    }

    companion object {
        /** Region of the default time zone, or its id when the region can't be resolved. */
        @JvmStatic
        fun getTimeZoneId(): String {
            val id = TimeZone.getDefault().id
            // A default id of Europe/Berlin gives region DE. An id ICU cannot map throws, and
            // catching Throwable also covers a missing android.icu class; both return the raw id.
            return try {
                android.icu.util.TimeZone.getRegion(id)
            } catch (e: Throwable) {
                id
            }
        }

        @JvmStatic
        fun buildProviderUri(packageName: String): Uri {
            val uri = Uri.Builder().scheme("content")
                .authority(packageName + ".IxnorelDeviceIdContentProvider")
                .build()
            return uri
        }
    }
}
