/*
 * Mouth shapes that a Pose can combine with eyes, prop and motion.
 */
package app.pose;

public enum Mouth {
  SMILE,
  BIG_SMILE,
  FLAT,
  OPEN,
  KISS,
  FROWN,
  CHEW,
  TONGUE,
  WAVY,
}
