package app.doodle;

import com.google.android.material.button.MaterialButtonToggleGroup;

import app.cycle.StrokeCodec;
import app.ustwo.couples.databinding.FragmentDoodleBinding;

import java.util.Map;

/** The brush-width toggle: the checked button's index picks one of the pen widths. */
public final class BrushWidthListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final FragmentDoodleBinding binding;
    public final Map<Integer, Integer> widthById;

    public BrushWidthListener(FragmentDoodleBinding binding, Map<Integer, Integer> widthById) {
        this.binding = binding;
        this.widthById = widthById;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        Integer index = widthById.get(checkedId);
        // Unchecking fires too; only the newly checked button sets the width.
        if (isChecked && index != null) {
            binding.canvas.setBrushWidth(((Number) StrokeCodec.PEN_WIDTHS.get(index)).floatValue());
        }
    }
}
