/*
 * Acts as one Function1 callback that behaves in one of three ways, chosen by the constructor and
 * stored in kind. invoke casts the four stored objects back according to that kind. Kinds 0 and 2
 * receive a picked LocalDate, write it into a shared ObjectRef and then rebind rows through
 * PlannerEntryEditor.bindDateAndTime or CycleFragment.bindReminderRows. Kind 1 receives a
 * CycleScreenState and redraws the cycle screen: the consent prompt, the calendar card, the
 * partner summary, the user's own cycle hero and period history, and finally the day sheet if it
 * is bound.
 */
package app.calendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

import app.ustwo.couples.R;

import com.google.android.material.card.MaterialCardView;

import app.calendar2.CycleCalendar;
import app.calendar2.CycleFragment;
import app.calendar2.CycleScreenState;
import app.calendar2.DaySheet;
import app.calendar2.LabelFunction;
import app.calendar2.OwnCycle;
import app.calendar2.PeriodLongClickListener;
import app.compat.DayFactsBuilder;
import app.compat.ViewHelpers;
import app.cycle.CycleCalculator;
import app.cycle.CyclePhase;
import app.cycle.ConsentState;
import app.cycle.DayFacts;
import app.cycle.CycleOverview;
import app.cycle.PartnerSummary;
import app.cycle.PeriodRecord;
import binding.ProfileCardBinding;
import binding.SettingsBinding;
import calendar.MonthCalendarBinder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptySet;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Set;

public final class PlannerCallback implements Function1 {
    /**
     * The contents of these slots depend on kind. Kind 0 holds the date ref, entry ref, settings
     * binding and context. Kind 1 holds the fragment, card binding, month binder and day sheet.
     * Kind 2 holds the date ref, time ref, settings binding and fragment. invoke casts each slot
     * back using exactly this layout, so a mismatch would throw ClassCastException.
     */
    public final Object first, second, third, fourth;
    /**
     * Selects the branch in invoke. Cases 0 and 1 are matched explicitly, and every other value
     * falls to the default branch, which only the kind-2 constructor produces.
     */
    public final int kind;

    /**
     * The slot order differs from the parameter order here: entryRef goes into second and binding
     * into third. invoke for kind 0 reads the slots in that same crossed order.
     */
    public PlannerCallback(ObjectRef ref, SettingsBinding binding, ObjectRef entryRef, Context context) {
        kind = 0;
        this.first = ref;
        this.third = binding;
        this.second = entryRef;
        this.fourth = context;
    }

    /**
     * The slots follow the parameter order. This is the only constructor whose callback accepts a
     * CycleScreenState.
     */
    public PlannerCallback(CycleFragment refThis, ProfileCardBinding cardBinding, MonthCalendarBinder monthCalendarBinder, DaySheet binding) {
        kind = 1;
        this.first = refThis;
        this.second = cardBinding;
        this.third = monthCalendarBinder;
        this.fourth = binding;
    }

    /**
     * The slots follow the parameter order. The default branch of invoke casts first and second to
     * ObjectRef, third to SettingsBinding and fourth to CycleFragment.
     */
    public PlannerCallback(ObjectRef cal, ObjectRef timeRef, SettingsBinding binding, CycleFragment fragment) {
        kind = 2;
        this.first = cal;
        this.second = timeRef;
        this.third = binding;
        this.fourth = fragment;
    }

    /** Kind 1 under the name the cycle screen's state collector calls: renders a CycleScreenState. */
    public final void applyState(Object state) {
        // This is only usable for kind 1. The other kinds cast the argument to LocalDate and would
        // throw on a CycleScreenState.
        invoke(state);
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                ObjectRef t = (ObjectRef) this.first;
                SettingsBinding b = (SettingsBinding) this.third;
                ObjectRef iRef = (ObjectRef) this.second;
                Context ctx = (Context) this.fourth;
                LocalDate date = (LocalDate) p1;

                // The date goes into the shared ref before binding, so the bind call receives the
                // new value through t, and any other holder of the same ObjectRef sees it as well.
                t.element = date;
                PlannerEntryEditor.bindDateAndTime(ctx, t, b, iRef);
                return Unit.INSTANCE;
            }
            case 1: {
                CycleFragment f = (CycleFragment) this.first;
                ProfileCardBinding b = (ProfileCardBinding) this.second;
                MonthCalendarBinder cb = (MonthCalendarBinder) this.third;
                DaySheet sh = (DaySheet) this.fourth;
                CycleScreenState s = (CycleScreenState) p1;

                PartnerSummary summary = s.partnerSummary;
                boolean cycleOff = s.cycleOff;
                LocalDate today = s.today;
                String partnerName = s.partnerName;
                OwnCycle o = s.own;
                // The latest state is stored on the fragment before any view work, so code reading
                // screenState during this render already gets the new state.
                f.screenState = s;
                // Consent is read from the app component's store at render time. A null value,
                // meaning nothing has been emitted yet, makes needsConsent false.
                ConsentState consentState = (ConsentState) ViewHelpers.getAppComponent(f).consentStore.consentState.getValue();
                boolean tracking = s.tracking;
                // The consent prompt is needed only when the user is tracking their own cycle and
                // consent has loaded with no healthAt value. For example, tracking true, own data
                // present, loaded true and healthAt null shows the prompt and hides the own-cycle
                // views below.
                boolean needsConsent = tracking && o != null && consentState != null && consentState.loaded && consentState.healthAt == null;
                MaterialCardView mcv = b.secondCard;
                TextView tv = b.labelTwo;
                TextView hintTv = b.hintView;
                TextView titleTv = b.titleView;
                TextView tv4 = b.labelThree;
                // secondCard is the consent prompt. fourthCard, detailView and, later,
                // extrasLayout use the opposite condition given tracking and own data, so the
                // prompt and the own-cycle content never show together.
                ViewHelpers.setVisible(mcv, needsConsent);
                MaterialCardView mcv2 = b.fourthCard;
                boolean showCard = tracking && o != null && !needsConsent;
                ViewHelpers.setVisible(mcv2, showCard);
                ViewHelpers.setVisible(b.detailView, tracking && o != null && !needsConsent);
                CycleCalendar cal = s.calendar;
                // The calendar card needs a calendar. While consent is pending it still shows, but
                // only if the calendar displays partner data.
                ViewHelpers.setVisible(b.firstCard, cal != null && (!needsConsent || cal.fromPartner));

                if (cal != null) {
                    LocalDate selected = cal.selected;
                    boolean fromPartner = cal.fromPartner;
                    cb.bindMonth(cal.month, cal.firstDayOfWeek, cal.cells, partnerName);
                    TextView dateLabel = b.labelFour;
                    String gb;
                    if (fromPartner) {
                        // The full localized date is shown only for a partner calendar. For an own
                        // calendar the label is set to an empty string.
                        gb = selected.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL));
                    } else gb = "";
                    dateLabel.setText(gb);

                    // The primary button is hidden only when a partner calendar has today
                    // selected. Any own calendar, or a partner calendar on another day, shows it.
                    ViewHelpers.setVisible(b.primaryButton, !fromPartner || !Intrinsics.areEqual(selected, today));
                    ViewHelpers.setVisible(b.labelOne, !fromPartner);

                    CyclePhase calPhase;
                    // A phase line appears only for a partner calendar with a known phase.
                    // Otherwise gb is an empty string, which hides tv4 through the length check
                    // below.
                    if (fromPartner && (calPhase = cal.phase) != null) {
                        int ei;
                        // Ordinals 0 to 5 map to menstrual, follicular, fertile, ovulation, luteal
                        // and late. Any other ordinal throws NoWhenBranchMatchedException.
                        switch (calPhase.ordinal()) {
                            case 0: {
                                ei = R.string.phase_menstrual;
                                break;
                            }
                            case 1: {
                                ei = R.string.phase_follicular;
                                break;
                            }
                            case 2: {
                                ei = R.string.phase_fertile;
                                break;
                            }
                            case 3: {
                                ei = R.string.phase_ovulation;
                                break;
                            }
                            case 4: {
                                ei = R.string.phase_luteal;
                                break;
                            }
                            case 5: {
                                ei = R.string.phase_late;
                                break;
                            }
                            default: {
                                throw new NoWhenBranchMatchedException();
                            }
                        }
                        gb = f.getString(R.string.planner_partner_phase, partnerName, f.getString(ei));
                    } else gb = "";
                    tv4.setText(gb);
                    CharSequence phaseText = tv4.getText();
                    ViewHelpers.setVisible(tv4, phaseText.length() > 0);

                    // The intimacy row is only for partner calendars, and it shows only when the
                    // selected day carries intimacy detail.
                    if (!fromPartner) ViewHelpers.setVisible(tv, false);
                    else {
                        IntimacyDetail intimacy = cal.intimacy;
                        ViewHelpers.setVisible(tv, intimacy != null);
                        if (intimacy != null) {
                            boolean isProtected = intimacy.mark == IntimacyMark.PROTECTED;
                            Drawable d = ContextCompat.getDrawable(tv.getContext(),
                                    isProtected ? R.drawable.ic_intimacy_protected : R.drawable.ic_intimacy_unprotected);
                            if (d != null) {
                                Context context = tv.getContext();
                                // setCompoundDrawablesRelative uses the drawable's existing
                                // bounds, so the 20dp square is set first. A null drawable is
                                // passed through without bounds.
                                int size = ViewHelpers.dpToPx(context, 20);
                                d.setBounds(0, 0, size, size);
                            }
                            tv.setCompoundDrawablesRelative(d, null, null, null);
                            String label = tv.getContext()
                                    .getString(isProtected ? R.string.intimacy_protected : R.string.intimacy_unprotected);
                            List protections = intimacy.protections;
                            String joined;
                            // When protections is null, the plain label string is used. Otherwise
                            // each protection is turned into text by CallbackDispatcher(1, tv),
                            // the results are joined with ", ", and the result fills the details
                            // string together with the label. For example, two protections give
                            // "A, B".
                            if (protections == null
                                    || (joined = CollectionsKt.joinToString((Iterable) protections, ", ", "", "", -1, "...", new CallbackDispatcher(1, tv))) == null
                                    || (gb = tv.getContext().getString(R.string.planner_intimacy_details, label, joined)) == null) {
                                gb = tv.getContext().getString(R.string.planner_intimacy, label);
                            }
                            tv.setText(gb);
                        }
                    }
                }

                // thirdCard appears only when the user is not tracking and either the cycle is
                // switched off or there is no partner summary. secondaryButton follows cycleOff
                // alone.
                ViewHelpers.setVisible(b.thirdCard, !tracking && (cycleOff || summary == null));
                ViewHelpers.setVisible(b.secondaryButton, cycleOff);
                // The title and hint text are chosen in this order: cycle off first, then paired
                // (naming the partner), then solo.
                if (cycleOff) {
                    titleTv.setText(R.string.cycle_off_title);
                    hintTv.setText(R.string.cycle_off_body);
                } else if (s.paired) {
                    titleTv.setText(f.getString(R.string.cycle_partner_title, partnerName));
                    hintTv.setText(f.getString(R.string.cycle_partner_body, partnerName));
                } else {
                    titleTv.setText(R.string.solo_cycle_title);
                    hintTv.setText(R.string.solo_cycle_body);
                }
                ViewHelpers.setVisible(b.extrasLayout, tracking && o != null && !needsConsent);
                ViewHelpers.setVisible(b.fifthCard, summary != null);
                if (summary != null) {
                    b.summaryView.setText(f.getString(R.string.partner_cycle_title, partnerName));
                    TextView ptv = b.extraText;
                    // Lines are added in a fixed order: today's phase; then at most one of period
                    // active, days late or next period; then moods, symptoms and last intimacy.
                    // They are joined with newlines at the end.
                    List lines = CollectionsKt.createListBuilder();
                    CyclePhase phase = summary.phaseOn(today);
                    LocalDate signal = summary.logDate;
                    LocalDate date = summary.nextPeriodStart;
                    Integer lateBy = summary.lateByDays;
                    String gb;
                    if (phase != null) {
                        int phaseRes;
                        switch (phase.ordinal()) {
                            case 5: {
                                phaseRes = R.string.phase_late;
                                break;
                            }
                            case 4: {
                                phaseRes = R.string.phase_luteal;
                                break;
                            }
                            case 3: {
                                phaseRes = R.string.phase_ovulation;
                                break;
                            }
                            case 2: {
                                phaseRes = R.string.phase_fertile;
                                break;
                            }
                            case 1: {
                                phaseRes = R.string.phase_follicular;
                                break;
                            }
                            case 0: {
                                phaseRes = R.string.phase_menstrual;
                                break;
                            }
                            default: {
                                throw new NoWhenBranchMatchedException();
                            }
                        }
                        gb = f.getString(R.string.partner_phase_today, f.getString(phaseRes));
                        lines.add(gb);
                    }
                    Boolean periodActive = summary.periodActive;
                    Boolean yes = Boolean.TRUE;
                    // An active period (exactly TRUE) takes precedence over lateness. Lateness
                    // counts only when lateBy is above zero, with null treated as 0. The
                    // next-period line needs a start date of today or later.
                    if (Intrinsics.areEqual(periodActive, yes)) {
                        gb = f.getString(R.string.partner_period_active);
                        lines.add(gb);
                    } else if ((lateBy != null ? lateBy.intValue() : 0) > 0) {
                        Resources res = f.getResources();
                        gb = res.getQuantityString(R.plurals.cycle_late, lateBy.intValue(), lateBy);
                        lines.add(gb);
                    } else if (date != null && !date.isBefore(today)) {
                        IntRange cycleLengthRange = CycleCalculator.CYCLE_LENGTH_RANGE;
                        Object[] args = new Object[2];
                        // The same day count serves as both the plural quantity and the first
                        // format argument. For example, a start date 5 days away gives quantity 5,
                        // and the second argument is that date in medium style.
                        int days = CycleCalculator.daysBetween(today, date);
                        Resources res = f.getResources();
                        args[0] = days;
                        args[1] = date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM));
                        gb = res.getQuantityString(R.plurals.cycle_next_in, days, args);
                        lines.add(gb);
                    }
                    Set moods = summary.moods;
                    // Moods are shown only when the partner's log date is today. A null set and an
                    // empty set both end up null, so either skips the line.
                    if (!Intrinsics.areEqual(signal, today)) {
                        moods = null;
                    }
                    EmptySet empty = EmptySet.INSTANCE;
                    if (moods == null) {
                        moods = empty;
                    }
                    if (moods.isEmpty()) {
                        moods = null;
                    }
                    if (moods != null) {
                        // Each mood is turned into text by LabelFunction(f, 1) and joined with ",
                        // ". Symptoms below use LabelFunction(f, 2) in the same way.
                        gb = f.getString(R.string.partner_mood_today,
                                CollectionsKt.joinToString(moods, ", ", "", "", -1, "...", new LabelFunction(f, 1)));
                        lines.add(gb);
                    }
                    Set symptoms = summary.symptoms;
                    // Symptoms follow the same rule as moods: a log from today, with null and
                    // empty both treated as nothing to show.
                    if (!Intrinsics.areEqual(signal, today)) {
                        symptoms = null;
                    }
                    if (symptoms == null) {
                        symptoms = empty;
                    }
                    if (symptoms.isEmpty()) {
                        symptoms = null;
                    }
                    if (symptoms != null) {
                        gb = f.getString(R.string.partner_symptoms_today,
                                CollectionsKt.joinToString(symptoms, ", ", "", "", -1, "...", new LabelFunction(f, 2)));
                        lines.add(gb);
                    }
                    LocalDate lastIntimacy = summary.lastIntimacy;
                    if (lastIntimacy != null) {
                        // Only a lastIntimacyProtected value of exactly TRUE picks the protected
                        // text. Both null and FALSE fall to the unprotected text.
                        int intimacyRes = Intrinsics.areEqual(summary.lastIntimacyProtected, yes) ? R.string.partner_intimacy_protected
                                : R.string.partner_intimacy_unprotected;
                        Object[] args = new Object[1];
                        args[0] = lastIntimacy.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM));
                        gb = f.getString(intimacyRes, args);
                        lines.add(gb);
                    }
                    String joined = CollectionsKt.joinToString(CollectionsKt.build(lines), "\n", "", "", -1, "...", null);
                    // When no line was produced, the joined text is empty, and a "nothing yet"
                    // message naming the partner replaces it.
                    if (joined.length() == 0) {
                        joined = f.getString(R.string.partner_nothing_yet, partnerName);
                    }
                    ptv.setText(joined);
                }

                if (o != null) {
                    CycleOverview o2 = o.overview;
                    List periods = o.periods;
                    // Today is passed as both date arguments. The day facts for today supply the
                    // period day and the countdowns to ovulation and period.
                    DayFacts facts = DayFactsBuilder.build(o2, today, today);
                    int lateBy = o2.lateByDays;
                    CyclePhase phase = o2.phase;
                    Integer toPeriod = facts.daysToPeriod;
                    Integer toOvulation = facts.daysToOvulation;
                    LocalDate date = o2.currentStart;
                    Pair r;
                    // The hero text is chosen by priority. No current start means log the first
                    // period; an active period gives the period day, falling back to cycleDay;
                    // then days late; then ovulation today; then days to ovulation; then days to
                    // period; otherwise blank. For example, not active, lateBy 0, a non-ovulation
                    // phase and toOvulation 3 gives badge "3" with the plural for 3.
                    if (date == null) {
                        r = new Pair(null, f.getString(R.string.cycle_log_first));
                    } else if (o2.periodActive) {
                        Integer periodDay = facts.periodDay;
                        Integer count = periodDay == null ? o2.cycleDay : periodDay;
                        r = new Pair(count, f.getString(R.string.hero_period_day));
                    } else if (lateBy > 0) {
                        Integer count = lateBy;
                        r = new Pair(count, f.getResources().getQuantityString(R.plurals.hero_late, lateBy));
                    } else if (facts.phase == CyclePhase.OVULATION) {
                        r = new Pair(null, f.getString(R.string.hero_ovulation_today));
                    } else if (toOvulation != null) {
                        r = new Pair(toOvulation, f.getResources().getQuantityString(R.plurals.hero_to_ovulation, toOvulation.intValue()));
                    } else if (toPeriod != null) {
                        r = new Pair(toPeriod, f.getResources().getQuantityString(R.plurals.hero_to_period, toPeriod.intValue()));
                    } else {
                        r = new Pair(null, "");
                    }
                    Integer n = (Integer) r.getFirst();
                    String label = (String) r.getSecond();
                    TextView badgeTv = b.badgeView;
                    ViewGroup actionsLayout = b.footerLayout;
                    TextView priceTv = b.priceView;
                    // The badge shows only when the chosen pair carries a count. Without one its
                    // text is cleared to "".
                    ViewHelpers.setVisible(badgeTv, n != null);
                    String gb;
                    if (n != null) {
                        gb = n.toString();
                    } else gb = null;
                    badgeTv.setText(gb == null ? "" : gb);
                    b.captionView.setText(label);
                    // The button offers to mark a period when no current start exists, and to edit
                    // dates otherwise.
                    b.closeButton.setText(date == null ? R.string.cycle_mark_period : R.string.cycle_edit_dates);
                    // priceTv shows the user's own phase with the same ordinal mapping as above.
                    // It is hidden when the phase is null.
                    ViewHelpers.setVisible(priceTv, phase != null);
                    if (phase != null) {
                        int phaseRes2;
                        switch (phase.ordinal()) {
                            case 5: {
                                phaseRes2 = R.string.phase_late;
                                break;
                            }
                            case 4: {
                                phaseRes2 = R.string.phase_luteal;
                                break;
                            }
                            case 3: {
                                phaseRes2 = R.string.phase_ovulation;
                                break;
                            }
                            case 2: {
                                phaseRes2 = R.string.phase_fertile;
                                break;
                            }
                            case 1: {
                                phaseRes2 = R.string.phase_follicular;
                                break;
                            }
                            case 0: {
                                phaseRes2 = R.string.phase_menstrual;
                                break;
                            }
                            default: {
                                throw new NoWhenBranchMatchedException();
                            }
                        }
                        priceTv.setText(f.getString(R.string.planner_your_phase, f.getString(phaseRes2)));
                    }
                    View heroView = b.actionsLayout;
                    CharSequence labelOne = badgeTv.getText();
                    // The accessibility description is built from the badge text only when a count
                    // exists, the hero label, and the phase text only when a phase exists.
                    // filterNotNull drops the absent parts before the space join.
                    CharSequence countLabel = n == null ? null : labelOne;
                    CharSequence badgeLabel = priceTv.getText();
                    CharSequence priceLabel = (phase != null ? badgeLabel : null);
                    heroView.setContentDescription(CollectionsKt.joinToString(ArraysKt.filterNotNull(new CharSequence[]{countLabel, label, priceLabel}),
                            " ", "", "", -1, "...", null));
                    // The average cycle length and average period length are inserted as integers
                    // into the footer text.
                    b.footerText.setText(f.getString(R.string.cycle_averages, Integer.valueOf(o2.averageCycle), Integer.valueOf(o2.averagePeriod)));
                    // Old rows are removed before new ones are added, so repeated state emissions
                    // replace the history instead of adding to it.
                    actionsLayout.removeAllViews();
                    // At most 12 records are shown, in the order the list already has.
                    for (PeriodRecord r2 : (List<PeriodRecord>) CollectionsKt.take((Iterable) periods, 12)) {
                        TextView entryView = new TextView(f.requireContext());
                        LocalDate end = r2.end;
                        LocalDate start = r2.start;
                        Integer days;
                        if (end != null) {
                            // The day count includes both ends: the same start and end day gives
                            // 1, and an end two days after the start gives 3. A record with no end
                            // is shown as ongoing.
                            days = (int) ChronoUnit.DAYS.between(start, end) + 1;
                        } else {
                            days = null;
                        }
                        String labelText;
                        if (days == null) {
                            Object[] args = new Object[1];
                            args[0] = start.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM));
                            labelText = f.getString(R.string.cycle_history_ongoing, args);
                        } else {
                            Resources res = entryView.getResources();
                            int numDays = days;
                            Object[] args = new Object[3];
                            FormatStyle style = FormatStyle.MEDIUM;
                            args[0] = start.format(DateTimeFormatter.ofLocalizedDate(style));
                            args[1] = r2.end.format(DateTimeFormatter.ofLocalizedDate(style));
                            args[2] = days;
                            // The day count picks the plural form. The start date, end date and
                            // count fill the row text.
                            labelText = res.getQuantityString(R.plurals.cycle_history_row, numDays, args);
                        }
                        entryView.setText(labelText);
                        entryView.setTextAppearance(R.style.TextAppearance_Material3_BodyMedium);
                        // Each row gets 10dp of vertical padding, a drop icon with 12dp of
                        // padding, and a tint in the period colour.
                        int deltaPx = ViewHelpers.dpToPx(entryView.getContext(), 10);
                        entryView.setPadding(0, deltaPx, 0, ViewHelpers.dpToPx(entryView.getContext(), 10));
                        entryView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_drop, 0, 0, 0);
                        int paddingDp = ViewHelpers.dpToPx(entryView.getContext(), 12);
                        entryView.setCompoundDrawablePadding(paddingDp);
                        entryView.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(entryView.getContext(),
                                R.color.period)));
                        entryView.setLongClickable(true);
                        // A long press hands the record to the fragment through the listener. The
                        // content description below adds the delete hint so screen readers
                        // announce the action.
                        entryView.setOnLongClickListener(new PeriodLongClickListener(entryView, f, r2));
                        CharSequence labelTwo = entryView.getText();
                        String hint = f.getString(R.string.cycle_delete_hint);
                        entryView.setContentDescription(labelTwo + ". " + hint);
                        actionsLayout.addView(entryView);
                    }
                    // The empty message uses the emptiness of the full list. take on an empty list
                    // yields no rows, so either rows or this message appear, never both.
                    if (periods.isEmpty()) {
                        TextView emptyView = new TextView(f.requireContext());
                        emptyView.setText(R.string.cycle_history_empty);
                        emptyView.setTextAppearance(R.style.TextAppearance_Material3_BodyMedium);
                        actionsLayout.addView(emptyView);
                    }
                }

                // The day sheet is redrawn only while its binding exists, and it is redrawn after
                // the main views so that it renders with the state the fragment stored at the top
                // of this branch.
                if (sh.binding != null) {
                    sh.render();
                }

                return Unit.INSTANCE;
            }
            default: {
                ObjectRef t = (ObjectRef) this.first;
                SettingsBinding b = (SettingsBinding) this.third;
                CycleFragment fragment = (CycleFragment) this.fourth;
                ObjectRef iRef = (ObjectRef) this.second;
                LocalDate date = (LocalDate) p1;

                // Same pattern as kind 0: the picked date goes into the shared ref first, then the
                // fragment rebinds the reminder rows using both refs.
                t.element = date;
                CycleFragment.bindReminderRows(t, iRef, b, fragment);
                return Unit.INSTANCE;
            }
        }
    }
}
