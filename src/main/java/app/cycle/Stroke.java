/*
 * Holds one drawn stroke: an int color, a float width and a flat list of coordinates. StrokeCodec
 * builds points as x, y, x, y and so on, so a stroke with n points has 2n entries.
 */
package app.cycle;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Stroke {
    public final int color;
    public final float width;
    public final List points;

    public Stroke(int color, float width, List points) {
        Intrinsics.checkNotNullParameter(points, "points");
        this.color = color;
        this.width = width;
        this.points = points;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Stroke) {
                Stroke stroke = (Stroke) other;
                // Float.compare treats NaN widths as equal and 0.0f and -0.0f as different, which
                // keeps equals consistent with Float.hashCode below.
                if (this.color == stroke.color && Float.compare(this.width, stroke.width) == 0 && Intrinsics.areEqual(this.points, stroke.points)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.points.hashCode() + ((Float.hashCode(this.width) + (Integer.hashCode(this.color) * 31)) * 31);
    }

    public String toString() {
        return "Stroke(color=" + this.color + ", width=" + this.width + ", points=" + this.points + ')';
    }
}
