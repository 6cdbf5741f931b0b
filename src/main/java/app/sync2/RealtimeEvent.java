/*
 * Immutable description of one realtime change: the collection it came from, the action taken and
 * the affected record, with equality based on those three values and a readable string form.
 */
package app.sync2;


import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class RealtimeEvent {
    public final String action;
    public final String collection;
    public final JSONObject record;

    public RealtimeEvent(String collection, String action, JSONObject record) {
        this.collection = collection;
        this.action = action;
        this.record = record;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // Fields are compared null-safely, in the order collection, action, record; comparing
            // an object with itself returns true at once.
            return (obj instanceof RealtimeEvent) && Intrinsics.areEqual(this.collection, ((RealtimeEvent) obj).collection) && Intrinsics.areEqual(this.action, ((RealtimeEvent) obj).action) && Intrinsics.areEqual(this.record, ((RealtimeEvent) obj).record);
        }
        return true;
    }

    public int hashCode() {
        // The result is (collection hash × 31 + action hash) × 31 + record hash, which calls
        // hashCode on every field.
        return this.record.hashCode() + ((this.collection.hashCode() * 31) + this.action.hashCode()) * 31;
    }

    public String toString() {
        return "RealtimeEvent(collection=" + this.collection + ", action=" + this.action + ", record=" + this.record + ")";
    }
}
