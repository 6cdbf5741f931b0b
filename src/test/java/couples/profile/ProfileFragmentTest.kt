/*
 * Exercises the profile screen inside `ProfileHost` against a server started once for the class.
 * Each test signs up fresh users, signs one in and opens the host only after that user's name
 * shows. Every outcome is polled with `await`: server records read with a user's token, the
 * session state, toasts or the newest dialog. Dialog fields are found by walking the dialog's view
 * tree for the first view of a wanted type. Native graphics mode lets bitmaps be really encoded
 * and theme colours resolved.
 */
package couples.profile

import android.content.DialogInterface
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import app.chat.NeedsPartner
import app.sync.AppFixture
import app.sync.AppFixture.await
import app.sync.AppFixture.components
import app.sync.AppFixture.record
import app.ustwo.couples.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import java.io.File
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The profile screen of a signed-in user, in a plain host, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class ProfileFragmentTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = AppFixture.startServer()
        @AfterClass @JvmStatic fun stopServer() = AppFixture.stopServer()
        /**
         * Lives in the companion, not the instance, so the count carries on from test to test.
         */
        private var users = 0
    }

    private fun user(name: String) = AppFixture.signUp("${name.lowercase()}${++users}@couple.example", name)

    private fun open(me: AppFixture.User, name: String): ActivityController<ProfileHost> {
        // The sign-in comes before the activity is built, so the fragment starts for this user.
        AppFixture.signIn(me)
        val host = Robolectric.buildActivity(ProfileHost::class.java).setup()
        // `takeIf` yields null until the name text equals the expected name, which keeps `await`
        // polling.
        await("the profile of $name") { host.get().findViewById<TextView>(R.id.name)!!.text.takeIf { it == name } }
        return host
    }

    private fun click(host: ActivityController<ProfileHost>, id: Int) = host.get().findViewById<View>(id)!!.performClick()

    /**
     * Waits until the shadow reports a dialog and returns the newest one.
     */
    private fun dialog(): AlertDialog = await("a dialog") { ShadowDialog.getLatestDialog() as AlertDialog? }

    private inline fun <reified T : View> find(root: View): T? = find(root, T::class.java)

    /**
     * A depth-first search that checks the root before its children, left to right. The first
     * match wins, and null means no view of that type.
     */
    private fun <T : View> find(root: View, type: Class<T>): T? = when {
        type.isInstance(root) -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), type) }
        else -> null
    }

    /**
     * The first text input in the dialog's decor view, which is where the name and password
     * dialogs take their text.
     */
    private fun field(dialog: AlertDialog): TextInputEditText = find(dialog.window!!.decorView)!!

    @Test
    fun anEmptyNameIsRefusedAndANewNameIsSaved() {
        val ann = user("Ann")
        val host = open(ann, "Ann")

        click(host, R.id.edit)
        var edit = dialog()
        // A name of two spaces must be refused with the `error_name_required` toast.
        field(edit).setText("  ")
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await("the refusal") { ShadowToast.getTextOfLatestToast()?.takeIf { it == host.get().getString(R.string.error_name_required) } }

        click(host, R.id.edit)
        edit = dialog()
        field(edit).setText("Annie")
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The new name counts as saved only when the server's user record, read with the user's
        // token, has that `displayName`.
        await("the new name on the server") { record("users", ann.id, ann.token)?.takeIf { it.optString("displayName") == "Annie" } }
    }

    @Test
    fun theAvatarColourAndPhotoAreSaved() {
        val ann = user("Ann")
        val host = open(ann, "Ann")

        click(host, R.id.edit)
        val edit = dialog()
        // The swatches sit in the row that is the first child of the dialog's
        // `HorizontalScrollView`. Clicking swatch 3 must store `avatarColor` 3 on the server.
        val swatches = find<android.widget.HorizontalScrollView>(edit.window!!.decorView)!!.getChildAt(0) as ViewGroup
        swatches.getChildAt(3).performClick()
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await("the new colour on the server") { record("users", ann.id, ann.token)?.takeIf { it.optInt("avatarColor") == 3 } }

        val photo = File(host.get().cacheDir, "me.png")
        // A 64×64 PNG is written to the cache and its file uri handed straight to the fragment's
        // callback with 1, so no picker is needed.
        android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, photo.outputStream())
        UriCallback(host.get().profile, 1).onActivityResult(Uri.fromFile(photo))
        // Passes once the server's avatar field is a non-empty string.
        await("the photo on the server") { record("users", ann.id, ann.token)?.optString("avatar")?.takeIf { it.isNotEmpty() } }
    }

    @Test
    fun nightModeAndPaletteRecreateTheScreen() {
        val host = open(user("Ann"), "Ann")

        click(host, R.id.themeDark)
        // Dark mode must both store 2 under "nightMode" and set AppCompat's default to
        // `MODE_NIGHT_YES`.
        assertEquals(2, components.prefsStore.prefs.getInt("nightMode", -1))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // Keeps the current activity, so the recreation can be seen as a new instance.
        val before = host.get()
        val palette = host.get().findViewById<ChipGroup>(R.id.palette)
        // The palette chip is picked by its label, `palette_leopard`, not by its position.
        val leopard = (0 until palette!!.childCount).map { palette!!.getChildAt(it) as Chip }
            .first { it.text == host.get().getString(R.string.palette_leopard) }
        leopard.performClick()

        assertEquals("leopard", components.prefsStore.prefs.getString("palette", null))
        // The controller returns the recreated activity; waiting for a different instance proves
        // the palette change recreated the screen.
        val after = await("the recreated screen") { host.get().takeIf { it !== before } }
        // The expected colour is read from the new activity's theme, which `ProfileHost` set from
        // the stored palette before creating its views.
        val primary = TypedValue().also { after.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, it, true) }
        assertEquals(0xFF8A5A24.toInt(), primary.data)
    }

    @Test
    fun unlinkingSendsBothBackToPairing() {
        val ann = user("Ann")
        val bob = user("Bob")
        val couple = AppFixture.pair(ann, bob)
        val host = open(ann, "Ann")
        // The unlink button counts only once it is visible, which the test takes as the partner
        // having loaded.
        await("the partner") { host.get().findViewById<View>(R.id.unlink).takeIf { it!!.visibility == View.VISIBLE } }

        click(host, R.id.unlink)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The record is read with the partner's token. `optBoolean` defaults to true, so a missing
        // field does not pass as inactive.
        await("the inactive couple") { record("couples", couple, bob.token)?.takeIf { !it.optBoolean("active", true) } }
        await("Ann back at pairing") { components.session.state.value as? NeedsPartner }
        // The host is destroyed before the second sign-in, so no fragment of the first user is
        // left running.
        host.pause().stop().destroy()
        AppFixture.signIn(bob)
        // Checking the uid keeps the first user's earlier `NeedsPartner` state from passing.
        await("Bob back at pairing") { (components.session.state.value as? NeedsPartner)?.takeIf { it.profile.uid == bob.id } }
    }

    @Test
    fun theExportWritesTheUsersDataToTheChosenFile() {
        val ann = user("Ann")
        val host = open(ann, "Ann")
        val target = File(host.get().cacheDir, "couple-app-export.json")

        // The target's file uri is handed to the fragment's callback with 0, as if a save-file
        // picker had returned it.
        UriCallback(host.get().profile, 0).onActivityResult(Uri.fromFile(target))

        // Polls until the file is non-empty, then reads all of it.
        val export = await("the export file") { target.takeIf { it.length() > 0 }?.readText() }
        // The export must hold the user's record under "users" and a "consents" key.
        assertEquals(ann.id, JSONObject(export).getJSONObject("users").getString("id"))
        assertTrue(JSONObject(export).has("consents"))
    }

    @Test
    fun deletingTheAccountNeedsThePasswordAndSignsOut() {
        val ann = user("Ann")
        val host = open(ann, "Ann")

        click(host, R.id.deleteAccount)
        var confirm = dialog()
        field(confirm).setText("not-my-password")
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await("the wrong password message") {
            ShadowToast.getTextOfLatestToast()?.takeIf { it == host.get().getString(R.string.error_wrong_password) }
        }
        // After the wrong password the account must still exist on the server.
        assertNotNull(record("users", ann.id, ann.token))

        click(host, R.id.deleteAccount)
        confirm = dialog()
        field(confirm).setText(ann.password)
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A correct password must end the local session, shown by a null token in `authStore`.
        await("the signed-out session") { components.authStore.token.takeIf { it.value == null } }
        // A fresh third user's token is used to read the deleted record, because the deleted user
        // has no session left; null means the record is gone.
        assertNull(record("users", ann.id, AppFixture.signUp("cat${++users}@couple.example", "Cat").token))
    }

    @Test
    fun theInfoLinksOpenMailThePrivacyPageAndTheLicences() {
        val host = open(user("Ann"), "Ann")
        // The shadow activity returns the started intents in the order they were started.
        val started = org.robolectric.Shadows.shadowOf(host.get())

        click(host, R.id.support)
        val mail = started.nextStartedActivity
        assertEquals("android.intent.action.SENDTO", mail.action)
        // Support starts a `SENDTO` intent whose data is "mailto:" followed by the `support_email`
        // string.
        assertEquals("mailto:" + host.get().getString(R.string.support_email), mail.dataString)
        click(host, R.id.privacy)
        assertEquals(host.get().getString(R.string.privacy_url), started.nextStartedActivity.dataString)
        click(host, R.id.licenses)
        val licences = host.get().resources.openRawResource(R.raw.third_party).bufferedReader().readText()
        // The licences dialog must show the whole `third_party` raw resource as its message.
        assertEquals(licences, dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
