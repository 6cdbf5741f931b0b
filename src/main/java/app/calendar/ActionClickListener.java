/*
 * Routes click events for the calendar, chat, cycle, doodle, pairing and profile screens through
 * one listener class, with the integer action choosing the branch. Each instance stores a target
 * and an argument whose types depend on that action, and onClick casts them at click time.
 * DayCellAdapter builds one with action 1 for every bound day cell. A caller must pair each action
 * with the exact target and argument types its branch casts to, or the click throws
 * ClassCastException. Any action outside 0–14 falls through to the support-email branch.
 */
package app.calendar;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.l0;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import app.ustwo.couples.R;

import app.compat.HealthConsentSheets;
import app.compat.SessionStates;

import actions.BindingCallback;
import setup.SetupBinding;

import binding.CharacterEditBinding;
import binding.DoodleBinding;
import app.ustwo.couples.databinding.FragmentDoodleBinding;
import binding.EditorBinding;
import binding.SettingsBinding;
import binding.SheetDayBinding;

import app.auth.PairingFragment;
import app.auth.ProfileRepository;
import app.auth.ProfileSetupFragment;

import app.calendar2.CycleFragment;
import app.calendar2.CycleScreenState;
import app.calendar2.DaySheet;

import app.chat.Ready;
import app.core3.AppService;
import app.sync2.ActionLambda;

import app.couples.ui.ArtChoiceAdapter;
import app.couples.ui.PhotoUploadViewModel;
import app.couples.ui.DatePickerDialogs;

import app.doodle.DoodleDialogFragment;
import app.doodle.DoodleViewModel;

import app.cycle.CalendarEntry;
import app.cycle.ChatMessage;
import app.cycle.DayLog;
import app.cycle.FlowLevel;
import app.cycle.InviteCodes;
import app.cycle.Stroke;
import app.cycle.StrokeCodec;

import chat.ChatFragment;
import chat.ChatViewModel;
import chat.MessageAdapter;

import couples.profile.ProfileFragment;
import couples.profile.StateAction;

import com.ralrotix.ui.doodle.DoodleView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;

import java.time.LocalDate;
import java.util.List;

/**
 * One instance per clickable view; nothing is shared between instances, so each click only sees
 * the three values given to the constructor.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector; 0–14 pick a specific case and every other value runs the default
     * support-email branch.
     */
    public final int action;
    /**
     * Receiver of the click (adapter, fragment, sheet, binding, context or ref), cast according to
     * action.
     */
    public final Object target;
    public final Object argument;

    public ActionClickListener(Object target, int action, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        int which = this.action;
        Object source = this.target;
        // Payload for the branch; it may be null only where the branch checks for that, as in case
        // 2's editor lookup.
        Object item = this.argument;
        switch (which) {
            // Entry row tap: forwards the bound CalendarEntry to the adapter's listener unchanged.
            case 0:
                EntryAdapter entryAdapter = (EntryAdapter) source;
                CalendarEntry calendarEntry = (CalendarEntry) item;
                entryAdapter.listener.invoke(calendarEntry);
                return;
            // Day cell tap: passes only the cell's LocalDate, not the whole DayCell, to
            // onDayClick.
            case 1:
                DayCellAdapter dayCellAdapter = (DayCellAdapter) source;
                DayCell dayCell = (DayCell) item;
                dayCellAdapter.onDayClick.invoke(dayCell.date);
                return;
            // The editor sits in a Ref.ObjectRef and is read when the click happens, so an editor
            // assigned after this listener was built is still found; while it is null the tap does
            // nothing.
            case 2:
                Ref.ObjectRef editorRef = (Ref.ObjectRef) source;
                CalendarScreen calendarScreen = (CalendarScreen) item;
                PlannerEntryEditor plannerEntryEditor = (PlannerEntryEditor) editorRef.element;
                if (plannerEntryEditor != null) {
                    plannerEntryEditor.showEntryEditor(calendarScreen.selectedDate, null);
                    return;
                }
                return;
            // Send-message button: the text is trimmed, dropped if blank and capped at 4000
            // characters before sending.
            case 3:
                ChatFragment chatFragment = (ChatFragment) source;
                CharacterEditBinding characterEditBinding = (CharacterEditBinding) item;
                ChatViewModel chatViewModel = chatFragment.getViewModel();
                AppCompatEditText messageInput = characterEditBinding.messageInput;
                String rawText = String.valueOf(messageInput.getText());
                // Whitespace-only input becomes empty here and is then turned into null, so
                // nothing is sent; for example "  hi  " is sent as "hi".
                String trimmed = StringsKt.trim((CharSequence) rawText).toString();
                if (trimmed.length() <= 0) {
                    trimmed = null;
                }
                String message;
                if (trimmed != null) {
                    // A 5000-character draft is cut to its first 4000 characters; shorter text
                    // passes unchanged.
                    message = StringsKt.take(trimmed, 4000);
                } else {
                    message = null;
                }
                if (message != null) {
                    ActionLambda sendMessage = new ActionLambda(message, 3, chatViewModel);
                    // The send is started only while the session is ready; with no ready session
                    // nothing is launched.
                    Ready chatProfile = SessionStates.readyOrNull(chatViewModel.session);
                    if (chatProfile != null) {
                        PhotoUploadViewModel.launch(chatViewModel, new l0(chatViewModel, chatProfile, sendMessage, null, 8), 3);
                    }
                    // Clearing happens for any non-blank message, including when no ready session
                    // let the send start.
                    Editable text = messageInput.getText();
                    if (text != null) {
                        text.clear();
                    }
                }
                return;
            case 4:
                MessageAdapter messageAdapter = (MessageAdapter) source;
                ChatMessage chatMessage = (ChatMessage) item;
                messageAdapter.contentCallback.invoke(chatMessage);
                return;
            // Art choice tap: hands the raw argument to the adapter's selection callback without a
            // cast.
            case 5:
                ((ArtChoiceAdapter) source).onItemSelected.invoke(item);
                return;
            // Cycle screen button: resets the helper's selection to the date held in its store,
            // then opens the day sheet for the selected date.
            case 6:
                CycleFragment cycleFragment = (CycleFragment) source;
                DaySheet daySheet = (DaySheet) item;
                AppService dateState = cycleFragment.getViewModel().calendarHelper;
                dateState.selectDate((LocalDate) dateState.store);
                CycleScreenState cycleScreenState = cycleFragment.screenState;
                // The sheet is shown only when screen state exists and its own field is non-null;
                // otherwise only the date reset happens.
                if ((cycleScreenState != null ? cycleScreenState.own : null) != null) {
                    daySheet.showDay(cycleFragment.getViewModel().selectedDate());
                }
                return;
            // Day chip in the sheet: notes are saved before the date changes, so text typed for
            // the day being left is stored under that day.
            case 7:
                DaySheet targetSheet = (DaySheet) source;
                LocalDate date = (LocalDate) item;
                targetSheet.saveNotes();
                targetSheet.selectDate(date);
                return;
            // Opens a date picker preset to the sheet's current date; the chosen date is handled
            // by the CallbackDispatcher built with the sheet.
            case 8:
                Context context = (Context) source;
                DaySheet pickerSheet = (DaySheet) item;
                DatePickerDialogs.showDatePicker(context, pickerSheet.selectedDate, null, null, new CallbackDispatcher(8, pickerSheet), 28);
                return;
            // Flow level chip: tapping the level already set clears it to null, tapping another
            // level replaces it.
            case 9:
                DaySheet flowSheet = (DaySheet) source;
                FlowLevel flowLevel = (FlowLevel) item;
                SheetDayBinding sheetBinding = flowSheet.binding;
                // A null binding means the sheet's views are gone, so no log is changed or saved.
                if (sheetBinding != null) {
                    // Two copies: the first sets the toggled flow, the second writes the current
                    // notes text, so unsaved notes go into the same save as the flow change.
                    flowSheet.dayLog = DayLog.copy(DayLog.copy(flowSheet.dayLog, flowSheet.dayLog.flow == flowLevel ? null : flowLevel, null, null, null, null, false, 125), null, null, null, null, String.valueOf(sheetBinding.notes.getText()), false, 95);
                    // The saved log is the same object that render then displays.
                    flowSheet.viewModel.saveDay(flowSheet.dayLog);
                    flowSheet.render();
                    return;
                }
                return;
            // Doodle send: strokes are limited by StrokeCodec before sending, and an empty result
            // keeps the dialog open with a message.
            case 10:
                DoodleDialogFragment doodleDialogFragment = (DoodleDialogFragment) source;
                FragmentDoodleBinding doodleBinding = (FragmentDoodleBinding) item;
                DoodleViewModel doodleViewModel = doodleDialogFragment.getViewModel();
                List<Stroke> strokes = ((DoodleView) doodleBinding.doodleView).getStrokes();
                Intrinsics.checkNotNullParameter(strokes, "strokes");
                Ready myProfile = SessionStates.readyOrNull(doodleViewModel.session);
                // Without a ready session the click does nothing, with no message and no dismiss.
                if (myProfile != null) {
                    List limitedStrokes = StrokeCodec.limitStrokes(strokes);
                    if (limitedStrokes.isEmpty()) {
                        doodleViewModel.showMessage(R.string.doodle_empty);
                        return;
                    } else {
                        // Only after the send is launched are the confirmation message shown and
                        // the dialog dismissed.
                        PhotoUploadViewModel.launch(doodleViewModel, new l0(doodleViewModel, myProfile, limitedStrokes, null, 17), 3);
                        doodleViewModel.showMessage(R.string.doodle_sent);
                        doodleDialogFragment.dismiss();
                        return;
                    }
                }
                return;
            // Pin-widget button: delegates with the AppWidgetManager as source and the dialog as
            // argument.
            case 11:
                DoodleDialogFragment.requestPinWidget((AppWidgetManager) source, (DoodleDialogFragment) item);
                return;
            // Pairing submit: extracts an invite code from the typed text and starts the join only
            // for a signed-in user.
            case 12:
                PairingFragment pairingFragment = (PairingFragment) source;
                SettingsBinding settingsBinding = (SettingsBinding) item;
                ProfileRepository profileRepository = pairingFragment.getViewModel();
                int codeLength = InviteCodes.codeLength;
                String inviteCode = InviteCodes.extractCode(String.valueOf(((TextInputEditText) settingsBinding.inputField).getText()));
                Intrinsics.checkNotNullParameter(inviteCode, "code");
                // A null user id means no one is signed in, so the tap is ignored without an error
                // message.
                String userId = profileRepository.auth.currentUserId();
                if (userId != null) {
                    // Failures inside the launched work are reported with the network error
                    // string.
                    profileRepository.launchWithError(R.string.error_network, true, new l0(profileRepository, inviteCode, userId, null, 19));
                    return;
                }
                return;
            // Setup consent switch: turning it on is reverted to off at once and the health
            // consent sheet is shown; turning it off needs no action here.
            case 13:
                SetupBinding setupBinding = (SetupBinding) source;
                ProfileSetupFragment profileSetupFragment = (ProfileSetupFragment) item;
                MaterialSwitch consentSwitch = (MaterialSwitch) setupBinding.consentSwitch;
                if (consentSwitch.isChecked()) {
                    consentSwitch.setChecked(false);
                    HealthConsentSheets.showHealthConsent(profileSetupFragment, new BindingCallback(3, setupBinding));
                    return;
                }
                return;
            // Profile consent switch: turning on goes through the consent sheet like setup, while
            // turning off clears consent directly on the view model.
            case 14:
                EditorBinding editorBinding = (EditorBinding) source;
                ProfileFragment profileFragment = (ProfileFragment) item;
                MaterialSwitch toggleSwitch = (MaterialSwitch) editorBinding.toggleSwitch;
                boolean isChecked = toggleSwitch.isChecked();
                // The on-state is read before the revert, so the branch below still knows the user
                // tried to turn it on.
                if (isChecked) {
                    toggleSwitch.setChecked(false);
                }
                if (isChecked) {
                    HealthConsentSheets.showHealthConsent(profileFragment, new StateAction(profileFragment, 0));
                    return;
                } else {
                    profileFragment.getViewModel().setHealthConsent(false);
                    return;
                }
            // Fallback for every other action: opens a mail composer to the support address with
            // the app version in the subject.
            default:
                ProfileFragment supportFragment = (ProfileFragment) source;
                PackageInfo packageInfo = (PackageInfo) item;
                Intent putExtra = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:" + supportFragment.getString(R.string.support_email))).putExtra("android.intent.extra.SUBJECT", "Us Two " + packageInfo.versionName);
                Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
                // If no activity can handle the intent, the throwable is caught and wrapped in a
                // failure result that is discarded, so the tap silently does nothing.
                try {
                    supportFragment.startActivity(putExtra);
                    return;
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                    return;
                }
        }
    }
}
