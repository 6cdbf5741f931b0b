/*
 * Builds AssetSource queries whose filters compare one field with a quoted value, each paired with
 * a RecordPredicate, and makes 15-character ids from a 36-symbol alphabet, either random or
 * derived from a hash. verifyAndRun runs a block only after the session check passes.
 */
package app.sync2

import java.io.IOException
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.LocalDate

object SyncQueries {
    private val random = SecureRandom()

    @JvmStatic
    fun quote(value: String): String = "\"$value\""

    @JvmStatic
    fun ownerQuery(name: String, clerkId: String, sort: String?): AssetSource = AssetSource(
        name,
        "owner = ${quote(clerkId)}",
        sort, null, null, false,
        RecordPredicate(clerkId, 2), 0
    )

    @JvmStatic
    fun coupleQuery(name: String, coupleId: String, pageSize: Int?, sort: String?, expand: String?): AssetSource = AssetSource(
        name,
        "couple = ${quote(coupleId)}",
        sort,
        pageSize,
        expand, false,
        RecordPredicate(coupleId, 4), 0
    )

    @JvmStatic
    fun randomId(): String = buildString {
        // Each of the 15 characters is drawn uniformly from the 36 symbols by SecureRandom.
        repeat(15) { append("abcdefghijklmnopqrstuvwxyz0123456789"[random.nextInt(36)]) }
    }

    /**
     * The id of uid's day_logs record for date: 15 characters of the same alphabet, taken from the
     * SHA-256 of "uid:date", so saving or clearing a day always addresses the same record.
     */
    @JvmStatic
    fun dayLogId(uid: String, date: LocalDate): String {
        val digest = MessageDigest.getInstance("SHA-256").digest("$uid:$date".toByteArray())
        return buildString {
            // Uses the first 15 digest bytes as unsigned values from 0 to 255, each taken mod 36;
            // for example, byte 0x41 (65) gives 65 % 36 = 29, the character 3.
            repeat(15) { append("abcdefghijklmnopqrstuvwxyz0123456789"[(digest[it].toInt() and 0xff) % 36]) }
        }
    }

    @JvmStatic
    fun idQuery(name: String, id: String, view: Boolean): AssetSource = AssetSource(
        name,
        "id = ${quote(id)}",
        null, null, null, view,
        RecordPredicate(id, 3), 0
    )

    @JvmStatic
    suspend fun <T> verifyAndRun(
        session: RecordStore,
        block: suspend () -> T,
    ): T {
        // The block runs only after verify(false) returns true; otherwise an IOException is thrown
        // and the block never runs.
        if (!session.verify(false)) {
            throw IOException("session not verified")
        }
        return block()
    }
}
