/*
 * Immutable pair of lists, one of items to save and one of items to delete, compared by value so
 * two batches with the same items in the same order are equal.
 */
package app.cycle;

import java.util.ArrayList;

/** Pending saves and deletes. */
public final class SyncChanges {
    public final ArrayList<?> save;
    public final ArrayList<?> delete;

    public SyncChanges(ArrayList<?> save, ArrayList<?> delete) {
        this.save = save;
        this.delete = delete;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SyncChanges)) return false;
        SyncChanges rhs = (SyncChanges) other;
        // Both lists must be non-null, and order matters because ArrayList equality compares
        // element by element.
        return save.equals(rhs.save) && delete.equals(rhs.delete);
    }

    @Override
    public int hashCode() {
        int result = save.hashCode();
        result = 31 * result + delete.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Changes(");
        sb.append("save=").append(save).append(", ");
        sb.append("delete=").append(delete).append(")");
        return sb.toString();
    }
}
