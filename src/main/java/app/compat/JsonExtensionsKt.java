/*
 * Null-tolerant readers for org.json objects that turn missing or mistyped values into false,
 * null, an empty list or an empty string. Builders turn pairs, maps and iterables into JSON. The
 * readers take the key first and the JSONObject second and only read it through opt. toJsonObject
 * relies on the recursive conversion in wrapJsonValue.
 */
package app.compat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.EmptyList;
import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgressionIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public abstract class JsonExtensionsKt {
    /**
     * True only when the stored value is Boolean.TRUE; a missing key, JSON null or the string
     * "true" all give false.
     */
    public static final boolean optBoolean(String str, JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(jSONObject, "<this>");
        Object objOpt = jSONObject.opt(str);
        return Intrinsics.areEqual(objOpt, Boolean.TRUE);
    }

    /**
     * Numbers are truncated by intValue, so 2.9 gives 2. Strings go through toIntOrNull, so "12"
     * gives 12 while "1.5" or "abc" give null. Any other type, or a missing key, gives null.
     */
    public static final Integer optInteger(String str, JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(jSONObject, "<this>");
        Object objOpt = jSONObject.opt(str);
        if (objOpt instanceof Number) {
            return Integer.valueOf(((Number) objOpt).intValue());
        }
        Integer numValueOf = null;
        if (!(objOpt instanceof String)) {
            objOpt = null;
        }
        String str2 = (String) objOpt;
        if (str2 != null) {
            numValueOf = StringsKt.toIntOrNull(str2);
        }
        return numValueOf;
    }

    /**
     * Returns EmptyList when the key holds no JSONArray. Otherwise it keeps only String elements,
     * in order, so ["a", 1, null, "b"] gives [a, b].
     */
    public static final List optStringList(String str, JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(jSONObject, "<this>");
        Object objOpt = jSONObject.opt(str);
        if (!(objOpt instanceof JSONArray)) {
            objOpt = null;
        }
        JSONArray jSONArray = (JSONArray) objOpt;
        if (jSONArray == null) {
            return EmptyList.INSTANCE;
        }
        ArrayList arrayList = new ArrayList();
        IntRange intRangeUntil = RangesKt.until(0, jSONArray.length());
        Iterator it = intRangeUntil.iterator();
        while (true) {
            IntProgressionIterator rangeIterator = (IntProgressionIterator) it;
            if (!rangeIterator.hasNext()) {
                return arrayList;
            }
            Object objOpt2 = jSONArray.opt(rangeIterator.nextInt());
            if (!(objOpt2 instanceof String)) {
                objOpt2 = null;
            }
            String str2 = (String) objOpt2;
            if (str2 != null) {
                arrayList.add(str2);
            }
        }
    }

    /**
     * Null unless the value is a JSONObject, so a JSONArray or a string under the key also gives
     * null.
     */
    public static final JSONObject optJsonObject(String str, JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(jSONObject, "<this>");
        Object objOpt = jSONObject.opt(str);
        if (!(objOpt instanceof JSONObject)) {
            objOpt = null;
        }
        return (JSONObject) objOpt;
    }

    /**
     * Missing keys and JSONObject.NULL give an empty string. Anything else goes through toString,
     * so 5 gives "5" and a nested object gives its JSON text.
     */
    public static final String optStringValue(String str, JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(jSONObject, "<this>");
        Object objOpt = jSONObject.opt(str);
        if (objOpt != null && !objOpt.equals(JSONObject.NULL)) {
            return objOpt.toString();
        }
        return "";
    }

    public static final String buildFileUrl(String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(str2, "recordId");
        Intrinsics.checkNotNullParameter(str3, "filename");
        String str4 = "pbfile://" + str + "/" + str2 + "/" + str3;
        return str4;
    }

    /**
     * Each pair's first element must be a String key, and its second is converted by
     * wrapJsonValue; a repeated key keeps the last value. Any throwable, including the checked
     * JSONException, is rethrown unchecked through sneakyThrow.
     */
    public static final JSONObject toJsonObject(Pair... legendItemArr) {
        try {
            JSONObject jSONObject = new JSONObject();
            for (Pair legendItem : legendItemArr) {
                jSONObject.put((String) legendItem.getFirst(), wrapJsonValue(legendItem.getSecond()));
            }
            return jSONObject;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Copies every key into a new object and then drops "id", leaving the input unchanged; a
     * missing "id" is not an error.
     */
    public static final JSONObject copyWithoutId(JSONObject jSONObject) throws JSONException {
        JSONObject jSONObject2 = new JSONObject();
        Iterator<String> itKeys = jSONObject.keys();
        Intrinsics.checkNotNullExpressionValue(itKeys, "keys(...)");
        while (itKeys.hasNext()) {
            String next = itKeys.next();
            jSONObject2.put(next, jSONObject.opt(next));
        }
        jSONObject2.remove("id");
        return jSONObject2;
    }

    /**
     * Recursively converts null to JSONObject.NULL, any Iterable to a JSONArray and any Map to a
     * JSONObject whose keys pass through String.valueOf. Other values, Java arrays included, come
     * back unchanged. Example: a map {1: [null, "x"]} becomes {"1": [null, "x"]}.
     */
    public static final Object wrapJsonValue(Object obj) throws JSONException {
        if (obj == null) {
            Object obj2 = JSONObject.NULL;
            Intrinsics.checkNotNullExpressionValue(obj2, "NULL");
            return obj2;
        }
        if (obj instanceof Iterable) {
            JSONArray jSONArray = new JSONArray();
            for (Object next : (Iterable) obj) {
                jSONArray.put(wrapJsonValue(next));
            }
            return jSONArray;
        }
        if (obj instanceof Map) {
            JSONObject jSONObject = new JSONObject();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                jSONObject.put(String.valueOf(key), wrapJsonValue(value));
            }
            return jSONObject;
        }
        return obj;
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
