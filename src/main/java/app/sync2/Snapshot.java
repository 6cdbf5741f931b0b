/*
 * Immutable value holding a records map plus loaded and fresh flags, with value equality and
 * hashing over all three.
 */
package app.sync2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class Snapshot {
	public final boolean fresh;
	public final boolean loaded;
	public final Map records;

	public Snapshot(Map records, boolean loaded, boolean z) {
		Intrinsics.checkNotNullParameter(records, "records");
		this.records = records;
		this.loaded = loaded;
		this.fresh = z;
	}

	/**
	 * Builds a new snapshot with the given records and always keeps fresh. Bit 2 of i keeps
	 * loaded; without it loaded becomes true. For example copy(s, m, 2) keeps s.loaded while
	 * copy(s, m, 0) sets it to true.
	 */
	public static Snapshot copy(Snapshot snapshot, Map records, int i) {
		boolean z = (i & 2) != 0 ? snapshot.loaded : true;
		boolean z2 = snapshot.fresh;
		snapshot.getClass();
		Intrinsics.checkNotNullParameter(records, "records");
		return new Snapshot(records, z, z2);
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Snapshot)) {
			return false;
		}
		Snapshot snapshot = (Snapshot) obj;
		return Intrinsics.areEqual(this.records, snapshot.records) && this.loaded == snapshot.loaded && this.fresh == snapshot.fresh;
	}

	@Override
	public final int hashCode() {
		// Combines the three fields as (records * 31 + loaded) * 31 + fresh, matching the fields
		// equals compares.
		return Boolean.hashCode(this.fresh) + (((this.records.hashCode() * 31) + Boolean.hashCode(this.loaded)) * 31);
	}

	@Override
	public final String toString() {
		return "Snapshot(records=" + this.records + ", loaded=" + this.loaded + ", fresh=" + this.fresh + ")";
	}
}
