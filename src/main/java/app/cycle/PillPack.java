/*
 * Immutable result holding the current day within a pill pack, the pack length in days, when the
 * next pack starts and when to be reminded to buy it, with value equality over all four fields.
 */
package app.cycle;

import java.time.LocalDate;

/**
 * Current pack day, pack length, start of the next pack and the date to buy it.
 */
public final class PillPack {
    /**
     * Nullable and compared through Objects.equals, unlike the two dates, which equals and
     * hashCode dereference and which therefore must be non-null.
     */
    public final Integer day;
    public final int packDays;
    public final LocalDate nextPackStart;
    public final LocalDate buyReminder;

    public PillPack(Integer day, int packDays, LocalDate nextPackStart, LocalDate buyReminder) {
        this.day = day;
        this.packDays = packDays;
        this.nextPackStart = nextPackStart;
        this.buyReminder = buyReminder;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PillPack)) return false;
        PillPack rhs = (PillPack) other;
        if (!java.util.Objects.equals(day, rhs.day)) return false;
        if (packDays != rhs.packDays) return false;
        if (!nextPackStart.equals(rhs.nextPackStart)) return false;
        if (!buyReminder.equals(rhs.buyReminder)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a missing day, which matches equals, where two nulls are
        // equal.
        int result = java.util.Objects.hashCode(day);
        result = 31 * result + Integer.hashCode(packDays);
        result = 31 * result + nextPackStart.hashCode();
        result = 31 * result + buyReminder.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PillPack(");
        sb.append("day=").append(day).append(", ");
        sb.append("packDays=").append(packDays).append(", ");
        sb.append("nextPackStart=").append(nextPackStart).append(", ");
        sb.append("buyReminder=").append(buyReminder).append(")");
        return sb.toString();
    }
}
