/*
 * Combines two ScopeView values into the visible chat message list. The second supplies reaction
 * records; the first supplies message records and the set of pending message ids. Reactions are
 * grouped by message and reduced to one emoji per user, then attached to each parsed message. The
 * list is ordered by createdAt and then id, and cut to the last $limit entries.
 */
package app.sync2;

import kotlin.comparisons.ComparisonsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import app.compat.JsonExtensionsKt;
import app.compat.JsonMappers;
import app.compat.Results;
import app.cycle.ChatMessage;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class ReactionGrouper extends SuspendLambda implements Function3<Object, Object, ContinuationImpl, Object> {
	public ScopeView L$0;
	public ScopeView L$1;
	public final long $limit;

	public ReactionGrouper(long limit, ContinuationImpl continuationImpl) {
		super(3, continuationImpl);
		this.$limit = limit;
	}

	@Override
	public final Object invoke(Object obj, Object obj3, ContinuationImpl continuation) {
		ReactionGrouper continuation2 = new ReactionGrouper(this.$limit, continuation);
		continuation2.L$0 = (ScopeView) obj;
		continuation2.L$1 = (ScopeView) obj3;
		return continuation2.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		ScopeView scopeViewFrom = this.L$0;
		ScopeView comboFlow = this.L$1;
		// Rethrows if the value passed in carries a failure instead of a result.
		Results.throwOnFailure(obj);
		Iterable<JSONObject> iterable = (Iterable) comboFlow.records;
		// reactions grouped by message id
		LinkedHashMap linkedHashMap = new LinkedHashMap();
		for (JSONObject jSONObject : iterable) {
			String strOptStringValue = JsonExtensionsKt.optStringValue("message", jSONObject);
			Object group = linkedHashMap.get(strOptStringValue);
			if (group == null) {
				group = new ArrayList();
				linkedHashMap.put(strOptStringValue, group);
			}
			((List) group).add(jSONObject);
		}
		LinkedHashMap linkedHashMap2 = new LinkedHashMap(MapsKt.mapCapacity(linkedHashMap.size()));
		for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
			Object key = entry.getKey();
			Iterable<JSONObject> iterable2 = (Iterable) entry.getValue();
			int iMapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
			// Each per-message map starts with room for at least 16 entries.
			if (iMapCapacity < 16) {
				iMapCapacity = 16;
			}
			LinkedHashMap linkedHashMap3 = new LinkedHashMap(iMapCapacity);
			for (JSONObject jSONObject2 : iterable2) {
				// Keyed by user, so a later reaction from the same user overwrites an earlier one;
				// the last record in iteration order wins.
				linkedHashMap3.put(JsonExtensionsKt.optStringValue("user", jSONObject2), JsonExtensionsKt.optStringValue("emoji", jSONObject2));
			}
			Map mapFilter = new LinkedHashMap();
			for (Map.Entry entry2 : (Set<Map.Entry>) linkedHashMap3.entrySet()) {
				// Reactions with an empty emoji are dropped, so clearing a reaction removes that
				// user from the map.
				if (((String) entry2.getValue()).length() > 0) {
					mapFilter.put(entry2.getKey(), entry2.getValue());
				}
			}
			linkedHashMap2.put(key, mapFilter);
		}
		Iterable<JSONObject> iterable3 = (Iterable) scopeViewFrom.records;
		ArrayList arrayList = new ArrayList();
		for (JSONObject message : iterable3) {
			// A message with no reactions gets an empty map, and it is marked pending when its id
			// is in the first ScopeView's pending set.
			Map map = (Map) linkedHashMap2.get(JsonMappers.getId(message));
			if (map == null) {
				map = MapsKt.emptyMap();
			}
			ChatMessage chatMessageParseMessage = JsonMappers.parseMessage(message, map, ((Set) scopeViewFrom.pending).contains(JsonMappers.getId(message)));
			// Records that parseMessage cannot turn into a ChatMessage return null and are
			// skipped.
			if (chatMessageParseMessage != null) {
				arrayList.add(chatMessageParseMessage);
			}
		}
		List sorted = CollectionsKt.sortedWith(arrayList, ComparisonsKt.compareBy(new FieldSelector(1), new FieldSelector(2)));
		// The limit is cast to int before use, so with a limit of 50 and 120 messages only the 50
		// latest by createdAt remain. takeLast rejects a negative count with
		// IllegalArgumentException.
		return CollectionsKt.takeLast(sorted, (int) this.$limit);
	}
}
