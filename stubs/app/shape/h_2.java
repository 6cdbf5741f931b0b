package app.shape;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Stand-in for Material's MaterialShapeDrawable as built from its constant state (R8 name h_2):
 * the real constructor taking the state is protected, so this hands the state's shape model to
 * the public one. f is the state's "path dirty" mark.
 */
public class h_2 extends MaterialShapeDrawable {
    public boolean f;

    public h_2(ShapeState state) {
        super(state.shape);
    }
}
