/*
 * Immutable bundle of cycle data: an overview, settings, a list of periods, a LinkedHashMap of
 * logs, sharing settings and pill settings. Equality, hashing and toString cover all six fields;
 * equals accepts null settings, sharing or pills through areEqual, but hashCode dereferences every
 * field, so all six must be non-null before an instance is hashed.
 */
package app.calendar2;

import app.cycle.CycleOverview;
import app.cycle.CycleSettings;
import app.cycle.PillSettings;
import app.cycle.SharingSettings;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OwnCycle {
    public final CycleOverview overview;
    public final CycleSettings settings;
    /**
     * List equality is order-sensitive: the same periods in another order make two instances
     * unequal.
     */
    public final List periods;
    /**
     * Map equality ignores insertion order, so two instances holding the same log entries added in
     * different orders are equal and hash alike.
     */
    public final LinkedHashMap logs;
    public final SharingSettings sharing;
    public final PillSettings pills;

    public OwnCycle(CycleOverview overview, CycleSettings settings, List periods, LinkedHashMap logs, SharingSettings sharing, PillSettings pills) {
        this.overview = overview;
        this.settings = settings;
        this.periods = periods;
        this.logs = logs;
        this.sharing = sharing;
        this.pills = pills;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OwnCycle)) {
            return false;
        }
        OwnCycle ownCycle = (OwnCycle) obj;
        return this.overview.equals(ownCycle.overview) && Intrinsics.areEqual(this.settings, ownCycle.settings) && this.periods.equals(ownCycle.periods) && this.logs.equals(ownCycle.logs) && Intrinsics.areEqual(this.sharing, ownCycle.sharing) && Intrinsics.areEqual(this.pills, ownCycle.pills);
    }

    @Override
    public final int hashCode() {
        // 31-multiplier chain in field order; with every field hashing to 1 it runs 31, 992,
        // 30783, 954304, 29583455 and returns 29583456.
        int hash = this.overview.hashCode() * 31;
        hash = (this.settings.hashCode() + hash) * 31;
        hash = (this.periods.hashCode() + hash) * 31;
        hash = (this.logs.hashCode() + hash) * 31;
        hash = (this.sharing.hashCode() + hash) * 31;
        return this.pills.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "OwnCycle(overview=" + this.overview + ", settings=" + this.settings + ", periods=" + this.periods + ", logs=" + this.logs + ", sharing=" + this.sharing + ", pills=" + this.pills + ")";
    }
}
