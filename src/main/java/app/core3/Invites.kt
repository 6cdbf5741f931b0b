package app.core3

import app.cycle.Invite
import app.sync2.PocketBaseClient
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import org.json.JSONObject

private val random = SecureRandom()

/** Letters and digits that cannot be read as one another (no 0/O, 1/I). */
private const val CODE_ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"

/** Saves an invites record for uid with a fresh 8-character code (shown as XXXX-XXXX) that expires after 48 hours. */
suspend fun createInvite(api: PocketBaseClient, uid: String): Invite {
    val code = buildString { repeat(8) { append(CODE_ALPHABET[random.nextInt(CODE_ALPHABET.length)]) } }
    val now = System.currentTimeMillis()
    val expiresAt = now + TimeUnit.HOURS.toMillis(48L)
    api.post(
        "/api/collections/invites/records",
        JSONObject().put("code", code).put("inviter", uid).put("createdAt", now).put("expiresAt", expiresAt)
    )
    return Invite(code, uid, now, expiresAt)
}
