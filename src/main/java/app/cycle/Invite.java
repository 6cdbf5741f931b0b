/*
 * Invite record holding the code, the inviting user's id and two long timestamps; only inviterUid
 * is null-checked at construction. equals and hashCode cover the four stored fields. toString
 * prints a redeemedBy slot as null, and hashCode folds one more zero term, so the hash matches a
 * five-field layout with that slot empty.
 */
package app.cycle;

import kotlin.jvm.internal.Intrinsics;

public final class Invite {
    public final String code;

    public Invite(String code, String inviterUid, long createdAt, long expiresAt) {
        Intrinsics.checkNotNullParameter(inviterUid, "inviterUid");
        this.code = code;
        this.inviterUid = inviterUid;
        this.createdAt = createdAt;
        this.expiresAt = expiresAt;
    }

    public final String inviterUid;
    public final long createdAt;
    public final long expiresAt;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Invite)) return false;
        Invite d = (Invite) o;
        return code.equals(d.code) &&
            Intrinsics.areEqual(inviterUid, d.inviterUid) &&
            createdAt == d.createdAt &&
            expiresAt == d.expiresAt;
    }

    @Override
    public int hashCode() {
        int r = code.hashCode();
        r = r * 31 + inviterUid.hashCode();
        r = r * 31 + Long.hashCode(createdAt);
        r = r * 31 + Long.hashCode(expiresAt);
        // redeemedBy は常に null
        r = r * 31;
        return r;
    }

    @Override
    public String toString() {
        return "Invite(code=" + code +
            ", inviterUid=" + inviterUid +
            ", createdAt=" + createdAt +
            ", expiresAt=" + expiresAt +
            ", redeemedBy=" + null +
            ")";
    }
}
