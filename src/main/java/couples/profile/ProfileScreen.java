/*
 * Holds a member session and its sharing settings in final fields. Equality, hashing and the text
 * form are all derived from those two fields, so two screens built from equal parts compare equal.
 */
package couples.profile;

import app.chat.Member;
import app.cycle.SharingSettings;

import kotlin.jvm.internal.Intrinsics;

/** The session and sharing settings shown on the profile screen. */
public final class ProfileScreen {
    public final Member session;
    public final SharingSettings sharing;

    public ProfileScreen(Member session, SharingSettings sharing) {
        // Both checks throw at construction, which lets hashCode call hashCode on each field
        // without a null test.
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(sharing, "sharing");
        this.session = session;
        this.sharing = sharing;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileScreen)) {
            return false;
        }
        ProfileScreen profileScreen = (ProfileScreen)obj;
        return Intrinsics.areEqual(this.session, profileScreen.session) && Intrinsics.areEqual(this.sharing, profileScreen.sharing);
    }

    @Override
    public final int hashCode() {
        // For example, a session hash of 2 and a sharing hash of 5 give 2 * 31 + 5 = 67.
        return this.sharing.hashCode() + (this.session.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ProfileScreen(session=" + this.session + ", sharing=" + this.sharing + ")";
    }
}
