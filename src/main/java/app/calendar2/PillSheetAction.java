/*
 * A Kotlin no-argument function whose action code picks one of three jobs. Code 0 launches a push
 * job on the view model, but only when a current member exists and that member's profile shows
 * cycle off. Code 1 shows a ContextBinder dialog. Any other code builds the pill settings bottom
 * sheet from sheet_pills, binding each view by id and failing fast with the missing view's
 * resource name. The pack start date and the daily reminder time live in two Ref.ObjectRef holders
 * that every listener and the save handler receive, so they all work on the same two values rather
 * than on copies.
 */
package app.calendar2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.calendar.DialogActionListener;
import app.chat.Member;
import app.compat.Sessions;
import app.compat.ViewBinder;
import app.core.PushSuspendLambda;
import app.core3.ContextBinder;
import app.couples.home.UiDecor;
import app.couples.ui.PhotoUploadViewModel;
import app.cycle.PillSettings;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.ustwo.couples.R;
import binding.SettingsBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;

import java.time.LocalDate;
import java.time.LocalTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

public final class PillSheetAction implements Function0 {
    public final int action;
    public final CycleFragment fragment;

    public PillSheetAction(CycleFragment cycleFragment, int i) {
        this.action = i;
        this.fragment = cycleFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.action;
        CycleFragment cycleFragment = this.fragment;
        switch (i) {
            case 0:
                CalendarViewModel viewModel = cycleFragment.getViewModel();
                Member member = Sessions.currentMember(viewModel.session);
                // With no current member, or with a profile that does not show cycle off, nothing
                // is launched and Unit is returned.
                if (member != null && member.profile.showsCycleOff()) {
                    PhotoUploadViewModel.launch(viewModel, new PushSuspendLambda(viewModel, member, null, 25), 3);
                }
                return Unit.INSTANCE;
            case 1:
                new ContextBinder(cycleFragment.requireContext(), cycleFragment.getViewModel()).show();
                return Unit.INSTANCE;
            default:
                // Without a screen state or an own cycle, no sheet is built and the call returns
                // Unit quietly.
                CycleScreenState cycleScreenState = cycleFragment.screenState;
                if (cycleScreenState != null) {
                    OwnCycle ownCycle = cycleScreenState.own;
                    if (ownCycle != null) {
                        PillSettings settings = ownCycle.pills;
                        // Starts true and is cleared only when no daily reminder time is saved. It
                        // then drives the daily switch.
                        boolean z = true;
                        // The master switch opens on when pills are enabled, and also when no pack
                        // start is saved yet. It opens off only for a disabled setup that still
                        // has a start date.
                        boolean z2 = settings.enabled || settings.packStart == null;
                        Context context = cycleFragment.requireContext();
                        BottomSheetDialog sheetDialog = new BottomSheetDialog(context);
                        View inflate = cycleFragment.getLayoutInflater().inflate(R.layout.sheet_pills, null, false);
                        // Holds the id currently being looked up, so the exception after the chain
                        // names the first view that is missing.
                        int i2 = R.id.daily;
                        MaterialSwitch materialSwitch = (MaterialSwitch) ViewBinder.findChildViewById(inflate, R.id.daily);
                        if (materialSwitch != null) {
                            i2 = R.id.dailyTime;
                            MaterialButton materialButton = (MaterialButton) ViewBinder.findChildViewById(inflate, R.id.dailyTime);
                            if (materialButton != null) {
                                i2 = R.id.details;
                                LinearLayout linearLayout = (LinearLayout) ViewBinder.findChildViewById(inflate, R.id.details);
                                if (linearLayout != null) {
                                    i2 = R.id.enabled;
                                    MaterialSwitch materialSwitch2 = (MaterialSwitch) ViewBinder.findChildViewById(inflate, R.id.enabled);
                                    if (materialSwitch2 != null) {
                                        i2 = R.id.packDays;
                                        Slider slider = (Slider) ViewBinder.findChildViewById(inflate, R.id.packDays);
                                        if (slider != null) {
                                            i2 = R.id.packDaysLabel;
                                            TextView textView = (TextView) ViewBinder.findChildViewById(inflate, R.id.packDaysLabel);
                                            if (textView != null) {
                                                i2 = R.id.packStart;
                                                MaterialButton materialButton2 = (MaterialButton) ViewBinder.findChildViewById(inflate, R.id.packStart);
                                                if (materialButton2 != null) {
                                                    i2 = R.id.remindDays;
                                                    Slider slider2 = (Slider) ViewBinder.findChildViewById(inflate, R.id.remindDays);
                                                    if (slider2 != null) {
                                                        i2 = R.id.remindLabel;
                                                        TextView textView2 = (TextView) ViewBinder.findChildViewById(inflate, R.id.remindLabel);
                                                        if (textView2 != null) {
                                                            i2 = R.id.save;
                                                            MaterialButton materialButton3 = (MaterialButton) ViewBinder.findChildViewById(inflate, R.id.save);
                                                            if (materialButton3 != null) {
                                                                // The sheet's root view is the NestedScrollView that
                                                                // becomes the dialog content.
                                                                NestedScrollView nestedScrollView = (NestedScrollView) inflate;
                                                                SettingsBinding settingsBinding = new SettingsBinding(nestedScrollView, materialSwitch, materialButton, linearLayout, materialSwitch2, slider, textView, materialButton2, slider2, textView2, materialButton3);
                                                                // objectRef holds the pending pack start date and
                                                                // objectRef2 holds the pending reminder time. Both
                                                                // are shared with every handler below.
                                                                final Ref.ObjectRef objectRef = new Ref.ObjectRef();
                                                                final Ref.ObjectRef objectRef2 = new Ref.ObjectRef();
                                                                LocalDate localDate = settings.packStart;
                                                                LocalTime localTime = settings.dailyReminder;
                                                                if (localDate == null) {
                                                                    // A missing pack start defaults to the view model's
                                                                    // today, so the date button always has a value to
                                                                    // show.
                                                                    localDate = cycleFragment.getViewModel().today();
                                                                }
                                                                objectRef.element = localDate;
                                                                if (localTime == null) {
                                                                    // A missing reminder time defaults to 21:00. The
                                                                    // daily switch still reflects that no reminder is
                                                                    // saved.
                                                                    localTime = LocalTime.of(21, 0);
                                                                }
                                                                objectRef2.element = localTime;
                                                                // All initial values are set before any listener is
                                                                // attached, so these calls do not fire the handlers
                                                                // registered below.
                                                                materialSwitch2.setChecked(z2);
                                                                // Pack days are clamped to PillSettings.DEFAULT
                                                                // first, because Material's Slider rejects a value
                                                                // outside its from/to range.
                                                                slider.setValue(RangesKt.coerceIn(settings.packDays, PillSettings.DEFAULT));
                                                                // Only an upper cap is applied, so a saved value of
                                                                // 10 shows as 7.
                                                                slider2.setValue(RangesKt.coerceAtMost(settings.remindDaysBefore, 7));
                                                                if (settings.dailyReminder == null) {
                                                                    z = false;
                                                                }
                                                                materialSwitch.setChecked(z);
                                                                // Fills the labels and rows once from the starting
                                                                // values. The listeners below keep them current
                                                                // afterwards.
                                                                CycleFragment.bindReminderRows(objectRef, objectRef2, settingsBinding, cycleFragment);
                                                                materialSwitch2.setOnCheckedChangeListener(new CheckChangeListener(0, objectRef, objectRef2, settingsBinding, cycleFragment));
                                                                materialSwitch.setOnCheckedChangeListener(new CheckChangeListener(1, objectRef, objectRef2, settingsBinding, cycleFragment));
                                                                slider.addOnChangeListener(new RangeSliderListener(0, objectRef, objectRef2, settingsBinding, cycleFragment));
                                                                slider2.addOnChangeListener(new RangeSliderListener(1, objectRef, objectRef2, settingsBinding, cycleFragment));
                                                                materialButton2.setOnClickListener(new PillEditListener(0, objectRef, objectRef2, settingsBinding, cycleFragment));
                                                                // The holders are passed in swapped order here, with
                                                                // the time holder first, for the reminder-time
                                                                // button.
                                                                materialButton.setOnClickListener(new PillEditListener(1, objectRef2, objectRef, settingsBinding, cycleFragment));
                                                                // The save handler receives both holders and the
                                                                // dialog, so it reads the final pending values and
                                                                // can close the sheet.
                                                                materialButton3.setOnClickListener(new DialogActionListener(cycleFragment, settingsBinding, objectRef, objectRef2, sheetDialog));
                                                                Intrinsics.checkNotNullExpressionValue(nestedScrollView, "getRoot(...)");
                                                                Context context2 = nestedScrollView.getContext();
                                                                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                                                                // The palette is read from the "app" preferences and
                                                                // falls back to "rose" when it is absent or null.
                                                                SharedPreferences prefs = context2.getSharedPreferences("app", 0);
                                                                String p = prefs.getString("palette", "rose");
                                                                if (p == null) {
                                                                    p = "rose";
                                                                }
                                                                // Only the leopard palette adds extra decoration to
                                                                // the sheet.
                                                                if (p.equals("leopard")) {
                                                                    UiDecor.decorateView(new Ref.IntRef(), nestedScrollView);
                                                                }
                                                                sheetDialog.setContentView(nestedScrollView);
                                                                // State 3 is BottomSheetBehavior.STATE_EXPANDED, so
                                                                // the sheet opens fully instead of peeking.
                                                                sheetDialog.getBehavior().setState(3);
                                                                sheetDialog.show();
                                                                return Unit.INSTANCE;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // At this point i2 is the id of the first view that was not found.
                        String resourceName = inflate.getResources().getResourceName(i2);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                }
                // Reached only when there is no screen state or own cycle to edit.
                return Unit.INSTANCE;
        }
    }
}
