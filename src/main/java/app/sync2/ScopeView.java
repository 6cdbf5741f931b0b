/*
 * Value snapshot of a scope: its records, the pending entries passed in as a set, and a freshness
 * flag, with equality and hashing over all three.
 */
package app.sync2;

import java.util.List;
import java.util.Set;
import org.json.JSONObject;

public final class ScopeView {
    public final boolean fresh;
    public final Object pending;
    public final List<JSONObject> records;

    public ScopeView(List<JSONObject> records, Set pending, boolean fresh) {
        this.records = records;
        this.pending = pending;
        this.fresh = fresh;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // List and set equality compare contents, so two views built from equal lists and sets
            // with the same flag are equal.
            return (obj instanceof ScopeView) && this.records.equals(((ScopeView) obj).records) && this.pending.equals(((ScopeView) obj).pending) && this.fresh == ((ScopeView) obj).fresh;
        }
        return true;
    }

    public int hashCode() {
        // The hash is (records hash × 31 + pending hash) × 31 plus the flag's hash.
        return Boolean.hashCode(this.fresh) + ((this.pending.hashCode() + (this.records.hashCode() * 31)) * 31);
    }

    public String toString() {
        return "ScopeView(records=" + this.records + ", pending=" + this.pending + ", fresh=" + this.fresh + ")";
    }
}
