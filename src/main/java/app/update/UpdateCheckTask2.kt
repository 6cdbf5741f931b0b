/*
 * Performs one check started by UpdateManager.checkForUpdate. It fetches the latest info off the
 * main thread, clears the checking flag and records the check time on success. It then compares
 * the published versionCode with the installed one, showing an install dialog or, for manual
 * checks only, a toast.
 */
package app.update

import android.os.Build
import android.widget.Toast
import app.ustwo.couples.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Checks whether a newer version is published and offers to install it. */
class UpdateCheckTask2(
    private val manager: UpdateManager,
    private val checkTime: Long,
    private val manual: Boolean,
) {
    suspend operator fun invoke() {
        val context = manager.host
        // Any failure of the fetch becomes null.
        val info = runCatching { withContext(Dispatchers.IO) { manager.fetchLatestInfo() } }
            .getOrNull()
        manager.checking = false
        // Only successful checks are timestamped, so after a failure the next automatic check is
        // not held back by the six-hour interval.
        if (info != null) manager.prefs.prefs.edit().putLong(UpdateManager.PREF_LAST_CHECK, checkTime).apply()
        if (info == null) {
            if (manual) Toast.makeText(context, R.string.error_network, Toast.LENGTH_LONG).show()
            return
        }
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val currentCode =
            if (Build.VERSION.SDK_INT >= 28) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
        // For example, published 43 against installed 42 shows the dialog; 42 against 42 shows the
        // latest-version toast only when manual.
        if (info.versionCode > currentCode) {
            val builder = MaterialAlertDialogBuilder(context)
                .setTitle(context.getString(R.string.update_available, info.versionName))
                .setMessage(info.notes.ifBlank { context.getString(R.string.update_available_body) })
                .setPositiveButton(R.string.update_install) { _, _ -> manager.showInstall(info) }
                .setNegativeButton(R.string.update_later, null)
            builder.show()
        } else if (manual) Toast.makeText(context, R.string.update_latest, Toast.LENGTH_LONG).show()
    }
}
