package app.chat;

/**
 * Pairing state before a profile exists, keyed only by uid, which must be non-null.
 */
public final class NeedsProfile implements PairingState {
   public final String uid;

   public NeedsProfile(String uid) {
      ga.i.e(uid, "uid");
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
         // Two states are equal when their uids are equal; hashCode uses the same uid.
         return ga.i.a(this.uid, needsProfile.uid);
      }
   }

   @Override
   public final int hashCode() {
      return this.uid.hashCode();
   }

   @Override
   public final String toString() {
      return a0.i.m("NeedsProfile(uid=", this.uid, ")");
   }
}
