/*
 * Routes a click to one of several actions chosen by kind, casting the three stored objects to the
 * types that action expects. Kinds 0 and 1 close planner dialogs or ask before discarding a
 * changed selection. Kinds 2 to 4 scan, copy or share pairing codes. Kind 5 validates and saves
 * profile setup, and kind 6 builds a palette picker dialog. Kind 7, and any value not listed,
 * sends the selected status activity with a note. The caller must pass the objects in the order
 * each kind reads them, or a cast throws ClassCastException when the click runs.
 */
package app.calendar;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.j0_2;

import app.ustwo.couples.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.chip.Chip;
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;

import app.compat.ViewHelpers;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import app.compat.StateFlows;
import app.cycle.Nudge;
import app.cycle.CalendarEntry;
import app.cycle.Gender;
import app.cycle.Invite;
import app.cycle.InviteCodes;
import app.update.DialogClickListener;
import app.update.UpdateClickListener;
import app.auth.PairingFragment;
import app.auth.ProfileSetupFragment;
import app.auth.ProfileRepository;
import app.auth.SelectionHolder;
import app.auth.UpdateProfile;
import binding.SettingsBinding;
import binding.DoodleBinding;
import app.binding.ProfileSetupBinding;
import app.callbacks.BarcodeCallback;
import app.callbacks.PaletteLabelFormatter;
import app.callbacks.ScanFailureListener;
import app.callbacks.SuccessListenerAdapter;
import app.couples.home.UiDecor;
import app.couples.ui.PhotoUploadViewModel;
import app.status.StatusFragment;
import app.chat.Ready;
import app.status.TogetherViewModel;
import couples.profile.ProfileFragment;
import couples.profile.SliderColorListener;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * The three payload fields hold different types for each kind; for example, kind 3 reads a
     * fragment, the text to copy and the anchor view for its snackbar.
     */
    public final Object primary;
    /**
     * Selects the branch in onClick; values outside 0 to 6 fall through to the status branch.
     */
    public final int kind;
    public final Object tertiary;
    public final Object secondary;

    /**
     * Arguments arrive as primary, secondary, tertiary, kind, which differs from the field order;
     * nothing is type-checked here.
     */
    public ActionClickListener2(Object primary, Object secondary, Object tertiary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CalendarEntry calendarEntry = (CalendarEntry) this.primary;
                PlannerEntryEditor plannerEntryEditor = (PlannerEntryEditor) this.secondary;
                BottomSheetDialog dialog = (BottomSheetDialog) this.tertiary;
                // A null entry leaves nothing to hand to the planner callback, but the sheet is
                // dismissed either way.
                if (calendarEntry != null) {
                    plannerEntryEditor.planner.invoke(calendarEntry);
                }
                dialog.dismiss();
                return;
            }
            case 1: {
                Set set = (Set) this.primary;
                Set set2 = (Set) this.secondary;
                Dialog dialog = (Dialog) this.tertiary;
                // Set equality compares contents, so an unchanged selection closes without asking.
                // Any difference opens a confirmation whose discard button passes the dialog to
                // DialogClickListener, while cancel only closes the confirmation and leaves the
                // editor open.
                if (set.equals(set2)) {
                    dialog.dismiss();
                    return;
                }
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(dialog.getContext());
                builder.setMessage(R.string.period_editor_discard);
                builder.setPositiveButton(R.string.action_discard, new DialogClickListener(2, dialog));
                builder.setNegativeButton(R.string.action_cancel, null);
                builder.show();
                return;
            }
            case 2: {
                PairingFragment pairingFragment = (PairingFragment) this.primary;
                SettingsBinding settingsBinding = (SettingsBinding) this.secondary;
                View anchor = (View) this.tertiary;
                Context context = pairingFragment.requireContext();
                // QR codes only (format 256). The scanner first checks that Google Play services
                // can run the code scanner module and fails the task otherwise, so the same
                // success and failure listeners below handle both cases.
                GmsBarcodeScannerOptions options = new GmsBarcodeScannerOptions.Builder().setBarcodeFormats(256).build();
                // startScan returns at once; the scanned value or the error arrives later through
                // the task listeners.
                Task task = GmsBarcodeScanning.getClient(context, options).startScan();
                BarcodeCallback onScanned = new BarcodeCallback(settingsBinding, 8, pairingFragment);
                SuccessListenerAdapter successListener = new SuccessListenerAdapter(9, onScanned);
                // Both listeners run on the main thread.
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
                // A failed task goes to ScanFailureListener, which gets the anchor view as well as
                // the fragment.
                ScanFailureListener failureListener = new ScanFailureListener(pairingFragment, anchor);
                task.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);
                return;
            }
            case 3: {
                PairingFragment pairingFragment2 = (PairingFragment) this.primary;
                String str = (String) this.secondary;
                View view3 = (View) this.tertiary;
                ClipboardManager clipboardManager = ContextCompat.getSystemService(pairingFragment2.requireContext(), ClipboardManager.class);
                // The clipboard service lookup can return null, in which case the copy step is
                // skipped; the app name serves as the clip label. The snackbar below runs in both
                // cases.
                if (clipboardManager != null) {
                    ClipData newPlainText = ClipData.newPlainText(pairingFragment2.getString(R.string.app_name), str);
                    clipboardManager.setPrimaryClip(newPlainText);
                }
                // -1 is Snackbar.LENGTH_SHORT, as in the other snackbars here.
                Snackbar.make(view3, view3.getResources().getText(R.string.copied), -1).show();
                return;
            }
            case 4: {
                PairingFragment pairingFragment3 = (PairingFragment) this.primary;
                Object[] formatArgs = {(String) this.secondary};
                Invite invite = (Invite) this.tertiary;
                // A plain-text ACTION_SEND intent wrapped in an untitled chooser, so the user
                // picks the target app.
                Intent intent = new Intent("android.intent.action.SEND").setType("text/plain");
                String shareText = pairingFragment3.getString(R.string.pair_share_text, formatArgs);
                // The shared text is the formatted share message, a newline, then an invite link
                // whose code parameter is the normalized invite code.
                pairingFragment3.startActivity(Intent.createChooser(intent.putExtra("android.intent.extra.TEXT",
                        shareText + "\n" + "https://invite.example/join.html?code=" + InviteCodes.normalizeCode(invite.code)),
                        null));
                return;
            }
            case 5: {
                ProfileSetupFragment profileSetupFragment = (ProfileSetupFragment) this.primary;
                ProfileSetupBinding profileBinding = (ProfileSetupBinding) this.secondary;
                SelectionHolder selection = (SelectionHolder) this.tertiary;
                ProfileRepository profileRepository = (ProfileRepository) profileSetupFragment.viewModel.getValue();
                String name = String.valueOf(((TextInputEditText) profileBinding.nameInput).getText());
                int selectedIndex = selection.selectedIndex;
                Gender selectedGender = ProfileSetupFragment.selectedGender(profileBinding);
                boolean tracksCycle = ((MaterialSwitch) profileBinding.privateSwitch).isChecked();
                String uid = profileRepository.auth.getUserId();
                // With no user id the click does nothing and shows no error.
                if (uid != null) {
                    // Name is checked before gender, so only the first missing field is reported;
                    // errors go through the repository rather than onto the input views.
                    if (StringsKt.isBlank(name)) {
                        profileRepository.showError(R.string.error_name_required);
                        return;
                    }
                    if (selectedGender == null) {
                        profileRepository.showError(R.string.error_gender_required);
                        return;
                    } else {
                        // Only a signed-in user with a non-blank name and a chosen gender reaches
                        // the update, which carries the selected palette index, the switch state
                        // and the gender gathered above.
                        PhotoUploadViewModel.launch(profileRepository, new UpdateProfile(profileRepository, uid, name, selectedIndex, tracksCycle, selectedGender, null), 1);
                        return;
                    }
                }
                return;
            }
            case 6: {
                Chip chip = (Chip) this.primary;
                Integer num = (Integer) this.secondary;
                ProfileFragment profileFragment = (ProfileFragment) this.tertiary;
                // A null index means no custom colour is set: the chip is unchecked and the dialog
                // starts at palette slot 0.
                chip.setChecked(num != null);
                int intValue = num != null ? num.intValue() : 0;
                Context context = profileFragment.requireContext();
                View preview = new View(context);
                GradientDrawable gradientDrawable = new GradientDrawable();
                // Shape 1 is GradientDrawable.OVAL, giving a round preview filled with the current
                // colour.
                gradientDrawable.setShape(1);
                gradientDrawable.setColor(UiDecor.paletteColors[intValue]);
                preview.setBackground(gradientDrawable);
                LinearLayout linearLayout = new LinearLayout(context);
                // Orientation 0 is horizontal, laying the colour strip out in a row.
                linearLayout.setOrientation(0);
                // This draws 24 swatches 10dp high, each with width 0 and weight 1, so they share
                // the row equally. The loop ends when the range has no next value.
                Iterator it = RangesKt.until(0, 24).iterator();
                while (true) {
                    IntIterator rangeIterator = (IntIterator) it;
                    if (!rangeIterator.hasNext()) {
                        break;
                    }
                    int nextInt = rangeIterator.nextInt();
                    View swatch = new View(context);
                    int color = UiDecor.paletteColors[nextInt];
                    swatch.setBackgroundColor(color);
                    linearLayout.addView(swatch, new LinearLayout.LayoutParams(0, ViewHelpers.dpToPx(context, 10), 1.0f));
                }
                // The range 0 to 23 with step 1 matches the 24 swatches, so each slider position
                // indexes paletteColors directly; for example, value 5 is the sixth swatch.
                Slider slider = new Slider(context, null);
                slider.setValueFrom(0.0f);
                slider.setValueTo(23);
                slider.setStepSize(1.0f);
                slider.setValue(intValue);
                slider.setLabelFormatter(new PaletteLabelFormatter());
                slider.setContentDescription(profileFragment.getString(R.string.palette_custom));
                // The listener holds the preview view so slider changes can recolour it.
                SliderColorListener sliderColorListener = new SliderColorListener(preview);
                slider.addOnChangeListener(sliderColorListener);
                // Mode 0 is MODE_PRIVATE; a missing or null palette counts as rose, and only
                // leopard restyles the slider.
                String palette = context.getSharedPreferences("app", 0).getString("palette", "rose");
                if ((palette != null ? palette : "rose").equals("leopard")) {
                    UiDecor.styleSlider(slider);
                }
                LinearLayout linearLayout2 = new LinearLayout(context);
                // Vertical, horizontally centred column holding the preview circle, a 20dp gap,
                // the full-width swatch strip and then the slider.
                linearLayout2.setOrientation(1);
                linearLayout2.setGravity(1);
                linearLayout2.setPadding(ViewHelpers.dpToPx(context, 24), ViewHelpers.dpToPx(context, 16), ViewHelpers.dpToPx(context, 24), 0);
                linearLayout2.addView(preview, new LinearLayout.LayoutParams(ViewHelpers.dpToPx(context, 72), ViewHelpers.dpToPx(context, 72)));
                // -1 is MATCH_PARENT; the slider below uses -2, WRAP_CONTENT, for its height.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, ViewHelpers.dpToPx(context, 10));
                layoutParams.topMargin = ViewHelpers.dpToPx(context, 20);
                linearLayout2.addView(linearLayout, layoutParams);
                linearLayout2.addView(slider, new LinearLayout.LayoutParams(-1, -2));
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                builder.setTitle(R.string.palette_custom_title);
                builder.setView(linearLayout2);
                // Apply hands the slider itself to UpdateClickListener, so the value is read when
                // the button is pressed; cancel only closes the dialog.
                UpdateClickListener updateClickListener = new UpdateClickListener(profileFragment, 5, slider);
                builder.setPositiveButton(R.string.action_apply, updateClickListener);
                builder.setNegativeButton(R.string.action_cancel, null);
                builder.show();
                return;
            }
            case 7:
            default:
                // Kind 7 and every unlisted kind share this branch; the note input is taken from
                // the binding's startButton field, cast to a text input.
                StatusFragment statusFragment = (StatusFragment) this.primary;
                View anchorView = (View) this.secondary;
                TextInputEditText noteInput = (TextInputEditText) ((DoodleBinding) this.tertiary).startButton;
                Nudge activity = statusFragment.selectedActivity;
                // Without a chosen activity the user is asked to pick one first, and the typed
                // note is kept.
                if (activity == null) {
                    Snackbar.make(anchorView, anchorView.getResources().getText(R.string.status_pick_first), -1).show();
                    return;
                }
                TogetherViewModel togetherViewModel = (TogetherViewModel) statusFragment.statusViewModel.getValue();
                String note = String.valueOf(noteInput.getText());
                // currentOrNull gives null when no couple state is present, and then no send is
                // launched; the clearing and the snackbar below run in both cases.
                Ready ready = StateFlows.currentOrNull(togetherViewModel.coupleState);
                if (ready != null) {
                    PhotoUploadViewModel.launch(togetherViewModel, new j0_2(togetherViewModel, ready, activity, note, null, 12), 3);
                }
                // The note text was already copied into a String, so clearing the Editable in
                // place does not affect what was sent.
                Editable text = noteInput.getText();
                if (text != null) {
                    text.clear();
                }
                Context context2 = statusFragment.requireContext();
                int labelRes;
                // Maps each of the twelve Nudge ordinals to its label; an ordinal outside 0 to 11
                // throws NoWhenBranchMatchedException.
                switch (activity.ordinal()) {
                    case 0:
                        labelRes = R.string.activity_thinking_of_you;
                        break;
                    case 1:
                        labelRes = R.string.activity_missing_you;
                        break;
                    case 2:
                        labelRes = R.string.activity_working;
                        break;
                    case 3:
                        labelRes = R.string.activity_studying;
                        break;
                    case 4:
                        labelRes = R.string.activity_relaxing;
                        break;
                    case 5:
                        labelRes = R.string.activity_eating;
                        break;
                    case 6:
                        labelRes = R.string.activity_coffee;
                        break;
                    case 7:
                        labelRes = R.string.activity_sleeping;
                        break;
                    case 8:
                        labelRes = R.string.activity_on_the_way;
                        break;
                    case 9:
                        labelRes = R.string.activity_workout;
                        break;
                    case 10:
                        labelRes = R.string.activity_gaming;
                        break;
                    case 11:
                        labelRes = R.string.activity_shopping;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                Object[] objArr = new Object[1];
                String string = context2.getString(labelRes);
                // Throws if getString returned null, so the format argument is always a non-null
                // label.
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                objArr[0] = string;
                // The label fills the single placeholder of the sent message; ordinal 2, for
                // example, inserts the working label.
                String message = statusFragment.getString(R.string.status_sent, objArr);
                Snackbar.make(anchorView, message, -1).show();
                return;
        }
    }
}
