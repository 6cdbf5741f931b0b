package app.colors;

import android.widget.LinearLayout;

import kotlin.jvm.functions.Function1;

import picker.ColorPicker;

/**
 * The profile editor's row of mascot colour swatches: the same picker as the profile setup's (picker.ColorPicker),
 * under the name the editor uses.
 */
public final class ColorPickerRow extends ColorPicker {
    public ColorPickerRow(LinearLayout container, int selected, Function1<Integer, ?> onSelected) {
        super(container, selected, onSelected);
    }
}
