package app.sync;

import app.chat.SyncState;
import app.cycle.ConsentState;
import app.cycle.DayLog;
import app.cycle.PillSettings;

import app.compat.wa;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Combines two upstream values into a pair. Mode 0 derives pill-taken dates, and mode 1 only pairs
 * the inputs.
 */
public final class FilterTask extends y9.i implements fa.q_2 {
    public Object first;
    public Object second;
    public final int mode;

    /**
     * i is handed to super as the arity, and k always passes 3.
     */
    public FilterTask(int i, w9.c_2 continuation, int i2) {
        super(i, continuation);
        this.mode = i2;
    }

    @Override
    public final Object k(Object obj, Object obj2, y9.c_2 continuation) {
        switch (this.mode) {
            case 0:
                FilterTask filterTask = new FilterTask(3, continuation, 0);
                filterTask.first = (PillSettings) obj;
                filterTask.second = (List) obj2;
                return filterTask.q(s9.k_2.a);
            default:
                FilterTask filterTask2 = new FilterTask(3, continuation, 1);
                filterTask2.first = (SyncState) obj;
                filterTask2.second = (ConsentState) obj2;
                return filterTask2.q(s9.k_2.a);
        }
    }

    @Override
    public final Object q(Object obj) {
        switch (this.mode) {
            case 0:
                PillSettings pillSettings = (PillSettings) this.first;
                List list = (List) this.second;
                wa.b(obj);
                Iterable<DayLog> iterable = list;
                ArrayList arrayList = new ArrayList();
                // Only days with pillTaken contribute a date. Duplicate dates collapse because the
                // result is a set.
                for (Object obj2 : iterable) {
                    if (((DayLog) obj2).pillTaken) {
                        arrayList.add(obj2);
                    }
                }
                ArrayList arrayList2 = new ArrayList(t9.l_2.j(arrayList));
                int size = arrayList.size();
                int i = 0;
                while (i < size) {
                    Object obj3 = arrayList.get(i);
                    i++;
                    arrayList2.add(((DayLog) obj3).date);
                }
                Set set = t9.j.J(arrayList2);
                // This pair of settings and taken dates is the input the SyncTask default case
                // expects.
                return new s9.d_2(pillSettings, set);
            default:
                SyncState syncState = (SyncState) this.first;
                ConsentState consentState = (ConsentState) this.second;
                wa.b(obj);
                // No filtering here. The state and the consent are paired exactly as received.
                return new s9.d_2(syncState, consentState);
        }
    }
}
