/*
 * Two-argument suspend transform whose branch is fixed by mode. Mode 0 takes pill settings and a
 * list of day logs and returns a Pair of those settings and the set of dates whose log has
 * pillTaken set. Mode 1 simply pairs a SyncState with a ConsentState. Each invoke builds a fresh
 * instance, stores the two inputs in first and second, and runs invokeSuspend at once with Unit,
 * so neither branch suspends and the result is returned directly.
 */
package app.sync;

import app.chat.SyncState;
import app.cycle.ConsentState;
import app.cycle.DayLog;
import app.cycle.PillSettings;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class FilterTask extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * First invoke argument: a PillSettings in mode 0, a SyncState otherwise.
     */
    public Object first;
    public Object second;
    /**
     * 0 selects the pill-date branch; any other value selects the pairing branch, in both invoke
     * and invokeSuspend.
     */
    public final int mode;

    /**
     * i is handed to super as the arity, and invoke always passes 3.
     */
    public FilterTask(int i, Continuation continuation, int i2) {
        super(i, continuation);
        this.mode = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object continuation) {
        switch (this.mode) {
            case 0:
                FilterTask filterTask = new FilterTask(3, (Continuation) continuation, 0);
                filterTask.first = (PillSettings) obj;
                filterTask.second = (List) obj2;
                return filterTask.invokeSuspend(Unit.INSTANCE);
            default:
                FilterTask filterTask2 = new FilterTask(3, (Continuation) continuation, 1);
                filterTask2.first = (SyncState) obj;
                filterTask2.second = (ConsentState) obj2;
                return filterTask2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                PillSettings pillSettings = (PillSettings) this.first;
                List list = (List) this.second;
                // obj is Unit when called from invoke, so this throws only if the lambda is
                // resumed with a failed Result.
                ResultKt.throwOnFailure(obj);
                Iterable<DayLog> iterable = list;
                ArrayList arrayList = new ArrayList();
                for (Object obj2 : iterable) {
                    if (((DayLog) obj2).pillTaken) {
                        arrayList.add(obj2);
                    }
                }
                // Presized to the filtered count, since each taken log yields exactly one date.
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                int size = arrayList.size();
                int i = 0;
                while (i < size) {
                    Object obj3 = arrayList.get(i);
                    i++;
                    arrayList2.add(((DayLog) obj3).date);
                }
                // Collapses duplicate days: two taken logs on the same date give one entry, and an
                // empty or all-untaken list gives an empty set.
                Set set = CollectionsKt.toSet(arrayList2);
                return new Pair(pillSettings, set);
            default:
                SyncState syncState = (SyncState) this.first;
                ConsentState consentState = (ConsentState) this.second;
                ResultKt.throwOnFailure(obj);
                return new Pair(syncState, consentState);
        }
    }
}
