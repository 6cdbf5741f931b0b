/*
 * Builds the viewer's calendar list from shared entries and private entries. Shared inputs are
 * copied with shared forced true. Private inputs are first filtered to those owned by viewerUid
 * and then copied with shared forced false. The two lists are joined, repeated ids are dropped
 * within each group, and the result is sorted.
 */
package app.cycle;

import kotlin.comparisons.ComparisonsKt;
import app.sync2.FieldSelector;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** Merges shared entries and the viewer's own private entries into one sorted list. */
public abstract class CalendarMerger {
    /** 通知リード時間の選択肢 (分)。 */
    public static final List REMIND_MINUTES = CollectionsKt.listOf(
        new Integer[]{0, 10, 30, 60, 24 * 60}
    );

    public static List merge(List shared, List privateEntries, String viewerUid) {
        Intrinsics.checkNotNullParameter(shared, "shared");
        Intrinsics.checkNotNullParameter(privateEntries, "private");
        Intrinsics.checkNotNullParameter(viewerUid, "viewerUid");
        Iterable sharedIterable = (Iterable) shared;
        ArrayList sharedCopies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sharedIterable, 10));
        for (CalendarEntry entry : (Iterable<CalendarEntry>) sharedIterable) {
            // Mask 8063 keeps every field of the source except shared, which takes the literal
            // true here and replaces whatever flag the stored entry carried.
            sharedCopies.add(CalendarEntry.copy(entry, null, null, null, null, true, false, 0L, null, null, 8063));
        }
        // 非共有の予定は閲覧者自身のものだけ
        Iterable privateIterable = (Iterable) privateEntries;
        ArrayList ownPrivate = new ArrayList<>();
        for (Object o : privateIterable) {
            if (Intrinsics.areEqual(((CalendarEntry) o).ownerId, viewerUid)) {
                ownPrivate.add(o);
            }
        }
        ArrayList privateCopies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ownPrivate, 10));
        int size = ownPrivate.size();
        int i = 0;
        while (i < size) {
            Object o = ownPrivate.get(i);
            i++;
            // Same mask, with shared forced false, so the dedupe key below marks these entries as
            // private.
            privateCopies.add(CalendarEntry.copy((CalendarEntry) o, null, null, null, null, false, false, 0L, null, null, 8063));
        }
        List combined = CollectionsKt.plus(sharedCopies, privateCopies);
        // 共有/非共有ごとに id で重複を除く
        HashSet seen = new HashSet<>();
        ArrayList distinct = new ArrayList<>();
        int combinedSize = combined.size();
        int j = 0;
        while (j < combinedSize) {
            Object o = combined.get(j);
            j++;
            CalendarEntry entry = (CalendarEntry) o;
            // The key is the forced flag plus id, for example "s:42" or "p:42". An id present in
            // both lists survives once in each group, while a repeat within one group keeps only
            // its first occurrence.
            if (seen.add((entry.shared ? "s:" : "p:") + entry.id)) {
                distinct.add(o);
            }
        }
        // Ordered by the keys FieldSelector 4 to 8 yield, each later key breaking ties left by the
        // earlier ones; sortedWith is stable, so full ties keep shared entries before private
        // ones.
        return CollectionsKt.sortedWith(
            distinct,
            ComparisonsKt.compareBy(
                new FieldSelector(4),
                new FieldSelector(5),
                new FieldSelector(6),
                new FieldSelector(7),
                new FieldSelector(8)
            )
        );
    }
}
