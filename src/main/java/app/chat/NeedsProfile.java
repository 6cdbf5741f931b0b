/*
 * A SyncState variant carrying only a uid, which must be non-null. Equality, hash code and
 * toString all depend on that single uid.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;

public final class NeedsProfile implements SyncState {
   public final String uid;

   public NeedsProfile(String uid) {
      Intrinsics.checkNotNullParameter(uid, "uid");
      this.uid = uid;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NeedsProfile)) {
         return false;
      } else {
         NeedsProfile needsProfile = (NeedsProfile) other;
         return Intrinsics.areEqual(this.uid, needsProfile.uid);
      }
   }

   @Override
   public final int hashCode() {
      return this.uid.hashCode();
   }

   @Override
   public final String toString() {
      return "NeedsProfile(uid=" + this.uid + ")";
   }
}
