package com.ralrotix;

import static org.junit.Assert.fail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.sync.AppFixture;
import app.ustwo.couples.R;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

/**
 * Drives the app through MainActivity against the backend stand-in: one server per test class, started before
 * the application is built (its backend client reads couples.backend.url once).
 */
public final class AppDriver {
    private static final AtomicInteger users = new AtomicInteger();

    public static BackendServer server;

    private AppDriver() {
    }

    public static void startServer() {
        AppFixture.INSTANCE.startServer();
        server = AppFixture.INSTANCE.getServer();
        System.setProperty("couples.update.url", server.baseUrl() + "/update.json");
    }

    public static void stopServer() {
        AppFixture.INSTANCE.stopServer();
        System.clearProperty("couples.update.url");
    }

    /** A fresh e-mail address for each user a test makes. */
    public static String newEmail() {
        return "user" + users.incrementAndGet() + "-" + System.nanoTime() + "@couple.example";
    }

    public static ActivityController<MainActivity> launch() {
        // Robolectric does not create the manifest's providers by itself: the startup provider starts the
        // process lifecycle (which the realtime connection follows), WorkManager and emoji2, as on a device.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "app.ustwo.couples.androidx-startup");
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Lets the main thread run while the app's network and sync threads work, until the condition holds (AppFixture.await). */
    public static void waitFor(String what, BooleanSupplier condition) {
        AppFixture.INSTANCE.await(what, 20_000, () -> condition.getAsBoolean() ? Boolean.TRUE : null);
    }

    public static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainHost);
    }

    public static void waitForScreen(MainActivity activity, Class<? extends Fragment> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(screen(activity)) && screen(activity).getView() != null);
    }

    public static <T extends View> T view(MainActivity activity, int id) {
        return activity.findViewById(id);
    }

    public static void type(MainActivity activity, int id, String text) {
        ((EditText) view(activity, id)).setText(text);
    }

    public static void click(MainActivity activity, int id) {
        View v = view(activity, id);
        if (v == null || !v.isEnabled()) fail(activity.getResources().getResourceEntryName(id) + " cannot be clicked");
        v.performClick();
    }

    public static void waitForToast(MainActivity activity, int message) {
        String text = activity.getString(message);
        waitFor("the message \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static String text(MainActivity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /** An account made straight at the backend, as another install of the app would make it. */
    public static void createAccount(String email, String password) throws JSONException {
        AppFixture.INSTANCE.http("POST", "/api/collections/users/records", null,
                new JSONObject().put("email", email).put("password", password).put("passwordConfirm", password));
    }

    /** A newly launched app signed in on its sign-in screen. */
    public static MainActivity signIn(String email, String password) {
        MainActivity activity = launch().get();
        waitForScreen(activity, app.auth.AuthFragment.class);
        type(activity, R.id.email, email);
        type(activity, R.id.password, password);
        click(activity, R.id.primary);
        return activity;
    }

    /** A new user made through the sign-in screen, with both consents, left on the profile setup. */
    public static MainActivity newUser(String email) {
        MainActivity activity = launch().get();
        waitForScreen(activity, app.auth.AuthFragment.class);
        signUp(activity, email);
        return activity;
    }

    /** Creates an account with both consents on the sign-in screen shown and waits for the profile setup. */
    public static void signUp(MainActivity activity, String email) {
        click(activity, R.id.toggleMode);
        type(activity, R.id.email, email);
        type(activity, R.id.password, "secret-pass-1");
        ((android.widget.CheckBox) activity.findViewById(R.id.consentTerms)).setChecked(true);
        ((android.widget.CheckBox) activity.findViewById(R.id.consentPd)).setChecked(true);
        click(activity, R.id.primary);
        waitForScreen(activity, app.auth.ProfileSetupFragment.class);
    }

    /** Fills the profile setup with a name and a gender and goes on. */
    public static void fillProfile(MainActivity activity, String name, int gender) {
        type(activity, R.id.name, name);
        click(activity, gender);
        click(activity, R.id.next);
    }

    /** A new user with a profile, left on the pairing screen. */
    public static MainActivity newUserToPair(String email, String name) {
        MainActivity activity = newUser(email);
        fillProfile(activity, name, R.id.genderMale);
        waitForScreen(activity, app.auth.PairingFragment.class);
        return activity;
    }

    /** Signs the current user out and another one in, on the same install. */
    public static void switchUser(MainActivity activity, String email) {
        com.ralrotix.RalroTix app = (com.ralrotix.RalroTix) activity.getApplication();
        app.getContainer().authStore.logout();
        waitForScreen(activity, app.auth.AuthFragment.class);
        type(activity, R.id.email, email);
        type(activity, R.id.password, "secret-pass-1");
        click(activity, R.id.primary);
    }
}
