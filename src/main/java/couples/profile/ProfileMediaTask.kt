/*
 * Runs one of two profile actions on a chosen Uri, picked by variant: 0 exports the profile to
 * that Uri, and any other value reads the Uri as avatar bytes and passes them to the view model's
 * upload launcher. Blocking work runs on Dispatchers.IO, and results reach the user as a Snackbar
 * only while the fragment still has a view.
 */
package couples.profile

import android.net.Uri
import androidx.lifecycle.l0
import app.compat.Sessions
import app.couples.home.ExportProfileTask
import app.ustwo.couples.R
import chat.ScreenUpdateTask
import com.google.android.material.snackbar.Snackbar
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileMediaTask(
    private val variant: Int,
    private val owner: ProfileFragment,
    private val uri: Uri
) : suspend (CoroutineScope) -> Unit {
    /** The suspend-lambda form that UriCallback launches: (fragment, uri, completion, variant). */
    constructor(owner: ProfileFragment, uri: Uri, completion: Continuation<*>?, variant: Int) : this(variant, owner, uri)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend fun invoke() = when (variant) {
        0 -> exportProfile()
        else -> uploadAvatar()
    }

    private suspend fun exportProfile() {
        val viewModel = owner.getViewModel()
        // With no account id nothing is exported; accountId already reports a network failure
        // itself, so this returns without a message.
        val myId = viewModel.accountId() ?: return
        val success = withContext(Dispatchers.IO) {
            ExportProfileTask.run(owner, this@ProfileMediaTask.uri, myId)
        }
        val root = owner.view
        // The fragment's view is null once it has been destroyed, so in that case the result is
        // dropped instead of shown.
        if (root != null) {
            val msg = if (success) R.string.profile_export_done else R.string.error_generic
            Snackbar.make(root, root.resources.getText(msg), Snackbar.LENGTH_LONG).show()
        }
    }

    private suspend fun uploadAvatar() {
        val bytes = withContext(Dispatchers.IO, ScreenUpdateTask(owner, uri, null, 6) as suspend CoroutineScope.() -> ByteArray?)
        // A null result stops here with a generic error, and no upload is started.
        if (bytes == null) {
            val root = owner.view
            if (root != null) {
                Snackbar.make(root, root.resources.getText(R.string.error_generic), Snackbar.LENGTH_LONG).show()
            }
            return
        }
        val viewModel = owner.getViewModel()
        val account = Sessions.currentMember(viewModel.session)
            ?: return
        viewModel.launchUpload(
            R.string.error_avatar_upload,
            true
        , l0(viewModel, account, bytes, null, 22))
    }
}
