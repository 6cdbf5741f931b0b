/*
 * Drives a new user's profile setup under Robolectric. Choosing female and tapping the cycle
 * switch opens the consent sheet, which asks for a code by e-mail. The sheet refuses a wrong code
 * with an error on the code field. With the right code it closes, turns the switch on and records
 * the consent time in the app's consent store. The test server runs once for the class.
 */
package app.compat;

import static com.ralrotix.AppDriver.click;
import static com.ralrotix.AppDriver.newEmail;
import static com.ralrotix.AppDriver.newUser;
import static com.ralrotix.AppDriver.server;
import static com.ralrotix.AppDriver.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import app.cycle.ConsentState;
import app.ustwo.couples.R;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputLayout;
import com.ralrotix.AppDriver;
import com.ralrotix.MainActivity;
import com.ralrotix.RalroTix;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The health-data consent by e-mailed code, from the profile setup's cycle switch. */
@RunWith(RobolectricTestRunner.class)
public class HealthConsentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppDriver.stopServer();
    }

    @Test
    public void theEmailedCodeSignsTheConsentAndAWrongOneIsRefused() {
        MainActivity activity = newUser(newEmail());
        click(activity, R.id.genderFemale);
        click(activity, R.id.tracksCycle);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The switch stays off until the consent is signed.
        assertFalse(((MaterialSwitch) activity.findViewById(R.id.tracksCycle)).isChecked());

        sheet.findViewById(R.id.getCode).performClick();
        // The server keeps the last code it sent, and the test polls until one is there.
        waitFor("the e-mailed code", () -> server.lastHealthCode() != null);
        String code = server.lastHealthCode();

        EditText codeField = sheet.findViewById(R.id.code);
        // The typed code always differs from the real one, so the refusal is certain whatever code
        // was sent.
        codeField.setText(code.equals("000000") ? "111111" : "000000");
        waitFor("the sign button", () -> sheet.findViewById(R.id.sign).isEnabled());
        sheet.findViewById(R.id.sign).performClick();
        TextInputLayout codeLayout = sheet.findViewById(R.id.codeLayout);
        // getError may be null, and String.valueOf turns that into the text null, so the wait goes
        // on until the real error string is shown.
        waitFor("the wrong-code error", () -> activity.getString(R.string.health_code_invalid).equals(String.valueOf(codeLayout.getError())));

        codeField.setText(code);
        waitFor("the sign button", () -> sheet.findViewById(R.id.sign).isEnabled());
        sheet.findViewById(R.id.sign).performClick();
        waitFor("the sheet to close", () -> !sheet.isShowing());
        assertTrue(((MaterialSwitch) activity.findViewById(R.id.tracksCycle)).isChecked());
        // The consent store is reached through the application's container; signing is finished
        // once its health timestamp is set.
        waitFor("the recorded consent", () -> ((ConsentState) ((RalroTix) activity.getApplication()).getContainer().consentStore.state.getValue()).healthAt != null);
    }
}
