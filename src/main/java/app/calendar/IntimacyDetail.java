/*
 * Immutable value holding an intimacy mark, its list of protections and a partner flag, with
 * equality, hashing and text all built from these three fields.
 */
package app.calendar;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/** An intimacy mark with its protections and whether it came from the partner. */
public final class IntimacyDetail {
    public final IntimacyMark mark;
    public final List protections;
    public final boolean fromPartner;

    public IntimacyDetail(IntimacyMark mark, List protections, boolean fromPartner) {
        this.mark = mark;
        this.protections = protections;
        this.fromPartner = fromPartner;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof IntimacyDetail) {
                IntimacyDetail that = (IntimacyDetail) other;
                // The mark is compared by reference, which is enough for enum constants; the
                // protections go through a null-safe equality, so two null lists count as equal.
                if (mark == that.mark && Intrinsics.areEqual(protections, that.protections) && fromPartner == that.fromPartner) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the three fields in declaration order with the usual 31 multiplier; a null
        // protections list adds 0, which keeps hashCode consistent with equals.
        return ((mark.hashCode() * 31 + (protections == null ? 0 : protections.hashCode())) * 31 + Boolean.hashCode(fromPartner));
    }

    @Override
    public final String toString() {
        return "IntimacyDetail(mark=" + mark + ", protections=" + protections + ", fromPartner=" + fromPartner + ")";
    }
}
