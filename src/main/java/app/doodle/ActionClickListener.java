/*
 * Handles a doodle-canvas button, reading the canvas from the binding on each click: it either
 * drops the newest stroke or empties the canvas.
 */
package app.doodle;

import android.view.View;

import app.ustwo.couples.databinding.FragmentDoodleBinding;

import com.ralrotix.ui.doodle.DoodleView;

import java.util.ArrayList;

/** The composer's canvas buttons: kind 0 takes back the last stroke, any other kind clears the canvas. */
public final class ActionClickListener implements View.OnClickListener {
    public final FragmentDoodleBinding binding;
    public final int kind;

    public ActionClickListener(FragmentDoodleBinding binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DoodleView canvas = binding.canvas;
        if (kind == 0) {
            // Edits a copy and writes it back through setStrokes, so three strokes become two;
            // with no strokes nothing is set.
            ArrayList strokes = new ArrayList(canvas.getStrokes());
            if (!strokes.isEmpty()) {
                strokes.remove(strokes.size() - 1);
                canvas.setStrokes(strokes);
            }
        } else {
            canvas.clear();
        }
    }
}
