package app.core

import android.app.Dialog
import android.util.Log
import android.widget.Toast
import app.update.ApkDownloadTask
import app.update.UpdateInfo
import app.update.UpdateManager
import app.ustwo.couples.R
import com.google.android.material.progressindicator.LinearProgressIndicator
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The download started by UpdateManager.showInstall: fetches and checks the APK while the progress
 * dialog shows, then hands it to the installer. A failed download or a wrong SHA-256 closes the
 * dialog, says the update failed and offers the browser download instead.
 */
class UpdateDownloadTask(
    private val dialog: Dialog,
    private val manager: UpdateManager,
    private val info: UpdateInfo,
    private val indicator: LinearProgressIndicator,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val apk = try {
            withContext(Dispatchers.IO) { ApkDownloadTask(manager, info, indicator)() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("UpdateManager", "update download failed", e)
            null
        }
        dialog.dismiss()
        if (apk != null) {
            manager.installApk(apk)
        } else {
            Toast.makeText(manager.host, R.string.update_failed, Toast.LENGTH_LONG).show()
            manager.showBrowserDownloadDialog()
        }
    }
}
