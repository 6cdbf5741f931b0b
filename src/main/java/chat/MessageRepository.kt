package chat

import android.content.Context
import app.compat.JsonExtensionsKt
import app.cycle.ChatMessage
import app.cycle.StrokeCodec
import app.sync2.PocketBaseClient
import app.sync2.ReactionGrouper
import app.sync2.SyncKind
import app.sync2.SyncManager
import app.sync2.SyncQueries
import app.sync2.TimestampFormat
import java.security.MessageDigest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.json.JSONArray
import org.json.JSONObject

/**
 * The couple's chat: messages and their reactions read live from the sync engine, writes queued
 * in its outbox, photos uploaded to chat_photos, and the read marker kept in chat_notify.
 */
class MessageRepository(
    @JvmField val client: PocketBaseClient,
    @JvmField val sync: SyncManager,
    private val context: Context,
) {

    /**
     * The newest [limit] messages of the couple, oldest first, each with its reactions (records of
     * "reactions": message, user, emoji) and marked pending while its write waits in the outbox.
     */
    @Suppress("UNCHECKED_CAST")
    fun messages(limit: Long, coupleId: String): Flow<List<ChatMessage>> {
        val messages = sync.observeQuery(SyncQueries.coupleQuery("messages", coupleId, limit.toInt(), "-createdAt", "photo"))
        val reactions = sync.observeQuery(SyncQueries.coupleQuery("reactions", coupleId, null, null, null))
        return combine(messages, reactions, ReactionGrouper(limit, null) as suspend (Any?, Any?) -> List<ChatMessage>)
    }

    /** The same, as the chat check pipeline asks for it (SyncCoroutine mode 1). */
    fun observeLatest(limit: Long, coupleId: String): Flow<List<ChatMessage>> = messages(limit, coupleId)

    /** Queues the message for the couple under a new record id; the outbox sends it when it can. */
    fun createMessage(coupleId: String, message: ChatMessage) {
        val id = SyncQueries.randomId()
        val body = JSONObject()
            .put("id", id)
            .put("couple", coupleId)
            .put("sender", message.senderId)
            .put("type", message.type.name)
            .put("text", message.text)
            .put("stickerId", message.stickerId ?: "")
            .put("photo", message.photoPath ?: "")
            .put("strokes", JSONArray(StrokeCodec.encodeStrokes(message.strokes)))
            .put("createdAt", TimestampFormat.formatMillis(message.createdAt))
        // The photo's address is kept only on this device, so the bubble shows the photo before
        // the server's record (with the expanded photo) comes back.
        val local = message.photoUrl?.let { JSONObject().put("_photoUrl", it) }
        sync.enqueueChange(SyncKind.CREATE, "messages", id, body, local)
    }

    /**
     * Uploads a JPEG photo to chat_photos (file field "file") and returns its record id and its
     * file address.
     */
    suspend fun uploadPhoto(coupleId: String, uid: String, bytes: ByteArray): Pair<String, String> {
        val record = client.uploadMultipart(
            "POST",
            "/api/collections/chat_photos/records",
            mapOf("couple" to coupleId, "owner" to uid),
            "file",
            "photo.jpg",
            bytes,
        )
        val id = JsonExtensionsKt.optStringValue("id", record)
        return Pair(id, JsonExtensionsKt.buildFileUrl("chat_photos", id, JsonExtensionsKt.optStringValue("file", record)))
    }

    /**
     * Sets the user's reaction to the message, one per user and message: its record id is made
     * from both. Picking the reaction already set takes it back (an empty emoji).
     */
    fun react(coupleId: String, uid: String, message: ChatMessage, emoji: String) {
        val digest = MessageDigest.getInstance("SHA-1").digest("${message.id}:$uid".toByteArray())
        val id = digest.joinToString("") { "%02x".format(it) }.take(15)
        val value = if (message.reactions[uid] == emoji) "" else emoji
        val body = JSONObject()
            .put("id", id)
            .put("couple", coupleId)
            .put("message", message.id)
            .put("user", uid)
            .put("emoji", value)
        sync.enqueueChange(SyncKind.UPSERT, "reactions", id, body, null)
    }

    /** Notes that the chat was seen up to [timestamp]; the marker never moves back. */
    fun markRead(timestamp: Long, coupleId: String) {
        val prefs = context.applicationContext.getSharedPreferences("chat_notify", Context.MODE_PRIVATE)
        val seen = maxOf(timestamp, prefs.getLong("lastSeen_$coupleId", 0L))
        prefs.edit().putLong("lastSeen_$coupleId", seen).remove("unread").apply()
    }
}
