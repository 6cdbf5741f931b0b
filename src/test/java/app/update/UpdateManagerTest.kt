/*
 * Tests UpdateManager's update check against a BackendServer that serves a JSON feed and the APK
 * bytes from the same base URL. setUp starts the server, points the couples.update.url property at
 * its /update.json, shows an empty Fragment in a host activity and lets that host request package
 * installs. Each test loads a feed with setUpdateFeed and usually runs checkAndInstall, which
 * starts the check and presses Install on the offer dialog. The tests then check the installer
 * intent, the cached APK, the detour through the install-sources settings, or the refusal of a
 * mismatched hash. tearDown stops the server and clears the property so no later test reads the
 * old URL.
 */
package app.update

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.sync.AppFixture
import app.sync.AppFixture.await
import app.ustwo.couples.R
import app.widget.PrefsStore
import com.ralrotix.AppDriver
import com.ralrotix.RalroTix
import java.security.MessageDigest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.backend.BackendServer

/** The update check against the stand-in's feed: version 2 is offered over the installed version 1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateManagerTest {
    /**
     * Each test gets a fresh server and host, both built in setUp before any test body runs.
     */
    private lateinit var server: BackendServer
    private lateinit var host: AppCompatActivity
    /**
     * The APK body is 50,000 bytes with the low 8 bits of index times 7, so the content is the
     * same on every run; for example, index 40 gives 280, stored as 24.
     */
    private val apk = ByteArray(50_000) { (it * 7).toByte() }
    /**
     * The expected feed hash is the SHA-256 of apk as 64 lowercase hex characters, two per byte;
     * "%02x" keeps a leading zero, so byte 0x0a becomes "0a".
     */
    private val sha = MessageDigest.getInstance("SHA-256").digest(apk).joinToString("") { "%02x".format(it) }

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        // This is set before any UpdateManager is built in the tests.
        System.setProperty("couples.update.url", server.baseUrl() + "/update.json")
        host = AppFixture.show(Fragment()).get()
        // By default installs are allowed, so Install goes straight to the installer; the settings
        // test turns this off again.
        shadowOf(host.packageManager).setCanRequestPackageInstalls(true)
        // FileProvider keeps its roots across tests, but each test has its own cache folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("couples.update.url")
    }

    /**
     * Version 2 is above the installed 1, so it is offered. The APK URL points at the same server,
     * and the sha256 argument lets a test give the right digest or another one.
     */
    private fun feed(sha256: String) = JSONObject().put("versionCode", 2).put("versionName", "2.0")
        .put("apk", server.baseUrl() + "/app-2.apk").put("sha256", sha256).put("notes", JSONObject().put("en", "Faster sync")).toString()

    /** Runs the check and presses Install on the offer. */
    private fun checkAndInstall(): UpdateManager {
        // The manager is built here, after setUp has set the feed URL property.
        val manager = UpdateManager(host, PrefsStore(host.getSharedPreferences("app", 0), 0))
        manager.checkForUpdate(true)
        // await keeps the main thread running until the block gives a non-null result, here the
        // first dialog shown after the check.
        val offer = await("the update offer") { ShadowDialog.getLatestDialog() as AlertDialog? }
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return manager
    }

    @Test
    fun aNewerVersionIsDownloadedVerifiedAndHandedToTheInstaller() {
        // The feed carries the true digest, so the download passes verification.
        server.setUpdateFeed(feed(sha), apk)

        checkAndInstall()

        // nextStartedActivity returns each started intent only once and null until the manager
        // starts the installer.
        val install = await("the installer intent") { shadowOf(host).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The APK is handed over as a content URI under this FileProvider authority, not as a
        // plain file path.
        assertEquals("app.ustwo.couples.updates", install.data!!.authority)
        assertEquals("UsTwo-2.apk", install.data!!.lastPathSegment)
        // The file name comes from versionCode 2, and the file holds exactly the served bytes
        // under cacheDir/updates.
        assertArrayEquals(apk, java.io.File(host.cacheDir, "updates/UsTwo-2.apk").readBytes())
    }

    @Test
    @Config(application = RalroTix::class)
    fun backFromTheInstallSettingsWithTheGrantTheDownloadedApkIsInstalled() {
        server.setUpdateFeed(feed(sha), apk)
        // Without the install grant, the manager has to send the user to the unknown-sources
        // settings first.
        shadowOf(host.packageManager).setCanRequestPackageInstalls(false)
        // MainActivity's start-up check offers version 2; Install, then the permission dialog's Settings.
        val main = AppDriver.launch()
        val offer = await("the update offer") { ShadowDialog.getLatestDialog() as AlertDialog? }
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The test reaches the activity's own manager to read its download state.
        val manager = main.get().fileHelper.value as UpdateManager
        // A non-null pendingApk means the download has finished, so the permission dialog is the
        // latest dialog from here on.
        await("the downloaded APK") { manager.pendingApk }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Running the main looper lets the button's queued work start the settings activity before
        // the check below.
        ShadowLooper.idleMainLooper()
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", shadowOf(main.get()).nextStartedActivity.action)

        // This grants the permission as if the user allowed it in settings. Pausing and resuming
        // then stands for the return from that screen, which has to lead to the installer.
        shadowOf(host.packageManager).setCanRequestPackageInstalls(true)
        main.pause().resume()
        assertEquals("application/vnd.android.package-archive", shadowOf(main.get()).nextStartedActivity.type)
        // After the hand-off, the manager no longer reports a check in progress.
        assertFalse(manager.checking)
        // The activity launched by this test is torn down here, since tearDown only stops the
        // server.
        main.pause().stop().destroy()
    }

    @Test
    fun anApkWithAnotherHashIsRefused() {
        // This hash string has the same form as sha, 64 hex digits, but is not the digest of apk.
        server.setUpdateFeed(feed("00".repeat(32)), apk)

        val manager = checkAndInstall()

        // The first wait only makes sure that some toast has been shown. Running the looper
        // afterwards lets any later toast arrive before the text is compared.
        await("the failure message") { ShadowToast.getTextOfLatestToast() }
        ShadowLooper.idleMainLooper()
        assertEquals(host.getString(R.string.update_failed), ShadowToast.getTextOfLatestToast())
        // A refused APK never reaches the installer.
        assertNull(shadowOf(host).nextStartedActivity)
        // After the refusal, the manager still keeps the APK URL it tried to download.
        assertEquals(server.baseUrl() + "/app-2.apk", manager.pendingUrl)
    }
}
