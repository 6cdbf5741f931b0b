/*
 * Maps a sticker type or an activity to a fixed Pose by switching on the enum's ordinal. Each call
 * builds a new Pose rather than handing back a shared one. Cases that pass no motion, such as
 * sticker case 8 or activity cases 0 and 5, get BOB from the three-argument constructor.
 */
package app.pose;

import kotlin.NoWhenBranchMatchedException;

import app.cycle.Nudge;
import app.cycle.StickerType;

public final class PoseMapper {
  /**
   * Shared instance, although both mapping methods are static and need no instance.
   */
  public static final PoseMapper INSTANCE = new PoseMapper();

  // Cases follow the declaration order of the sticker types.
  public static Pose fromSticker(StickerType sticker) {
    // The switch keys on ordinal(), so reordering or inserting StickerType constants silently
    // changes which pose each sticker gets. A null sticker throws NullPointerException before the
    // switch.
    switch (sticker.ordinal()) {
      case 0:
        return new Pose(Eyes.HEART, Mouth.BIG_SMILE, Prop.HEARTS);
      case 1:
        return new Pose(Eyes.WINK, Mouth.KISS, Prop.HEARTS, Motion.SWAY);
      case 2:
        return new Pose(Eyes.HAPPY, Mouth.SMILE, Prop.HEART_HUG, Motion.BREATHE);
      case 3:
        return new Pose(Eyes.LAUGH, Mouth.BIG_SMILE, Prop.SPARKLES, Motion.SHAKE);
      case 4:
        return new Pose(Eyes.TEARY, Mouth.FROWN, Prop.NONE, Motion.BREATHE);
      case 5:
        return new Pose(Eyes.ANGRY, Mouth.FROWN, Prop.STEAM, Motion.SHAKE);
      case 6:
        return new Pose(Eyes.TEARY, Mouth.WAVY, Prop.FLOWER, Motion.SWAY);
      case 7:
        return new Pose(Eyes.STAR, Mouth.BIG_SMILE, Prop.SPARKLES, Motion.HOP);
      case 8:
        return new Pose(Eyes.OPEN, Mouth.TONGUE, Prop.BOWL);
      case 9:
        return new Pose(Eyes.CLOSED, Mouth.OPEN, Prop.ZZZ, Motion.BREATHE);
      case 10:
        return new Pose(Eyes.HAPPY, Mouth.BIG_SMILE, Prop.SUN, Motion.HOP);
      case 11:
        return new Pose(Eyes.CLOSED, Mouth.SMILE, Prop.MOON, Motion.SWAY);
      default:
        // Reached only if StickerType gains a thirteenth constant (ordinal 12 or above) without a
        // matching case here.
        throw new NoWhenBranchMatchedException();
    }
  }

  // Cases follow the declaration order of the activities.
  public static Pose fromActivity(Nudge activity) {
    // Also ordinal-based, so the order of Nudge constants must stay in step with these cases. Case
    // 9 names BOB explicitly, which gives the same result as leaving motion out.
    switch (activity.ordinal()) {
      case 0:
        return new Pose(Eyes.HAPPY, Mouth.SMILE, Prop.THOUGHT);
      case 1:
        return new Pose(Eyes.TEARY, Mouth.WAVY, Prop.NONE, Motion.BREATHE);
      case 2:
        return new Pose(Eyes.FOCUSED, Mouth.FLAT, Prop.LAPTOP, Motion.SHAKE);
      case 3:
        return new Pose(Eyes.OPEN, Mouth.OPEN, Prop.BOOK, Motion.BREATHE);
      case 4:
        return new Pose(Eyes.CLOSED, Mouth.SMILE, Prop.MUSIC, Motion.SWAY);
      case 5:
        return new Pose(Eyes.HAPPY, Mouth.CHEW, Prop.BOWL);
      case 6:
        return new Pose(Eyes.CLOSED, Mouth.SMILE, Prop.CUP, Motion.BREATHE);
      case 7:
        return new Pose(Eyes.CLOSED, Mouth.OPEN, Prop.ZZZ, Motion.BREATHE);
      case 8:
        return new Pose(Eyes.WIDE, Mouth.BIG_SMILE, Prop.SPEED, Motion.HOP);
      case 9:
        return new Pose(Eyes.ANGRY, Mouth.FLAT, Prop.DUMBBELL, Motion.BOB);
      case 10:
        return new Pose(Eyes.WIDE, Mouth.TONGUE, Prop.GAMEPAD, Motion.SHAKE);
      case 11:
        return new Pose(Eyes.HAPPY, Mouth.BIG_SMILE, Prop.BAG, Motion.HOP);
      default:
        // Thrown for any Nudge ordinal past 11, for example a newly added activity.
        throw new NoWhenBranchMatchedException();
    }
  }
}
