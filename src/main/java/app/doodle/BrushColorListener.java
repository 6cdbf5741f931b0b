package app.doodle;

import android.view.View;

import app.ustwo.couples.databinding.FragmentDoodleBinding;

/** A colour swatch of the doodle composer: picks its colour for the brush and moves the ring to it. */
public final class BrushColorListener implements View.OnClickListener {
    public final FragmentDoodleBinding binding;
    public final int color;
    public final DoodleDialogFragment fragment;

    public BrushColorListener(FragmentDoodleBinding binding, int color, DoodleDialogFragment fragment) {
        this.binding = binding;
        this.color = color;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        binding.canvas.setBrushColor(color);
        fragment.updatePaletteSelection(binding);
    }
}
