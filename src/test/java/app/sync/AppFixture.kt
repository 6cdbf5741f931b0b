package app.sync

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.ustwo.couples.R
import com.ralrotix.RalroTix
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer

/**
 * The running app against the backend stand-in: users and couples made on the stand-in as another
 * device would, the app signed in through its own account service, and a wait that keeps the main
 * looper turning while the app's background work runs.
 */
object AppFixture {
    lateinit var server: BackendServer

    /** Call from @BeforeClass: the app reads the backend URL when it builds its component. */
    fun startServer() {
        server = BackendServer.start(0)
        System.setProperty("couples.backend.url", server.baseUrl())
    }

    fun stopServer() {
        server.stop()
        System.clearProperty("couples.backend.url")
    }

    val app: RalroTix get() = ApplicationProvider.getApplicationContext()
    val components: AppComponent get() = app.container

    class User(val id: String, val token: String, val email: String, val password: String)

    /** A registered user with a complete profile. */
    fun signUp(email: String, name: String, gender: String = "FEMALE", password: String = "secret-pass-1"): User {
        http("POST", "/api/collections/users/records", null,
            JSONObject().put("email", email).put("password", password).put("passwordConfirm", password))
        val auth = http("POST", "/api/collections/users/auth-with-password", null,
            JSONObject().put("identity", email).put("password", password))
        val user = User(auth.getJSONObject("record").getString("id"), auth.getString("token"), email, password)
        http("PATCH", "/api/collections/users/records/${user.id}", user.token,
            JSONObject().put("displayName", name).put("avatarColor", 1).put("gender", gender).put("tracksCycle", false))
        return user
    }

    /** Links two users as a couple, as the pairing would; gives the couple's id. */
    fun pair(a: User, b: User): String {
        val couple = http("POST", "/api/collections/couples/records", a.token, JSONObject()
            .put("members", JSONArray().put(a.id).put(b.id)).put("active", true).put("togetherSince", "2024-02-14"))
        val id = couple.getString("id")
        for (user in listOf(a, b)) http("PATCH", "/api/collections/users/records/${user.id}", user.token, JSONObject().put("couple", id))
        return id
    }

    /** Signs in after running the app's start-up providers as Android would (process lifecycle, so realtime connects). */
    fun signIn(user: User) = runBlocking {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "app.ustwo.couples.androidx-startup")
        components.accounts.signInWithEmail(user.email, user.password)
    }

    /** A record as the stand-in holds it, or null when it does not exist. */
    fun record(collection: String, id: String, token: String): JSONObject? =
        runCatching { http("GET", "/api/collections/$collection/records/$id", token, null) }.getOrNull()

    fun http(method: String, path: String, token: String?, body: JSONObject?): JSONObject {
        val request = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
            .method(method, if (body == null) HttpRequest.BodyPublishers.noBody() else HttpRequest.BodyPublishers.ofString(body.toString()))
            .header("Content-Type", "application/json")
            .apply { if (token != null) header("Authorization", token) }
            .build()
        val response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString())
        check(response.statusCode() / 100 == 2) { "$method $path: ${response.statusCode()} ${response.body()}" }
        return if (response.body().isEmpty()) JSONObject() else JSONObject(response.body())
    }

    /** The fragment in an activity with the app's theme; the test ends the activity (pause().stop().destroy()). */
    fun show(fragment: Fragment): ActivityController<AppCompatActivity> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_RalroTix)
        controller.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return controller
    }

    /** Turns the main looper until probe gives a value. */
    fun <T : Any> await(what: String, timeoutMillis: Long = 15_000, probe: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            probe()?.let { return it }
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
        throw AssertionError()
    }
}
