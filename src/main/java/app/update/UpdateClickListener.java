/*
 * Handles dialog clicks for several screens, with target and extra typed by kind. Kind 0 starts an
 * in-app APK download behind a progress dialog, kind 1 opens a URL in another app, and kind 2
 * hands a period record to PeriodDeleteOrSaveCoroutine. Kind 3 applies a chosen option to a day
 * log, kind 4 launches DeleteAccountTask with an entered password, and kind 5 stores a palette hue
 * and recreates the activity. Any other kind runs a StateAction or launches a push task, depending
 * on the button.
 */
package app.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ustwo.couples.R;

import kotlin.ranges.RangesKt;
import app.compat.Results;
import app.compat.Sessions;
import app.compat.ViewHelpers;

import app.calendar2.CalendarViewModel;
import app.calendar2.CycleFragment;
import app.calendar2.DaySheet;
import app.calendar2.PeriodDeleteOrSaveCoroutine;
import app.calendar2.ProtectionUpdater;
import app.chat.Member;
import app.core.PushSuspendLambda;
import app.core.UpdateDownloadTask;
import app.couples.ui.PhotoUploadViewModel;
import app.cycle.PeriodRecord;
import app.widget.PrefsStore;

import androidx.appcompat.app.AlertDialog;
import androidx.activity.ComponentActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Result;
import kotlin.Unit;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;

import couples.profile.DeleteAccountTask;
import couples.profile.ProfileFragment;
import couples.profile.ProfileViewModel;
import couples.profile.StateAction;


import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class UpdateClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public UpdateClickListener(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                UpdateManager manager = (UpdateManager) this.target;
                UpdateInfo info = (UpdateInfo) this.extra;
                String apk = info.apkUrl;
                // Stored first, so pendingUrl is set on both the browser path and the in-app path.
                manager.pendingUrl = apk;
                // Only the primary user (user id 0) downloads in the app.
                if (android.os.Process.myUid() / 100000 != 0) {
                    manager.showBrowserDownloadDialog();
                    return;
                }
                ComponentActivity host = manager.host;
                LinearProgressIndicator linearProgressIndicator = new LinearProgressIndicator(host, null);
                // Max of 100, so progress is set as a percentage.
                linearProgressIndicator.setMax(100);
                int dpToPx = ViewHelpers.dpToPx(host, 24);
                // 24 dp on the left, top and right, and none at the bottom.
                linearProgressIndicator.setPadding(dpToPx, dpToPx, dpToPx, 0);
                AlertDialog.Builder builder = new AlertDialog.Builder(host);
                builder.setTitle(R.string.update_downloading);
                builder.setView(linearProgressIndicator);
                // Not cancelable, so a back press or an outside tap cannot close it while the
                // download runs; the dialog itself is handed to the download task.
                builder.setCancelable(false);
                AlertDialog dialog = builder.show();
                // Launched in the host's lifecycle scope, so the download is cancelled when the
                // activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(host), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateDownloadTask(dialog, manager, info, linearProgressIndicator, null));
                return;
            case 1:
                Context context = ((UpdateManager) this.target).host;
                String url = (String) this.extra;
                Object outcome;
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)).addFlags(268435456));
                    outcome = Unit.INSTANCE;
                } catch (Throwable error) {
                    outcome = Results.failure(error);
                }
                // If no app can open the URL, or the start fails otherwise, a toast reports the
                // failure instead of the exception escaping the click.
                if (outcome instanceof Result.Failure) {
                    Toast.makeText(context, R.string.update_failed, 1).show();
                    return;
                }
                return;
            case 2:
                CycleFragment cycleFragment = (CycleFragment) this.target;
                PeriodRecord it = (PeriodRecord) this.extra;
                CalendarViewModel viewModel = cycleFragment.getViewModel();
                Member me = viewModel.currentSession();
                // Without a current session member, the click does nothing.
                if (me == null) {
                    return;
                }
                PhotoUploadViewModel.launch(viewModel, new PeriodDeleteOrSaveCoroutine(viewModel, me, it, null, 0), 3);
                return;
            case 3:
                DaySheet daySheet = (DaySheet) this.target;
                ArrayList states = (ArrayList) this.extra;
                // which, the index of the chosen item, goes to ProtectionUpdater together with the
                // states list.
                daySheet.updateLog(new ProtectionUpdater(states, which));
                return;
            case 4:
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                TextInputEditText input = (TextInputEditText) this.extra;
                ProfileViewModel viewModel2 = profileFragment.getViewModel();
                String password = String.valueOf(input.getText());
                // With no current member the click is ignored; otherwise the task runs with
                // R.string.error_network passed to launchWithError.
                Member result = Sessions.currentMember(viewModel2.session);
                if (result == null) {
                    return;
                }
                viewModel2.launchWithError(R.string.error_network, true, new DeleteAccountTask(viewModel2, password, result, null, 0));
                return;
            case 5:
                Fragment fragment = (ProfileFragment) this.target;
                Slider slider = (Slider) this.extra;
                PrefsStore prefs = ViewHelpers.getAppComponent(fragment).prefsStore;
                // The slider value is truncated and capped at 23; for example, 30.7 becomes 30,
                // then 23, and is stored as hue:23.
                String value = "hue:" + RangesKt.coerceAtMost((int) slider.getValue(), 23);
                prefs.prefs.edit().putString("palette", value).apply();
                // Recreates the activity right after the asynchronous apply(); apply updates the
                // in-memory preferences at once, so the new activity sees the value.
                fragment.requireActivity().recreate();
                return;
            default:
                StateAction action = (StateAction) this.target;
                ProfileFragment ownerFragment = (ProfileFragment) this.extra;
                // Button index 0 runs the action; any other index launches a push task for the
                // current member, if there is one.
                if (which == 0) {
                    action.invoke();
                    return;
                }
                ProfileViewModel viewModel3 = ownerFragment.getViewModel();
                Member result2 = Sessions.currentMember(viewModel3.session);
                if (result2 == null) {
                    return;
                }
                viewModel3.launchWithError(R.string.error_network, true, new PushSuspendLambda(viewModel3, result2, null, 26));
                return;
        }
    }
}
