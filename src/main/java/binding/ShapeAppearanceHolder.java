/*
 * Gathers corner treatments, corner sizes and edge treatments for the four corners of a Material
 * shape in mutable fields, then turns them into a ShapeAppearanceModel through build(). The
 * no-argument constructor starts every corner rounded with size 0, and setAllCornerSizes changes
 * all four radii together. Fields are typed Object and cast back in build(), so a field set to the
 * wrong type fails only there, with a ClassCastException.
 */
package binding;

import com.google.android.material.shape.CornerTreatment;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.AbsoluteCornerSize;
import app.shape.DefaultCallbacks;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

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

    public ShapeAppearanceHolder() {
        this.cornerTopLeft = new RoundedCornerTreatment();
        this.cornerTopRight = new RoundedCornerTreatment();
        this.cornerBottomRight = new RoundedCornerTreatment();
        this.cornerBottomLeft = new RoundedCornerTreatment();
        this.topLeftCornerSize = new AbsoluteCornerSize(0.0f);
        this.topRightCornerSize = new AbsoluteCornerSize(0.0f);
        this.bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
        this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
        this.topLeftEdge = new DefaultCallbacks();
        this.topRightEdge = new DefaultCallbacks();
        this.bottomRightEdge = new DefaultCallbacks();
        this.bottomLeftEdge = new DefaultCallbacks();
    }

    /**
     * Replaces all four sizes with new absolute sizes; for r = 8, each corner gets an
     * AbsoluteCornerSize of 8, while treatments and edges stay as they were.
     */
    public void setAllCornerSizes(float r) {
        this.topLeftCornerSize = new AbsoluteCornerSize(r);
        this.topRightCornerSize = new AbsoluteCornerSize(r);
        this.bottomRightCornerSize = new AbsoluteCornerSize(r);
        this.bottomLeftCornerSize = new AbsoluteCornerSize(r);
    }

    /**
     * Each call reads the current fields, so a change made after one build() shows up only in the
     * next model. With the default values, the corners are rounded with radius 0 and so look
     * square.
     */
    public ShapeAppearanceModel build() {
        ShapeAppearanceModel.Builder model = ShapeAppearanceModel.builder();
        model.setTopLeftCorner((CornerTreatment) cornerTopLeft);
        model.setTopRightCorner((CornerTreatment) cornerTopRight);
        model.setBottomRightCorner((CornerTreatment) cornerBottomRight);
        model.setBottomLeftCorner((CornerTreatment) cornerBottomLeft);
        model.setTopLeftCornerSize((CornerSize) topLeftCornerSize);
        model.setTopRightCornerSize((CornerSize) topRightCornerSize);
        model.setBottomRightCornerSize((CornerSize) bottomRightCornerSize);
        model.setBottomLeftCornerSize((CornerSize) bottomLeftCornerSize);
        // The edge fields are named after corners but feed whole edges: topLeftEdge becomes the
        // top edge, topRightEdge the right, bottomRightEdge the bottom and bottomLeftEdge the
        // left.
        model.setTopEdge((DefaultCallbacks) topLeftEdge);
        model.setRightEdge((DefaultCallbacks) topRightEdge);
        model.setBottomEdge((DefaultCallbacks) bottomRightEdge);
        model.setLeftEdge((DefaultCallbacks) bottomLeftEdge);
        return model.build();
    }

    // Leaves every field null
    public ShapeAppearanceHolder(int unused) {}
}
