/*
 * Shows calendar entries in a RecyclerView. onCreateViewHolder inflates one card per row and
 * gathers its views, and onBindViewHolder fills them from the entry at that position in the
 * current list. Rows depend on currentUser and partnerName, which the owning screen sets before
 * submitting a new list; these two values decide the owner and done-by labels. Item diffing uses
 * CalendarDiffCallback.entryComparator. Taps and checkbox changes go to listener objects that
 * receive this adapter and the entry.
 */
package app.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ustwo.couples.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.compat.ViewBinder;
import app.compat.ViewHelpers;
import app.consent.CheckedChangeListener;
import app.couples.home.UiDecor;
import app.cycle.CalendarEntry;
import app.cycle.EntryType;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import app.session.x3_2;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class EntryAdapter extends ListAdapter {
    public final Function1 listener;
    public final ActionFunction onDelete;
    /**
     * Compared with the entry's owner and completer ids; it stays empty until the screen assigns
     * it.
     */
    public String currentUser;
    public String partnerName;

    public EntryAdapter(Function1 listener, ActionFunction onDelete) {
        super(CalendarDiffCallback.entryComparator);
        this.listener = listener;
        this.onDelete = onDelete;
        currentUser = "";
        partnerName = "";
    }

    @Override
    public final void onBindViewHolder(ViewHolder l1_, int position) {
        EntryViewHolder holder = (EntryViewHolder) l1_;
        CalendarEntry entry = (CalendarEntry) getCurrentList().get(position);
        x3_2 binding = holder.binding;
        View root = (MaterialCardView) binding.a;
        ImageView visibilityIcon = (ImageView) binding.g;
        ImageView typeIcon = (ImageView) binding.f;
        TextView titleView = (TextView) binding.e;
        MaterialCheckBox doneBox = (MaterialCheckBox) binding.d;
        Context context = root.getContext();
        EntryType type = entry.type;
        boolean shared = entry.shared;
        String title = entry.title;
        boolean completed = entry.completed;
        boolean isTask;
        // Tasks show a completion checkbox and every other type shows its type icon instead, so
        // exactly one of the two is visible.
        if (type == EntryType.TASK) {
            isTask = true;
        } else {
            isTask = false;
        }
        ViewHelpers.setVisible(doneBox, isTask);
        ViewHelpers.setVisible(typeIcon, !isTask);
        typeIcon.setImageResource(UiDecor.getEntryIcon(type));
        String blank = null;
        // The old listener is removed before setChecked because a recycled row still carries the
        // previous entry's listener, which would otherwise fire for this entry's stored state.
        doneBox.setOnCheckedChangeListener(null);
        doneBox.setChecked(completed);
        doneBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 2, entry));
        doneBox.setContentDescription(context.getString(R.string.planner_mark_done, title));
        titleView.setText(title);
        int paintFlags = titleView.getPaintFlags();
        // 0x10 is the strike-through paint flag
        titleView.setPaintFlags(completed ? paintFlags | 0x10 : paintFlags & ~0x10);
        // Completed entries are struck through and dimmed to 60 percent. The other branch clears
        // the flag and restores full opacity, which matters because rows are reused.
        titleView.setAlpha(completed ? 0.6F : 1.0F);
        String ownerLabel;
        // An ownerId equal to currentUser gets the you label; any other owner, including null, is
        // credited to partnerName.
        if (Intrinsics.areEqual(entry.ownerId, this.currentUser)) {
            ownerLabel = context.getString(R.string.planner_by_you);
        } else {
            ownerLabel = context.getString(R.string.planner_by, this.partnerName);
        }
        String completedBy = entry.completedBy;
        String checkSuffix = "";
        String doneText;
        // A done line is built only when completedBy is set and the entry is still completed, so a
        // leftover completer on an unchecked entry is ignored.
        if (completedBy != null) {
            if (!completed) {
                completedBy = null;
            }
            if (completedBy != null) {
                String doneByLabel;
                // A completer equal to currentUser gets the you label; anyone else is shown as the
                // partner name as it stands.
                if (completedBy.equals(this.currentUser)) {
                    doneByLabel = context.getString(R.string.planner_done_by_you);
                } else {
                    doneByLabel = this.partnerName;
                }
                // completedAt is epoch milliseconds, shown in the device time zone as a medium
                // date and a short time joined by a comma.
                Number completedAt = entry.completedAt;
                String doneAt;
                if (completedAt != null) {
                    ZonedDateTime time = Instant.ofEpochMilli(completedAt.longValue()).atZone(ZoneId.systemDefault());
                    LocalDate date = time.toLocalDate();
                    String dateText = date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM));
                    LocalTime localTime = time.toLocalTime();
                    String timeText = localTime.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT));
                    doneAt = dateText + ", " + timeText;
                } else {
                    doneAt = null;
                }
                String doneByText = context.getString(R.string.planner_done_by, doneByLabel);
                String atSuffix;
                // concat never returns null, so atSuffix is empty exactly when there is no
                // completion time.
                if (doneAt == null || (atSuffix = " \u00b7 ".concat(doneAt)) == null) {
                    atSuffix = "";
                }
                doneText = doneByText + atSuffix;
            } else {
                doneText = null;
            }
        } else {
            doneText = null;
        }
        TextView subtitle = (TextView) binding.c;
        String typeLabel = context.getString(UiDecor.getEntryLabel(type));
        LocalTime time = entry.time;
        String timeText;
        if (time != null) {
            timeText = time.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT));
        } else {
            timeText = null;
        }
        // A bell character marks any entry with a reminder set, whatever the minutes value is.
        String bell = entry.remindMinutesBefore != null ? "\ud83d\udd14" : null;
        String notes = entry.notes;
        // Joins the non-null parts with a middle dot, with no truncation, and drops blank notes.
        // For a timed task with no reminder and blank notes, the result is type label · time ·
        // owner label.
        String summary = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{typeLabel, timeText, ownerLabel, bell, !StringsKt.isBlank(notes) ? notes : blank}), " \u00b7 ", "",
                "", -1, "...", null);
        if (doneText != null) {
            // The done line goes on its own line after the summary, led by a check mark.
            String doneLine = "\n\u2713 ".concat(doneText);
            if (doneLine != null) {
                checkSuffix = doneLine;
            }
        }
        subtitle.setText(summary + checkSuffix);
        visibilityIcon.setImageResource(shared ? R.drawable.ic_people : R.drawable.ic_lock);
        visibilityIcon.setContentDescription(context.getString(shared ? R.string.entry_shared : R.string.entry_private));
        ((MaterialCardView) binding.b).setOnClickListener(new ActionClickListener(this, 0, entry));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {

        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.item_entry, group, false);
        MaterialCardView card = (MaterialCardView) view;
        // missingId always holds the id being checked, so the exception names the first missing
        // view; the checks run done, subtitle, title, typeIcon, then visibility.
        int missingId = R.id.done;
        MaterialCheckBox doneBox = (MaterialCheckBox) ViewBinder.findChildView(view, R.id.done);
        if (doneBox != null) {
            missingId = R.id.subtitle;
            TextView subtitle = (TextView) ViewBinder.findChildView(view, R.id.subtitle);
            if (subtitle != null) {
                missingId = R.id.title;
                TextView title = (TextView) ViewBinder.findChildView(view, R.id.title);
                if (title != null) {
                    missingId = R.id.typeIcon;
                    ImageView typeIcon = (ImageView) ViewBinder.findChildView(view, R.id.typeIcon);
                    if (typeIcon != null) {
                        missingId = R.id.visibility;
                        ImageView visibility = (ImageView) ViewBinder.findChildView(view, R.id.visibility);
                        if (visibility != null) {
                            // The card fills both a and b, so the row's root view and its click
                            // target are the same card.
                            x3_2 binding = new x3_2();
                            binding.a = card;
                            binding.b = card;
                            binding.d = doneBox;
                            binding.c = subtitle;
                            binding.e = title;
                            binding.f = typeIcon;
                            binding.g = visibility;
                            return new EntryViewHolder(binding);
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
