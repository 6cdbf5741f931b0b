/*
 * Reads and writes couple-scoped doodle and status records through a SyncManager. Each fetch
 * method builds a couple query on one collection and observes it live. It maps the stream through
 * a CoroutineWrapper and drops consecutive equal values, so collectors only see changes.
 * upsertStatus turns a StatusUpdate into a JSON record and queues it as an UPSERT on the statuses
 * collection instead of sending it directly.
 */
package app.sync2;

import app.compat.JsonExtensionsKt;
import app.cycle.StatusUpdate;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import java.time.format.DateTimeFormatter;

public final class CoupleStatusRepository {
	public final SyncManager client;
	public final PocketBaseClient doodleStore;
	public final AuthWatcher mapper;

	public CoupleStatusRepository(PocketBaseClient pocketBaseClient, SyncManager syncClient, AuthWatcher user) {
		this.doodleStore = pocketBaseClient;
		this.client = syncClient;
		this.mapper = user;
	}

	public Flow fetchDoodles(String str) {
		Intrinsics.checkNotNullParameter(str, "coupleId");
		AssetSource query = SyncQueries.coupleQuery("doodles", str, null, null, null);
		Flow flow = this.client.observeQuery(query);
		return FlowKt.distinctUntilChanged(new CoroutineWrapper(flow, 9));
	}

	public Flow fetchStatuses(String str) {
		Intrinsics.checkNotNullParameter(str, "coupleId");
		AssetSource query = SyncQueries.coupleQuery("statuses", str, null, null, null);
		Flow flow = this.client.observeQuery(query);
		return FlowKt.distinctUntilChanged(new CoroutineWrapper(flow, 11));
	}

	public void upsertStatus(String str, StatusUpdate update) {
		Intrinsics.checkNotNullParameter(str, "coupleId");
		String uid = update.uid;
		// Both the record id and the user field take the update's uid, so repeated updates from
		// one user always target the same record id.
		Pair[] pairs = new Pair[6];
		String uid2 = update.uid;
		pairs[0] = new Pair("id", uid2);
		pairs[1] = new Pair("couple", str);
		pairs[2] = new Pair("user", uid2);
		String activityId = update.activityId;
		pairs[3] = new Pair("activityId", activityId);
		String note = update.note;
		pairs[4] = new Pair("note", note);
		DateTimeFormatter formatter = TimestampFormat.formatter;
		// updatedAt is stored as the text TimestampFormat.formatMillis produces from the
		// millisecond value.
		String strFormatMillis = TimestampFormat.formatMillis(update.updatedAt);
		pairs[5] = new Pair("updatedAt", strFormatMillis);
		this.client.enqueueChange(SyncKind.UPSERT, "statuses", uid, JsonExtensionsKt.toJsonObject(pairs), null);
	}
}
