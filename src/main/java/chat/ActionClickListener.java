/*
 * Handles clicks from bottom sheets, with `kind` choosing the action. Kind 0, on a ChatFragment,
 * finds the session's Ready state and launches a job that gets the chat view model, that state,
 * the message and the string payload. Any other kind, on a CycleFragment, reads cycle and period
 * lengths from two sliders and keeps the existing luteal length. It range-checks all three values,
 * then either launches a save of the new CycleSettings or shows an error. Both branches dismiss
 * the dialog at the end.
 */
package chat;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.j0_2;
import androidx.lifecycle.l0;

import app.ustwo.couples.R;

import app.calendar2.CalendarViewModel;
import app.calendar2.CycleFragment;
import app.chat.Member;
import app.chat.Ready;
import app.compat.SessionHelper;
import app.core3.AppService;
import app.couples.ui.PhotoUploadViewModel;
import app.cycle.ChatMessage;
import app.cycle.CycleSettings;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment host;
    public final Object message;
    public final Object payload;
    public final BottomSheetDialog dialog;

    /**
     * The types of host, message and payload depend on n. The casts in onClick throw
     * ClassCastException if a caller pairs the wrong kind with the wrong objects.
     */
    public ActionClickListener(Fragment host, Object message, Object payload, BottomSheetDialog dialog, int n) {
        this.kind = n;
        this.host = host;
        this.message = message;
        this.payload = payload;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ChatFragment chatFragment = (ChatFragment) this.host;
                ChatMessage chatMessage = (ChatMessage) this.message;
                String emoji = (String) this.payload;
                ChatViewModel viewModel = chatFragment.getViewModel();
                Ready ready = SessionHelper.findReady(viewModel.session);
                // With no Ready session, nothing is launched, but the dialog below is still
                // dismissed.
                if (ready != null) {
                    PhotoUploadViewModel.launch(viewModel, new j0_2(viewModel, ready, chatMessage, emoji, null, 8), 3);
                }
                this.dialog.dismiss();
                return;
            default:
                CycleFragment cycleFragment = (CycleFragment) this.host;
                CycleSettings cycleSettings = (CycleSettings) this.message;
                AppService appService = (AppService) this.payload;
                CalendarViewModel calendarViewModel = cycleFragment.getViewModel();
                // Slider values are floats and the int cast truncates toward zero. For example,
                // 28.7 becomes a cycle length of 28.
                int cycleLength = (int) ((Slider) appService.client).getValue();
                int periodLength = (int) ((Slider) appService.state).getValue();
                // Only cycle and period length come from the sliders. The luteal length is carried
                // over unchanged from the current settings.
                int luteal = cycleSettings.luteal;
                CycleSettings updated = new CycleSettings(cycleLength, periodLength, luteal);
                Member member = calendarViewModel.currentSession();
                // With no current session member, the code neither saves nor shows an error. The
                // dialog still closes.
                if (member != null) {
                    // All three bounds are inclusive. If any single value falls outside its range,
                    // the error string is shown instead of launching the update.
                    if (CycleSettings.cycleLengthRange.getFirst() <= cycleLength && cycleLength <= CycleSettings.cycleLengthRange.getLast() && CycleSettings.periodLengthRange.getFirst() <= periodLength && periodLength <= CycleSettings.periodLengthRange.getLast() && CycleSettings.lutealLengthRange.getFirst() <= luteal && luteal <= CycleSettings.lutealLengthRange.getLast()) {
                        PhotoUploadViewModel.launch(calendarViewModel, new l0(calendarViewModel, member, updated, null, 16), 3);
                    } else {
                        calendarViewModel.showError(R.string.error_cycle_settings);
                    }
                }
                this.dialog.dismiss();
        }
    }
}
