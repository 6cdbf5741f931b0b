/*
 * These tests drive the sign-in screen through the real activity against one backend shared by the
 * class. Accounts are created directly with createAccount, so only the step under test goes
 * through the UI. They check the sign-in outcome for a new account, a wrong password and a blank
 * email by the screen reached or the toast shown. They also cover a password reset and sign-out
 * from the consent gate.
 */
package app.auth;

import static com.ralrotix.AppDriver.click;
import static com.ralrotix.AppDriver.createAccount;
import static com.ralrotix.AppDriver.launch;
import static com.ralrotix.AppDriver.newEmail;
import static com.ralrotix.AppDriver.newUser;
import static com.ralrotix.AppDriver.screen;
import static com.ralrotix.AppDriver.signIn;
import static com.ralrotix.AppDriver.type;
import static com.ralrotix.AppDriver.waitForScreen;
import static com.ralrotix.AppDriver.waitForToast;
import static org.junit.Assert.assertTrue;

import app.consent.ConsentGateFragment;
import app.ustwo.couples.R;

import com.ralrotix.AppDriver;
import com.ralrotix.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sign-in screen's jobs through MainActivity: sign in, create an account, password reset, sign out. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppDriver.stopServer();
    }

    @Test
    public void signingInLeadsToTheConsentGate() throws Exception {
        String email = newEmail();
        // Each test makes its own account from a fresh email, so none depends on another.
        createAccount(email, "secret-pass-1");
        MainActivity activity = signIn(email, "secret-pass-1");
        // The account has not accepted the terms yet.
        waitForScreen(activity, ConsentGateFragment.class);
    }

    @Test
    public void aWrongPasswordShowsTheWrongCredentialsText() throws Exception {
        String email = newEmail();
        createAccount(email, "secret-pass-1");
        MainActivity activity = signIn(email, "not-the-password");
        // The wrong password keeps the auth screen and shows the credentials toast.
        waitForToast(activity, R.string.error_wrong_credentials);
        assertTrue(screen(activity) instanceof AuthFragment);
    }

    @Test
    public void anEmptyEmailIsRefused() {
        // An email of only spaces counts as empty and is refused with the fill-fields toast.
        MainActivity activity = signIn("   ", "secret-pass-1");
        waitForToast(activity, R.string.error_fill_fields);
        assertTrue(screen(activity) instanceof AuthFragment);
    }

    @Test
    public void creatingAnAccountWithBothConsentsLeadsToTheProfileSetup() {
        // There is no assertion of its own: the test passes if newUser completes without failing.
        newUser(newEmail());
    }

    @Test
    public void askingForAPasswordResetSaysTheLinkWasSent() throws Exception {
        String email = newEmail();
        createAccount(email, "secret-pass-1");
        MainActivity activity = launch().get();
        waitForScreen(activity, AuthFragment.class);
        // Only the email is typed; the reset request uses no password.
        type(activity, R.id.email, email);
        click(activity, R.id.forgot);
        waitForToast(activity, R.string.auth_reset_sent);
    }

    @Test
    public void signingOutReturnsToTheSignInScreen() throws Exception {
        String email = newEmail();
        createAccount(email, "secret-pass-1");
        MainActivity activity = signIn(email, "secret-pass-1");
        // Sign-out is clicked from the consent gate, so the test waits for that screen first.
        waitForScreen(activity, ConsentGateFragment.class);
        click(activity, R.id.signOut);
        waitForScreen(activity, AuthFragment.class);
    }
}
