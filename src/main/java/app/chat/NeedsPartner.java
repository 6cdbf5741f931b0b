/*
 * A SyncState variant carrying only a profile, checked non-null at construction; equality, hash
 * code and toString all depend on that profile alone.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;

import app.cycle.ChatState;

public final class NeedsPartner implements SyncState {
   public final ChatState profile;

   public NeedsPartner(ChatState profile) {
      Intrinsics.checkNotNullParameter(profile, "profile");
      this.profile = profile;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NeedsPartner)) {
         return false;
      } else {
         NeedsPartner needsPartner = (NeedsPartner) other;
         return Intrinsics.areEqual(this.profile, needsPartner.profile);
      }
   }

   @Override
   public final int hashCode() {
      return this.profile.hashCode();
   }

   @Override
   public final String toString() {
      return "NeedsPartner(profile=" + this.profile + ")";
   }
}
