package app.update

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.ustwo.couples.R
import app.widget.PrefsStore
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * Self-update: checks for a newer version, downloads its APK and hands it to
 * the system installer.
 */
class UpdateManager(
    @JvmField val host: ComponentActivity,
    val prefs: PrefsStore,
) {
    @JvmField var checking = false
    var inProgress = false
    @JvmField var pendingApk: File? = null
    @JvmField var pendingUrl: String? = null

    // region version check

    fun checkForUpdate(manual: Boolean) {
        val now = System.currentTimeMillis()
        if (checking) return
        if (!manual && now - prefs.prefs.getLong(PREF_LAST_CHECK, 0L) < CHECK_INTERVAL_MS) return
        checking = true
        host.lifecycleScope.launch { UpdateCheckTask2(this@UpdateManager, now, manual).invoke() }
    }

    // endregion

    // region download + install

    fun canInstallPackages(): Boolean =
        Build.VERSION.SDK_INT < 26 || host.packageManager.canRequestPackageInstalls()

    fun installApk(file: File) {
        if (!canInstallPackages()) {
            // Need the "install unknown apps" grant first.
            pendingApk = file
            MaterialAlertDialogBuilder(host)
                .setTitle(R.string.update_permission_title)
                .setMessage(R.string.update_permission_body)
                .setPositiveButton(R.string.update_permission_open, DialogClickListener(0, this))
                .setNegativeButton(R.string.action_cancel, DialogClickListener(1, this))
                .show()
            return
        }
        // Hand the APK to the package installer through the app's FileProvider.
        val uri = FileProvider.getUriForFile(host, "${host.packageName}.updates", file)
        val viewer = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_ACTIVITY_NEW_TASK,
            )
        runCatching { host.startActivity(viewer) }
            // If no installer could be started, fall back to the browser.
            .onFailure { showBrowserDownloadDialog() }
    }

    /** Fallback: let the system browser do the download. */
    fun showBrowserDownloadDialog() {
        val url = pendingUrl ?: return
        MaterialAlertDialogBuilder(host)
            .setTitle(R.string.update_browser_title)
            // A non-zero user id (uid / 100000) means a secondary profile, such as an app clone.
            .setMessage(if (Process.myUid() / 100000 != 0) R.string.update_browser_clone else R.string.update_browser_body)
            .setPositiveButton(R.string.update_browser_open, UpdateClickListener(this, 1, url))
            .setNegativeButton(R.string.action_cancel, null)
            .show()
    }

    /** Reads the update feed (the setting couples.update.url) on the IO dispatcher. */
    suspend fun fetchLatestInfo(): UpdateInfo =
        withContext(Dispatchers.IO, UpdateCheckTask(this, null, 0) as suspend CoroutineScope.() -> UpdateInfo)

    /** Downloads the APK of [info] with a progress dialog and installs it, or offers the browser. */
    fun showInstall(info: UpdateInfo) = UpdateClickListener(this, 0, info).onClick(null, 0)

    // endregion

    companion object {
        const val PREF_LAST_CHECK = "lastUpdateCheck"

        @JvmField
        val CHECK_INTERVAL_MS: Long = TimeUnit.HOURS.toMillis(6L)

        /** Opens an HTTPS-only connection (plain HTTP only to this machine) with fixed timeouts and caching disabled. */
        @JvmStatic
        @Throws(IOException::class)
        fun openConnection(url: String): HttpURLConnection {
            require(url.startsWith("https://") || URL(url).host == "127.0.0.1") { "https only" }
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 15000
            connection.readTimeout = 30000
            connection.useCaches = false
            return connection
        }
    }
}
