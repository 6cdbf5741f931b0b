/*
 * Objects or effects drawn with a Pose, with NONE meaning no prop.
 */
package app.pose;

public enum Prop {
  NONE,
  THOUGHT,
  HEARTS,
  HEART_HUG,
  LAPTOP,
  BOOK,
  BOWL,
  CUP,
  ZZZ,
  MUSIC,
  SPEED,
  DUMBBELL,
  GAMEPAD,
  BAG,
  SPARKLES,
  STEAM,
  FLOWER,
  SUN,
  MOON,
}
