/*
 * Bundles many small callbacks into one Function1: the integer kind picks a branch of invoke, and
 * two captured objects have types that depend on that kind. Each branch casts $this, this$0 and
 * the argument to the types it expects, so a caller must pair the kind with matching objects. The
 * kinds cover releasing a pending Deferred on AppService, matching a JSON record, sending stickers
 * and building chat messages, long presses on messages, picking and decorating calendar days,
 * applying a scanned invite code and selecting a Nudge. Kind 2 builds a kind-4 instance as its
 * message factory.
 */
package app.sync2;

import android.view.View;

import app.ustwo.couples.R;

import com.google.android.material.textfield.TextInputEditText;

import app.compat.JsonExtensionsKt;
import app.compat.SessionHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.mlkit.vision.barcode.common.Barcode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.time.LocalDate;
import java.util.LinkedHashMap;

import org.json.JSONObject;

import androidx.lifecycle.l0;

import chat.ChatFragment;
import chat.ChatViewModel;
import chat.MessageAdapter;

import app.chat.Ready;
import app.cycle.ChatMessage;
import app.cycle.CyclePhase;
import app.cycle.DayStatus;
import app.cycle.IntimacyDay;
import app.cycle.MessageType;
import app.cycle.Nudge;
import app.cycle.PartnerSummary;
import app.cycle.StickerType;
import app.cycle.InviteCodes;

import app.calendar.DayCell;
import app.calendar.IntimacyDetail;
import app.calendar.IntimacyMark;

import app.calendar2.CycleFragment;
import app.calendar2.CycleScreenState;
import app.calendar2.DaySheet;
import app.calendar2.StateSwitchMap;

import app.couples.ui.ArtChoiceAdapter;
import app.couples.ui.PhotoUploadViewModel;

import app.auth.PairingFragment;
import app.auth.ProfileRepository;

import app.core3.AppService;

import app.status.StatusFragment;

import binding.SettingsBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.Deferred;




// One callback class shared by several call sites; $r8$classId selects the behaviour.
public final class ActionLambda implements Function1 {
    /**
     * Fixed at construction; any value other than 0 through 8 falls through to the default branch.
     */
    public final int $r8$classId;
    public final Object $this;
    public final Object this$0;

    /**
     * The first argument becomes $this and the second this$0; for example new
     * ActionLambda(stickerType, 4, chatViewModel) leaves the sticker type in $this.
     */
    public ActionLambda(Object first, int classId, Object second) {
        this.$r8$classId = classId;
        this.$this = first;
        this.this$0 = second;
    }

    /** A long press handed to the row's action (kind 5); it always counts as handled. */
    public final boolean onLongPress(android.view.View view) {
        // Only kinds 1 and 5 return a Boolean; calling this on any other kind makes the cast throw
        // ClassCastException.
        return (Boolean) invoke(view);
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0: {
                AppService appService = (AppService) this.$this;
                Deferred deferred = (Deferred) this.this$0;
                // The identity check runs under the AppService lock, so state is cleared only if
                // it still holds this same Deferred; a newer Deferred stored in the meantime is
                // left in place.
                synchronized (appService) {
                    if (((Deferred) appService.getState()) == deferred) {
                        appService.state = null;
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                JSONObject record = (JSONObject) obj;
                Intrinsics.checkNotNullParameter(record, "it");
                // Matches a record only when its id equals $this and its couple equals this$0.
                return Boolean.valueOf(Intrinsics.areEqual(JsonExtensionsKt.optStringValue("id", record), (String) this.$this) && Intrinsics.areEqual(JsonExtensionsKt.optStringValue("couple", record), (String) this.this$0));
            }
            case 2: {
                StickerType stickerType = (StickerType) obj;
                Intrinsics.checkNotNullParameter(stickerType, "it");
                Object dialog = this.this$0;
                final ChatViewModel chatViewModel = ((ChatFragment) this.$this).getViewModel();
                // This kind-4 instance maps a uid to a sticker ChatMessage and is passed into the
                // l0 block.
                ActionLambda buildMessage = new ActionLambda(stickerType, 4, chatViewModel);
                Ready ready = SessionHelper.findReady(chatViewModel.session);
                // With no Ready in the session nothing is launched, yet the dialog is still
                // dismissed.
                if (ready != null) {
                    PhotoUploadViewModel.launch(chatViewModel, new l0(chatViewModel, ready, buildMessage, null, 8), 3);
                }
                ((BottomSheetDialog) dialog).dismiss();
                return Unit.INSTANCE;
            }
            case 3: {
                String text = (String) this.$this;
                ChatViewModel chatViewModel = (ChatViewModel) this.this$0;
                String uid = (String) obj;
                Intrinsics.checkNotNullParameter(uid, "uid");
                // The timestamp comes from the view model's clock when the uid is supplied, not
                // when this lambda was created.
                return new ChatMessage(uid, MessageType.TEXT, text, null, null, null, chatViewModel.clock.millis(), null, 1905);
            }
            case 4: {
                StickerType stickerType = (StickerType) this.$this;
                ChatViewModel chatViewModel = (ChatViewModel) this.this$0;
                String uid = (String) obj;
                Intrinsics.checkNotNullParameter(uid, "uid");
                return new ChatMessage(uid, MessageType.STICKER, null, stickerType.id, null, null, chatViewModel.clock.millis(), null, 1897);
            }
            case 5: {
                View view = (View) obj;
                // The view is only null-checked; the adapter's callback receives the message
                // captured at construction.
                Intrinsics.checkNotNullParameter(view, "<unused var>");
                ((MessageAdapter) this.$this).getOnLongPress().invoke((ChatMessage) this.this$0);
                return Boolean.TRUE;
            }
            case 6: {
                CycleFragment cycleFragment = (CycleFragment) this.$this;
                DaySheet daySheet = (DaySheet) this.this$0;
                LocalDate date = (LocalDate) obj;
                Intrinsics.checkNotNullParameter(date, "d");
                // The selection always moves to the date; the day sheet opens only when a screen
                // state exists and its own value is non-null.
                cycleFragment.getViewModel().calendar.selectDate(date);
                CycleScreenState cycleScreenState = cycleFragment.screenState;
                if ((cycleScreenState != null ? cycleScreenState.own : null) != null) {
                    daySheet.showDay(date);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                PartnerSummary partnerSummary = (PartnerSummary) this.$this;
                LinkedHashMap linkedHashMap = (LinkedHashMap) this.this$0;
                DayCell dayCell = (DayCell) obj;
                Intrinsics.checkNotNullParameter(dayCell, "c");
                LocalDate date = dayCell.date;
                CyclePhase phase = partnerSummary.phaseOn(date);
                // A null phase gives null; otherwise table entry 1 gives PREDICTED_PERIOD, 2 gives
                // FERTILE, 3 gives OVULATION, and any other entry gives null.
                DayStatus dayStatus = phase == null ? null : StateSwitchMap.$SwitchMap$n3$q_2[phase.ordinal()] != 1 ? StateSwitchMap.$SwitchMap$n3$q_2[phase.ordinal()] != 2 ? StateSwitchMap.$SwitchMap$n3$q_2[phase.ordinal()] != 3 ? null : DayStatus.OVULATION : DayStatus.FERTILE : DayStatus.PREDICTED_PERIOD;
                IntimacyDay intimacyDay = (IntimacyDay) linkedHashMap.get(date);
                // A date present in the map gets PROTECTED or UNPROTECTED according to
                // isProtected; a date absent from it gets no mark.
                IntimacyMark intimacyMark = intimacyDay != null ? new IntimacyDetail(intimacyDay.isProtected ? IntimacyMark.PROTECTED : IntimacyMark.UNPROTECTED, null, true).mark : null;
                // Returns a copy of the cell built with the derived status and mark.
                return DayCell.copy$default(dayCell, dayStatus, 0, 0, intimacyMark, false, false, false, 3823);
            }
            case 8: {
                SettingsBinding settingsBinding = (SettingsBinding) this.$this;
                PairingFragment pairingFragment = (PairingFragment) this.this$0;
                Barcode scan = (Barcode) obj;
                int codeLength = InviteCodes.codeLength;
                String rawCode = scan.getRawValue();
                // A null raw value is replaced by an empty string before extraction; the field
                // shows the formatted code while the request uses the unformatted one.
                String extractCode = InviteCodes.extractCode(rawCode == null ? "" : rawCode);
                ((TextInputEditText) settingsBinding.inputField).setText(InviteCodes.formatCode(extractCode));
                ProfileRepository viewModel = pairingFragment.getViewModel();
                String token = viewModel.auth.getToken();
                // Without a token the code is only shown in the field and no request is made.
                if (token != null) {
                    viewModel.launchWithError(R.string.error_network, true, new l0(viewModel, extractCode, token, null, 19));
                }
                return Unit.INSTANCE;
            }
            default: {
                StatusFragment statusFragment = (StatusFragment) this.$this;
                ObjectRef objectRef = (ObjectRef) this.this$0;
                Nudge nudge = (Nudge) obj;
                Intrinsics.checkNotNullParameter(nudge, "it");
                // The nudge is stored on the fragment before the adapter check, so it stays
                // selected even when the adapter is missing and the call below throws
                // UninitializedPropertyAccessException.
                statusFragment.selectedActivity = nudge;
                ArtChoiceAdapter artChoiceAdapter = (ArtChoiceAdapter) objectRef.element;
                if (artChoiceAdapter != null) {
                    artChoiceAdapter.setSelectedItem(nudge);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        }
    }
}
