/*
 * Record filter chosen by kind: it compares one string field of a JSON record with a fixed target
 * and returns a boxed Boolean, so it can serve as the record function that AssetSource.predicate
 * applies.
 */
package app.sync2;

import app.compat.JsonExtensionsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class RecordPredicate implements Function1 {
    public final int kind;
    public final String target;

    public RecordPredicate(String target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        JSONObject record = (JSONObject) obj;
        boolean matches;
        switch (kind) {
            case 0:
                // Kind 0 also needs an empty couple field. With target u1, a record with owner u1
                // and an empty couple matches, but the same record with couple c9 does not.
                return Intrinsics.areEqual(JsonExtensionsKt.optStringValue("owner", record), this.target)
                        && JsonExtensionsKt.optStringValue("couple", record).length() == 0;
            case 1:
                matches = Intrinsics.areEqual(JsonExtensionsKt.optStringValue("owner", record), this.target);
                break;
            // Kinds 1 and 2 run the same owner check.
            case 2:
                matches = Intrinsics.areEqual(JsonExtensionsKt.optStringValue("owner", record), this.target);
                break;
            case 3:
                matches = Intrinsics.areEqual(JsonExtensionsKt.optStringValue("id", record), this.target);
                break;
            // Any kind outside 0 to 3 compares the couple field.
            default:
                matches = Intrinsics.areEqual(JsonExtensionsKt.optStringValue("couple", record), this.target);
                break;
        }
        return matches;
    }
}
