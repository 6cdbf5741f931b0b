package app.compat

import app.sync2.SyncOp

/** Adds [op] to the outbox, merged into a pending op of the same record (QueueMergeKt.merge). */
@Suppress("UNCHECKED_CAST")
fun List<SyncOp>.enqueueMerged(op: SyncOp): List<SyncOp> = QueueMergeKt.merge(this, op) as List<SyncOp>
