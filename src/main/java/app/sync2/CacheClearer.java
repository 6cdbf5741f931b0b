/*
 * Reacts to values from a flow on behalf of a SyncManager, with kind choosing the reaction. Kind 0
 * receives a user id that may be null. Under the manager's lock it resets a session that belongs
 * to another uid, calls sessionFor for the new id and deletes stale per-user directories. On a
 * null id it also empties the database subscriptions. Any other kind makes the current session
 * wake and flush.
 */
package app.sync2;

import app.compat.RealtimeClient;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.collections.SetsKt;
import kotlin.io.FilesKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import java.util.Set;

import java.io.File;
import java.util.ArrayList;

public final class CacheClearer implements FlowCollector {
	public final int kind;
	public final SyncManager owner;

	public CacheClearer(SyncManager syncManager, int i) {
		this.kind = i;
		this.owner = syncManager;
	}

	@Override
	public final Object emit(Object obj, Continuation continuation) {
		// Everything in case 0 runs while holding the SyncManager's monitor, so it cannot
		// interleave with other code synchronized on the same manager.
		switch (kind) {
			case 0:
				String str = (String) obj;
				SyncManager syncManager = this.owner;
				synchronized (syncManager) {
					SyncEngine2 engine2 = syncManager.session;
					if (engine2 != null) {
						// a session of another user is reset
						SyncEngine2 engine22 = true ^ Intrinsics.areEqual(engine2.getUid(), str) ? engine2 : null;
						if (engine22 != null) {
							engine22.reset();
							syncManager.session = null;
						}
					}
					// A null id skips sessionFor, and reaches this point having already reset any
					// session whose getUid() is non-null.
					if (str != null) {
						syncManager.sessionFor(str);
					}
					// Each subdirectory not named after the id is deleted, so a null id removes
					// all of them while plain files stay. listFiles returns null for a missing or
					// unreadable directory, which skips the cleanup.
					File[] fileArrListFiles = syncManager.getDir().listFiles();
					if (fileArrListFiles != null) {
						ArrayList<File> arrayList = new ArrayList<>();
						for (File file : fileArrListFiles) {
							if (file.isDirectory() && !Intrinsics.areEqual(file.getName(), str)) {
								arrayList.add(file);
							}
						}
						for (File file2 : arrayList) {
							Intrinsics.checkNotNull(file2);
							FilesKt.deleteRecursively(file2);
						}
					}
					// Only a null id replaces the database's subscription set with an empty one.
					if (str == null) {
						RealtimeClient database = syncManager.getDatabase();
						Set value = SetsKt.emptySet();
						MutableStateFlow state = database.getSubscriptions();
						state.getClass();
						state.setValue(value);
					}
				}
				return Unit.INSTANCE;
			// The Unit received is ignored. With no session nothing happens; otherwise the session
			// is woken and Unit is offered to its flush channel, and offer does not wait for room.
			default:
				Unit unit = Unit.INSTANCE;
				Unit it = (Unit) obj;
				SyncEngine2 engine23 = this.owner.session;
				if (engine23 != null) {
					engine23.wakeAll();
					engine23.getFlushChannel().offer(unit);
				}
				return unit;
		}
	}
}
