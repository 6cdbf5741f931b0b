package app.sync2

/** A copy with another inFlight flag (SyncOp.copy$default keeping every other field). */
fun SyncOp.copy(inFlight: Boolean): SyncOp = SyncOp.`copy$default`(this, 0L, null, null, null, inFlight, 0x33)

/** A copy holding other records, with both flags kept (Snapshot.copy with mask 2). */
fun Snapshot.copy(records: Map<*, *>): Snapshot = Snapshot.copy(this, records, 2)
