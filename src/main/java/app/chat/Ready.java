/*
 * SyncState variant holding a profile, a required couple and an optional partner. Unlike Member,
 * the couple is checked non-null at construction, so the accessors read it without guards.
 * getPartnerName falls back to "", and getCoupleIdForProfile returns couple.partnerOf for the
 * profile's uid, or "" when that is null. equals and hashCode cover all three fields.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;

import app.cycle.ChatState;
import app.cycle.Couple;

public final class Ready implements SyncState {
   public final ChatState profile;
   public final Couple couple;
   public final ChatState partner;

   public Ready(ChatState profile, Couple couple, ChatState partner) {
      Intrinsics.checkNotNullParameter(profile, "profile");
      // This check is what allows getCoupleIdForProfile and hashCode to use couple directly.
      Intrinsics.checkNotNullParameter(couple, "couple");
      this.profile = profile;
      this.couple = couple;
      this.partner = partner;
   }

   public final String getPartnerName() {
      String name;
      ChatState currentPartner = this.partner;
      if (currentPartner != null) {
         name = currentPartner.name;
      } else {
         name = null;
      }

      if (name == null) {
         name = "";
      }

      return name;
   }

   /**
    * The value is exactly what Couple.partnerOf returns for this profile's uid; null becomes "" so
    * callers never see null.
    */
   public final String getCoupleIdForProfile() {
      String uid = this.profile.uid;
      String value = this.couple.partnerOf(uid);
      if (value == null) {
         value = "";
      }

      return value;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Ready)) {
         return false;
      } else {
         Ready ready = (Ready) other;
         if (!Intrinsics.areEqual(this.profile, ready.profile)) {
            return false;
         } else if (!Intrinsics.areEqual(this.couple, ready.couple)) {
            return false;
         } else if (!Intrinsics.areEqual(this.partner, ready.partner)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // couple is hashed without a null test because the constructor rejects null; only partner
      // may contribute 0.
      int profileHash = this.profile.hashCode();
      int coupleHash = this.couple.hashCode();
      ChatState currentPartner = this.partner;
      int partnerHash;
      if (currentPartner == null) {
         partnerHash = 0;
      } else {
         partnerHash = currentPartner.hashCode();
      }

      return (profileHash * 31 + coupleHash) * 31 + partnerHash;
   }

   @Override
   public final String toString() {
      return "Ready(profile=" + this.profile + ", couple=" + this.couple + ", partner=" + this.partner + ")";
   }
}
