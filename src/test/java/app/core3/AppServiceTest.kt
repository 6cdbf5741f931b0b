/*
 * Runs AppService's account calls under Robolectric, with a fresh session holder and a server that
 * starts before and stops after each test. Registration must sign in and store the session.
 * Refreshing an expired token must fail and clear the session.
 */
package app.core3

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.session.SessionHolder
import app.sync.AppFixture
import app.sync2.PocketBaseClient
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Account calls of AppService (store = the backend client, client = the stored session) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppServiceTest {
    private lateinit var session: SessionHolder
    private lateinit var auth: AppService

    @Before
    fun setUp() {
        AppFixture.startServer()
        session = SessionHolder(ApplicationProvider.getApplicationContext(), 3)
        auth = AppService(PocketBaseClient(session), session, null)
    }

    @After
    fun tearDown() = AppFixture.stopServer()

    @Test
    fun registeringSignsInAndStoresTheSession() = runBlocking {
        auth.registerUser(" ann@couple.example ", "secret-pass-1")

        assertNotNull(session.token.value)
        assertNotNull(session.uid.value)
        assertTrue(session.signedIn.value)
        // The e-mail is stored without the spaces that were passed to registerUser.
        assertEquals("ann@couple.example", session.prefs.getString("email", null))
    }

    @Test
    fun refreshingAnExpiredTokenClearsTheSession() = runBlocking {
        auth.registerUser("cat@couple.example", "secret-pass-3")
        // The payload is JSON with exp set to 1000, a JWT expiry in seconds long in the past. It
        // is base64url-encoded without padding, as JWT parts are.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"exp":1000}""".toByteArray())
        session.updateToken("e30.$payload.sig")

        // refreshToken is called on the companion with the service. False means the refresh
        // failed, and both the stored token and the uid are dropped.
        assertFalse(AppService.refreshToken(auth))
        assertNull(session.token.value)
        assertNull(session.uid.value)
    }
}
