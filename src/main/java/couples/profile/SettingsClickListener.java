/*
 * Click handler for the settings rows of the profile screen, with kind picking the action. Some
 * kinds open dialogs (consent withdrawal, licenses), some start external screens (notification
 * settings, privacy page), and some call helpers or launchers held by MainActivity or the
 * fragment. One kind logs out, and the default opens pairing. Kinds 1 and 9 both show the
 * delete-account dialog.
 */
package couples.profile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.update.UpdateManager;
import app.update.WhatsNewDialog;
import app.ustwo.couples.R;

import com.ralrotix.MainActivity;

import app.session.SessionHolder;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;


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
                MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(target.requireContext());
                dialog.setTitle(R.string.profile_consent_withdraw_title);
                dialog.setMessage(R.string.profile_consent_withdraw_body);
                // Confirming continues in DialogConfirmListener kind 0.
                dialog.setPositiveButton(R.string.profile_consent_withdraw_confirm, new DialogConfirmListener(target, 0));
                dialog.setNegativeButton(R.string.action_cancel, null);
                dialog.show();
                return;
            }
            case 1:
                this.fragment.showDeleteAccountDialog();
                return;
            case 2: {
                Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                ProfileFragment target = this.fragment;
                // The package extra tells the system settings screen which app's notification
                // settings to show.
                Intent settingsIntent = intent.putExtra("android.provider.extra.APP_PACKAGE", target.requireContext().getPackageName());
                try {
                    target.startActivity(settingsIntent);
                } catch (Throwable e) {
                    // The failure value is discarded, so on a device with no handler for the
                    // intent the tap has no effect instead of crashing.
                    ResultKt.createFailure(e);
                }
                return;
            }
            case 3:
                // The host activity is cast to MainActivity, so this row throws if the fragment is
                // hosted elsewhere; getValue on fileHelper yields the UpdateManager, and true is
                // passed to checkForUpdate.
                MainActivity mainActivity = (MainActivity) this.fragment.requireActivity();
                ((UpdateManager) mainActivity.fileHelper.getValue()).checkForUpdate(true);
                return;
            case 4:
                MainActivity mainActivity2 = (MainActivity) this.fragment.requireActivity();
                try {
                ((WhatsNewDialog) mainActivity2.versionChecker.getValue()).show();
                } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                    // The app's own package is always there.
                    throw new IllegalStateException(e);
                }
                return;
            case 5: {
                ProfileFragment target = this.fragment;
                // The whole licenses text is read as UTF-8 from a raw resource before the dialog
                // is built.
                InputStream stream = target.getResources().openRawResource(R.raw.third_party);
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8), 8192);
                String licenses;
                try {
                    licenses = TextStreamsKt.readText(reader);
                } catch (Throwable e) {
                    // closeFinally closes the reader on both paths; on failure any close error is
                    // attached to the original exception, which is then rethrown.
                    CloseableKt.closeFinally(reader, e);
                    throw e;
                }
                CloseableKt.closeFinally(reader, null);
                MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(target.requireContext());
                dialog.setTitle(R.string.profile_licenses);
                dialog.setMessage(licenses);
                dialog.setPositiveButton(R.string.action_ok, null);
                dialog.show();
                return;
            }
            case 6:
                // pickPhotoLauncher is launched with a fixed file name as its input.
                this.fragment.pickPhotoLauncher.launch("couple-app-export.json");
                return;
            case 7: {
                ProfileFragment target = this.fragment;
                try {
                    // The privacy page address comes from a string resource; as with notification
                    // settings, a missing handler is swallowed.
                    target.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(target.getString(R.string.privacy_url))));
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
                return;
            }
            case 8:
                ((SessionHolder) this.fragment.getViewModel().auth.getClient()).logout();
                return;
            case 9:
                this.fragment.showDeleteAccountDialog();
                return;
            default:
                MainActivity activity = (MainActivity) this.fragment.requireActivity();
                // The flag is set before refreshScreen so the refresh sees pairing as open.
                activity.pairingOpen = true;
                activity.refreshScreen();
                return;
        }

    }
}
