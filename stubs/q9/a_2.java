// Stand-in for the RuStore SDK's task starter (not served): it would run the task on its dispatcher and report to the
// callbacks; the task sends to the metrics servers, which are not served, so nothing is started.
package q9;

import kotlin.jvm.functions.Function1;

public final class a_2 {
    private a_2() {
    }

    public static void b(wd.b_2 task, Function1 onSuccess, Function1 onFailure) {
    }
}
