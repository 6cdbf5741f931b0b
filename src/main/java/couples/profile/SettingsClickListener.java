package couples.profile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.update.UpdateManager;
import app.update.WhatsNewDialog;
import app.ustwo.couples.R;

import com.ralrotix.MainActivity;

import app.compat.c0_2;
import app.compat.e0_2;
import app.compat.wa;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.session.x3_2;

/**
 * One listener serves several profile rows, and kind picks the action. Kinds 1 and 9 do the same
 * thing. Any kind not listed, including anything above 9, opens pairing through the default
 * branch.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final ProfileFragment fragment;

    public SettingsClickListener(ProfileFragment profileFragment, int kind) {
        this.kind = kind;
        this.fragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ProfileFragment target = this.fragment;
                c6.b_2 dialog = new c6.b_2(target.N());
                dialog.j(R.string.profile_consent_withdraw_title);
                dialog.g(R.string.profile_consent_withdraw_body);
                dialog.i(R.string.profile_consent_withdraw_confirm, new DialogConfirmListener(target, 0));
                dialog.h(R.string.action_cancel, null);
                dialog.f();
                return;
            }
            case 1:
                this.fragment.showDeleteAccountDialog();
                return;
            case 2: {
                Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                ProfileFragment target = this.fragment;
                // The APP_PACKAGE extra names this app's package, so the notification settings
                // screen is for this app and not a generic one.
                Intent settingsIntent = intent.putExtra("android.provider.extra.APP_PACKAGE", target.N().getPackageName());
                // startActivity throws if no activity handles the intent. The throwable goes to
                // wa.a and the click ends without crashing.
                try {
                    target.R(settingsIntent);
                } catch (Throwable e) {
                    wa.a(e);
                }
                return;
            }
            case 3:
                // M() must be a MainActivity, or this cast throws ClassCastException. The same
                // holds for kind 4 and the default.
                MainActivity mainActivity = (MainActivity) this.fragment.M();
                ((UpdateManager) mainActivity.fileHelper.getValue()).checkForUpdate(true);
                return;
            case 4:
                MainActivity mainActivity2 = (MainActivity) this.fragment.M();
                ((WhatsNewDialog) mainActivity2.versionChecker.getValue()).show();
                return;
            case 5: {
                ProfileFragment target = this.fragment;
                InputStream stream = target.l().openRawResource(R.raw.third_party);
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream, oa.a_2.a), 8192);
                String licenses;
                try {
                    // On failure, c0_2.a(reader, e) runs and the error is rethrown. On success,
                    // c0_2.a(reader, null) runs. So it is called exactly once either way.
                    licenses = e0_2.b(reader);
                } catch (Throwable e) {
                    c0_2.a(reader, e);
                    throw e;
                }
                c0_2.a(reader, null);
                c6.b_2 dialog = new c6.b_2(target.N());
                dialog.j(R.string.profile_licenses);
                ((h.b_2) dialog.c).f = licenses;
                dialog.i(R.string.action_ok, null);
                dialog.f();
                return;
            }
            case 6:
                // Passes the suggested export file name to pickPhotoLauncher.
                this.fragment.pickPhotoLauncher.a("couple-app-export.json");
                return;
            case 7: {
                ProfileFragment target = this.fragment;
                try {
                    // The URL comes from a string resource. Failures are caught the same way as in
                    // kind 2.
                    target.R(new Intent("android.intent.action.VIEW", Uri.parse(target.m(R.string.privacy_url))));
                } catch (Throwable e) {
                    wa.a(e);
                }
                return;
            }
            case 8:
                ((x3_2) this.fragment.getViewModel().auth.c).b();
                return;
            case 9:
                this.fragment.showDeleteAccountDialog();
                return;
            default:
                MainActivity activity = (MainActivity) this.fragment.M();
                // pairingOpen is set before refreshScreen so that the refresh sees it.
                activity.pairingOpen = true;
                activity.refreshScreen();
                return;
        }

    }
}
