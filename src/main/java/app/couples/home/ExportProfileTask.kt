package app.couples.home

import android.net.Uri
import android.util.Log
import app.sync2.SyncQueries
import couples.profile.ProfileFragment
import kotlinx.coroutines.CancellationException
import org.json.JSONArray
import org.json.JSONObject

/**
 * Writes the signed-in user's data to a document the user picked ("couple-app-export.json"): the
 * user record and every record of theirs in the app's collections, as one JSON object.
 */
object ExportProfileTask {
    /** The collections exported, each with the field that names the record's user. */
    private val OWNED = listOf(
        "consents" to "owner", "entries" to "owner", "day_logs" to "owner", "periods" to "owner",
        "cycle_settings" to "owner", "cycle_pills" to "owner", "cycle_sharing" to "owner", "summaries" to "owner",
        "doodles" to "owner", "statuses" to "user", "messages" to "sender", "push_tokens" to "owner",
    )

    /** Returns false when reading the data or writing the document fails. */
    suspend fun run(fragment: ProfileFragment, uri: Uri, uid: String): Boolean {
        return try {
            val client = fragment.getViewModel().account.client
            val export = JSONObject()
            export.put("users", client.requestJson("GET", "/api/collections/users/records/$uid", emptyMap(), null))
            for ((collection, field) in OWNED) {
                export.put(collection, JSONArray(client.listRecords(collection, field + " = " + SyncQueries.quote(uid), null, null, null)))
            }
            val out = fragment.requireContext().contentResolver.openOutputStream(uri) ?: return false
            out.use { it.write(export.toString(2).toByteArray(Charsets.UTF_8)) }
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("ExportProfileTask", "export failed", e)
            false
        }
    }
}
