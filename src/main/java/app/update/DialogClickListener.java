/*
 * Handles dialog buttons by kind. Kind 0 opens the system screen to allow installs from unknown
 * sources for this package, kind 1 drops the APK pending install, and any other kind dismisses the
 * Dialog held as target.
 */
package app.update;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.compat.Results;

import kotlin.Result;
import kotlin.Unit;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                UpdateManager manager = (UpdateManager) this.target;
                Context host = manager.host;
                Object outcome;
                try {
                    host.startActivity(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + host.getPackageName())));
                    // Set only after the settings screen has started, so a failed launch leaves
                    // checking unchanged.
                    manager.checking = true;
                    outcome = Unit.INSTANCE;
                } catch (Throwable error) {
                    outcome = Results.failure(error);
                }
                // If the settings screen could not open, the pending APK is dropped and the user
                // is offered the browser download instead.
                if (outcome instanceof Result.Failure) {
                    manager.pendingApk = null;
                    manager.showBrowserDownloadDialog();
                    return;
                }
                return;
            case 1:
                ((UpdateManager) this.target).pendingApk = null;
                return;
            default:
                ((Dialog) this.target).dismiss();
                return;
        }
    }
}
