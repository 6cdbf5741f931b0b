package app.results

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.calendar2.AppConfig
import app.calendar2.CycleFragment
import chat.ScreenUpdateTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The result of the cycle screen's hero photo picker (kind 6): the picked photo is stored as the
 * hero background (files/hero_background.jpg, ScreenUpdateTask kind 2) and shown. Cancelling the
 * picker, or a photo that cannot be read, leaves the background as it was.
 */
class ResultCallback(private val kind: Int, private val target: Any) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        val fragment = target as CycleFragment
        val uri = result ?: return
        val context = fragment.requireContext().applicationContext
        fragment.lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            val save = ScreenUpdateTask(context, uri, null, 2) as suspend CoroutineScope.() -> Any?
            if (withContext(Dispatchers.IO, save) == true) {
                fragment.setHeroBackground(AppConfig.PHOTO)
            }
        }
    }
}
