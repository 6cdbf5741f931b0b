/*
 * Holds a required profile with an optional couple and partner. Its accessors turn a missing
 * couple or partner into null, false or an empty name instead of failing. equals and hashCode use
 * all three fields, so two Members are equal only when profile, couple and partner all match,
 * nulls included.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;

import app.cycle.ChatState;
import app.cycle.Couple;

public final class Member {
   public final ChatState profile;
   public final Couple couple;
   public final ChatState partner;

   public Member(ChatState profile, Couple couple, ChatState partner) {
      // Only profile is required; couple and partner may be null, and the accessors below handle
      // that.
      Intrinsics.checkNotNullParameter(profile, "profile");
      this.profile = profile;
      this.couple = couple;
      this.partner = partner;
   }

   /**
    * Yields null when there is no couple, so callers must handle a null id.
    */
   public final String getCoupleId() {
      String coupleId;
      Couple currentCouple = this.couple;
      if (currentCouple != null) {
         coupleId = currentCouple.id;
      } else {
         coupleId = null;
      }

      return coupleId;
   }

   public final boolean hasCouple() {
      boolean result;
      if (this.couple != null) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Returns "" both when there is no partner and when the partner's name is null, so the result
    * is never null.
    */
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

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Member)) {
         return false;
      } else {
         Member member = (Member) other;
         if (!Intrinsics.areEqual(this.profile, member.profile)) {
            return false;
         } else if (!Intrinsics.areEqual(this.couple, member.couple)) {
            return false;
         } else if (!Intrinsics.areEqual(this.partner, member.partner)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Null couple or partner contributes 0. For example, profile hash 1, no couple and partner
      // hash 2 give (1*31+0)*31+2 = 963.
      int profileHash = this.profile.hashCode();
      Couple currentCouple = this.couple;
      int coupleHash;
      if (currentCouple == null) {
         coupleHash = 0;
      } else {
         coupleHash = currentCouple.hashCode();
      }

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
      return "Member(profile=" + this.profile + ", couple=" + this.couple + ", partner=" + this.partner + ")";
   }
}
