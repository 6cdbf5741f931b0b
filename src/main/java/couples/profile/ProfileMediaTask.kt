package couples.profile

import android.net.Uri
import app.compat.MemberLookup
import app.couples.home.ExportProfileTask
import app.ustwo.couples.R
import chat.ScreenUpdateTask
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileMediaTask(
    private val variant: Int,
    private val owner: ProfileFragment,
    private val uri: Uri
) {
    /**
     * Variant 0 exports the profile to uri; any other value reads uri as an avatar image and
     * uploads it.
     */
    suspend fun invoke() = when (variant) {
        0 -> exportProfile()
        else -> uploadAvatar()
    }

    private suspend fun exportProfile() {
        val viewModel = owner.viewModel
        // With no account id nothing is exported and no snackbar is shown. A failed fetch already
        // emitted error_network.
        val myId = viewModel.accountId() ?: return
        val success = withContext(Dispatchers.IO) {
            ExportProfileTask.run(owner, this@ProfileMediaTask.uri, myId)
        }
        // The fragment's view can be gone once the IO work returns, so feedback is skipped then.
        val root = owner.view
        if (root != null) {
            val msg = if (success) R.string.profile_export_done else R.string.error_generic
            Snackbar.make(root, root.resources.getText(msg), Snackbar.LENGTH_LONG).show()
        }
    }

    private suspend fun uploadAvatar() {
        val bytes = withContext(Dispatchers.IO) {
            ScreenUpdateTask.run(owner, this@ProfileMediaTask.uri)
        }
        // Null bytes mean the image could not be read, and the upload is never started.
        if (bytes == null) {
            val root = owner.view
            if (root != null) {
                Snackbar.make(root, root.resources.getText(R.string.error_generic), Snackbar.LENGTH_LONG).show()
            }
            return
        }
        val viewModel = owner.viewModel
        // With no member in the session, this returns silently after the bytes were read.
        val account = MemberLookup.memberOf(viewModel.session)
            ?: return
        viewModel.launchUpload(
            R.string.error_avatar_upload,
            true
        ) {
            viewModel.profiles.uploadAvatar(account, bytes)
        }
    }
}
