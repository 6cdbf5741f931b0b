package app.sync

import androidx.work.testing.WorkManagerTestInitHelper
import app.compat.SessionHelper
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

/**
 * Two users paired on the backend stand-in (AppFixture.server), as the app would leave them after sign-up, profile
 * setup and pairing: Ann and Ben, each with a profile, linked by an active couple record. The app
 * under test signs in as Ann; Ben's side is read and written through the stand-in's REST routes.
 */
class PairedCouple(private val annTracksCycle: Boolean = false) {
    private val n = counter.incrementAndGet()
    val ann = register("Ann", "FEMALE")
    val ben = register("Ben", "MALE")
    val coupleId: String = AppFixture.http("POST", "/api/collections/couples/records", ann.token,
        JSONObject().put("members", org.json.JSONArray(listOf(ann.id, ben.id))).put("active", true)).getString("id")

    init {
        for (user in listOf(ann, ben)) {
            AppFixture.http("PATCH", "/api/collections/users/records/${user.id}", user.token, JSONObject().put("couple", coupleId))
        }
        WorkManagerTestInitHelper.initializeTestWorkManager(AppFixture.app)
    }

    private fun register(name: String, gender: String): AppFixture.User {
        val user = AppFixture.signUp("${name.lowercase()}$n@couple.example", name, gender)
        if (name == "Ann" && annTracksCycle) {
            AppFixture.http("PATCH", "/api/collections/users/records/${user.id}", user.token, JSONObject().put("tracksCycle", true))
        }
        // Both accepted the terms and the personal data consent at sign-up.
        for (kind in listOf("terms", "pd")) {
            AppFixture.http("POST", "/api/example/consents/accept", user.token, JSONObject().put("kind", kind).put("version", "2026-10-18"))
        }
        return user
    }

    /** Signs the app in as Ann (AppFixture.signIn) and waits for her session to be ready. */
    fun signInApp() {
        AppFixture.signIn(ann)
        awaitUntil { SessionHelper.findReady(AppFixture.components.sessions.state as StateFlow<*>) != null }
    }

    /** This couple's records of a collection on the server, as Ben sees them (the server is shared). */
    fun records(collection: String): List<JSONObject> {
        val own = if (collection == "couples") "id = \"$coupleId\"" else "couple = \"$coupleId\""
        val query = "?perPage=500&filter=" + java.net.URLEncoder.encode(own, "UTF-8")
        val items = AppFixture.http("GET", "/api/collections/$collection/records$query", ben.token, null).getJSONArray("items")
        return List(items.length()) { items.getJSONObject(it) }
    }

    /** Creates a record as Ben. */
    fun createAsBen(collection: String, body: JSONObject): JSONObject =
        AppFixture.http("POST", "/api/collections/$collection/records", ben.token, body)

    companion object {
        private val counter = java.util.concurrent.atomic.AtomicInteger()

        /** Runs the main looper until the condition holds (AppFixture.await). */
        fun awaitUntil(condition: () -> Boolean) {
            AppFixture.await("the condition") { true.takeIf { condition() } }
        }
    }
}
