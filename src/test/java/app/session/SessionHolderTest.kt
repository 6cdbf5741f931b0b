/*
 * Checks that a sign-in survives into a SessionHolder built later over the same context, and that
 * logout clears both the in-memory values and the stored preferences. The backend server is
 * started before each test and stopped after it, and a plain Application is used.
 */
package app.session

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.core3.AppService
import app.sync.AppFixture
import app.sync2.PocketBaseClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionHolderTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = AppFixture.startServer()

    @After
    fun tearDown() = AppFixture.stopServer()

    @Test
    fun aSignInIsStoredAndASignOutClearsIt() = runBlocking {
        val signUp = SessionHolder(context, 3)
        AppService(PocketBaseClient(signUp), signUp, null).registerUser("ann@couple.example", "secret-pass-1")
        // Logging out after registering means the stored sign-in checked below comes from
        // signInWithEmail.
        signUp.logout()

        val session = SessionHolder(context, 3)
        AppService(PocketBaseClient(session), session, null).signInWithEmail("ann@couple.example", "secret-pass-1")
        // A holder built later (the next start of the app) reads the stored sign-in back.
        val restarted = SessionHolder(context, 3)
        // The restarted holder gets its token and uid only from what the signed-in holder stored.
        assertEquals(session.token.value, restarted.token.value)
        assertEquals(session.uid.value, restarted.uid.value)
        assertEquals("ann@couple.example", restarted.prefs.getString("email", null))

        session.logout()
        assertNull(session.token.value)
        assertNull(session.uid.value)
        assertFalse(session.signedIn.value)
        // A fresh holder sees empty preferences, so logout removed the stored values and did not
        // just reset the flows.
        assertTrue(SessionHolder(context, 3).prefs.all.isEmpty())
    }
}
