package app.sync

import com.ralrotix.RalroTix
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import standin.backend.BackendServer

/**
 * Two users paired on the backend stand-in, as the app would leave them after sign-up, profile
 * setup and pairing: Ann and Ben, each with a profile, linked by an active couple record. The app
 * under test signs in as Ann; Ben's side is read and written through the stand-in's REST routes.
 */
class PairedCouple(private val server: BackendServer, private val annTracksCycle: Boolean = false) {
    private val http = OkHttpClient()
    private val n = counter.incrementAndGet()
    val ann = register("ann", 0)
    val ben = register("ben", 3)
    val coupleId: String = post("/api/collections/couples/records", ann.token,
        JSONObject().put("members", org.json.JSONArray(listOf(ann.uid, ben.uid))).put("active", true)).getString("id")

    init {
        for (user in listOf(ann, ben)) {
            send("PATCH", "/api/collections/users/records/${user.uid}", user.token, JSONObject().put("couple", coupleId))
        }
    }

    class User(val uid: String, val token: String, val email: String, val name: String)

    private fun register(name: String, color: Int): User {
        val email = "$name$n@couple.example"
        post("/api/collections/users/records", null,
            JSONObject().put("email", email).put("password", PASSWORD).put("passwordConfirm", PASSWORD))
        val auth = post("/api/collections/users/auth-with-password", null,
            JSONObject().put("identity", email).put("password", PASSWORD))
        val uid = auth.getJSONObject("record").getString("id")
        val token = auth.getString("token")
        send("PATCH", "/api/collections/users/records/$uid", token,
            JSONObject().put("displayName", name.replaceFirstChar { it.uppercase() }).put("avatarColor", color)
                .put("gender", if (name == "ann") "FEMALE" else "MALE").put("tracksCycle", name == "ann" && annTracksCycle))
        // Both accepted the terms and the personal data consent at sign-up.
        for (kind in listOf("terms", "pd")) {
            post("/api/example/consents/accept", token, JSONObject().put("kind", kind).put("version", "2026-10-18"))
        }
        return User(uid, token, email, name.replaceFirstChar { it.uppercase() })
    }

    /**
     * Signs the app in as Ann, the way the sign-in screen does, after running the app's start-up providers as Android
     * would (Robolectric does not), so the process lifecycle reaches the realtime connection.
     */
    fun signInApp(app: RalroTix) = runBlocking {
        org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "app.ustwo.couples.androidx-startup")
        app.container.accounts.signInWithEmail(ann.email, PASSWORD)
    }

    /** The records of a collection on the server, as Ben sees them: by default this couple's (the server is shared). */
    fun records(collection: String, filter: String? = null): List<JSONObject> {
        val own = filter ?: if (collection == "couples") "id = \"$coupleId\"" else "couple = \"$coupleId\""
        val query = "?perPage=500&filter=" + java.net.URLEncoder.encode(own, "UTF-8")
        val items = send("GET", "/api/collections/$collection/records$query", ben.token, null).getJSONArray("items")
        return List(items.length()) { items.getJSONObject(it) }
    }

    /** Creates a record as Ben. */
    fun createAsBen(collection: String, body: JSONObject): JSONObject = post("/api/collections/$collection/records", ben.token, body)

    private fun post(path: String, token: String?, body: JSONObject) = send("POST", path, token, body)

    private fun send(method: String, path: String, token: String?, body: JSONObject?): JSONObject {
        val request = Request.Builder().url(server.baseUrl() + path)
            .method(method, body?.toString()?.toRequestBody("application/json".toMediaType()))
            .apply { if (token != null) header("Authorization", token) }
            .build()
        http.newCall(request).execute().use { response ->
            val text = response.body!!.string()
            check(response.isSuccessful) { "$method $path: ${response.code} $text" }
            return if (text.isEmpty()) JSONObject() else JSONObject(text)
        }
    }

    companion object {
        const val PASSWORD = "secret-pass-1"
        private val counter = java.util.concurrent.atomic.AtomicInteger()

        /** Runs the main looper until the condition holds, for up to ten seconds. */
        fun awaitUntil(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (true) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
                if (condition()) return
                check(System.currentTimeMillis() < end) { "condition not met in time" }
                Thread.sleep(20)
            }
        }
    }
}
