package binding;

import compat.CompatCornerTreatment;

import shape.BaseCornerSize;
import app.shape.CornerSize;
import app.shape.DefaultCallbacks;
import shape.RoundedCornerTreatment;
import app.shape.ShapeAppearanceModel;

/**
 * Fields are typed Object and cast only in build, so a value of the wrong type is stored without
 * complaint and fails there with ClassCastException.
 */
public final class ShapeAppearanceHolder {
    public Object cornerBottomLeft;
    public Object cornerBottomRight;
    public Object cornerTopLeft;
    public Object cornerTopRight;
    public Object bottomLeftCornerSize;
    public Object bottomRightCornerSize;
    public Object topLeftCornerSize;
    public Object topRightCornerSize;
    public Object bottomLeftEdge;
    public Object bottomRightEdge;
    public Object topLeftEdge;
    public Object topRightEdge;

    /**
     * Each corner starts with a rounded treatment of size 0 and a DefaultCallbacks edge.
     */
    public ShapeAppearanceHolder() {
        this.cornerTopLeft = new RoundedCornerTreatment();
        this.cornerTopRight = new RoundedCornerTreatment();
        this.cornerBottomRight = new RoundedCornerTreatment();
        this.cornerBottomLeft = new RoundedCornerTreatment();
        this.topLeftCornerSize = new CornerSize(0.0f);
        this.topRightCornerSize = new CornerSize(0.0f);
        this.bottomRightCornerSize = new CornerSize(0.0f);
        this.bottomLeftCornerSize = new CornerSize(0.0f);
        this.topLeftEdge = new DefaultCallbacks();
        this.topRightEdge = new DefaultCallbacks();
        this.bottomRightEdge = new DefaultCallbacks();
        this.bottomLeftEdge = new DefaultCallbacks();
    }

    /**
     * Replaces only the four sizes, e.g. 8f gives every corner CornerSize(8f); treatments and
     * edges are kept.
     */
    public void setAllCornerSizes(float r) {
        this.topLeftCornerSize = new CornerSize(r);
        this.topRightCornerSize = new CornerSize(r);
        this.bottomRightCornerSize = new CornerSize(r);
        this.bottomLeftCornerSize = new CornerSize(r);
    }

    /**
     * Casting null succeeds, so a holder from the int constructor builds a model whose corners,
     * sizes and edges are all null.
     */
    public ShapeAppearanceModel build() {
        ShapeAppearanceModel model = new ShapeAppearanceModel(0);
        model.topLeftCorner = (CompatCornerTreatment) cornerTopLeft;
        model.topRightCorner = (CompatCornerTreatment) cornerTopRight;
        model.bottomRightCorner = (CompatCornerTreatment) cornerBottomRight;
        model.bottomLeftCorner = (CompatCornerTreatment) cornerBottomLeft;
        model.topLeftCornerSize = (BaseCornerSize) topLeftCornerSize;
        model.topRightCornerSize = (BaseCornerSize) topRightCornerSize;
        model.bottomRightCornerSize = (BaseCornerSize) bottomRightCornerSize;
        model.bottomLeftCornerSize = (BaseCornerSize) bottomLeftCornerSize;
        model.topLeftEdge = (DefaultCallbacks) topLeftEdge;
        model.topRightEdge = (DefaultCallbacks) topRightEdge;
        model.bottomRightEdge = (DefaultCallbacks) bottomRightEdge;
        model.bottomLeftEdge = (DefaultCallbacks) bottomLeftEdge;
        return model;
    }

    // Leaves every field null
    public ShapeAppearanceHolder(int unused) {}
}
