/*
 * These tests drive onboarding through the real activity against one backend shared by the class.
 * Each test signs up a fresh account from newEmail, so tests do not share state on the server.
 * They cover a blank name, the step from profile to pairing, and an invite whose QR code is
 * decoded with ZXing. They also cover a second user joining with that code, an unknown code, and
 * the solo path, each checked by screen class, toast or fragment tag.
 */
package app.auth;

import static com.ralrotix.AppDriver.click;
import static com.ralrotix.AppDriver.fillProfile;
import static com.ralrotix.AppDriver.newEmail;
import static com.ralrotix.AppDriver.newUser;
import static com.ralrotix.AppDriver.newUserToPair;
import static com.ralrotix.AppDriver.screen;
import static com.ralrotix.AppDriver.signUp;
import static com.ralrotix.AppDriver.switchUser;
import static com.ralrotix.AppDriver.text;
import static com.ralrotix.AppDriver.type;
import static com.ralrotix.AppDriver.view;
import static com.ralrotix.AppDriver.waitFor;
import static com.ralrotix.AppDriver.waitForScreen;
import static com.ralrotix.AppDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import app.couples.home.HomeFragment;
import app.cycle.InviteCodes;
import app.ustwo.couples.R;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralrotix.AppDriver;
import com.ralrotix.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The onboarding after sign-in, through MainActivity: profile setup, pairing, solo, sharing review. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class and stopped after the last test.
        AppDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppDriver.stopServer();
    }

    @Test
    public void anEmptyNameIsRefused() {
        MainActivity activity = newUser(newEmail());
        // A name of only spaces counts as empty: the toast appears and the screen stays on profile
        // setup.
        fillProfile(activity, "  ", R.id.genderFemale);
        waitForToast(activity, R.string.error_name_required);
        assertTrue(screen(activity) instanceof ProfileSetupFragment);
    }

    @Test
    public void aFilledProfileLeadsToThePairingScreen() {
        MainActivity activity = newUser(newEmail());
        fillProfile(activity, "Ann", R.id.genderFemale);
        waitForScreen(activity, PairingFragment.class);
    }

    @Test
    public void creatingAnInviteShowsItsCode() throws Exception {
        MainActivity activity = newUserToPair(newEmail(), "Ann");
        click(activity, R.id.createInvite);
        // The code is two groups of four capital letters or digits joined by a hyphen, like
        // AB12-CD34.
        waitFor("the invite code", () -> text(activity, R.id.code).matches("[A-Z0-9]{4}-[A-Z0-9]{4}"));
        assertEquals(android.view.View.VISIBLE, view(activity, R.id.inviteGroup).getVisibility());
        // The QR code holds the join link that share sends, which the scanner reads back.
        Bitmap qr = ((BitmapDrawable) ((ImageView) view(activity, R.id.qr)).getDrawable()).getBitmap();
        // ZXing's luminance source reads the bitmap as one ARGB int per pixel, row by row.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // decode throws NotFoundException when no QR code is found, which fails the test.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The link must carry the shown code in its normalised form, not as typed on screen.
        assertEquals("https://invite.example/join.html?code=" + InviteCodes.normalizeCode(text(activity, R.id.code)), link);
    }

    @Test
    public void aSecondUserJoinsWithTheCodeAndBothGoOn() {
        String ann = newEmail();
        MainActivity activity = newUserToPair(ann, "Ann");
        click(activity, R.id.createInvite);
        waitFor("the invite code", () -> text(activity, R.id.code).matches("[A-Z0-9]{4}-[A-Z0-9]{4}"));
        String code = text(activity, R.id.code);

        // Bob, on the same install after Ann signs out, joins with Ann's code.
        String bob = newEmail();
        ((com.ralrotix.RalroTix) activity.getApplication()).getContainer().authStore.logout();
        waitForScreen(activity, AuthFragment.class);
        signUp(activity, bob);
        fillProfile(activity, "Bob", R.id.genderMale);
        waitForScreen(activity, PairingFragment.class);
        type(activity, R.id.codeInput, code);
        click(activity, R.id.join);
        // Joining leads through the sharing review to the paired home, tagged "home".
        waitForScreen(activity, SharingReviewFragment.class);
        click(activity, R.id.done);
        waitForScreen(activity, HomeFragment.class);
        assertEquals("home", screen(activity).getTag());

        // Ann, signed in again, is paired too.
        switchUser(activity, ann);
        waitForScreen(activity, SharingReviewFragment.class);
    }

    @Test
    public void anUnknownCodeIsNotFound() {
        MainActivity activity = newUserToPair(newEmail(), "Ann");
        // A well-formed code that matches no invite gives the not-found toast and keeps the
        // pairing screen.
        type(activity, R.id.codeInput, "ZZZZ-9999");
        click(activity, R.id.join);
        waitForToast(activity, R.string.pair_error_not_found);
        assertTrue(screen(activity) instanceof PairingFragment);
    }

    @Test
    public void continuingAloneLeadsToTheSoloHome() {
        MainActivity activity = newUserToPair(newEmail(), "Ann");
        click(activity, R.id.continueAlone);
        waitForScreen(activity, HomeFragment.class);
        // The tag tells the solo home apart from the paired one, since both use HomeFragment.
        assertEquals("home_solo", screen(activity).getTag());
    }
}
