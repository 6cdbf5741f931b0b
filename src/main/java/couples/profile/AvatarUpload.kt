package couples.profile

import app.compat.JsonExtensionsKt
import app.sync2.PocketBaseClient

/** Sends the photo as the users record's avatar file and gives its pbfile:// url (ContextBinder.uploadAvatar). */
suspend fun uploadAvatar(api: PocketBaseClient, uid: String, bytes: ByteArray): String {
    val record = api.uploadMultipart("PATCH", "/api/collections/users/records/$uid", emptyMap(), "avatar", "avatar.jpg", bytes)
    return JsonExtensionsKt.buildFileUrl("users", uid, record.getString("avatar"))
}
