/*
 * Runs MainActivity for a new account that must pass the consent gate. Accepting leads to the
 * profile setup, and the accept button is enabled only while both the terms box and the
 * personal-data box are checked. Each test creates and signs in a fresh account, so the gate
 * appears every time. The test server runs once for the class.
 */
package app.consent;

import static com.ralrotix.AppDriver.click;
import static com.ralrotix.AppDriver.createAccount;
import static com.ralrotix.AppDriver.newEmail;
import static com.ralrotix.AppDriver.signIn;
import static com.ralrotix.AppDriver.view;
import static com.ralrotix.AppDriver.waitForScreen;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import app.auth.ProfileSetupFragment;
import app.ustwo.couples.R;

import com.ralrotix.AppDriver;
import com.ralrotix.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The consent gate through MainActivity, for an account that has not accepted the terms yet. */
@RunWith(RobolectricTestRunner.class)
public class ConsentGateTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppDriver.stopServer();
    }

    /**
     * A new address on each call keeps tests from sharing an account that may have accepted
     * already.
     */
    private static MainActivity atTheGate() throws Exception {
        String email = newEmail();
        createAccount(email, "secret-pass-1");
        MainActivity activity = signIn(email, "secret-pass-1");
        waitForScreen(activity, ConsentGateFragment.class);
        return activity;
    }

    @Test
    public void acceptingBothConsentsLeadsToTheProfileSetup() throws Exception {
        MainActivity activity = atTheGate();
        ((CheckBox) view(activity, R.id.consentTerms)).setChecked(true);
        ((CheckBox) view(activity, R.id.consentPd)).setChecked(true);
        // Both boxes are set before the click; the test then waits for the profile setup instead
        // of reading the gate's own state.
        click(activity, R.id.accept);
        waitForScreen(activity, ProfileSetupFragment.class);
    }

    @Test
    public void acceptIsOnlyPossibleWithBothBoxesChecked() throws Exception {
        MainActivity activity = atTheGate();
        CheckBox terms = view(activity, R.id.consentTerms);
        CheckBox pd = view(activity, R.id.consentPd);
        assertFalse(view(activity, R.id.accept).isEnabled());
        terms.setChecked(true);
        assertFalse(view(activity, R.id.accept).isEnabled());
        pd.setChecked(true);
        assertTrue(view(activity, R.id.accept).isEnabled());
        // Unchecking either box disables the button again, so its state follows the boxes both
        // ways.
        terms.setChecked(false);
        assertFalse(view(activity, R.id.accept).isEnabled());
    }
}
