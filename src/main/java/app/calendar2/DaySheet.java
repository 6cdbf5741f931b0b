/*
 * Shows and edits one day's cycle log inside a bottom sheet. The first showDay call inflates the
 * layout, binds its views, builds the tiles for flow drops, intimacy, symptoms, moods and the
 * pill, and opens the dialog. Later calls only save the pending notes and switch the date.
 * selectDate loads the day's DayLog from the view model's state, and render redraws every view
 * from selectedDate, dayLog and the cycle overview. updateLog and saveNotes replace dayLog with a
 * copy and persist it through viewModel.saveDay. render, updateLog and saveNotes do nothing until
 * showDay has set binding.
 */
package app.calendar2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.core.content.ContextCompat;

import app.ustwo.couples.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.textfield.TextInputEditText;

import app.calendar.ActionClickListener;
import app.calendar.CallbackDispatcher;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import app.compat.DayFactsBuilder;
import app.compat.PawButtonStyler;
import app.compat.PillPackCalculator;
import app.compat.ViewBinder;
import app.compat.ViewHelpers;
import app.cycle.DayFacts;
import app.cycle.DayLog;
import app.cycle.FlowLevel;
import app.cycle.Mood;
import app.cycle.PillPack;
import app.cycle.PillSettings;
import app.couples.home.UiDecor;
import app.cycle.CyclePhase;
import app.cycle.CycleOverview;
import app.cycle.ProtectionType;
import app.cycle.Symptom;
import app.widgets.ItemListBinder;
import binding.SheetDayBinding;
import chat.LongPressListener;

import java.text.DateFormatSymbols;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** The bottom sheet for a single day: date navigation, period marking, and every kind of entry. */
public final class DaySheet {

    /**
     * Supplies the Context and LayoutInflater that showDay uses to build the sheet.
     */
    public final CycleFragment fragment;
    public final CalendarViewModel viewModel;
    public final PillSheetAction sheetHost;
    public final PillSheetAction cycleState;
    /**
     * Null until the first showDay. Once it is set, showDay reuses the existing sheet and only
     * switches the date.
     */
    public BottomSheetDialog sheet;
    /**
     * Null until showDay binds the layout. render, updateLog and saveNotes return early while it
     * is null.
     */
    public SheetDayBinding binding;

    /** The day the sheet is showing. */
    public LocalDate selectedDate;
    /**
     * Log for selectedDate. It is replaced with DayLog.copy results rather than changed in place,
     * and starts as an empty log for today so render always has fields to read.
     */
    public DayLog dayLog;
    /**
     * Symptom tiles keyed by Symptom. The LinkedHashMap keeps Symptom.ALL order, which is also the
     * order the tiles are bound into the layout.
     */
    public final LinkedHashMap symptomItems = new LinkedHashMap();
    /**
     * Mood tiles keyed by Mood, kept in Mood.ALL order in the same way as symptomItems.
     */
    public final LinkedHashMap moodItems = new LinkedHashMap();
    /**
     * One drop ImageView per FlowLevel, in FlowLevel.ALL order. render dims them by list index, so
     * the list order must match the flow ordinals.
     */
    public final ArrayList flowIcons = new ArrayList();
    /**
     * These three tiles are created in showDay and read by render. render only runs after showDay
     * has built them, because selectDate is called at the end of showDay.
     */
    public IconLabelTile unprotectedItem;
    public IconLabelTile protectedItem;
    public IconLabelTile pillItem;

    public DaySheet(CycleFragment fragment, CalendarViewModel viewModel, PillSheetAction sheetHost, PillSheetAction cycleState) {
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.sheetHost = sheetHost;
        this.cycleState = cycleState;
        // Starts on the view model's today and an empty log, so the fields are never null before
        // the first showDay.
        this.selectedDate = viewModel.today();
        this.dayLog = new DayLog(selectedDate);
    }

    /**
     * Switches the sheet to day d and informs the calendar helper. It takes the stored log from
     * own.logs, or a fresh empty DayLog when there is no own cycle or no entry for that date.
     */
    public final void selectDate(LocalDate d) {
        selectedDate = d;
        viewModel.calendarHelper.selectDate(d);
        CycleScreenState st = (CycleScreenState) viewModel.uiState.getValue();
        OwnCycle own = st != null ? st.own : null;
        dayLog = null;
        if (own != null) {
            dayLog = (DayLog) own.logs.get(d);
        }
        if (dayLog == null) {
            dayLog = new DayLog(d);
        }
        if (binding != null) {
            // Overwrites the notes field with the new day's stored notes. Any unsaved text is lost
            // here, which is why showDay calls saveNotes before selectDate.
            binding.notes.setText(dayLog.notes);
        }
        render();
    }

    /**
     * Rebuilds the whole sheet from the current uiState on every call. It changes nothing when
     * there is no binding yet or the state has no own cycle.
     */
    public final void render() {
        SheetDayBinding b = binding;
        if (b == null) return;
        CycleScreenState st = (CycleScreenState) viewModel.uiState.getValue();
        OwnCycle own = st != null ? st.own : null;
        if (own == null) return;
        CycleOverview o = own.overview;
        Context ctx = b.getRoot().getContext();
        LocalDate today = st.today;
        // Strictly after today. Future days hide the period row and the logging group and show the
        // future hint instead.
        boolean future = selectedDate.isAfter(today);
        boolean inPeriod = DayFactsBuilder.cycleDays(o, today).contains(selectedDate);

        // The year is left out when the selected date is in the same year as today ("d MMMM").
        // Otherwise the "d MMMM yyyy" pattern is used.
        b.title.setText(selectedDate.format(DateTimeFormatter.ofPattern(
                selectedDate.getYear() == today.getYear() ? "d MMMM" : "d MMMM yyyy", Locale.getDefault())));
        // Screen readers get the full localized date rather than the shortened visible title.
        b.title.setContentDescription(selectedDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)));
        // The jump-to-today button appears only when another day is selected.
        ViewHelpers.setVisible(b.today, !selectedDate.equals(today));

        // Mini week strip around the selected date
        DayOfWeek firstDay = st.calendar != null ? st.calendar.firstDayOfWeek : DayOfWeek.MONDAY;
        // The strip is rebuilt on every render. Clearing it first stops cells from piling up
        // across renders.
        b.week.removeAllViews();
        // The array follows java.util.Calendar numbering: index 1 is Sunday through index 7 for
        // Saturday, and index 0 is unused.
        String[] weekdays = DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays();
        // Despite its name, this is the most recent configured first weekday on or before the
        // selected date. With a Sunday start and a Wednesday selected, it is the preceding Sunday.
        LocalDate monday = selectedDate.with(TemporalAdjusters.previousOrSame(firstDay));
        // The "leopard" palette turns on the paw styling for today's cell below.
        String theme = ctx.getSharedPreferences("app", android.content.Context.MODE_PRIVATE).getString("palette", "rose");
        boolean leopard = (theme != null ? theme : "rose").equals("leopard");
        int accent = MaterialColors.getColor(b.getRoot(), R.attr.colorPrimary);
        int onSurface = MaterialColors.getColor(b.getRoot(), R.attr.colorOnSurface);
        for (int i : RangesKt.until(0, 7)) {
            LocalDate d = monday.plusDays(i);
            LinearLayout cell = new LinearLayout(ctx);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setContentDescription(d.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)));
            cell.setOnClickListener(new ActionClickListener(this, 7, d));

            TextView dow = new TextView(ctx);
            // Maps ISO day numbers (Monday 1 to Sunday 7) to Calendar indices. Monday gives 1 % 7
            // + 1 = 2, and Sunday gives 7 % 7 + 1 = 1.
            String shortWeekday = weekdays[(d.getDayOfWeek().getValue() % 7) + 1];
            // Title-cases the first character using the locale's rules. The isEmpty check avoids
            // charAt failing on an empty name.
            if (!shortWeekday.isEmpty()) { char c0 = shortWeekday.charAt(0); Locale loc = Locale.getDefault(); shortWeekday = CharsKt.titlecase(c0, loc) + shortWeekday.substring(1); }
            dow.setText(shortWeekday);
            dow.setTextAppearance(R.style.TextAppearance_Material3_LabelSmall);
            dow.setTextColor(MaterialColors.getColor(b.getRoot(), R.attr.colorOnSurfaceVariant));
            cell.addView(dow);

            TextView num = new TextView(ctx);
            num.setText(String.valueOf(d.getDayOfMonth()));
            num.setGravity(Gravity.CENTER);
            num.setTextAppearance(R.style.TextAppearance_Material3_TitleMedium);
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            // Transparent unless chosen below. The selected day gets a filled period-coloured
            // circle with white text, and today gets a 2dp accent ring only when it is not also
            // selected.
            bg.setColor(0);
            if (d.equals(selectedDate)) {
                bg.setColor(ContextCompat.getColor(ctx, R.color.period));
                num.setTextColor(0xFFFFFFFF);
            } else if (d.equals(today)) {
                bg.setStroke(ViewHelpers.dpToPx(ctx, 2), accent);
                num.setTextColor(onSurface);
            } else {
                num.setTextColor(onSurface);
            }
            num.setBackground(bg);
            // Future days in the strip are drawn at half opacity.
            num.setAlpha(d.isAfter(today) ? 0.5f : 1f);
            // The first flag is true only for today's cell under the leopard palette. The second
            // flag marks the selected cell.
            PawButtonStyler.applyStyle(num, leopard && d.equals(today), d.equals(selectedDate));
            // A fixed 40dp square keeps the oval background a circle.
            LinearLayout.LayoutParams np = new LinearLayout.LayoutParams(
                    ViewHelpers.dpToPx(ctx, 40), ViewHelpers.dpToPx(ctx, 40));
            np.topMargin = ViewHelpers.dpToPx(ctx, 4);
            cell.addView(num, np);
            // Zero width with weight 1 spreads the seven cells evenly across the row.
            b.week.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        ViewHelpers.setVisible(b.periodRow, !future);
        // An existing period shows "edit dates", otherwise "mark period". The listener receives
        // the same inPeriod flag.
        b.periodAction.setText(inPeriod ? R.string.cycle_edit_dates : R.string.cycle_mark_period);
        b.periodAction.setOnClickListener(new DateClickListener(inPeriod, this));
        // Flow can only be logged for today or past days inside a period.
        ViewHelpers.setVisible(b.flowRow, !future && inPeriod);
        // Level is the flow ordinal plus one, or 0 with no flow. For ordinal 1, level is 2, so
        // drops 0 and 1 are opaque and the rest sit at 0.3 alpha.
        int level = dayLog.flow == null ? 0 : dayLog.flow.ordinal() + 1;
        for (int ii = 0; ii < flowIcons.size(); ii++) {
            ((ImageView) flowIcons.get(ii)).setAlpha(ii < level ? 1f : 0.3f);
        }
        FlowLevel flow = dayLog.flow;
        String flowLabel;
        if (flow != null) {
            String flowText = ctx.getString(R.string.log_flow);
            int flowRes;
            // Relies on FlowLevel having exactly four constants in this order. Any other ordinal
            // throws NoWhenBranchMatchedException, and the same mapping is repeated in showDay.
            switch (flow.ordinal()) {
                case 0:
                    flowRes = R.string.flow_spotting;
                    break;
                case 1:
                    flowRes = R.string.flow_light;
                    break;
                case 2:
                    flowRes = R.string.flow_medium;
                    break;
                case 3:
                    flowRes = R.string.flow_heavy;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            flowLabel = flowText + ": " + ctx.getString(flowRes);
        } else {
            flowLabel = ctx.getString(R.string.log_flow);
        }
        b.flowLabel.setText(flowLabel);

        TextView factsView = b.facts;
        // Facts for the selected date computed relative to today. Each non-null field below adds
        // at most one line.
        DayFacts facts = DayFactsBuilder.build(o, selectedDate, today);

        Number periodDay = facts.periodDay;
        // Lines are collected in a fixed order: late, period day, phase, days to fertile, days to
        // ovulation, cycle day, then days to period.
        List factList = CollectionsKt.createListBuilder();
        Resources res = ctx.getResources();
        int lateDays = facts.lateByDays;
        // The late line appears only for a positive count, and the count also picks the plural
        // form.
        if (lateDays > 0) factList.add(res.getQuantityString(R.plurals.cycle_late, lateDays, lateDays));
        if (periodDay != null) factList.add(ctx.getString(R.string.cycle_fact_period_day, Integer.valueOf(periodDay.intValue())));
        CyclePhase factsInFertile = facts.phase;
        if (factsInFertile != null) {
            // Only the FERTILE and OVULATION phases add a line. Every other phase is skipped.
            switch (factsInFertile) {
                case FERTILE:
                    factList.add(ctx.getString(R.string.cycle_fact_fertile));
                    break;
                case OVULATION:
                    factList.add(ctx.getString(R.string.cycle_fact_ovulation));
                    break;
                default:
                    break;
            }
        }
        Number toFertile = facts.daysToFertile;
        if (toFertile != null) {
            int tf = toFertile.intValue();
            // Zero or negative countdowns are dropped. A value of 3 adds a plural "to fertile"
            // line, while 0 or -2 add nothing.
            if (tf <= 0) tf = 0;
            Integer valueOf = tf != 0 ? Integer.valueOf(tf) : null;
            if (valueOf != null) factList.add(res.getQuantityString(R.plurals.cycle_fact_to_fertile, valueOf.intValue(), valueOf));
        }
        Number toOvulation = facts.daysToOvulation;
        if (toOvulation != null) {
            int ov = toOvulation.intValue();
            // Same clamping as the fertile countdown: only a positive day count adds the ovulation
            // line.
            if (ov <= 0) ov = 0;
            Integer valueOf = ov != 0 ? Integer.valueOf(ov) : null;
            if (valueOf != null) factList.add(res.getQuantityString(R.plurals.cycle_fact_to_ovulation, valueOf.intValue(), valueOf));
        }
        Number cycleDay = facts.cycleDay;
        if (cycleDay != null) factList.add(ctx.getString(R.string.cycle_fact_cycle_day, Integer.valueOf(cycleDay.intValue())));
        Number toPeriod = facts.daysToPeriod;
        if (toPeriod != null) {
            int tp = toPeriod.intValue();
            // Days until the period are only shown outside a period.
            if (tp <= 0 || periodDay != null) tp = 0;
            Integer valueOf = tp != 0 ? Integer.valueOf(tp) : null;
            if (valueOf != null) factList.add(res.getQuantityString(R.plurals.cycle_fact_to_period, valueOf.intValue(), valueOf));
        }
        // Joins the lines with newlines. A limit of -1 means no line is cut off.
        String joinedFacts = CollectionsKt.joinToString(CollectionsKt.build(factList), "\n", "", "", -1, "...", null);
        // When no fact applies, the sheet shows a prompt to start logging instead of an empty
        // text.
        if (joinedFacts.length() == 0) joinedFacts = ctx.getString(R.string.cycle_log_first);
        factsView.setText(joinedFacts);

        // The future hint and the logging group are mutually exclusive.
        ViewHelpers.setVisible(b.futureHint, future);
        ViewHelpers.setVisible(b.logGroup, !future);

        // NONE marks the unprotected tile. Any other ProtectionType in the set marks the protected
        // tile instead, so both can be selected at once.
        unprotectedItem.selected = dayLog.intimacy.contains(ProtectionType.NONE);
        unprotectedItem.refresh();
        List concreteIntimacy = new ArrayList();
        for (Object p : (Iterable) dayLog.intimacy) {
            if ((ProtectionType) p != ProtectionType.NONE) {
                concreteIntimacy.add(p);
            }
        }
        protectedItem.selected = !concreteIntimacy.isEmpty();
        protectedItem.refresh();
        String protectedText = ctx.getString(R.string.log_sex_protected);
        // Distinct protection types keep their first-seen order. An empty list becomes null, so no
        // parenthesised suffix is added.
        List methodList = CollectionsKt.distinct(concreteIntimacy);
        if (methodList.isEmpty()) {
            methodList = null;
        }
        // With two distinct types this yields " (first, second)", each name produced by the
        // CallbackDispatcher transform. That suffix is appended to the protected label.
        String methods = methodList != null ? CollectionsKt.joinToString(methodList, ", ", " (", ")", -1, "...", new CallbackDispatcher(9, ctx)) : null;
        String protectedLabel = protectedText + (methods == null ? "" : methods);
        protectedItem.label.setText(protectedLabel);
        // The tile's accessibility text matches its visible label, including the list of methods.
        protectedItem.container.setContentDescription(protectedLabel);
        // Symptom and mood tiles are re-synced from the log's sets on every render, so a tap only
        // needs to update dayLog and call render.
        for (Map.Entry entry : (Set<Map.Entry>) symptomItems.entrySet()) {
            Symptom symptom = (Symptom) entry.getKey();
            IconLabelTile tile = (IconLabelTile) entry.getValue();
            tile.selected = dayLog.symptoms.contains(symptom);
            tile.refresh();
        }
        for (Map.Entry entry : (Set<Map.Entry>) moodItems.entrySet()) {
            Mood mood = (Mood) entry.getKey();
            IconLabelTile tile = (IconLabelTile) entry.getValue();
            tile.selected = dayLog.moods.contains(mood);
            tile.refresh();
        }
        pillItem.selected = dayLog.pillTaken;
        pillItem.refresh();
        // The pill tile reads differently when the selected day is today.
        String pillLabel = ctx.getString(selectedDate.equals(today) ? R.string.log_pill_today : R.string.log_pill_taken);
        pillItem.label.setText(pillLabel);
        pillItem.container.setContentDescription(pillLabel);
        PillSettings pill = own.pills;
        // Pack information appears only when pill tracking is enabled. For day 5 of a 28-day pack,
        // the pills_pack_day string receives 5 and 28.
        PillSettings enabledPill = pill.enabled ? pill : null;
        PillPack pack = enabledPill == null ? null : PillPackCalculator.pack(enabledPill, selectedDate);
        Number packDay = pack == null ? null : pack.day;
        String packText = packDay == null ? null : ctx.getString(R.string.pills_pack_day,
                Integer.valueOf(packDay.intValue()), Integer.valueOf(pack.packDays));
        b.pillInfo.setText(packText != null ? packText : "");
        CharSequence pillInfoText = b.pillInfo.getText();
        // Visibility follows the text length, so a disabled setting, a null pack or a null pack
        // day all hide the line.
        ViewHelpers.setVisible(b.pillInfo, pillInfoText.length() > 0);
    }

    /**
     * change receives the current dayLog and returns the edited log. The current notes text is
     * passed into the copy, so pending notes are saved along with any tap. The result is then
     * persisted and redrawn. Unlike saveNotes, there is no future-date check here.
     */
    public final void updateLog(Function1 change) {
        SheetDayBinding b = binding;
        if (b == null) return;
        dayLog = DayLog.copy((DayLog) change.invoke(dayLog), null, null, null, null, String.valueOf(b.notes.getText()), false, 95);
        viewModel.saveDay(dayLog);
        render();
    }

    /**
     * Persists the notes field on its own. It is skipped when the text matches the stored notes
     * once both are trimmed, so only adding or removing surrounding whitespace does not save. The
     * untrimmed text is what gets stored. It is also skipped for future dates.
     */
    public final void saveNotes() {
        SheetDayBinding b = binding;
        if (b == null) return;
        Editable ed = b.notes.getText();
        String text = ed == null ? null : ed.toString();
        if (text == null || StringsKt.trim((CharSequence) text).toString().equals(StringsKt.trim((CharSequence) dayLog.notes).toString())) return;
        if (selectedDate.isAfter(viewModel.today())) return;
        dayLog = DayLog.copy(dayLog, null, null, null, null, text, false, 95);
        viewModel.saveDay(dayLog);
    }

    /**
     * On later calls, saves the notes for the old day first, then switches to the new one. Only
     * the first call builds the views and the dialog.
     */
    public final void showDay(LocalDate date) {
        if (sheet != null) {
            saveNotes();
            selectDate(date);
            return;
        }
        Context ctx = fragment.requireContext();
        View view = fragment.getLayoutInflater().inflate(R.layout.sheet_day, null, false);
        // Bind the sheet's views, reporting the first one missing from the layout.
        SheetDayBinding b = null;
        // missingId always holds the id currently being looked up. A break out of the labelled
        // block leaves b null, so the exception below names that id.
        int missingId;
        lookup:
        {
            missingId = R.id.close;
            MaterialButton close = (MaterialButton) ViewBinder.findChildViewById(view, R.id.close);
            if (close == null) break lookup;
            missingId = R.id.drops;
            LinearLayout drops = (LinearLayout) ViewBinder.findChildViewById(view, R.id.drops);
            if (drops == null) break lookup;
            missingId = R.id.facts;
            TextView facts = (TextView) ViewBinder.findChildViewById(view, R.id.facts);
            if (facts == null) break lookup;
            missingId = R.id.flowLabel;
            TextView flowLabel = (TextView) ViewBinder.findChildViewById(view, R.id.flowLabel);
            if (flowLabel == null) break lookup;
            missingId = R.id.flowRow;
            LinearLayout flowRow = (LinearLayout) ViewBinder.findChildViewById(view, R.id.flowRow);
            if (flowRow == null) break lookup;
            missingId = R.id.futureHint;
            TextView futureHint = (TextView) ViewBinder.findChildViewById(view, R.id.futureHint);
            if (futureHint == null) break lookup;
            missingId = R.id.intimacy;
            LinearLayout intimacy = (LinearLayout) ViewBinder.findChildViewById(view, R.id.intimacy);
            if (intimacy == null) break lookup;
            missingId = R.id.logGroup;
            LinearLayout logGroup = (LinearLayout) ViewBinder.findChildViewById(view, R.id.logGroup);
            if (logGroup == null) break lookup;
            missingId = R.id.moods;
            LinearLayout moods = (LinearLayout) ViewBinder.findChildViewById(view, R.id.moods);
            if (moods == null) break lookup;
            missingId = R.id.notes;
            TextInputEditText notes = (TextInputEditText) ViewBinder.findChildViewById(view, R.id.notes);
            if (notes == null) break lookup;
            missingId = R.id.periodAction;
            MaterialButton periodAction = (MaterialButton) ViewBinder.findChildViewById(view, R.id.periodAction);
            if (periodAction == null) break lookup;
            missingId = R.id.periodRow;
            LinearLayout periodRow = (LinearLayout) ViewBinder.findChildViewById(view, R.id.periodRow);
            if (periodRow == null) break lookup;
            missingId = R.id.pillGroup;
            // pillGroup must exist in the layout but is not kept in the binding.
            if ((LinearLayout) ViewBinder.findChildViewById(view, R.id.pillGroup) == null) break lookup;
            missingId = R.id.pillInfo;
            TextView pillInfo = (TextView) ViewBinder.findChildViewById(view, R.id.pillInfo);
            if (pillInfo == null) break lookup;
            missingId = R.id.pillSettings;
            MaterialButton pillSettings = (MaterialButton) ViewBinder.findChildViewById(view, R.id.pillSettings);
            if (pillSettings == null) break lookup;
            missingId = R.id.pills;
            LinearLayout pills = (LinearLayout) ViewBinder.findChildViewById(view, R.id.pills);
            if (pills == null) break lookup;
            missingId = R.id.symptoms;
            LinearLayout symptoms = (LinearLayout) ViewBinder.findChildViewById(view, R.id.symptoms);
            if (symptoms == null) break lookup;
            missingId = R.id.title;
            TextView title = (TextView) ViewBinder.findChildViewById(view, R.id.title);
            if (title == null) break lookup;
            missingId = R.id.today;
            MaterialButton today = (MaterialButton) ViewBinder.findChildViewById(view, R.id.today);
            if (today == null) break lookup;
            missingId = R.id.week;
            LinearLayout week = (LinearLayout) ViewBinder.findChildViewById(view, R.id.week);
            if (week == null) break lookup;
            // Assumes the inflated root is a NestedScrollView.
            b = new SheetDayBinding((NestedScrollView) view, close, drops, facts, flowLabel, flowRow, futureHint,
                    intimacy, logGroup, moods, notes, periodAction, periodRow, pillInfo, pillSettings, pills,
                    symptoms, title, today, week);
        }
        if (b == null) {
            // Fails immediately with the resource name of the first missing view.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        LinearLayout linearLayout = b.drops;
        int level = 0;
        // Stored before the tiles are built. No render happens until selectDate at the end of this
        // method.
        binding = b;
        b.close.setOnClickListener(new ButtonClickListener(this, 0));
        b.today.setOnClickListener(new ButtonClickListener(this, 2));
        b.title.setOnClickListener(new ActionClickListener(ctx, 8, this));
        // Flow drops
        for (Object o : FlowLevel.ALL) {
            int i = level + 1;
            FlowLevel f = (FlowLevel) o;
            if (level < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ImageView dot = new ImageView(ctx);
            dot.setImageResource(R.drawable.ic_drop);
            dot.setColorFilter(ContextCompat.getColor(ctx, R.color.period));
            int p = ViewHelpers.dpToPx(ctx, 6);
            dot.setPadding(p, p, p, p);
            String flowText = ctx.getString(R.string.log_flow);
            int flowRes;
            // Same four-level ordinal mapping as in render. Each drop's accessibility text
            // combines the flow label and the level name.
            switch (f.ordinal()) {
                case 0:
                    flowRes = R.string.flow_spotting;
                    break;
                case 1:
                    flowRes = R.string.flow_light;
                    break;
                case 2:
                    flowRes = R.string.flow_medium;
                    break;
                case 3:
                    flowRes = R.string.flow_heavy;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            dot.setContentDescription(flowText + ": " + ctx.getString(flowRes));
            // Each drop's click listener carries its own FlowLevel.
            dot.setOnClickListener(new ActionClickListener(this, 9, f));
            flowIcons.add(dot);
            // Each drop gets a fixed 36 by 40 dp slot in the drops row.
            linearLayout.addView(dot, new LinearLayout.LayoutParams(ViewHelpers.dpToPx(ctx, 36), ViewHelpers.dpToPx(ctx, 40)));
            level = i;
        }

        // Of the two intimacy tiles, only the protected one also gets a long-press handler,
        // attached to its container.
        unprotectedItem = new IconLabelTile(ctx, ctx.getString(R.string.log_sex_unprotected), R.drawable.ic_log_sex_unprotected);
        unprotectedItem.setOnTapListener(new EditActionCallback(this, 1));
        protectedItem = new IconLabelTile(ctx, ctx.getString(R.string.log_sex_protected), R.drawable.ic_log_sex_protected);
        protectedItem.setOnTapListener(new EditActionCallback(this, 2));
        protectedItem.container.setOnLongClickListener(new LongPressListener(new DialogActionCallback(this, ctx, 0), 4));
        // Unprotected is bound first, then protected.
        ItemListBinder.bind(b.intimacy, CollectionsKt.listOf(new IconLabelTile[]{unprotectedItem, protectedItem}));
        // Symptoms
        symptomItems.clear();
        for (Symptom s : (Iterable<Symptom>) Symptom.ALL) {
            int labelRes;
            // The label switch and the icon switch below must both cover every Symptom ordinal (0
            // to 9). A constant missing from either throws NoWhenBranchMatchedException.
            switch (s.ordinal()) {
                case 0:
                    labelRes = R.string.symptom_cramps;
                    break;
                case 1:
                    labelRes = R.string.symptom_headache;
                    break;
                case 2:
                    labelRes = R.string.symptom_bloating;
                    break;
                case 3:
                    labelRes = R.string.symptom_backache;
                    break;
                case 4:
                    labelRes = R.string.symptom_tender_breasts;
                    break;
                case 5:
                    labelRes = R.string.symptom_acne;
                    break;
                case 6:
                    labelRes = R.string.symptom_nausea;
                    break;
                case 7:
                    labelRes = R.string.symptom_fatigue;
                    break;
                case 8:
                    labelRes = R.string.symptom_cravings;
                    break;
                case 9:
                    labelRes = R.string.symptom_insomnia;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            String string = ctx.getString(labelRes);
            int iconRes;
            switch (s.ordinal()) {
                case 0:
                    iconRes = R.drawable.ic_symptom_cramps;
                    break;
                case 1:
                    iconRes = R.drawable.ic_symptom_headache;
                    break;
                case 2:
                    iconRes = R.drawable.ic_symptom_bloating;
                    break;
                case 3:
                    iconRes = R.drawable.ic_symptom_backache;
                    break;
                case 4:
                    iconRes = R.drawable.ic_symptom_tender_breasts;
                    break;
                case 5:
                    iconRes = R.drawable.ic_symptom_acne;
                    break;
                case 6:
                    iconRes = R.drawable.ic_symptom_nausea;
                    break;
                case 7:
                    iconRes = R.drawable.ic_symptom_fatigue;
                    break;
                case 8:
                    iconRes = R.drawable.ic_symptom_cravings;
                    break;
                case 9:
                    iconRes = R.drawable.ic_symptom_insomnia;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            IconLabelTile t = new IconLabelTile(ctx, string, iconRes);
            t.setOnTapListener(new DialogActionCallback(this, s, 1));
            // put keeps Symptom.ALL order, which then decides the layout order.
            symptomItems.put(s, t);
        }
        ItemListBinder.bind(b.symptoms, CollectionsKt.toList((Iterable) symptomItems.values()));
        // Moods
        moodItems.clear();
        for (Mood m : (Iterable<Mood>) Mood.ALL) {
            int labelRes;
            // Mood uses the same two-switch pattern over ordinals 0 to 7 for labels and icons.
            switch (m.ordinal()) {
                case 0:
                    labelRes = R.string.mood_happy;
                    break;
                case 1:
                    labelRes = R.string.mood_calm;
                    break;
                case 2:
                    labelRes = R.string.mood_energetic;
                    break;
                case 3:
                    labelRes = R.string.mood_sensitive;
                    break;
                case 4:
                    labelRes = R.string.mood_irritable;
                    break;
                case 5:
                    labelRes = R.string.mood_anxious;
                    break;
                case 6:
                    labelRes = R.string.mood_sad;
                    break;
                case 7:
                    labelRes = R.string.mood_tired;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            String string = ctx.getString(labelRes);
            int iconRes;
            switch (m.ordinal()) {
                case 0:
                    iconRes = R.drawable.ic_mood_happy;
                    break;
                case 1:
                    iconRes = R.drawable.ic_mood_calm;
                    break;
                case 2:
                    iconRes = R.drawable.ic_mood_energetic;
                    break;
                case 3:
                    iconRes = R.drawable.ic_mood_sensitive;
                    break;
                case 4:
                    iconRes = R.drawable.ic_mood_irritable;
                    break;
                case 5:
                    iconRes = R.drawable.ic_mood_anxious;
                    break;
                case 6:
                    iconRes = R.drawable.ic_mood_sad;
                    break;
                case 7:
                    iconRes = R.drawable.ic_mood_tired;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            IconLabelTile t = new IconLabelTile(ctx, string, iconRes);
            t.setOnTapListener(new DialogActionCallback(this, m, 2));
            moodItems.put(m, t);
        }
        ItemListBinder.bind(b.moods, CollectionsKt.toList((Iterable) moodItems.values()));
        // Today's pill
        pillItem = new IconLabelTile(ctx, ctx.getString(R.string.log_pill_taken), R.drawable.ic_log_pill);
        pillItem.setOnTapListener(new EditActionCallback(this, 0));
        ItemListBinder.bind(b.pills, CollectionsKt.listOf(pillItem));
        b.pillSettings.setOnClickListener(new ButtonClickListener(this, 1));

        sheet = new BottomSheetDialog(ctx);
        NestedScrollView root = b.getRoot();
        Context rootContext = root.getContext();
        // Under the leopard palette, the root is decorated before it becomes the sheet's content.
        String palette = rootContext.getSharedPreferences("app", Context.MODE_PRIVATE).getString("palette", "rose");
        if ((palette != null ? palette : "rose").equals("leopard")) {
            UiDecor.decorateView(new Ref.IntRef(), root);

        }
        sheet.setContentView(root);
        // 3 is BottomSheetBehavior.STATE_EXPANDED. Skipping the collapsed state means a downward
        // drag dismisses the sheet instead of stopping at the peek height.
        sheet.getBehavior().setState(3);
        sheet.getBehavior().setSkipCollapsed(true);
        sheet.setOnDismissListener(new DialogDismissListener(this));
        // Loads the log and renders before the dialog is shown, so it opens with the day's content
        // already filled in.
        selectDate(date);
        sheet.show();
    }
}
