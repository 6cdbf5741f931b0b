/*
 * Builds and drives the cycle screen: the constructor sets up a lazily resolved CalendarViewModel
 * and a media-picker launcher, and onViewCreated fills the fragment_cycle layout with data and
 * behaviour. onViewCreated looks up every required child view, throws naming the first one that is
 * absent, and keeps them together in a ProfileCardBinding. It then applies the saved hero
 * background, wires the buttons, and builds one DaySheet that both the month calendar and the
 * today button share. Finally it feeds the view model's uiState and the app-wide appState into a
 * single PlannerCallback. The binding is held only between onViewCreated and onDestroyView, so
 * setHeroBackground repaints only while it exists. Two static helpers rewrite dialog labels from
 * the current slider, switch and date/time values.
 */
package app.calendar2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;

import app.calendar.ActionClickListener;
import app.calendar.ActionFunction;
import app.calendar.ModuleProvider;
import app.calendar.PlannerCallback;
import app.compat.StateHolderFactory;
import app.compat.ViewBinder;
import app.compat.ViewHelpers;
import app.core.DispatchLambda;
import app.core.SuspendTask;
import app.core2.AppUiUtils;
import app.core3.AppService;
import app.couples.ui.ViewModelStoreProvider;
import app.cycle.StickerType;
import app.days.DayClickAction;
import app.pose.PoseMapper;
import app.results.ResultCallback;
import app.session.SessionHolder;
import app.ustwo.couples.R;
import app.widget.PrefsStore;
import binding.SettingsBinding;
import binding.ProfileCardBinding;
import calendar.MonthCalendarBinder;

import com.ralrotix.ui.art.CharacterView;
import com.ralrotix.ui.common.FillImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;

import java.io.File;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

/**
 * Fragment for the cycle screen; the ViewModel is created on first use, and the view tree is
 * touched only between onViewCreated and onDestroyView.
 */
public final class CycleFragment extends Fragment {

    public CycleScreenState screenState;
    /**
     * A ViewModelLazy takes, in order, the ViewModel class, a store producer, a factory producer
     * and a creation-extras producer. So the store and extras here both come from ownerLazy, and
     * the factory comes from ModuleProvider.
     */
    public final ViewModelLazy vm$delegate;
    /**
     * Non-null only while the view exists; code outside the view lifecycle must check it for null,
     * as setHeroBackground does.
     */
    public ProfileCardBinding binding;
    /**
     * Launcher for the system visual-media picker; whatever is picked is delivered to
     * ResultCallback(6, this).
     */
    public final ActivityResultLauncher heroPicker;

    /**
     * Passing the layout id to the Fragment constructor makes the default onCreateView inflate
     * fragment_cycle. onViewCreated then receives that tree and casts its root to
     * NestedScrollView.
     */
    public CycleFragment() {
        super(R.layout.fragment_cycle);
        DispatchLambda dispatchLambda = new DispatchLambda(22, this);
        // LazyThreadSafetyMode.NONE computes the owner without locking, so the first access must
        // not race across threads; fragment lifecycle callbacks all run on the main thread.
        Lazy ownerLazy = StateHolderFactory.createByOrdinal(LazyThreadSafetyMode.NONE, new DispatchLambda(23, dispatchLambda));
        this.vm$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CalendarViewModel.class), new ViewModelStoreProvider(ownerLazy, 0), new ModuleProvider(3, this), new ViewModelStoreProvider(ownerLazy, 1));
        // Registering for an activity result has to happen before the fragment is created, so it
        // is done in the constructor rather than in onViewCreated.
        this.heroPicker = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ResultCallback(6, this));
    }

    /**
     * The first call creates or fetches the ViewModel through the lazy delegate; later calls
     * return the same cached instance.
     */
    public final CalendarViewModel getViewModel() {
        return (CalendarViewModel) this.vm$delegate.getValue();
    }

    /**
     * Each lookup first records its id in missingId and then searches for that view. When a search
     * returns null, control falls out of the nested ifs to the throw below with missingId still
     * naming the view that failed. For example, if dayPhase is absent, the message ends with that
     * view's full resource name, in the form package:id/dayPhase.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        int missingId = R.id.averages;
        TextView textView = (TextView) ViewBinder.findChildViewById(view, R.id.averages);
        if (textView != null) {
            missingId = R.id.calendarCard;
            MaterialCardView materialCardView = (MaterialCardView) ViewBinder.findChildViewById(view, R.id.calendarCard);
            if (materialCardView != null) {
                missingId = R.id.consentCard;
                MaterialCardView materialCardView2 = (MaterialCardView) ViewBinder.findChildViewById(view, R.id.consentCard);
                if (materialCardView2 != null) {
                    missingId = R.id.dayHint;
                    TextView textView2 = (TextView) ViewBinder.findChildViewById(view, R.id.dayHint);
                    if (textView2 != null) {
                        missingId = R.id.dayIntimacy;
                        TextView textView3 = (TextView) ViewBinder.findChildViewById(view, R.id.dayIntimacy);
                        if (textView3 != null) {
                            missingId = R.id.dayPhase;
                            TextView textView4 = (TextView) ViewBinder.findChildViewById(view, R.id.dayPhase);
                            if (textView4 != null) {
                                missingId = R.id.dayTitle;
                                TextView textView5 = (TextView) ViewBinder.findChildViewById(view, R.id.dayTitle);
                                if (textView5 != null) {
                                    missingId = R.id.dayToday;
                                    MaterialButton materialButton = (MaterialButton) ViewBinder.findChildViewById(view, R.id.dayToday);
                                    if (materialButton != null) {
                                        missingId = R.id.enable;
                                        MaterialButton materialButton2 = (MaterialButton) ViewBinder.findChildViewById(view, R.id.enable);
                                        if (materialButton2 != null) {
                                            missingId = R.id.heroBackground;
                                            FillImageView fillImageView = (FillImageView) ViewBinder.findChildViewById(view, R.id.heroBackground);
                                            if (fillImageView != null) {
                                                missingId = R.id.heroCaption;
                                                TextView textView6 = (TextView) ViewBinder.findChildViewById(view, R.id.heroCaption);
                                                if (textView6 != null) {
                                                    missingId = R.id.heroDisclaimer;
                                                    TextView textView7 = (TextView) ViewBinder.findChildViewById(view, R.id.heroDisclaimer);
                                                    if (textView7 != null) {
                                                        missingId = R.id.heroEdit;
                                                        MaterialButton materialButton3 = (MaterialButton) ViewBinder.findChildViewById(view, R.id.heroEdit);
                                                        if (materialButton3 != null) {
                                                            missingId = R.id.heroFlowers;
                                                            FrameLayout frameLayout = (FrameLayout) ViewBinder.findChildViewById(view, R.id.heroFlowers);
                                                            if (frameLayout != null) {
                                                                missingId = R.id.heroNumber;
                                                                TextView textView8 = (TextView) ViewBinder.findChildViewById(view, R.id.heroNumber);
                                                                if (textView8 != null) {
                                                                    missingId = R.id.heroTheme;
                                                                    MaterialButton materialButton4 = (MaterialButton) ViewBinder.findChildViewById(view, R.id.heroTheme);
                                                                    if (materialButton4 != null) {
                                                                        missingId = R.id.history;
                                                                        LinearLayout linearLayout = (LinearLayout) ViewBinder.findChildViewById(view, R.id.history);
                                                                        if (linearLayout != null) {
                                                                            missingId = R.id.month;
                                                                            // The month view is not kept as a plain View: it is
                                                                            // wrapped by SessionHolder.bindCalendarViews, and
                                                                            // that wrapper goes into the binding and into
                                                                            // MonthCalendarBinder.
                                                                            View monthView = ViewBinder.findChildViewById(view, R.id.month);
                                                                            if (monthView != null) {
                                                                                SessionHolder bindCalendarViews = SessionHolder.bindCalendarViews(monthView);
                                                                                missingId = R.id.offArt;
                                                                                CharacterView characterView = (CharacterView) ViewBinder.findChildViewById(view, R.id.offArt);
                                                                                if (characterView != null) {
                                                                                    missingId = R.id.offBody;
                                                                                    TextView textView9 = (TextView) ViewBinder.findChildViewById(view, R.id.offBody);
                                                                                    if (textView9 != null) {
                                                                                        missingId = R.id.offCard;
                                                                                        MaterialCardView materialCardView3 = (MaterialCardView) ViewBinder.findChildViewById(view, R.id.offCard);
                                                                                        if (materialCardView3 != null) {
                                                                                            missingId = R.id.offTitle;
                                                                                            TextView textView10 = (TextView) ViewBinder.findChildViewById(view, R.id.offTitle);
                                                                                            if (textView10 != null) {
                                                                                                missingId = R.id.overview;
                                                                                                LinearLayout linearLayout2 = (LinearLayout) ViewBinder.findChildViewById(view, R.id.overview);
                                                                                                if (linearLayout2 != null) {
                                                                                                    missingId = R.id.overviewCard;
                                                                                                    MaterialCardView materialCardView4 = (MaterialCardView) ViewBinder.findChildViewById(view, R.id.overviewCard);
                                                                                                    if (materialCardView4 != null) {
                                                                                                        missingId = R.id.ownGroup;
                                                                                                        LinearLayout linearLayout3 = (LinearLayout) ViewBinder.findChildViewById(view, R.id.ownGroup);
                                                                                                        if (linearLayout3 != null) {
                                                                                                            missingId = R.id.partnerBody;
                                                                                                            TextView textView11 = (TextView) ViewBinder.findChildViewById(view, R.id.partnerBody);
                                                                                                            if (textView11 != null) {
                                                                                                                missingId = R.id.partnerCard;
                                                                                                                MaterialCardView materialCardView5 = (MaterialCardView) ViewBinder.findChildViewById(view, R.id.partnerCard);
                                                                                                                if (materialCardView5 != null) {
                                                                                                                    missingId = R.id.partnerDisclaimer;
                                                                                                                    // partnerDisclaimer only has to exist; the view is
                                                                                                                    // not passed into the binding.
                                                                                                                    if (((TextView) ViewBinder.findChildViewById(view, R.id.partnerDisclaimer)) != null) {
                                                                                                                        missingId = R.id.partnerTitle;
                                                                                                                        TextView textView13 = (TextView) ViewBinder.findChildViewById(view, R.id.partnerTitle);
                                                                                                                        if (textView13 != null) {
                                                                                                                            missingId = R.id.phase;
                                                                                                                            TextView textView14 = (TextView) ViewBinder.findChildViewById(view, R.id.phase);
                                                                                                                            if (textView14 != null) {
                                                                                                                                missingId = R.id.settings;
                                                                                                                                MaterialButton materialButton5 = (MaterialButton) ViewBinder.findChildViewById(view, R.id.settings);
                                                                                                                                if (materialButton5 != null) {
                                                                                                                                    missingId = R.id.signConsent;
                                                                                                                                    MaterialButton materialButton6 = (MaterialButton) ViewBinder.findChildViewById(view, R.id.signConsent);
                                                                                                                                    if (materialButton6 != null) {
                                                                                                                                        // Arguments follow ProfileCardBinding's constructor
                                                                                                                                        // order, not the order of the lookups; for example
                                                                                                                                        // offTitle comes second and averages much later. The
                                                                                                                                        // root cast requires the layout's root to be a
                                                                                                                                        // NestedScrollView.
                                                                                                                                        ProfileCardBinding profileCardBinding = new ProfileCardBinding((NestedScrollView) view, textView10, materialCardView, materialCardView2, textView2, textView3, textView4, textView5, materialButton, materialButton2, fillImageView, textView6, textView7, materialButton3, frameLayout, textView8, materialButton4, linearLayout, bindCalendarViews, characterView, textView, materialCardView3, textView9, linearLayout2, materialCardView4, linearLayout3, textView11, materialCardView5, textView13, textView14, materialButton5, materialButton6);
                                                                                                                                        this.binding = profileCardBinding;
                                                                                                                                        // The hero background choice is stored as a string
                                                                                                                                        // under heroBackground, with "theme" as the default;
                                                                                                                                        // setHeroBackground writes the same key.
                                                                                                                                        String storedTheme = ViewHelpers.getAppComponent(this).prefsStore.prefs.getString("heroBackground", "theme");
                                                                                                                                        // Repeats the default so AppUiUtils.themeByName never
                                                                                                                                        // receives null.
                                                                                                                                        String theme = storedTheme != null ? storedTheme : "theme";
                                                                                                                                        // The saved background is applied before any
                                                                                                                                        // listener is wired, so the first frame already
                                                                                                                                        // shows the stored choice.
                                                                                                                                        AppUiUtils.applyHeroBackground(profileCardBinding, AppUiUtils.themeByName(theme));

                                                                                                                                        // Each SheetClickListener receives its own ordinal,
                                                                                                                                        // which selects the action it runs: heroTheme uses
                                                                                                                                        // 0, enable 1, signConsent 2, heroEdit 3 and
                                                                                                                                        // settings 4.
                                                                                                                                        materialButton4.setOnClickListener(new SheetClickListener(this, 0));
                                                                                                                                        characterView.setPose(PoseMapper.fromSticker(StickerType.HUG));
                                                                                                                                        materialButton2.setOnClickListener(new SheetClickListener(this, 1));
                                                                                                                                        materialButton6.setOnClickListener(new SheetClickListener(this, 2));
                                                                                                                                        // A single DaySheet is shared by the calendar's day
                                                                                                                                        // taps, the today button and the PlannerCallback, so
                                                                                                                                        // all three act on the same sheet instance.
                                                                                                                                        DaySheet daySheet = new DaySheet(this, getViewModel(), new PillSheetAction(this, 1), new PillSheetAction(this, 2));
                                                                                                                                        materialButton3.setOnClickListener(new SheetClickListener(this, 3));
                                                                                                                                        materialButton5.setOnClickListener(new SheetClickListener(this, 4));
                                                                                                                                        // The reference targets CalendarViewModel.shiftMonth
                                                                                                                                        // with JVM descriptor (J)V: one long argument and no
                                                                                                                                        // result. Renaming or changing that method's
                                                                                                                                        // signature breaks this reference.
                                                                                                                                        MonthCalendarBinder monthCalendarBinder = new MonthCalendarBinder(bindCalendarViews, new DayClickAction(this, 6, daySheet), new ActionFunction(1, getViewModel(), CalendarViewModel.class, "shiftMonth", "shiftMonth(J)V", 0, 0, 8), false);
                                                                                                                                        // The today button passes the same ordinal 6 and the
                                                                                                                                        // same DaySheet as the calendar's DayClickAction.
                                                                                                                                        materialButton.setOnClickListener(new ActionClickListener(this, 6, daySheet));
                                                                                                                                        // PlannerCallback holds the binding, the month
                                                                                                                                        // binder and the day sheet, and it receives both
                                                                                                                                        // flow collections below.
                                                                                                                                        PlannerCallback bindingAdapter = new PlannerCallback(this, profileCardBinding, monthCalendarBinder, daySheet);
                                                                                                                                        // Each uiState emission is handed to bindingAdapter
                                                                                                                                        // through SuspendTask variant 7.
                                                                                                                                        ViewHelpers.collectFlow(this, getViewModel().uiState, new SuspendTask(bindingAdapter, null, 7));
                                                                                                                                        // App-wide state goes to the same bindingAdapter
                                                                                                                                        // through variant 8, which also takes this fragment,
                                                                                                                                        // so both sources update one set of views.
                                                                                                                                        ViewHelpers.collectFlow(this, ViewHelpers.getAppComponent(this).appState, new SuspendTask(this, bindingAdapter, null, 8));
                                                                                                                                        ViewHelpers.collectViewModelFlow(this, getViewModel());
                                                                                                                                        return;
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
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Dropping the binding stops the fragment from holding views after they are destroyed while
     * the fragment itself lives on, for example on the back stack.
     */
    @Override
    public final void onDestroyView() {
        this.binding = null;
        super.onDestroyView();
    }

    /**
     * Saves the chosen background key, deletes the stored photo file unless PHOTO is the new
     * choice, and repaints only if the view currently exists. requireContext throws when the
     * fragment is not attached, so call this only while attached.
     */
    public final void setHeroBackground(AppConfig appConfig) {
        PrefsStore prefsStore = ViewHelpers.getAppComponent(this).prefsStore;
        String value = appConfig.key;
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the next getString already sees the new key.
        prefsStore.prefs.edit().putString("heroBackground", value).apply();
        if (appConfig != AppConfig.PHOTO) {
            Context context = requireContext();
            // File.delete just returns false when no photo file exists, so choosing a non-photo
            // option twice in a row does no harm.
            new File(context.getFilesDir(), "hero_background.jpg").delete();
        }
        ProfileCardBinding profileCardBinding = this.binding;
        if (profileCardBinding != null) {
            AppUiUtils.applyHeroBackground(profileCardBinding, appConfig);
        }
    }

    /**
     * Writes the cycle-length label (store) from the client slider and the period-length label
     * (cache) from the state slider. Casting the float value to int truncates it, so a slider at
     * 28.0 is shown as 28 in the formatted string.
     */
    public static final void bindSliderLabels(AppService views, CycleFragment cycleFragment) {
        ((TextView) views.store).setText(cycleFragment.getString(R.string.cycle_length_value, Integer.valueOf((int) ((Slider) views.client).getValue())));
        ((TextView) views.cache).setText(cycleFragment.getString(R.string.period_length_value, Integer.valueOf((int) ((Slider) views.state).getValue())));
    }

    /**
     * Refreshes every label in the pill reminder dialog from the current controls. The two Ref
     * holders supply the start date and the reminder time, and they are read on each call, so
     * calling again after updating them shows the new values. Both elements must be non-null,
     * because format is called on them directly.
     */
    public static final void bindReminderRows(Ref.ObjectRef objectRef, Ref.ObjectRef objectRef2, SettingsBinding reminderBinding, CycleFragment cycleFragment) {
        LinearLayout linearLayout = (LinearLayout) reminderBinding.contentLayout;
        // The detail rows are shown only while the inputField switch is on.
        ViewHelpers.setVisible(linearLayout, ((MaterialSwitch) reminderBinding.inputField).isChecked());
        TextView textView = (MaterialButton) reminderBinding.cancelButton;
        LocalDate date = (LocalDate) objectRef.element;
        // The MEDIUM localized style formats the date according to the device locale.
        String format = date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM));
        textView.setText(format);
        ((TextView) reminderBinding.deleteButton).setText(cycleFragment.getString(R.string.pills_pack_days_value, Integer.valueOf((int) ((Slider) reminderBinding.avatarView).getValue())));
        TextView textView2 = (TextView) reminderBinding.progressBar;
        Resources resources = cycleFragment.getResources();
        Object[] objArr = new Object[1];
        Slider remindSlider = (Slider) reminderBinding.actionButton;
        int value = (int) remindSlider.getValue();
        objArr[0] = Integer.valueOf((int) remindSlider.getValue());
        // The same integer both selects the plural form and fills the placeholder; in English, a
        // value of 1 picks the "one" form and any other value picks "other".
        textView2.setText(resources.getQuantityString(R.plurals.pills_remind_value, value, objArr));
        TextView textView3 = (MaterialButton) reminderBinding.saveButton;
        // The time button is visible only while the titleView switch is on; its text is the
        // reminder time in the locale's SHORT style.
        ViewHelpers.setVisible(textView3, ((MaterialSwitch) reminderBinding.titleView).isChecked());
        Object obj = objectRef2.element;
        String format2 = ((LocalTime) obj).format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT));
        textView3.setText(format2);
    }
}
