package app.sync2;

import app.compat.SyncDatabase;
import ga.Intrinsics;
import s9.Unit;
import w9.Continuation;

import java.io.File;
import java.util.ArrayList;

/**
 * Kind 0 reacts to a new user id; any other kind reacts to a flush signal.
 */
public final class CacheClearer implements ta.i {
	public final int kind;
	public final SyncManager owner;

	public CacheClearer(SyncManager syncManager, int i) {
		this.kind = i;
		this.owner = syncManager;
	}

	@Override
	public final Object l(Object obj, Continuation continuation) {
		switch (kind) {
			case 0:
				String str = (String) obj;
				SyncManager syncManager = this.owner;
				// The session swap, directory cleanup and subscription reset all run under the
				// manager's lock.
				synchronized (syncManager) {
					SyncEngine2 engine2 = syncManager.session;
					if (engine2 != null) {
						// a session of another user is reset
						SyncEngine2 engine22 = true ^ Intrinsics.areEqual(engine2.userId, str) ? engine2 : null;
						if (engine22 != null) {
							engine22.reset();
							syncManager.session = null;
						}
					}
					if (str != null) {
						syncManager.sessionFor(str);
					}
					// Deletes every subdirectory not named after the current user; with a null
					// user, all of them go.
					File[] fileArrListFiles = syncManager.dir.listFiles();
					if (fileArrListFiles != null) {
						ArrayList<File> arrayList = new ArrayList<>();
						for (File file : fileArrListFiles) {
							if (file.isDirectory() && !Intrinsics.areEqual(file.getName(), str)) {
								arrayList.add(file);
							}
						}
						for (File file2 : arrayList) {
							Intrinsics.checkNotNull(file2);
							da.i.deleteRecursively(file2);
						}
					}
					// Only on sign-out is the subscriptions state replaced.
					if (str == null) {
						SyncDatabase database = syncManager.database;
						t9.t_2 value = t9.t_2.b;
						ta.n0_2 state = (ta.n0_2) database.subscriptions;
						state.getClass();
						state.i(null, value);
					}
				}
				return Unit.INSTANCE;
			default:
				Unit unit = Unit.INSTANCE;
				Unit it = (Unit) obj;
				SyncEngine2 engine23 = this.owner.session;
				// Wakes the session and signals its flush channel; does nothing when there is no
				// session.
				if (engine23 != null) {
					engine23.wakeAll();
					engine23.flushChannel.m(unit);
				}
				return unit;
		}
	}
}
