/*
 * Shows a dialog titled with the app's installed version name, a fixed release-notes body and an
 * OK button that only closes it.
 */
package app.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.ustwo.couples.R;

import app.widget.PrefsStore;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;


public final class WhatsNewDialog {
    public final AppCompatActivity activity;
    public final PrefsStore prefs;

    public WhatsNewDialog(AppCompatActivity activity, PrefsStore prefs) {
        this.activity = activity;
        this.prefs = prefs;
    }

    public final void show() throws PackageManager.NameNotFoundException {
        Context context = this.activity;
        // Looks up this app's own package and throws NameNotFoundException if the lookup fails,
        // which show declares.
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.whats_new_version, packageInfo.versionName));
        int body = R.string.whats_new_body;
        builder.setMessage(body);
        // A null listener means the OK button just dismisses the dialog.
        builder.setPositiveButton(R.string.action_ok, null);
        builder.show();
    }
}
