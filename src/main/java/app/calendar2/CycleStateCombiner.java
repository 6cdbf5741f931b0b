/*
 * Suspend lambda that takes five values plus a continuation and merges cycle settings, logged
 * days, day entries, sharing settings and pill settings into one OwnCycle. invoke copies the
 * inputs into a fresh instance and runs invokeSuspend at once. That body has no suspension points,
 * so the OwnCycle is returned directly rather than a suspension marker.
 */
package app.calendar2;

import app.compat.Results;
import app.cycle.CycleCalculator;
import app.cycle.CycleOverview;
import app.cycle.CycleSettings;
import app.cycle.DayLog;
import app.cycle.PillSettings;
import app.cycle.SharingSettings;
import app.partner.KindComparator;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.IntRange;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function6;

public final class CycleStateCombiner extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    public CycleSettings settings;
    public List days;
    public List entries;
    public SharingSettings partnerInfo;
    public PillSettings ownSummary;
    public final CalendarViewModel viewModel;

    public CycleStateCombiner(CalendarViewModel cycleViewModel, Continuation continuation) {
        super(6, continuation);
        this.viewModel = cycleViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        // A new instance per call keeps the inputs of separate invocations from overwriting each
        // other's fields.
        CycleStateCombiner combiner = new CycleStateCombiner(this.viewModel, (Continuation) obj6);
        combiner.settings = (CycleSettings) obj;
        combiner.days = (List) obj2;
        combiner.entries = (List) obj3;
        combiner.partnerInfo = (SharingSettings) obj4;
        combiner.ownSummary = (PillSettings) obj5;
        return combiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CycleSettings settings = this.settings;
        List days = this.days;
        List entries = this.entries;
        SharingSettings partnerInfo = this.partnerInfo;
        PillSettings ownSummary = this.ownSummary;
        // Rethrows if the resume value is a failure result; invoke always passes Unit, so this
        // does not throw on that path.
        Results.throwOnFailure(obj);
        IntRange cycleLengthRange = CycleCalculator.CYCLE_LENGTH_RANGE;
        // The prediction uses the unsorted days together with the view model's notion of today.
        CycleOverview overview = CycleCalculator.predict(days, settings, this.viewModel.today());
        // sortedWith returns a new list, so the caller's days list is left in its original order.
        List sortedDays = CollectionsKt.sortedWith((Iterable) days, new KindComparator(10));
        Iterable iterable = (Iterable) entries;
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));

        // The estimated capacity is raised to at least 16, which matches the default HashMap size
        // for small inputs.
        int initialCapacity = capacity < 16 ? 16 : capacity;
        LinkedHashMap map = new LinkedHashMap(initialCapacity);
        for (Object obj2 : iterable) {
            Object obj3 = obj2;
            // Entries are keyed by date; if two share a date, the later value replaces the earlier
            // one but keeps the first entry's position in iteration order.
            map.put(((DayLog) obj3).date, obj3);
        }
        return new OwnCycle(overview, settings, sortedDays, map, partnerInfo, ownSummary);
    }
}
