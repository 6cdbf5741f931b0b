/*
 * Binds a month calendar view and, through a second constructor, tracks one network exchange, with
 * the same five fields serving both roles. In the calendar role the first constructor wires a
 * seven-column grid, its adapter and two navigation buttons. bindMonth then sets the title and
 * rebuilds the weekday header only when the first weekday changes. It also marks same-kind
 * neighbour days as joined and rebuilds the legend only when its key changes. In the exchange role
 * the fields hold the call, connection finder, codec and connection, and readResponse and finish
 * send IOExceptions through recordFailure, which updates the connection's counters under its lock.
 */
package calendar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ustwo.couples.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import kotlin.text.CharsKt;

import com.google.android.material.color.MaterialColors;
import app.compat.ViewHelpers;

import java.io.IOException;
import java.text.DateFormatSymbols;
import java.time.DayOfWeek;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;

import app.sync2.FieldSelector;

import app.session.SessionHolder;

import app.cycle.DayStatus;

import app.calendar.DayCell;
import app.calendar.DayCellAdapter;
import app.calendar.DayTypeSwitchMap;
import app.calendar.DeltaClickListener;
import app.calendar.IntimacyMark;



import codec.StreamCodec;




import http.PendingResponse;



import streams.ResetException;
import streams.ShutdownException;

/**
 * Fields are declared Object so that both constructors can store their different types in them;
 * each method casts them back to the types its own role expects.
 */
public final class MonthCalendarBinder {
    /**
     * Holds the SessionHolder of views in the calendar role, or the ActiveCall in the exchange
     * role.
     */
    public final Object vh;
    /**
     * Holds the DayCellAdapter feeding the grid, or the ConnectionFinder that is told of failures.
     */
    public final Object adapter;
    /**
     * In the calendar role, the first weekday the header row was last built for, null until the
     * first bindMonth; in the exchange role, the StreamCodec that readResponse and recordFailure
     * use.
     */
    public Object renderedStartDow;
    /**
     * Last legend key, the joined entries plus the partner name, so an unchanged legend is not
     * rebuilt; in the exchange role, the codec's connection.
     */
    public Object lastLegendKey;
    /**
     * Whether the shared and private legend entries are shown; recordFailure also sets it to true.
     */
    public boolean showSharedLegendItem;

    /**
     * Leaves renderedStartDow and lastLegendKey null, so the first bindMonth always builds both
     * the header and the legend. The grid gets seven columns, one per weekday, and no item
     * animator, so resubmitted lists redraw without animation. The two buttons hand onNav to delta
     * listeners built with 0 and 1.
     */
    public MonthCalendarBinder(SessionHolder vh, Function1 onDayClick, Function1 onNav, boolean showSharedLegendItem) {
        this.vh = vh;
        this.showSharedLegendItem = showSharedLegendItem;
        this.adapter = new DayCellAdapter(onDayClick);

        ((LinearLayout) vh.context).getContext();
        ((RecyclerView) vh.view).setLayoutManager(new GridLayoutManager(((LinearLayout) vh.context).getContext(), 7));
        ((RecyclerView) vh.view).setAdapter((DayCellAdapter) this.adapter);
        ((RecyclerView) vh.view).setItemAnimator(null);

        ((MaterialButton) vh.location).setOnClickListener(new DeltaClickListener(onNav, 0));
        ((MaterialButton) vh.rect).setOnClickListener(new DeltaClickListener(onNav, 1));
    }

    // Groups day statuses so that neighbouring days of the same group are drawn joined.
    public static int kindIndex(DayCell dc) {
        DayStatus dayStatus = dc.marker;
        // A null marker maps to group 0, which bindMonth never joins; statusKinds maps each status
        // ordinal to a case, cases 3 and 4 share group 3 so those statuses join each other, and
        // any other mapped value throws.
        switch (dayStatus == null ? -1 : DayTypeSwitchMap.statusKinds[dayStatus.ordinal()]) {
            case -1:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
            case 4:
                return 3;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Records a non-null failure on the connection first, then lets the call decide which
     * exception to return; the call receives requestDone before responseDone, the reverse of this
     * method's parameter order.
     */
    public IOException finish(boolean responseDone, boolean requestDone, IOException e1) {
        ActiveCall call = (ActiveCall) this.vh;
        if (e1 != null) {
            recordFailure(e1);
        }
        return call.onExchangeDone(this, requestDone, responseDone, e1);
    }

    /**
     * Returns whatever the codec's header read gives, null included; only a non-null response is
     * tagged with this instance as its origin, and any exception is rethrown unchanged after an
     * IOException is recorded.
     */
    public PendingResponse readResponse(boolean allowInterim) {
        try {
            PendingResponse response = ((StreamCodec) renderedStartDow).readHeaders(allowInterim);
            if (response != null) {
                response.origin = this;
                return response;
            }
            return response;
        } catch (Exception e1) {
            if (e1 instanceof IOException) {
                recordFailure((IOException) e1);
            }
            // sneakyThrow always throws, so this throw statement only satisfies Java's rule that
            // the catch block must end in a return or throw.
            throw sneakyThrow(e1);
        }
    }

    /**
     * Expects days laid out row by row in weeks of seven with the first cell in column 0, since
     * joining uses index modulo 7; partnerName is appended to the legend key, so a name change
     * forces a legend rebuild.
     */
    public void bindMonth(YearMonth month, DayOfWeek startDow, ArrayList<DayCell> days, String partnerName) {
        SessionHolder vh = (SessionHolder) this.vh;
        LinearLayout weekdaysRow = (LinearLayout) vh.size;
        LinearLayout divider = (LinearLayout) vh.context;
        TextView limitHit = (TextView) vh.titleView;

        String monthYear = month.format(java.time.format.DateTimeFormatter.ofPattern("LLLL yyyy", Locale.getDefault()));
        // Guards charAt(0) against an empty formatted string; only the first character is
        // title-cased, since some locales give a lower-case month name.
        if (monthYear.length() > 0) {
            char charAt = monthYear.charAt(0);
            Locale locale = Locale.getDefault();
            CharSequence upTitleCase = CharsKt.titlecase(charAt, locale);
            String substring = monthYear.substring(1);
            monthYear = upTitleCase + substring;
        }
        limitHit.setText(monthYear);

        // Reference comparison is enough because DayOfWeek is an enum; the header is rebuilt only
        // on the first call or when the starting weekday changes.
        if ((DayOfWeek) this.renderedStartDow != startDow) {
            this.renderedStartDow = startDow;
            weekdaysRow.removeAllViews();

            DateFormatSymbols dfs = DateFormatSymbols.getInstance(Locale.getDefault());
            String[] shortWeekdays = dfs.getShortWeekdays();
            Iterator iterator2 = RangesKt.until(0, 7).iterator();

            while (true) {
                IntIterator rangeIterator = (IntIterator) iterator2;
                if (!rangeIterator.hasNext()) {
                    break;
                }
                int i = rangeIterator.nextInt();

                TextView header = new TextView(divider.getContext());
                // DateFormatSymbols indexes weekdays Sunday 1 to Saturday 7 while DayOfWeek runs
                // Monday 1 to Sunday 7, so value % 7 + 1 converts; with startDow MONDAY, i = 0
                // gives 1 % 7 + 1 = 2 (Monday) and i = 6 gives SUNDAY, 7 % 7 + 1 = 1.
                String d = shortWeekdays[(startDow.plus(i).getValue() % 7) + 1];
                CharSequence s = d;
                if (s.length() > 0) {
                    char charAt2 = d.charAt(0);
                    Locale locale2 = Locale.getDefault();
                    CharSequence upTitleCase2 = CharsKt.titlecase(charAt2, locale2);
                    String substring2 = d.substring(1);
                    s = upTitleCase2 + substring2;
                }

                header.setText(s);
                // 17 is Gravity.CENTER.
                header.setGravity(17);
                header.setTextAppearance(R.style.TextAppearance_Material3_LabelSmall);
                header.setTextColor(MaterialColors.getColor(divider, R.attr.colorOnSurfaceVariant));
                // Width 0 with weight 1 and height -2 (WRAP_CONTENT) gives seven equal-width
                // headers.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1.0f);
                weekdaysRow.addView(header, params);
            }
        }

        Iterable src = days;
        List resized = new ArrayList(CollectionsKt.collectionSizeOrDefault(days, 10));
        Iterator index = src.iterator();
        int i2 = 0;

        while (index.hasNext()) {
            Object value = index.next();
            // markup is the cell's index in days; the overflow check can only fire once the
            // counter wraps past Integer.MAX_VALUE.
            int markup = i2++;
            if (markup < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            DayCell dc = (DayCell) value;

            // A cell joins its left neighbour only outside column 0 and its right neighbour only
            // outside column 6 with a next cell present, and both need the same nonzero group, so
            // runs break at week edges; with indices 5, 6, 7 all in group 1, cell 6 joins 5 but
            // not 7, and cell 7 joins only index 8 if it matches.
            int p = kindIndex(dc);
            boolean mergedWithPrev = p != 0 && (markup % 7) != 0 && kindIndex(days
                    .get(markup - 1)) == p;
            boolean mergedWithNext = p != 0 && (markup % 7) != 6 && (markup + 1) < days.size() && kindIndex(days
                    .get(markup + 1)) == p;
            resized.add(DayCell.copy$default(dc, null, 0, 0, null, false, mergedWithPrev, mergedWithNext, 1023));
        }

        ((DayCellAdapter) this.adapter).submitList(resized);

        // Icon-only legend entries carry no colour.
        Integer noColor = 0;
        ChipGroup legendRow = (ChipGroup) vh.params;
        Context context = divider.getContext();
        // Entries are (label, colour) pairs added in display order: a positive label is a string
        // resource, while -2, -3 and -4 stand for the protected, unprotected and pill entries
        // resolved in the loop below.
        List items = CollectionsKt.createListBuilder();

        // Shared and private entries lead the legend when enabled, before any status entry.
        if (this.showSharedLegendItem) {
            items.add(new Pair(R.string.legend_shared, MaterialColors.getColor(divider, R.attr.colorPrimary)));
            items.add(new Pair(R.string.legend_private, ContextCompat.getColor(context, R.color.private_entry)));
        }

        // Each scan adds at most one entry and stops at the first matching day, so an entry
        // appears once however many days match; an empty month adds none of them.
        if (!days.isEmpty()) {
            Iterator iterator4 = days.iterator();
            while (true) {
                if (!iterator4.hasNext()) {
                    break;
                }
                Object element = iterator4.next();
                DayStatus markup2 = ((DayCell) element).marker;
                if (markup2 == DayStatus.LOGGED_PERIOD || markup2 == DayStatus.PREDICTED_PERIOD) {
                    items.add(new Pair(R.string.legend_period, ContextCompat.getColor(context, R.color.period)));
                    break;
                }
            }
        }

        if (!days.isEmpty()) {
            Iterator iterator5 = days.iterator();
            while (true) {
                if (!iterator5.hasNext()) {
                    break;
                }
                Object element2 = iterator5.next();
                DayStatus markup3 = ((DayCell) element2).marker;
                if (markup3 == DayStatus.FERTILE || markup3 == DayStatus.OVULATION) {
                    items.add(new Pair(R.string.legend_fertile, ContextCompat.getColor(context, R.color.fertile)));
                    break;
                }
            }
        }

        if (!days.isEmpty()) {
            for (Object element3 : days) {
                ((DayCell) element3).getClass();
            }
        }

        if (!days.isEmpty()) {
            Iterator it = days.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object element4 = it.next();
                IntimacyMark h = ((DayCell) element4).intimacy;
                if ((h == IntimacyMark.PROTECTED ? 1 : 0) != 0) {
                    items.add(new Pair(-2, noColor));
                    break;
                }
            }
        }

        if (!days.isEmpty()) {
            Iterator it2 = days.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                Object element5 = it2.next();
                IntimacyMark h2 = ((DayCell) element5).intimacy;
                if ((h2 == IntimacyMark.UNPROTECTED ? 1 : 0) != 0) {
                    items.add(new Pair(-3, noColor));
                    break;
                }
            }
        }

        if (!days.isEmpty()) {
            Iterator it3 = days.iterator();
            while (true) {
                if (!it3.hasNext()) {
                    break;
                }
                Object element6 = it3.next();
                DayCell cell = (DayCell) element6;
                if (cell.pill) {
                    items.add(new Pair(-4, noColor));
                    break;
                }
            }
        }

        List legendItems = CollectionsKt.build(items);
        // Joins the entries with ", " through FieldSelector(12), with -1 meaning no limit on the
        // number of entries.
        String key = CollectionsKt.joinToString(legendItems, ", ", "", "", -1, "...", new FieldSelector(12));
        String finalKey = key + partnerName;
        // Returning here keeps the existing legend views when nothing changed, so repeated binds
        // of the same month do not rebuild them.
        if (Objects.equals(finalKey, (String) this.lastLegendKey)) {
            return;
        }
        this.lastLegendKey = finalKey;
        legendRow.removeAllViews();
        ListIterator iterator7 = legendItems.listIterator(0);
        while (true) {
            if (!iterator7.hasNext()) {
                return;
            }
            Object element7 = iterator7.next();
            Pair legend = (Pair) element7;

            int label = ((Number) legend.getFirst()).intValue();
            int color = ((Number) legend.getSecond()).intValue();
            TextView item = new TextView(context);
            // Negative labels pick fixed strings, -1 formats the partner-period string with
            // partnerName, and any other label is used as a string resource id.
            item.setText(label == -4
                    ? context.getString(R.string.legend_pill)
                    : label == -3
                    ? context.getString(R.string.legend_intimacy_unprotected)
                    : label == -2
                    ? context.getString(R.string.legend_intimacy_protected)
                    : label == -1
                    ? context.getString(R.string.legend_partner_period, partnerName)
                    : context.getString(label));

            // Each drawable is mutated before sizing or tinting so the change does not reach other
            // users of the same drawable state; a missing drawable leaves the item without an
            // icon.
            Drawable iconDrawable;
            // Intimacy and pill icons are 14 dp squares drawn in their own colours, matching their
            // zero colour entries.
            if (label == -2) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_intimacy_protected);
                Drawable icon = drawable != null ? drawable.mutate() : null;
                if (icon != null) {
                    icon.setBounds(0, 0, ViewHelpers.dpToPx(context, 14), ViewHelpers.dpToPx(context, 14));
                }
                iconDrawable = icon;
            } else if (label == -3) {
                Drawable drawable2 = ContextCompat.getDrawable(context, R.drawable.ic_intimacy_unprotected);
                Drawable icon2 = drawable2 != null ? drawable2.mutate() : null;
                if (icon2 != null) {
                    icon2.setBounds(0, 0, ViewHelpers.dpToPx(context, 14), ViewHelpers.dpToPx(context, 14));
                }
                iconDrawable = icon2;
            } else if (label == -4) {
                Drawable drawable3 = ContextCompat.getDrawable(context, R.drawable.ic_pill);
                Drawable icon3 = drawable3 != null ? drawable3.mutate() : null;
                if (icon3 != null) {
                    icon3.setBounds(0, 0, ViewHelpers.dpToPx(context, 14), ViewHelpers.dpToPx(context, 14));
                }
                iconDrawable = icon3;
            } else if (label == R.string.legend_shared
                    || label == R.string.legend_private
                    || label == -1) {
                Drawable drawable4 = ContextCompat.getDrawable(context, R.drawable.day_bar);
                Drawable icon4 = drawable4 != null
                        ? drawable4.mutate()
                        : null;
                if (icon4 != null) {
                    icon4.setTint(color);
                    icon4.setBounds(0, 0, ViewHelpers.dpToPx(context, 16), ViewHelpers.dpToPx(context, 4));
                }
                iconDrawable = icon4;
            } else {
                Drawable drawable5 = ContextCompat.getDrawable(context, R.drawable.dot);
                Drawable icon5 = drawable5 != null ? drawable5.mutate() : null;
                if (icon5 != null) {
                    icon5.setTint(color);
                    icon5.setBounds(0, 0, ViewHelpers.dpToPx(context, 9), ViewHelpers.dpToPx(context, 9));
                }
                iconDrawable = icon5;
            }

            // A relative start drawable follows layout direction, so the icon leads the text in
            // both left-to-right and right-to-left layouts.
            item.setCompoundDrawablesRelative(iconDrawable, null, null, null);
            item.setCompoundDrawablePadding(ViewHelpers.dpToPx(context, 6));
            // 16 is Gravity.CENTER_VERTICAL, aligning icon and text.
            item.setGravity(16);
            item.setPadding(ViewHelpers.dpToPx(context, 4), ViewHelpers.dpToPx(context, 4), ViewHelpers.dpToPx(context, 12), ViewHelpers.dpToPx(context, 4));
            item.setTextAppearance(R.style.TextAppearance_Material3_LabelMedium);
            item.setTextColor(MaterialColors.getColor(divider, R.attr.colorOnSurfaceVariant));
            legendRow.addView(item);
        }
    }

    /**
     * Sets showSharedLegendItem and notifies the finder before touching the connection; the
     * counters change only while holding the connection's lock, so concurrent updates to one
     * connection do not interleave.
     */
    public void recordFailure(IOException e1) {
        showSharedLegendItem = true;
        ((ConnectionFinder) adapter).trackFailure(e1);
        Connection connection = ((StreamCodec) renderedStartDow).connection();
        ActiveCall call = (ActiveCall) this.vh;
        // Update the connection's failure bookkeeping.
        synchronized (connection) {
            // For a reset, code 8 counts refused streams and marks the connection only from the
            // second refusal on: the first leaves refusedStreams at 1 and nothing else changes,
            // and the second makes it 2, sets noNewUses and increments failureCount. Code 9 on a
            // canceled call changes nothing, and any other code marks the connection at once.
            if (e1 instanceof ResetException) {
                if (((ResetException) e1).errorCode == 8) {
                    if (++connection.refusedStreams > 1) {
                        connection.noNewUses = true;
                        connection.failureCount++;
                    }
                } else if (((ResetException) e1).errorCode != 9 || !call.canceled) {
                    connection.noNewUses = true;
                    connection.failureCount++;
                }
            } else if (connection.multiplexer == null || e1 instanceof ShutdownException) {
                connection.noNewUses = true;
                if (connection.successCount == 0) {
                    Connection.reportConnectFailure(call.client, connection.route, e1);
                    connection.failureCount++;
                }
            }
        }
    }

    // Also drives a single exchange over a codec and records its failures.
    public MonthCalendarBinder(ActiveCall call, ConnectionFinder finder, StreamCodec codec) {
        // Stores the call, finder and codec in the calendar fields and caches the codec's
        // connection in lastLegendKey; readResponse and recordFailure depend on renderedStartDow
        // holding this codec.
        this.vh = call;
        this.adapter = finder;
        this.renderedStartDow = codec;
        this.lastLegendKey = codec.connection();
    }

    /**
     * Throws any Throwable without declaring it, because the cast to the type parameter T is
     * erased and checked exceptions pass through as they are; the RuntimeException return type
     * lets callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
