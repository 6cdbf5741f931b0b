/*
 * Holds a note owned by uid and attached to an activity id, with an updatedAt value. getActivity
 * resolves activityId through Milestones.findNudge on each call rather than storing the result.
 * Equality and hashing therefore compare only the four stored fields, never a resolved Nudge.
 */
package app.cycle;

import app.support.HashCombiner;
import kotlin.jvm.internal.Intrinsics;

public final class StatusUpdate {
    public final String uid;
    public final String activityId;
    public final String note;
    public final long updatedAt;

    /**
     * All three strings are null-checked; updatedAt is a primitive long.
     */
    public StatusUpdate(String uid, String activityId, String note, long updatedAt) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(activityId, "activityId");
        Intrinsics.checkNotNullParameter(note, "note");
        this.uid = uid;
        this.activityId = activityId;
        this.note = note;
        this.updatedAt = updatedAt;
    }

    public final Nudge getActivity() {
        // Looked up afresh on every call; what comes back for an unknown id depends on findNudge.
        return Milestones.findNudge(this.activityId);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof StatusUpdate) {
                StatusUpdate statusUpdate = (StatusUpdate) other;
                if (Intrinsics.areEqual(this.uid, statusUpdate.uid) && Intrinsics.areEqual(this.activityId, statusUpdate.activityId) && Intrinsics.areEqual(this.note, statusUpdate.note) && this.updatedAt == statusUpdate.updatedAt) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Long.hashCode(this.updatedAt) + HashCombiner.combineString(HashCombiner.combineString(this.uid.hashCode() * 31, 31, this.activityId), 31, this.note);
    }

    public String toString() {
        return "StatusUpdate(uid=" + this.uid + ", activityId=" + this.activityId + ", note=" + this.note + ", updatedAt=" + this.updatedAt + ')';
    }
}
