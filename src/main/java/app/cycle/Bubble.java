/*
 * Holds one chat message as a timeline row, with flags for whether it is the viewer's own and
 * whether it opens or closes a run of grouped messages. It implements TimelineItem, as Day does,
 * so one timeline list can mix date rows and message rows. Equality and hashing cover all four
 * fields, so two rows with the same message but different grouping flags are unequal.
 */
package app.cycle;

import kotlin.jvm.internal.Intrinsics;

public final class Bubble implements TimelineItem {
    public final ChatMessage message;
    public final boolean mine;
    public final boolean firstInGroup;
    public final boolean lastInGroup;

    public Bubble(ChatMessage message, boolean mine, boolean firstInGroup, boolean lastInGroup) {
        this.message = message;
        this.mine = mine;
        this.firstInGroup = firstInGroup;
        this.lastInGroup = lastInGroup;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Bubble)) return false;
        Bubble d = (Bubble) o;
        if (!Intrinsics.areEqual(message, d.message)) return false;
        if (mine != d.mine) return false;
        if (firstInGroup != d.firstInGroup) return false;
        if (lastInGroup != d.lastInGroup) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int r = message.hashCode();
        r = r * 31 + Boolean.hashCode(mine);
        r = r * 31 + Boolean.hashCode(firstInGroup);
        r = r * 31 + Boolean.hashCode(lastInGroup);
        return r;
    }

    @Override
    public String toString() {
        return "Bubble(message=" + message +
            ", mine=" + mine +
            ", firstInGroup=" + firstInGroup +
            ", lastInGroup=" + lastInGroup +
            ")";
    }
}
