/*
 * Holds a drawing owned by uid: its list of strokes and an updatedAt value. equals and hashCode
 * use uid, strokes and updatedAt, so two doodles with the same strokes but a different updatedAt
 * are not equal.
 */
package app.cycle;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class Doodle {
    public final String uid;
    public final ArrayList strokes;
    public final long updatedAt;

    /**
     * Only uid is null-checked; equals and hashCode call strokes directly, so it is expected to be
     * non-null.
     */
    public Doodle(String uid, ArrayList strokes, long updatedAt) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        this.uid = uid;
        this.strokes = strokes;
        this.updatedAt = updatedAt;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Doodle) {
                Doodle doodle = (Doodle) other;
                if (Intrinsics.areEqual(this.uid, doodle.uid) && this.strokes.equals(doodle.strokes) && this.updatedAt == doodle.updatedAt) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Long.hashCode(this.updatedAt) + ((this.strokes.hashCode() + (this.uid.hashCode() * 31)) * 31);
    }

    public String toString() {
        return "Doodle(uid=" + this.uid + ", strokes=" + this.strokes + ", updatedAt=" + this.updatedAt + ')';
    }
}
