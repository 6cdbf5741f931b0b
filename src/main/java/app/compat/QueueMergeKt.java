/*
 * Adds a sync operation to a queue, merging it into the newest pending operation for the same
 * collection and id when one exists. The input list is never changed; a new list is returned.
 */
package app.compat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.sync2.SyncKind;
import app.sync2.SyncOp;

public abstract class QueueMergeKt {
    public static ArrayList merge(List queue, SyncOp op) {
        Intrinsics.checkNotNullParameter(queue, "queue");
        ListIterator iterator = queue.listIterator(queue.size());
        int index;
        // find the latest pending op for the same record that is not in flight
        while (true) {
            if (!iterator.hasPrevious()) {
                index = -1;
                break;
            }
            SyncOp candidate = (SyncOp) iterator.previous();
            // In-flight entries are skipped, so an op for a record whose last entry is in flight
            // is appended rather than merged.
            if (Intrinsics.areEqual(candidate.collection, op.collection)
                    && Intrinsics.areEqual(candidate.id, op.id) && !candidate.inFlight) {
                // After previous(), nextIndex() is the candidate's own position.
                index = iterator.nextIndex();
                break;
            }
        }
        if (index < 0) {
            return (ArrayList) CollectionsKt.plus((Collection) queue, op);
        }
        SyncOp old = (SyncOp) queue.get(index);
        Intrinsics.checkNotNullParameter(old, "old");
        SyncKind newKind = op.kind;
        SyncKind oldKind = old.kind;
        SyncKind delete = SyncKind.DELETE;
        SyncKind create = SyncKind.CREATE;
        SyncOp merged;
        // A create followed by a delete removes the queued entry, and the new op is not added
        // either.
        if (oldKind == create && newKind == delete) {
            merged = null;
        } else if (oldKind == create) {
            // copy$default builds the merged entry from old with op's body and local. The later
            // branches pass DELETE with null body and local, or UPSERT with op's body and local.
            merged = SyncOp.copy$default(old, 0L, null, op.body, op.local, false, 79);
        } else if (newKind == delete) {
            merged = SyncOp.copy$default(old, 0L, delete, null, null, false, 77);
        } else {
            JSONObject payload = op.body;
            JSONObject metadata = op.local;
            merged = SyncOp.copy$default(old, 0L, SyncKind.UPSERT, payload, metadata, false, 77);
        }
        ArrayList list = (ArrayList) CollectionsKt.toMutableList((Collection) queue);
        if (merged == null) {
            list.remove(index);
            return list;
        }
        list.set(index, merged);
        return list;
    }
}
