/*
 * Holds the views of the cycle screen's day sheet as public final fields. Unlike the bindings that
 * look up their own views, it resolves nothing itself: the caller builds each view or finds it,
 * then passes all of them to the public constructor, and getRoot returns the scrolling root. It
 * does not implement ViewBinding, so it cannot be handed to code that expects one.
 */
package binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/** The views of sheet_day, the day sheet of the cycle screen (app.calendar2.DaySheet). */
public final class SheetDayBinding {
    /**
     * A NestedScrollView root, so the whole sheet scrolls as one column.
     */
    public final NestedScrollView root;
    public final MaterialButton close;
    public final LinearLayout drops;
    public final TextView facts;
    public final TextView flowLabel;
    public final LinearLayout flowRow;
    public final TextView futureHint;
    public final LinearLayout intimacy;
    public final LinearLayout logGroup;
    public final LinearLayout moods;
    /**
     * An editable text field, unlike the read-only TextViews beside it.
     */
    public final TextInputEditText notes;
    public final MaterialButton periodAction;
    public final LinearLayout periodRow;
    public final TextView pillInfo;
    public final MaterialButton pillSettings;
    public final LinearLayout pills;
    public final LinearLayout symptoms;
    public final TextView title;
    public final MaterialButton today;
    public final LinearLayout week;

    /**
     * Parameters follow root and then the field names in alphabetical order. The nine
     * LinearLayouts, five TextViews and four MaterialButtons cannot be told apart by the compiler,
     * so a caller that swaps two of the same type wires the wrong row with no error.
     */
    public SheetDayBinding(NestedScrollView root, MaterialButton close, LinearLayout drops, TextView facts, TextView flowLabel,
            LinearLayout flowRow, TextView futureHint, LinearLayout intimacy, LinearLayout logGroup, LinearLayout moods,
            TextInputEditText notes, MaterialButton periodAction, LinearLayout periodRow, TextView pillInfo,
            MaterialButton pillSettings, LinearLayout pills, LinearLayout symptoms, TextView title, MaterialButton today,
            LinearLayout week) {
        this.root = root;
        this.close = close;
        this.drops = drops;
        this.facts = facts;
        this.flowLabel = flowLabel;
        this.flowRow = flowRow;
        this.futureHint = futureHint;
        this.intimacy = intimacy;
        this.logGroup = logGroup;
        this.moods = moods;
        this.notes = notes;
        this.periodAction = periodAction;
        this.periodRow = periodRow;
        this.pillInfo = pillInfo;
        this.pillSettings = pillSettings;
        this.pills = pills;
        this.symptoms = symptoms;
        this.title = title;
        this.today = today;
        this.week = week;
    }

    /**
     * A plain getter, not an override, since the class implements no binding interface.
     */
    public NestedScrollView getRoot() {
        return root;
    }
}
