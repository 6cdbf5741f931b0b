/*
 * Maps a user's cycle data to and from sync records through a SyncManager. Each fetch method
 * builds a query and observes it live through the manager. It then maps the stream through a
 * CoroutineWrapper and suppresses repeated equal values. Each upsert method builds a JSON record
 * and queues it as a change on the matching collection, so writes go through the manager's queue.
 */
package app.sync2;

import app.compat.JsonExtensionsKt;
import app.cycle.Mood;
import app.cycle.PartnerSummary;
import app.cycle.PeriodRecord;
import app.cycle.PhaseSpan;
import app.cycle.SharingSettings;
import app.cycle.Symptom;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.collections.CollectionsKt;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RemoteDataSource {
	public final SyncManager client;

	public RemoteDataSource(SyncManager syncClient) {
		this.client = syncClient;
	}

	public Flow fetchDayLogs(String uid) {
		Intrinsics.checkNotNullParameter(uid, "uid");
		AssetSource query = SyncQueries.ownerQuery("day_logs", uid, null);
		Flow flow = this.client.observeQuery(query);
		// the number selects how the records of the query are mapped
		return FlowKt.distinctUntilChanged(new CoroutineWrapper(flow, 3));
	}

	public Flow fetchOwnedEntries(String uid) {
		Intrinsics.checkNotNullParameter(uid, "uid");
		// Matches entries whose owner is the quoted uid and whose couple field is empty, meaning
		// entries not shared with a couple.
		AssetSource query = new AssetSource("entries", "owner = " + SyncQueries.quote(uid) + " && couple = \"\"", null, null, null, false, new RecordPredicate(uid, 0), 60);
		Flow flow = this.client.observeQuery(query);
		return FlowKt.distinctUntilChanged(new CoroutineWrapper(flow, 0));
	}

	/**
	 * Unlike the other fetch methods, this one does not check coupleId for null.
	 */
	public Flow fetchEntry(String coupleId) {
		AssetSource query = SyncQueries.coupleQuery("entries", coupleId, null, null, null);
		Flow flow = this.client.observeQuery(query);
		return FlowKt.distinctUntilChanged(new CoroutineWrapper(flow, 1));
	}

	public Flow fetchCycleSharing(String uid) {
		Intrinsics.checkNotNullParameter(uid, "uid");
		// The cycle_sharing record id equals the user's uid, so each user has at most one sharing
		// record.
		AssetSource query = SyncQueries.idQuery("cycle_sharing", uid, false);
		Flow flow = this.client.observeQuery(query);
		return FlowKt.distinctUntilChanged(new CoroutineWrapper(flow, 8));
	}

	public void upsertSummary(String coupleId, String ownerUid, PartnerSummary summary) {
		try {
			// A null summary queues a DELETE keyed by ownerUid. The null checks below run only on
			// the upsert path.
			if (summary == null) {
				this.client.enqueueChange(SyncKind.DELETE, "summaries", ownerUid, null, null);
				return;
			}
			Intrinsics.checkNotNullParameter(coupleId, "coupleId");
			Intrinsics.checkNotNullParameter(ownerUid, "ownerUid");
			Pair idPair = new Pair("id", ownerUid);
			Pair couplePair = new Pair("couple", coupleId);
			Pair ownerPair = new Pair("owner", ownerUid);
			JSONObject jSONObject2 = new JSONObject();
			// generatedOn is written unconditionally, while each later optional field is left out
			// of the data object when null instead of being stored as null.
			jSONObject2.put("generatedOn", summary.generatedOn.toString());
			List<PhaseSpan> timeline = summary.timeline;
			if (timeline != null) {
				JSONArray jSONArray = new JSONArray();
				Iterator<PhaseSpan> it = timeline.iterator();
				while (it.hasNext()) {
					PhaseSpan span = it.next();
					// Each timeline span becomes {start, end, phase}, with dates as ISO text and
					// the phase as its enum name.
					jSONArray.put(JsonExtensionsKt.toJsonObject(new Pair("start", span.start.toString()), new Pair("end", span.end.toString()), new Pair("phase", span.phase.name())));
				}
				jSONObject2.put("timeline", jSONArray);
			}
			LocalDate localDate = summary.nextPeriodStart;
			if (localDate != null) {
				jSONObject2.put("nextPeriodStart", localDate.toString());
			}
			Number number = summary.lateByDays;
			if (number != null) {
				jSONObject2.put("lateByDays", number.intValue());
			}
			Boolean bool = summary.periodActive;
			if (bool != null) {
				jSONObject2.put("periodActive", bool.booleanValue());
			}
			LocalDate localDate2 = summary.logDate;
			if (localDate2 != null) {
				jSONObject2.put("logDate", localDate2.toString());
			}
			Iterable<Mood> iterable = (Iterable) summary.moods;
			if (iterable != null) {
				ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
				Iterator<Mood> it2 = iterable.iterator();
				while (it2.hasNext()) {
					// Moods, and symptoms below, are stored as lists of enum names.
					arrayList.add(it2.next().name());
				}
				jSONObject2.put("moods", JsonExtensionsKt.wrapJsonValue(arrayList));
			}
			Iterable<Symptom> iterable2 = (Iterable) summary.symptoms;
			if (iterable2 != null) {
				ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
				Iterator<Symptom> it3 = iterable2.iterator();
				while (it3.hasNext()) {
					arrayList2.add(it3.next().name());
				}
				jSONObject2.put("symptoms", JsonExtensionsKt.wrapJsonValue(arrayList2));
			}
			LocalDate localDate3 = summary.lastIntimacy;
			if (localDate3 != null) {
				jSONObject2.put("lastIntimacy", localDate3.toString());
			}
			Boolean bool2 = summary.lastIntimacyProtected;
			if (bool2 != null) {
				jSONObject2.put("lastIntimacyProtected", bool2.booleanValue());
			}
			// The summary record id is ownerUid, so each owner has at most one summary, and its
			// fields sit nested under data.
			JSONObject jSONObject = JsonExtensionsKt.toJsonObject(idPair, couplePair, ownerPair, new Pair("data", jSONObject2));
			this.client.enqueueChange(SyncKind.UPSERT, "summaries", ownerUid, jSONObject, null);
		} catch (Throwable thrown) {
			// JSONObject.put declares the checked JSONException, and this rethrows it unchanged
			// without a throws clause.
			throw rethrow(thrown);
		}
	}

	public void upsertPeriod(String uid, PeriodRecord period) {
		String id = period.id;
		if (id.length() == 0) {
			id = SyncQueries.randomId();
		}
		// The kind is decided from the original id before it is replaced. A period with id "" is
		// queued as CREATE under a fresh random id, while id "abc" is queued as UPSERT under
		// "abc".
		SyncKind syncKind = period.id.length() == 0 ? SyncKind.CREATE : SyncKind.UPSERT;
		PeriodRecord periodCopy = PeriodRecord.copy(period, id, null, null, 6);
		Intrinsics.checkNotNullParameter(uid, "uid");
		String id2 = periodCopy.id;
		Pair idPair = new Pair("id", id2);
		Pair ownerPair = new Pair("owner", uid);
		String string = periodCopy.start.toString();
		Pair startPair = new Pair("start", string);
		LocalDate end = periodCopy.end;
		String string2 = end == null ? null : end.toString();
		// A null end date becomes "", so the end field is always present and empty while the
		// period is open.
		if (string2 == null) {
			string2 = "";
		}
		JSONObject jsonObject = JsonExtensionsKt.toJsonObject(idPair, ownerPair, startPair, new Pair("end", string2));
		this.client.enqueueChange(syncKind, "periods", id, jsonObject, null);
	}

	public void upsertCycleSharing(String uid, SharingSettings sharing) {
		Intrinsics.checkNotNullParameter(sharing, "<this>");
		Intrinsics.checkNotNullParameter(uid, "uid");
		Pair idPair = new Pair("id", uid);
		Pair ownerPair = new Pair("owner", uid);
		Boolean bool = sharing.enabled;
		Pair enabledPair = new Pair("enabled", bool);
		Boolean bool2 = sharing.phases;
		Pair phasesPair = new Pair("phases", bool2);
		Boolean bool3 = sharing.moodAndSymptoms;
		Pair moodPair = new Pair("moodAndSymptoms", bool3);
		Boolean bool4 = sharing.intimacy;
		Pair intimacyPair = new Pair("intimacy", bool4);
		// The record id and owner are both the uid. The four sharing flags are copied as the
		// Boolean objects they hold.
		JSONObject jSONObject = JsonExtensionsKt.toJsonObject(idPair, ownerPair, enabledPair, phasesPair, moodPair, intimacyPair);
		this.client.enqueueChange(SyncKind.UPSERT, "cycle_sharing", uid, jSONObject, null);
	}

	// rethrows checked JSON exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original throwable is thrown as it is. The
		// declared RuntimeException return only lets callers write throw rethrow(...).
		throw (T) thrown;
	}
}
