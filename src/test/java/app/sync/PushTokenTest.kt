/*
 * Signs up a user on the local backend server and signs the app in as that user. It then waits for
 * a push_tokens record keyed by the user's id, whose owner and token must match the user and the
 * push client's token.
 */
package app.sync

import app.sync.AppFixture.await
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import push.PushScopes

/** The push token registration that runs after sign-in (sync pipeline mode 6). */
@RunWith(RobolectricTestRunner::class)
class PushTokenTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = AppFixture.startServer()
        @AfterClass @JvmStatic fun stopServer() = AppFixture.stopServer()
    }

    @Test
    fun thePushTokenReachesTheBackendAfterSignIn() {
        val ann = AppFixture.signUp("ann@couple.example", "Ann")

        AppFixture.signIn(ann)

        // record gives null until the record exists, so await keeps turning the main looper until
        // the background registration has written it.
        val record = await("the push token record") { AppFixture.record("push_tokens", ann.id, ann.token) }
        assertEquals(ann.id, record.getString("owner"))
        assertEquals(PushScopes.client.getToken(), record.getString("token"))
    }
}
