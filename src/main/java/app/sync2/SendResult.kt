package app.sync2

import org.json.JSONObject

/** The outcome of sending one outbox entry (SyncEngine2.sendEntry). */
sealed interface SendResult

/** Sent; body is the record the server returned, if any. */
class SendSuccess(val body: JSONObject?) : SendResult

/** Refused by the server for good: the entry is dropped. */
object SendRejected : SendResult

/** Not sent this time: the entry stays at the head of the outbox. */
object SendRetry : SendResult
