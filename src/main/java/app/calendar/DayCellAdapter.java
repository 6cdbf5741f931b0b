/*
 * Shows a month grid of DayCell items, each drawn from item_day_cell. onCreateViewHolder inflates
 * the cell and checks that every required child exists. onBindViewHolder then reads the stored
 * palette and theme colors and draws the cell from its fields: a status band joined to neighbours,
 * a styled day number, up to three entry bars, intimacy and pill icons and a spoken description.
 * List updates are diffed by date through CalendarDiffCallback.dayComparator. A tap goes through
 * ActionClickListener action 1, which passes the cell's date to onDayClick.
 */
package app.calendar;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.color.MaterialColors;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.ustwo.couples.R;

import app.compat.ViewHelpers;
import app.compat.PawButtonStyler;

import binding.SettingsBinding;

import app.cycle.DayStatus;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Receives the tapped LocalDate; the adapter keeps no selection of its own, so highlighting
 * changes only when a new list with updated isSelected flags is submitted.
 */
public final class DayCellAdapter extends ListAdapter {
    public final Function1 onDayClick;

    public DayCellAdapter(Function1 onDayClick) {
        super(CalendarDiffCallback.dayComparator);
        this.onDayClick = onDayClick;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        // The binding fields are used here as the cell's views: titleView and cancelButton are the
        // root, contentLayout is the band, actionButton the number, deleteButton the intimacy
        // icon.
        EntryViewHolder2 viewHolder = (EntryViewHolder2) holder;
        DayCell day = (DayCell) getCurrentList().get(position);
        SettingsBinding binding = viewHolder.binding;
        View root = (LinearLayout) binding.titleView;
        View band = binding.contentLayout;
        View cellLayout = (LinearLayout) binding.cancelButton;
        ImageView intimacyIcon = (ImageView) binding.deleteButton;
        TextView numberView = (TextView) binding.actionButton;
        Context context = root.getContext();
        Intrinsics.checkNotNull(context);
        SharedPreferences preferences = context.getSharedPreferences("app", 0);
        // Only a stored value of exactly "leopard" enables the leopard styling; a missing key
        // falls back to "rose" and leaves it off.
        boolean leopardPalette = Intrinsics.areEqual(preferences.getString("palette", "rose"), "leopard");
        int primaryColor = MaterialColors.getColor(root, R.attr.colorPrimary);
        int onSurfaceColor = MaterialColors.getColor(root, R.attr.colorOnSurface);
        int periodTextColor = ContextCompat.getColor(context, R.color.period);
        int fertileColor = ContextCompat.getColor(context, R.color.fertile);
        int strokeWidth = ViewHelpers.dpToPx(context, 2);
        LocalDate localDate = day.date;
        boolean pill = day.pill;
        IntimacyMark intimacy = day.intimacy;
        int privateCount = day.privateCount;
        int sharedCount = day.sharedCount;
        DayStatus dayStatus = day.marker;
        boolean isToday = day.isToday;
        boolean isSelected = day.isSelected;
        numberView.setText(String.valueOf(localDate.getDayOfMonth()));
        // Days outside the shown month are dimmed to 38% opacity but stay clickable.
        numberView.setAlpha(day.inMonth ? 1.0f : 0.38f);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Shape 1 is an oval, and a transparent fill means unstyled days show no circle.
        gradientDrawable.setShape(1);
        gradientDrawable.setColor(0);
        // The status picks the band color: solid period color, period color at alpha 64 of 255
        // (about a quarter), or the fertile container color for the two fertile slots; a null
        // status gives no band.
        Integer cellFill = dayStatus == null ? null : switch (CalendarPlannerComponents.WhenMappings.$EnumSwitchMapping$0[dayStatus.ordinal()]) {
            case 1  -> periodTextColor;
            case 2  -> ColorUtils.setAlphaComponent(periodTextColor, 64);
            case 3, 4 -> ContextCompat.getColor(context, R.color.fertile_container);
            default -> throw new NoWhenBranchMatchedException();
        };
        ViewHelpers.setVisible(band, cellFill != null);
        if (cellFill != null) {
            int bandColor = cellFill;
            boolean joinPrev = day.joinPrev;
            boolean joinNext = day.joinNext;
            // Layout direction 1 is right-to-left, where the previous day sits on the right, so
            // the join flags swap sides.
            boolean rtl = root.getLayoutDirection() == 1;
            Context bandContext = root.getContext();
            Intrinsics.checkNotNullExpressionValue(bandContext, "getContext(...)");
            float rightRadius = ViewHelpers.dpToPx(bandContext, 17);
            // A side joined to its neighbour gets square corners so consecutive days form one
            // continuous pill; for example, in left-to-right with joinPrev true and joinNext
            // false, left is 0 and right is 17dp.
            float leftRadius = (rtl ? joinNext : joinPrev) ? 0.0f : rightRadius;
            if (!rtl ? joinNext : joinPrev) {
                rightRadius = 0.0f;
            }
            GradientDrawable bandDrawable = new GradientDrawable();
            bandDrawable.setColor(bandColor);
            // Radii pairs run top-left, top-right, bottom-right, bottom-left, so the first and
            // last pairs shape the left edge.
            bandDrawable.setCornerRadii(new float[]{leftRadius, leftRadius, rightRadius, rightRadius, rightRadius, rightRadius, leftRadius, leftRadius});
            band.setBackground(bandDrawable);
        }
        DayStatus loggedPeriod = DayStatus.LOGGED_PERIOD;
        // Text color: a selected day gets a primary-filled circle with on-primary text; a logged
        // period day gets white text (-1) on its band; a predicted period day keeps the period
        // color; ovulation gets a fertile circle with white text; all others use on-surface.
        if (isSelected) {
            gradientDrawable.setColor(primaryColor);
            periodTextColor = MaterialColors.getColor(root, R.attr.colorOnPrimary);
        } else if (dayStatus != loggedPeriod) {
            if (dayStatus != DayStatus.PREDICTED_PERIOD) {
                if (dayStatus != DayStatus.OVULATION) {
                    periodTextColor = onSurfaceColor;
                } else {
                    gradientDrawable.setColor(fertileColor);
                    periodTextColor = -1;
                }
            }
        } else {
            periodTextColor = -1;
        }
        // Today's ring is white over a logged period band so it stays visible, primary elsewhere,
        // and a selected day gets no ring since its fill marks it.
        boolean todayOnLoggedPeriod = isToday && !isSelected && dayStatus == loggedPeriod;
        if (todayOnLoggedPeriod) {
            gradientDrawable.setStroke(strokeWidth, -1);
        }
        if (isToday && !isSelected && !todayOnLoggedPeriod) {
            gradientDrawable.setStroke(strokeWidth, primaryColor);
        }
        numberView.setBackground(gradientDrawable);
        numberView.setTextColor(periodTextColor);
        numberView.getPaint().setFakeBoldText(isToday);
        // Leopard styling is passed only for today, and only when that palette is active.
        PawButtonStyler.applyStyle(numberView, leopardPalette && isToday, isSelected);
        int privateColor = ContextCompat.getColor(context, R.color.private_entry);
        // Shared entries fill bars first, then private ones, capped at three; for example 2 shared
        // and 3 private give primary, primary, private.
        ArrayList<Integer> sharedBars = new ArrayList<>(sharedCount);
        for (int added = 0; added < sharedCount; added++) {
            sharedBars.add(Integer.valueOf(primaryColor));
        }
        ArrayList<Integer> privateBars = new ArrayList<>(privateCount);
        for (int added = 0; added < privateCount; added++) {
            privateBars.add(Integer.valueOf(privateColor));
        }
        // Adding the empty list changes nothing; the take of 3 matches the three bar views below.
        List barColors = CollectionsKt.take(CollectionsKt.plus(CollectionsKt.plus(sharedBars, privateBars), (Iterable) EmptyList.INSTANCE), 3);
        // The binding fields inputField, avatarView and saveButton serve as the three bars, in
        // that order.
        View[] bars = new View[]{binding.inputField, binding.avatarView, binding.saveButton};
        int indexCounter = 0;
        for (Object barItem : CollectionsKt.listOf(bars)) {
            int nextIndex = indexCounter + 1;
            if (indexCounter < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            View bar = (View) barItem;
            // Unused bars are set invisible (4) rather than gone, so they keep their space and the
            // number does not shift.
            bar.setVisibility(indexCounter < barColors.size() ? 0 : 4);
            Integer barColor = (Integer) CollectionsKt.getOrNull(barColors, indexCounter);
            if (barColor != null) {
                bar.setBackgroundTintList(ColorStateList.valueOf(barColor.intValue()));
            }
            indexCounter = nextIndex;
        }
        boolean hasIntimacy = intimacy != null;
        // Visibility follows the field each bind, which resets recycled views that showed icons
        // for an earlier day.
        ViewHelpers.setVisible(intimacyIcon, hasIntimacy);
        ViewHelpers.setVisible((ImageView) binding.progressBar, pill);
        if (intimacy != null) {
            switch (CalendarPlannerComponents.WhenMappings.$EnumSwitchMapping$1[intimacy.ordinal()]) {
                case 1  -> {
                    intimacyIcon.setImageResource(R.drawable.ic_intimacy_protected);
                }
                case 2  -> {
                    intimacyIcon.setImageResource(R.drawable.ic_intimacy_unprotected);
                }
                default -> throw new NoWhenBranchMatchedException();
            }
        }
        // The spoken description lists the localized full date, then today, shared and private
        // counts, status legend, intimacy and pill, in that order.
        List descriptionParts = CollectionsKt.createListBuilder();
        String format = localDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        descriptionParts.add(format);
        if (isToday) {
            String string = context.getString(R.string.today);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            descriptionParts.add(string);
        }
        // Plural resources pick the right wording, and zero counts add nothing.
        if (sharedCount > 0) {
            String quantityString = context.getResources().getQuantityString(R.plurals.shared_entries, sharedCount, Integer.valueOf(sharedCount));
            Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
            descriptionParts.add(quantityString);
        }
        if (privateCount > 0) {
            String quantityString2 = context.getResources().getQuantityString(R.plurals.private_entries, privateCount, Integer.valueOf(privateCount));
            Intrinsics.checkNotNullExpressionValue(quantityString2, "getQuantityString(...)");
            descriptionParts.add(quantityString2);
        }
        if (dayStatus != null) {
            switch (CalendarPlannerComponents.WhenMappings.$EnumSwitchMapping$0[dayStatus.ordinal()]) {
                case 1  -> {
                    String string2 = context.getString(R.string.legend_period);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    descriptionParts.add(string2);
                }
                case 2  -> {
                    String string3 = context.getString(R.string.legend_predicted_period);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    descriptionParts.add(string3);
                }
                case 3, 4 -> {
                    String string4 = context.getString(R.string.legend_fertile);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    descriptionParts.add(string4);
                }
                default -> throw new NoWhenBranchMatchedException();
            }
        }
        if (intimacy != null) {
            String string5 = switch (CalendarPlannerComponents.WhenMappings.$EnumSwitchMapping$1[intimacy.ordinal()]) {
                case 1  -> context.getString(R.string.legend_intimacy_protected);
                case 2  -> context.getString(R.string.legend_intimacy_unprotected);
                default -> throw new NoWhenBranchMatchedException();
            };
            Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
            descriptionParts.add(string5);
        }
        if (pill) {
            String string6 = context.getString(R.string.legend_pill);
            Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
            descriptionParts.add(string6);
        }
        // A limit of -1 means no truncation, so every part is joined with ", ".
        cellLayout.setContentDescription(CollectionsKt.joinToString(CollectionsKt.build(descriptionParts), ", ", "", "", -1, "...", null));
        cellLayout.setSelected(isSelected);
        // A fresh listener per bind captures the cell now shown, so a recycled view never reports
        // the day it showed before.
        cellLayout.setOnClickListener(new ActionClickListener(this, 1, day));
    }

    /**
     * Each lookup records its id in missingId first, so the exception names the first required
     * child that is absent.
     */
    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_day_cell, viewGroup, false);
        int missingId = R.id.band;
        View band = ViewBindings.findChildViewById(view, R.id.band);
        if (band != null) {
            missingId = R.id.bar1;
            View bar1 = ViewBindings.findChildViewById(view, R.id.bar1);
            if (bar1 != null) {
                missingId = R.id.bar2;
                View bar2 = ViewBindings.findChildViewById(view, R.id.bar2);
                if (bar2 != null) {
                    missingId = R.id.bar3;
                    View bar3 = ViewBindings.findChildViewById(view, R.id.bar3);
                    if (bar3 != null) {
                        // The root LinearLayout is passed twice because it acts both as the
                        // binding root and as the clickable cell.
                        LinearLayout root = (LinearLayout) view;
                        missingId = R.id.intimacy;
                        ImageView intimacyIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.intimacy);
                        if (intimacyIcon != null) {
                            missingId = R.id.number;
                            TextView numberView = (TextView) ViewBindings.findChildViewById(view, R.id.number);
                            if (numberView != null) {
                                missingId = R.id.pill;
                                ImageView pillIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.pill);
                                if (pillIcon != null) {
                                    return new EntryViewHolder2(new SettingsBinding(root, band, bar1, bar2, bar3, root, intimacyIcon, numberView, pillIcon));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing from the inflated layout; a complete
        // layout returns before this.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
