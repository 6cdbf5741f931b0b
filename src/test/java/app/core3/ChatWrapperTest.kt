/*
 * Checks the invite codes of ChatWrapper's pairing under Robolectric. Three accounts are
 * registered on a fresh server before each test, and tests switch users by signing in, because
 * creating and redeeming act for the signed-in session. The first test walks one code through each
 * result: own code, bad format, unknown, accepted, already used, then an already paired user. The
 * second test refuses an expired code.
 */
package app.core3

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.cycle.PairingResult
import app.session.SessionHolder
import app.sync.AppFixture
import app.sync2.PocketBaseClient
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The invite-code rules of pairing (ChatWrapper's couples role) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatWrapperTest {
    private lateinit var session: SessionHolder
    private lateinit var api: PocketBaseClient
    private lateinit var accounts: AppService
    private lateinit var couples: ChatWrapper

    @Before
    fun setUp() = runBlocking {
        AppFixture.startServer()
        session = SessionHolder(ApplicationProvider.getApplicationContext(), 3)
        api = PocketBaseClient(session)
        accounts = AppService(api, session, null)
        couples = ChatWrapper(api, null, session)
        for (name in listOf("ann", "bob", "cy")) accounts.registerUser("$name@couple.example", "secret-pass-1")
    }

    @After
    fun tearDown() = AppFixture.stopServer()

    private suspend fun signIn(name: String): String {
        accounts.signInWithEmail("$name@couple.example", "secret-pass-1")
        return session.uid.value!!
    }

    @Test
    fun aCodeIsRedeemedOnceByAnotherUserWhileItIsValid() = runBlocking {
        val ann = signIn("ann")
        val invite = couples.createInvite(ann) as app.cycle.Invite
        // Codes are eight upper-case letters or digits and stay valid for 48 hours, given here in
        // milliseconds.
        assertTrue(invite.code.matches(Regex("[A-Z0-9]{8}")))
        assertEquals(48L * 3600 * 1000, invite.expiresAt - invite.createdAt)
        assertEquals(PairingResult.OWN_CODE, couples.redeemInvite(invite.code))

        signIn("bob")
        assertEquals(PairingResult.INVALID_FORMAT, couples.redeemInvite("ABC"))
        // Unlike ABC, this code passes the format check and is refused only because no invite
        // carries it.
        assertEquals(PairingResult.NOT_FOUND, couples.redeemInvite("ZZZZ-9999"))
        // The code still redeems in lower case, split into dash-separated groups of four, so input
        // is normalised before the lookup.
        assertEquals(PairingResult.OK, couples.redeemInvite(invite.code.lowercase().chunked(4).joinToString("-")))

        signIn("cy")
        assertEquals(PairingResult.ALREADY_USED, couples.redeemInvite(invite.code))
        val cyInvite = couples.createInvite(session.uid.value!!) as app.cycle.Invite
        signIn("bob")
        // Bob is already paired with Ann, so he cannot redeem another valid code.
        assertEquals(PairingResult.ALREADY_PAIRED, couples.redeemInvite(cyInvite.code))
    }

    @Test
    fun anExpiredCodeIsRefused() = runBlocking {
        val ann = signIn("ann")
        val past = System.currentTimeMillis() - 1000
        // The invite is written straight into the collection with an expiry one second ago,
        // without going through createInvite.
        api.post("/api/collections/invites/records", JSONObject().put("code", "OLDC0DE1").put("inviter", ann).put("createdAt", past - 1000).put("expiresAt", past))
        signIn("bob")
        assertEquals(PairingResult.EXPIRED, couples.redeemInvite("OLDC-0DE1"))
    }
}
