/*
 * Turns a server response plus locally held records into a ConsentState that reports when terms,
 * personal-data and health consent were accepted. invoke receives the response, a skip flag and a
 * map of lists, copies them into a fresh instance and runs invokeSuspend at once; a true skip
 * returns the default ConsentState without reading anything. Otherwise each response record is
 * parsed into a ConsentRecord, the list stored in the map under $encounterId is appended, and
 * ConsentTimes picks an accepted time per kind from the merged list.
 */
package app.sync2;

import app.compat.ConsentTimes;
import app.compat.JsonExtensionsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function4;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.cycle.ConsentKind;
import app.cycle.ConsentRecord;
import app.cycle.ConsentState;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class StatusParser extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public ScopeView response;
    public boolean skip;
    public final String $encounterId;
    public Map listsByKey;

    public StatusParser(String str, Continuation continuation) {
        super(4, continuation);
        this.$encounterId = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ScopeView response = (ScopeView) obj;
        boolean skip = ((Boolean) obj2).booleanValue();
        Map map = (Map) obj3;
        Continuation continuation = (Continuation) obj4;
        // A new instance per call keeps each call's arguments in its own fields.
        StatusParser statusParser = new StatusParser(this.$encounterId, continuation);
        statusParser.response = response;
        statusParser.skip = skip;
        statusParser.listsByKey = map;
        return statusParser.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final ScopeView response = this.response;
        boolean skip = this.skip;
        final Map map = this.listsByKey;
        ResultKt.throwOnFailure(obj);
        if (skip) {
            return new ConsentState();
        }
        Iterable iterable = (Iterable) response.records;
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : iterable) {
            JSONObject record = (JSONObject) obj2;
            Intrinsics.checkNotNullParameter(record, "<this>");
            String kindValue = JsonExtensionsKt.optStringValue("kind", record);
            ConsentKind.Companion.getClass();
            Intrinsics.checkNotNullParameter(kindValue, "value");
            // Linear search for the first ConsentKind whose value equals the record's kind string;
            // an unknown kind leaves kind null and the record is dropped.
            Iterator it = ConsentKind.entries.iterator();
            ConsentRecord consentRecord = null;
            while (true) {
                if (!it.hasNext()) {
                    obj2 = null;
                    break;
                }
                obj2 = it.next();
                if (((ConsentKind) obj2).value.equals(kindValue)) {
                    break;
                }
            }
            ConsentKind kind = (ConsentKind) obj2;
            if (kind != null) {
                String version = JsonExtensionsKt.optStringValue("version", record);
                // Any non-empty withdrawnAt counts as withdrawn, whatever its contents.
                boolean withdrawn = JsonExtensionsKt.optStringValue("withdrawnAt", record).length() > 0;
                DateTimeFormatter dateTimeFormatter = TimestampFormat.formatter;
                // When parseMillis returns null, the record is kept with a created time of 0.
                Long created = TimestampFormat.parseMillis(JsonExtensionsKt.optStringValue("created", record));
                consentRecord = new ConsentRecord(kind, version, withdrawn, created != null ? created.longValue() : 0L);
            }
            if (consentRecord != null) {
                arrayList.add(consentRecord);
            }
        }
        List list = (List) map.get(this.$encounterId);
        // Response records come first and the map's list follows; a missing key adds nothing, so
        // two parsed records and no entry give a merged list of two.
        List merged = CollectionsKt.plus(arrayList, (Iterable) (list == null ? EmptyList.INSTANCE : list));
        Long terms = ConsentTimes.acceptedAt(merged, ConsentKind.TERMS);
        Long personalData = ConsentTimes.acceptedAt(merged, ConsentKind.PD);
        Long health = ConsentTimes.acceptedAt(merged, ConsentKind.HEALTH);
        return new ConsentState(true, terms, personalData, health);
    }
}
