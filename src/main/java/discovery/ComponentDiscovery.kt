package discovery

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.h0_2
import androidx.lifecycle.y0_2

import com.google.mlkit.common.internal.MlKitComponentDiscoveryService

import f1.j
import f1.m_2

import g4.d_2
import g4.g_2

import app.compat.ic
import app.compat.q0_2

import java.util.TimeZone
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.withTimeoutOrNull

class ComponentDiscovery : j {
    @JvmField
    var context: Context? = null

    constructor()

    constructor(context: Context, marker: Byte) {
        this.context = context
    }

    constructor(context: Context, mode: Int) {
        // Mode 3 stores the application context instead of the caller's own context.
        if (mode == 3) {
            this.context = context.applicationContext
        } else {
            // Reading the shared instance initializes its class.
            jd.h_2.a
            this.context = context
        }
    }

    override fun a(callback: q0_2) {
        val threadPool = ThreadPoolExecutor(
            0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque<Runnable>(), f1.a_2("EmojiCompatInitializer")
        )
        threadPool.allowCoreThreadTimeOut(true)
        threadPool.execute(m_2(this, callback, threadPool, 0))
    }

    fun buildComponentRegistry(): d_2 {
        // Fails fast when no context was set, for example after the no-argument constructor.
        val appContext = context ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        val component = d_2()
        component.b = i4.a_2.a(g_2.a)
        val contextInstance = c7.a_2(appContext)
        component.c = contextInstance
        val wrappedContext = h0_2(23, contextInstance)
        component.d = i4.a_2.a(p2.c_2(contextInstance, wrappedContext))
        val innerProvider = k1.r_2(13, component.c)
        val sharedProvider = i4.a_2.a(k1.r_2(12, innerProvider))
        component.e = sharedProvider
        val numberedProvider = l7.a_2(7)
        val contextProvider = component.c
        val combinedProvider = p2.r_2(contextProvider, sharedProvider, numberedProvider, 9)
        val baseProvider = component.b
        val registryProvider = component.d
        val firstStage = y0_2(baseProvider, registryProvider, combinedProvider, sharedProvider, sharedProvider)
        val secondStage = g4.a_2(
            contextProvider,
            registryProvider,
            sharedProvider,
            combinedProvider,
            baseProvider,
            sharedProvider,
            2
        )
        val thirdStage = p2.i(baseProvider, sharedProvider, combinedProvider, sharedProvider)
        component.f = i4.a_2.a(p2.m_2(firstStage, secondStage, thirdStage, 5))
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
                // Flag 128 is GET_META_DATA. Without it metaData stays null and the list of
                // registrars comes back empty.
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
            Log.w("ComponentDiscovery", "Application info not found.")
        }

        val registrarNames: List<String>
        if (metadata == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.")
            registrarNames = emptyList()
        } else {
            val names = ArrayList<String>()
            // A key counts only if its value is the registrar marker and it has the prefix. All
            // other metadata is ignored.
            for (key in metadata.keySet()) {
                if ("com.google.firebase.components.ComponentRegistrar" == metadata.get(key)
                    && key.startsWith("com.google.firebase.components:")
                ) {
                    // 31 is the length of "com.google.firebase.components:", so the key
                    // "com.google.firebase.components:a.B" yields "a.B".
                    names.add(key.substring(31))
                }
            }
            registrarNames = names
        }

        for (name in registrarNames) {
            registrars.add(ic(2, name))
        }
        return registrars
    }

    /**
     * Failures are wrapped in the Result. An empty string means no other package supplied an id.
     */
    suspend fun findDeviceIdProvider(): Result<String> = runCatching {
        val installedPackages = context!!.packageManager.getInstalledPackages(PackageManager.GET_PROVIDERS)
        // Packages that declare the device id content provider.
        val packageNames = installedPackages.asSequence()
            .filter { packageInfo ->
                packageInfo.providers?.any {
                    // A package qualifies only if it declares a provider whose authority matches
                    // the one built from its own name.
                    it.authority == buildProviderUri(packageInfo.packageName).authority
                } == true
            }
            .map { it.packageName }
        for (packageName in packageNames) {
            // Reaching this app's own package ends the search with an empty id, even if later
            // packages could answer.
            if (packageName == context!!.packageName) {
                return@runCatching ""
            }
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
            cursor = withTimeoutOrNull(10000L) {
                context!!.contentResolver.query(uri, null, null, null, null)
            }
            var deviceId: String? = null
            if (cursor != null) {
                // On an empty cursor, getString throws, and the catch turns that into null.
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
            // Runs on every path, including after an exception, so the cursor never stays open.
            cursor?.close()
        }
    }

    companion object {
        /** Region of the default time zone, or its id when the region can't be resolved. */
        @JvmStatic
        fun getTimeZoneId(): String {
            val id = TimeZone.getDefault().id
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
