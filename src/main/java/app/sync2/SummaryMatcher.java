package app.sync2;

import app.compat.JsonExtensionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * The record filter of the partner's cycle summary query: the record with the given id in the
 * given couple. kind is the filter's slot in its R8 group and does not change the match.
 */
public final class SummaryMatcher implements Function1 {
    public final String id;
    public final int kind;
    public final String coupleId;

    public SummaryMatcher(String id, int kind, String coupleId) {
        this.id = id;
        this.kind = kind;
        this.coupleId = coupleId;
    }

    @Override
    public final Object invoke(Object record) {
        JSONObject json = (JSONObject) record;
        return Intrinsics.areEqual(JsonExtensionsKt.optStringValue("id", json), this.id)
                && Intrinsics.areEqual(JsonExtensionsKt.optStringValue("couple", json), this.coupleId);
    }
}
