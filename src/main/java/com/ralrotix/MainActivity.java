package com.ralrotix;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.auth.AuthFragment;
import app.auth.PairingFragment;
import app.auth.ProfileSetupFragment;
import app.auth.SharingReviewFragment;
import app.chat.EmptyResult;
import app.chat.NeedsPartner;
import app.chat.NeedsProfile;
import app.chat.Ready;
import app.chat.SyncState;
import app.consent.ConsentGateFragment;
import app.couples.home.HomeFragment;
import app.couples.home.UiDecor;
import app.cycle.ConsentState;
import app.cycle.InviteCodes;
import app.sync.ActivityStarterKt;
import app.sync.AppComponent;
import app.update.UpdateManager;
import app.ustwo.couples.R;

import com.google.android.material.color.DynamicColors;

import kotlin.Pair;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** The app's one activity: hosts the screen that the session state calls for. */
public final class MainActivity extends AppCompatActivity {
    /** The composition root, set in onCreate. */
    public AppComponent appComponent;
    /** The home tab asked for (the widgets' and reminders' "tab" extra); HomeFragment switches to it. */
    public final MutableStateFlow tabChannel = StateFlowKt.MutableStateFlow(null);
    /** An invite code from the invite link, until the pairing screen takes it into its field. */
    public final MutableStateFlow pendingInvite = StateFlowKt.MutableStateFlow(null);
    /** Set by the profile's "link partner" so that a solo user sees the pairing screen again. */
    public boolean pairingOpen;
    /** The last session and consent state the screen was chosen from. */
    public Pair lastState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.appComponent = ((RalroTix) getApplication()).getContainer();
        // The palette must be in the theme before any view is inflated.
        app.palette.PaletteRegistry.apply(this, this.appComponent.prefsStore.prefs.getString("palette", "rose"));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        readIntent(getIntent());
        ActivityStarterKt.startScreens(this);
        // The automatic update check (fileHelper: the profile area's UpdateManager).
        ((UpdateManager) this.fileHelper.getValue()).checkForUpdate(false);
    }

    /**
     * Back from the "install unknown apps" settings that the update's permission dialog opened (checking set and
     * an APK waiting): the check ends, and the APK is installed if that is now allowed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UpdateManager manager = (UpdateManager) this.fileHelper.getValue();
        if (manager.checking && manager.pendingApk != null) {
            manager.checking = false;
            if (manager.canInstallPackages()) {
                manager.installApk(manager.pendingApk);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readIntent(intent);
    }

    /** The "tab" extra and the invite link (https://invite.example/join.html?code=...). */
    private void readIntent(Intent intent) {
        String tab = intent.getStringExtra("tab");
        if (tab != null) {
            this.tabChannel.setValue(tab);
        }
        Uri data = intent.getData();
        if ("android.intent.action.VIEW".equals(intent.getAction()) && data != null) {
            if (data.getQueryParameter("code") != null) {
                this.pendingInvite.setValue(InviteCodes.extractCode(data.toString()));
            }
        }
    }

    /** Shows the screen that the session and consent state call for; the screen already shown stays. */
    public final void showScreen(Pair value) {
        this.lastState = value;
        SyncState state = (SyncState) value.getFirst();
        ConsentState consent = (ConsentState) value.getSecond();
        if (this.appComponent.authStore.getUid().getValue() == null) {
            show(new AuthFragment(), "auth");
            return;
        }
        if (state instanceof EmptyResult || consent == null || !consent.loaded) {
            // Still loading: the screen stays as it is.
            return;
        }
        if (consent.termsAt == null || consent.pdAt == null) {
            show(new ConsentGateFragment(), "consent");
        } else if (state instanceof NeedsProfile) {
            show(new ProfileSetupFragment(), "profile");
        } else if (state instanceof NeedsPartner) {
            String uid = ((NeedsPartner) state).profile.uid;
            if (!this.pairingOpen && this.appComponent.prefsStore.prefs.getBoolean("solo_" + uid, false)) {
                show(new HomeFragment(), "home_solo");
            } else {
                show(new PairingFragment(), "pairing");
            }
        } else if (state instanceof Ready) {
            this.pairingOpen = false;
            String uid = ((Ready) state).profile.uid;
            if (!this.appComponent.prefsStore.prefs.getBoolean("sharingReviewed_" + uid, false)) {
                show(new SharingReviewFragment(), "review");
            } else {
                show(new HomeFragment(), "home");
            }
        }
    }

    private void show(Fragment fragment, String tag) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment current = manager.findFragmentById(R.id.mainHost);
        if (manager.isStateSaved() || (current != null && tag.equals(current.getTag()))) {
            return;
        }
        manager.beginTransaction().replace(R.id.mainHost, fragment, tag).commitNow();
    }

    /** Chooses the screen again (after a choice that the state does not hold, such as the sharing review). */
    public final void refreshScreen() {
        if (this.lastState != null) {
            showScreen(this.lastState);
        }
    }

    public final void navigateNext() {
        refreshScreen();
    }

    /** Continue alone: the user's solo choice is kept, and the solo home is shown until pairing is asked for. */
    public final void chooseSolo() {
        String uid = this.appComponent.authStore.getUid().getValue();
        if (uid != null) {
            this.appComponent.prefsStore.prefs.edit().putBoolean("solo_" + uid, true).apply();
        }
        this.pairingOpen = false;
        refreshScreen();
    }

    /** The self-update (profile "check for updates", and the 6-hourly check with checkForUpdate(false)). */
    public final kotlin.Lazy fileHelper = kotlin.LazyKt.lazy(
            () -> new app.update.UpdateManager(this, ((RalroTix) getApplication()).container.prefsStore));

    /** The profile's "what's new" dialog. */
    public final kotlin.Lazy versionChecker = kotlin.LazyKt.lazy(
            () -> new app.update.WhatsNewDialog(this, ((RalroTix) getApplication()).container.prefsStore));
}
