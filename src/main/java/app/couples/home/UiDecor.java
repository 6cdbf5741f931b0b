/*
 * Shared helpers for the leopard look and for mapping enum values to resources. decorateView walks
 * a view tree depth-first and puts two faint rotated paws on each non-clickable card once. It also
 * restyles every Slider it meets through styleSlider, and the caller owns the counter that makes
 * successive cards alternate. The entry and sticker helpers map enum constants to drawable or
 * string ids by ordinal, so they depend on the declaration order of EntryType and StickerType.
 */
package app.couples.home;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;

import kotlin.NoWhenBranchMatchedException;

import app.ustwo.couples.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import com.google.android.material.color.MaterialColors;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;

import app.compat.ViewHelpers;

import app.cycle.EntryType;
import app.cycle.StickerType;

public abstract class UiDecor {
   /**
    * Holds 24 theme overlay styles, Hue0 through Hue23, in index order.
    */
   public static final int[] hueThemeOverlays = new int[]{R.style.ThemeOverlay_RalroTix_Hue0, R.style.ThemeOverlay_RalroTix_Hue1, R.style.ThemeOverlay_RalroTix_Hue2, R.style.ThemeOverlay_RalroTix_Hue3, R.style.ThemeOverlay_RalroTix_Hue4, R.style.ThemeOverlay_RalroTix_Hue5, R.style.ThemeOverlay_RalroTix_Hue6, R.style.ThemeOverlay_RalroTix_Hue7, R.style.ThemeOverlay_RalroTix_Hue8, R.style.ThemeOverlay_RalroTix_Hue9, R.style.ThemeOverlay_RalroTix_Hue10, R.style.ThemeOverlay_RalroTix_Hue11, R.style.ThemeOverlay_RalroTix_Hue12, R.style.ThemeOverlay_RalroTix_Hue13, R.style.ThemeOverlay_RalroTix_Hue14, R.style.ThemeOverlay_RalroTix_Hue15, R.style.ThemeOverlay_RalroTix_Hue16, R.style.ThemeOverlay_RalroTix_Hue17, R.style.ThemeOverlay_RalroTix_Hue18, R.style.ThemeOverlay_RalroTix_Hue19, R.style.ThemeOverlay_RalroTix_Hue20, R.style.ThemeOverlay_RalroTix_Hue21, R.style.ThemeOverlay_RalroTix_Hue22, R.style.ThemeOverlay_RalroTix_Hue23};
   /**
    * Holds 24 colour ints, the same count as hueThemeOverlays has entries.
    */
   public static final int[] paletteColors = new int[]{-6410706, -6403538, -6396370, -6389202, -6382034, -8217042, -10052050, -11887058, -13722066, -13722038, -13722010, -13721982, -13721954, -13729122, -13736290, -13743458, -13750626, -11915618, -10080610, -8245602, -6410594, -6410622, -6410650, -6410678};

   // Adds paw prints to non-clickable cards and paw thumbs to sliders, recursing through the view tree.
   public static final void decorateView(Ref.IntRef counter, final View view) {
      // A card is decorated only if it is a non-clickable MaterialCardView without the
      // leopard_decorated tag. Setting that tag first means a second pass over the same tree adds
      // no extra paws.
      if (view instanceof MaterialCardView && !((MaterialCardView)view).isClickable() && view.getTag(R.id.leopard_decorated) == null) {
         view.setTag(R.id.leopard_decorated, true);
         Context context = ((MaterialCardView)view).getContext();
         Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
         boolean alternate;
         // The IntRef shares one counter across the whole recursion, and it only advances for
         // decorated cards. Starting from 0, the first, third and fifth cards get the alternate
         // angles and offsets.
         if (counter.element++ % 2 == 0) {
            alternate = true;
         } else {
            alternate = false;
         }

         int primaryColor = MaterialColors.getColor(context, R.attr.colorPrimary, 0);
         float rotation;
         if (alternate) {
            rotation = -25.0F;
         } else {
            rotation = -10.0F;
         }

         // Alpha 48 of 255 for the large paw, and 34 for the small one, keeps both faint behind
         // the card content.
         int largePawColor = ColorUtils.setAlphaComponent(primaryColor, 48);
         Drawable largePawSource = AppCompatResources.getDrawable(context, R.drawable.ic_paw);
         Intrinsics.checkNotNull(largePawSource);
         // Each paw mutates its own copy of ic_paw so its tint does not share drawable state with
         // the other paw or other users of the resource.
         Drawable largePawTinted = largePawSource.mutate();
         Intrinsics.checkNotNullExpressionValue(largePawTinted, "wrap(...)");
         DrawableCompat.setTintList(largePawTinted, ColorStateList.valueOf(largePawColor));
         int largePawSize = ViewHelpers.dpToPx(context, 20);
         // PawDrawable reports 20dp as its intrinsic size, which the gravity-placed layer uses
         // instead of stretching over the card.
         PawDrawable largePaw = new PawDrawable(largePawTinted, rotation, largePawSize);
         if (alternate) {
            rotation = -45.0F;
         } else {
            rotation = -30.0F;
         }

         int smallPawColor = ColorUtils.setAlphaComponent(primaryColor, 34);
         Drawable smallPawSource = AppCompatResources.getDrawable(context, R.drawable.ic_paw);
         Intrinsics.checkNotNull(smallPawSource);
         Drawable smallPawTinted = smallPawSource.mutate();
         Intrinsics.checkNotNullExpressionValue(smallPawTinted, "wrap(...)");
         DrawableCompat.setTintList(smallPawTinted, ColorStateList.valueOf(smallPawColor));
         int smallPawSize = ViewHelpers.dpToPx(context, 15);
         PawDrawable smallPaw = new PawDrawable(smallPawTinted, rotation, smallPawSize);
         LayerDrawable paws = new LayerDrawable(new Drawable[]{(Drawable)largePaw, (Drawable)smallPaw});
         // Both paws sit in the bottom-end corner.
         paws.setLayerGravity(0, 8388693);
         paws.setLayerGravity(1, 8388693);
         int margin = ViewHelpers.dpToPx(context, 10);
         // The large paw sits 10dp in from the end and bottom edges. The small paw is pushed a
         // further 22dp toward the start and 14dp (alternate) or 8dp upward. That puts it 32dp
         // from the end and 24dp or 18dp from the bottom.
         paws.setLayerInset(0, 0, 0, margin, margin);
         paws.setLayerInset(1, 0, 0, margin + ViewHelpers.dpToPx(context, 22), margin + ViewHelpers.dpToPx(context, alternate ? 14 : 8));
         ((MaterialCardView)view).setForeground((Drawable)paws);
      } else if (view instanceof Slider) {
         styleSlider((Slider)view);
      }

      // Children are visited after the view itself, including those inside decorated cards, so
      // nested cards and sliders are reached too.
      if (view instanceof ViewGroup) {
         int childCount = ((ViewGroup)view).getChildCount();

         for(int index = 0; index < childCount; ++index) {
            View child = ((ViewGroup)view).getChildAt(index);
            Intrinsics.checkNotNullExpressionValue(child, "getChildAt(...)");
            decorateView(counter, child);
         }
      }

   }

   /**
    * Maps EntryType by ordinal: 0 is task, 1 calendar, 2 note and 3 bell. Any other ordinal throws
    * NoWhenBranchMatchedException.
    */
   public static final int getEntryIcon(EntryType kind) {
      int ordinal = kind.ordinal();
      int icon;
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal != 2) {
               if (ordinal != 3) {
                  throw new NoWhenBranchMatchedException();
               }

               icon = R.drawable.ic_bell;
            } else {
               icon = R.drawable.ic_note;
            }
         } else {
            icon = R.drawable.ic_calendar;
         }
      } else {
         icon = R.drawable.ic_task;
      }

      return icon;
   }

   /**
    * Uses the same ordinal order as getEntryIcon, so an entry's icon and label stay paired;
    * ordinal 3 gives the reminder label alongside the bell icon.
    */
   public static final int getEntryLabel(EntryType kind) {
      int ordinal = kind.ordinal();
      int label;
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal != 2) {
               if (ordinal != 3) {
                  throw new NoWhenBranchMatchedException();
               }

               label = R.string.entry_reminder;
            } else {
               label = R.string.entry_note;
            }
         } else {
            label = R.string.entry_event;
         }
      } else {
         label = R.string.entry_task;
      }

      return label;
   }

   /**
    * Builds a custom thumb: a 28dp shape filled with colorSurface and outlined 2dp in
    * colorPrimary. A primary-tinted paw is inset 5dp on each side, leaving it 18dp across.
    */
   public static final void styleSlider(Slider slider) {
      Intrinsics.checkNotNullParameter(slider, "slider");
      Context context = slider.getContext();
      int primaryColor = MaterialColors.getColor((View)slider, R.attr.colorPrimary);
      Intrinsics.checkNotNull(context);
      int thumbSize = ViewHelpers.dpToPx(context, 28);
      GradientDrawable circle = new GradientDrawable();
      circle.setShape(1);
      circle.setColor(MaterialColors.getColor((View)slider, R.attr.colorSurface));
      circle.setStroke(ViewHelpers.dpToPx(context, 2), primaryColor);
      circle.setSize(thumbSize, thumbSize);
      Drawable pawSource = AppCompatResources.getDrawable(context, R.drawable.ic_paw);
      Intrinsics.checkNotNull(pawSource);
      Drawable paw = pawSource.mutate();
      Intrinsics.checkNotNullExpressionValue(paw, "wrap(...)");
      DrawableCompat.setTintList(paw, ColorStateList.valueOf(primaryColor));
      Drawable thumb = (Drawable)(new LayerDrawable(new Drawable[]{(Drawable)circle, paw}));
      ((LayerDrawable)thumb).setLayerInset(1, ViewHelpers.dpToPx(context, 5), ViewHelpers.dpToPx(context, 5), ViewHelpers.dpToPx(context, 5), ViewHelpers.dpToPx(context, 5));
      // The radius is half the pixel size, rounded down by integer division (77px gives 38), so
      // the slider's thumb radius matches the drawable's size.
      slider.setThumbRadius(thumbSize / 2);
      slider.setCustomThumbDrawable(thumb);
   }

   /**
    * Ordinals 0 to 11 map to the sticker strings in declaration order; ordinal 4, for example,
    * gives the miss-you label. Any other ordinal throws NoWhenBranchMatchedException.
    */
   public static final int getStickerLabel(StickerType type) {
      int label;
      switch(type.ordinal()) {
      case 0:
         label = R.string.sticker_love;
         break;
      case 1:
         label = R.string.sticker_kiss;
         break;
      case 2:
         label = R.string.sticker_hug;
         break;
      case 3:
         label = R.string.sticker_lol;
         break;
      case 4:
         label = R.string.sticker_miss_you;
         break;
      case 5:
         label = R.string.sticker_grumpy;
         break;
      case 6:
         label = R.string.sticker_sorry;
         break;
      case 7:
         label = R.string.sticker_proud;
         break;
      case 8:
         label = R.string.sticker_hungry;
         break;
      case 9:
         label = R.string.sticker_sleepy;
         break;
      case 10:
         label = R.string.sticker_good_morning;
         break;
      case 11:
         label = R.string.sticker_good_night;
         break;
      default:
         throw new NoWhenBranchMatchedException();
      }

      return label;
   }
}
