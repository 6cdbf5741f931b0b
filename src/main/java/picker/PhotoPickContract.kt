package picker

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.l0
import androidx.lifecycle.viewModelScope
import app.compat.SessionHelper
import chat.ChatFragment
import chat.ScreenUpdateTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Receives the photo picker's result. Kind 3 is the chat's photo button: the picked image is
 * read and scaled down off the main thread (ScreenUpdateTask kind 0), then uploaded and sent as a
 * PHOTO message (lifecycle task kind 9). Nothing happens when the picker was cancelled, the image
 * cannot be read, or the session is not paired.
 */
class PhotoPickContract(kind: Int, private val target: Any) : ActivityResultCallback<Uri?> {

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Uri?) {
        val uri = result ?: return
        val fragment = target as ChatFragment
        val viewModel = fragment.getViewModel()
        val ready = SessionHelper.findReady(viewModel.session) ?: return
        viewModel.viewModelScope.launch {
            val read = ScreenUpdateTask(fragment, uri, null, 0) as suspend CoroutineScope.() -> Any?
            val bytes = withContext(Dispatchers.IO, read) as ByteArray? ?: return@launch
            (l0(viewModel, ready, bytes, null, 9) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }
}
