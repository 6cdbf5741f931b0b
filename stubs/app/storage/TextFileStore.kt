// Stand-in for the push SDK's one-value text file (app.storage.TextFileStore in featureflags/FeatureFlagStore.kt),
// kept in the app's files folder.
package app.storage

import android.content.Context
import java.io.File

class TextFileStore(context: Context, name: String) {
    private val file = File(context.filesDir, name)

    /** Null when nothing was written yet. */
    fun read(): Result<String?> = runCatching { if (file.exists()) file.readText() else null }

    fun write(text: String): Result<Unit> = runCatching { file.writeText(text) }
}
