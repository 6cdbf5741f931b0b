/*
 * Immutable description of one queued sync change: a sequence number, its kind, target collection
 * and record id, a body and a local JSON object, and an in-flight flag. copy$default derives
 * changed copies, and equals, hashCode and toString cover all seven fields.
 */
package app.sync2;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class SyncOp {
    public final JSONObject body;
    public final String collection;
    public final boolean inFlight;
    public final String id;
    public final SyncKind kind;
    public final JSONObject local;
    public final long seq;

    /**
     * kind and id must be non-null, or checkNotNullParameter throws; collection, body and local
     * may be null.
     */
    public SyncOp(long seq, SyncKind kind, String collection, String id, JSONObject body, JSONObject local, boolean inFlight) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(id, "id");
        this.seq = seq;
        this.kind = kind;
        this.collection = collection;
        this.id = id;
        this.body = body;
        this.local = local;
        this.inFlight = inFlight;
    }

    /**
     * Each set bit in mask keeps the old value of a field: 1 for seq, 2 for kind, 16 for body, 32
     * for local and 64 for inFlight; collection and id are always kept. For example, mask 51
     * (1+2+16+32) keeps everything except inFlight, which takes the passed value.
     */
    public static SyncOp copy$default(SyncOp syncOp, long seq, SyncKind kind, JSONObject body, JSONObject local, boolean inFlight, int mask) {
        long newSeq = (mask & 1) != 0 ? syncOp.seq : seq;
        SyncKind newKind = (mask & 2) != 0 ? syncOp.kind : kind;
        String collection = syncOp.collection;
        String id = syncOp.id;
        JSONObject newBody = (mask & 16) != 0 ? syncOp.body : body;
        JSONObject newLocal = (mask & 32) != 0 ? syncOp.local : local;
        boolean newInFlight = (mask & 64) != 0 ? syncOp.inFlight : inFlight;
        Intrinsics.checkNotNullParameter(newKind, "kind");
        Intrinsics.checkNotNullParameter(id, "id");
        return new SyncOp(newSeq, newKind, collection, id, newBody, newLocal, newInFlight);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncOp)) {
            return false;
        }
        SyncOp syncOp = (SyncOp) obj;
        // JSONObject does not override equals, so body and local match only when both are the same
        // instance or both are null.
        return this.seq == syncOp.seq && this.kind == syncOp.kind && Intrinsics.areEqual(this.collection, syncOp.collection) && Intrinsics.areEqual(this.id, syncOp.id) && Intrinsics.areEqual(this.body, syncOp.body) && Intrinsics.areEqual(this.local, syncOp.local) && this.inFlight == syncOp.inFlight;
    }

    public final int hashCode() {
        // Uses the usual 31-multiplier combination; a null collection, body or local contributes
        // 0.
        int base = (((((this.kind.hashCode() + (Long.hashCode(this.seq) * 31)) * 31) + (this.collection == null ? 0 : this.collection.hashCode())) * 31) + this.id.hashCode()) * 31;
        JSONObject body = this.body;
        int hashCode = (base + (body == null ? 0 : body.hashCode())) * 31;
        JSONObject local = this.local;
        return Boolean.hashCode(this.inFlight) + ((hashCode + (local != null ? local.hashCode() : 0)) * 31);
    }

    public final String toString() {
        return "Op(seq=" + this.seq + ", kind=" + this.kind + ", collection=" + this.collection + ", id=" + this.id + ", body=" + this.body + ", local=" + this.local + ", inFlight=" + this.inFlight + ")";
    }
}
