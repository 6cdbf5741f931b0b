/*
 * All instances are equal and share one hash code, so every HashKey counts as the same key
 * whatever its tag or capacity; each still carries its own Sizer and Tag.
 */
package app.io;

import app.sync.ChecksumKt;
import app.sync.Sizer;

public final class HashKey {
    public final Sizer hashFn;
    public final Tag tag;

    public HashKey(int capacity, Tag tag) {
        this.tag = tag;
        // value is not used
        int unused = ChecksumKt.empty;
        this.hashFn = new Sizer(capacity);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof HashKey;
    }

    @Override
    public final int hashCode() {
        return HashKey.class.hashCode();
    }
}
