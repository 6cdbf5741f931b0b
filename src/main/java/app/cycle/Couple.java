/*
 * Immutable pairing of users: an id, the member uid list, an active flag, a creation time as a
 * long and an optional start date of the relationship. partnerOf scans the member list to find the
 * other side for a given uid, and equality and hashing cover every field.
 */
package app.cycle;

import java.time.LocalDate;
import java.util.List;

/** A pairing of users. */
public final class Couple {
    public final String id;
    public final List<String> members;
    public final boolean active;
    public final long createdAt;
    // First day the partners are together; may be null.
    public final LocalDate togetherSince;

    public Couple(String id, List<String> members, boolean active, long createdAt, LocalDate togetherSince) {
        this.id = id;
        // The list is stored as passed, not copied, so later changes the caller makes to it show
        // through members, equals and hashCode.
        this.members = members;
        this.active = active;
        this.createdAt = createdAt;
        this.togetherSince = togetherSince;
    }

    // First member other than uid, or null if there is none.
    public String partnerOf(String uid) {
        // Members are checked in list order and the first one not equal to uid wins: for [a, b]
        // and uid a it returns b, and for [a, a] it returns null. Objects.equals keeps a null uid
        // or member from throwing.
        for (String member : members) {
            if (!java.util.Objects.equals(member, uid)) return member;
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Couple)) return false;
        Couple rhs = (Couple) other;
        if (!id.equals(rhs.id)) return false;
        if (!members.equals(rhs.members)) return false;
        if (active != rhs.active) return false;
        if (createdAt != rhs.createdAt) return false;
        if (!java.util.Objects.equals(togetherSince, rhs.togetherSince)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + members.hashCode();
        result = 31 * result + Boolean.hashCode(active);
        result = 31 * result + Long.hashCode(createdAt);
        result = 31 * result + java.util.Objects.hashCode(togetherSince);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Couple(");
        sb.append("id=").append(id).append(", ");
        sb.append("members=").append(members).append(", ");
        sb.append("active=").append(active).append(", ");
        sb.append("createdAt=").append(createdAt).append(", ");
        sb.append("togetherSince=").append(togetherSince).append(")");
        return sb.toString();
    }
}
