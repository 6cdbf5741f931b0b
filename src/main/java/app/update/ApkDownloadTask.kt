/*
 * Streams the APK from info.apkUrl into the cache's updates folder in 64 KiB chunks. Each chunk is
 * hashed, and progress goes to the indicator on the main thread. The file is returned after its
 * SHA-256 hex is compared with info.sha256, when one is given.
 */
package app.update

import com.google.android.material.progressindicator.LinearProgressIndicator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import java.io.File
import java.security.MessageDigest

/** Downloads the release APK and verifies its SHA-256 when provided. */
class ApkDownloadTask(
    private val manager: UpdateManager,
    private val info: UpdateInfo,
    private val indicator: LinearProgressIndicator,
) {
    suspend operator fun invoke(): File {
        val dir = File(manager.host.cacheDir, "updates").apply { mkdirs() }
        // Clears earlier downloads first; listFiles gives null if the folder cannot be listed, and
        // then nothing is deleted.
        dir.listFiles()?.forEach { it.delete() }
        val target = File(dir, "UsTwo-${info.versionCode}.apk")
        val connection = UpdateManager.openConnection(info.apkUrl)
        // -1 when the server sends no length, which turns off the progress updates in the loop.
        val total = connection.contentLengthLong
        val digest = MessageDigest.getInstance("SHA-256")
        val done = Ref.LongRef()
        connection.inputStream.use { input ->
            target.outputStream().use { output ->
                val buffer = ByteArray(64 * 1024)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    digest.update(buffer, 0, read)
                    done.element += read
                    if (total > 0L) withContext(Dispatchers.Main, ProgressUpdateTask(indicator, done, total, null) as suspend CoroutineScope.() -> Unit)
                }
            }
        }
        // Two lowercase hex digits per byte, so 0x0a becomes "0a" and the 32-byte digest a
        // 64-character string.
        val actual = digest.digest().joinToString("") { "%02x".format(it) }
        // No expected hash skips verification; a mismatch throws IllegalStateException from check.
        info.sha256?.let { expected ->
            check(expected.equals(actual, ignoreCase = true)) { "checksum mismatch" }
        }
        return target
    }
}
