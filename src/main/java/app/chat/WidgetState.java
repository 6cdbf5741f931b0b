/*
 * Immutable snapshot of widget data: a pairing flag, uid, couple id, partner name, two colours and
 * two optional StatusUpdates, one for the partner and one for the user. The no-argument
 * constructor gives an unpaired default with empty strings, zero colours and no updates. copy
 * builds a new state that keeps every field of source except the two StatusUpdates. equals,
 * hashCode and toString cover all eight fields.
 */
package app.chat;

import app.cycle.StatusUpdate;
import kotlin.jvm.internal.Intrinsics;

public final class WidgetState {
   public final boolean paired;
   public final String uid;
   public final String coupleId;
   public final String partnerName;
   public final int partnerColor;
   public final StatusUpdate partner;
   public final int myColor;
   public final StatusUpdate me;

   public WidgetState() {
      // Default: unpaired, empty uid, couple id and partner name, both colours 0, no status
      // updates.
      this(false, "", "", "", 0, (StatusUpdate) null, 0, (StatusUpdate) null);
   }

   public WidgetState(boolean paired, String uid, String coupleId, String partnerName, int partnerColor, StatusUpdate partner, int myColor, StatusUpdate me) {
      // Only uid and coupleId are required here; partnerName, partner and me may be null.
      Intrinsics.checkNotNullParameter(uid, "uid");
      Intrinsics.checkNotNullParameter(coupleId, "coupleId");
      this.paired = paired;
      this.uid = uid;
      this.coupleId = coupleId;
      this.partnerName = partnerName;
      this.partnerColor = partnerColor;
      this.partner = partner;
      this.myColor = myColor;
      this.me = me;
   }

   // Bit 0x20 of mask keeps the source's partner instead of the given one.
   public static WidgetState copy(WidgetState source, StatusUpdate partner, StatusUpdate me, int mask) {
      // Only bit 0x20 of mask is read. With mask 32 and a new partner X, source.partner is kept;
      // with mask 0, X is used. me always comes from the argument, so passing null clears it.
      boolean paired = source.paired;
      String uid = source.uid;
      String coupleId = source.coupleId;
      String partnerName = source.partnerName;
      int partnerColor = source.partnerColor;
      StatusUpdate newPartner;
      if ((mask & 32) != 0) {
         newPartner = source.partner;
      } else {
         newPartner = partner;
      }

      int myColor = source.myColor;
      source.getClass();
      Intrinsics.checkNotNullParameter(uid, "uid");
      Intrinsics.checkNotNullParameter(coupleId, "coupleId");
      // copy requires a non-null partnerName, which the constructor does not, so copying a state
      // built with a null name throws here.
      Intrinsics.checkNotNullParameter(partnerName, "partnerName");
      return new WidgetState(paired, uid, coupleId, partnerName, partnerColor, newPartner, myColor, me);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof WidgetState)) {
         return false;
      } else {
         WidgetState state = (WidgetState) other;
         // Fields are compared in declaration order; primitives use != and the rest use null-aware
         // areEqual.
         if (this.paired != state.paired) {
            return false;
         } else if (!Intrinsics.areEqual(this.uid, state.uid)) {
            return false;
         } else if (!Intrinsics.areEqual(this.coupleId, state.coupleId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.partnerName, state.partnerName)) {
            return false;
         } else if (this.partnerColor != state.partnerColor) {
            return false;
         } else if (!Intrinsics.areEqual(this.partner, state.partner)) {
            return false;
         } else if (this.myColor != state.myColor) {
            return false;
         } else if (!Intrinsics.areEqual(this.me, state.me)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Fields are folded in with factor 31 in declaration order; a null partnerName, partner or me
      // contributes 0.
      int hash = ((Boolean.hashCode(this.paired) * 31 + this.uid.hashCode()) * 31 + this.coupleId.hashCode()) * 31 + (this.partnerName == null ? 0 : this.partnerName.hashCode());
      // Each step multiplies by 31 in int arithmetic, so large intermediate values wrap around, as
      // usual for hash codes.
      int withPartnerColor = (hash + this.partnerColor) * 31;
      StatusUpdate currentPartner = this.partner;
      int withPartner = (withPartnerColor + (currentPartner == null ? 0 : currentPartner.hashCode())) * 31;
      int withMyColor = (withPartner + this.myColor) * 31;
      StatusUpdate currentMe = this.me;
      return withMyColor + (currentMe != null ? currentMe.hashCode() : 0);
   }

   @Override
   public final String toString() {
      // Lists all eight fields in declaration order, printing null for a missing partnerName,
      // partner or me.
      return "WidgetState(paired=" + this.paired + ", uid=" + this.uid + ", coupleId=" + this.coupleId + ", partnerName=" + this.partnerName + ", partnerColor=" + this.partnerColor + ", partner=" + this.partner + ", myColor=" + this.myColor + ", me=" + this.me + ")";
   }
}
