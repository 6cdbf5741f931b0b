/*
 * Eye styles that a Pose can combine with a mouth, prop and motion.
 */
package app.pose;

public enum Eyes {
  OPEN,
  HAPPY,
  CLOSED,
  HEART,
  STAR,
  TEARY,
  FOCUSED,
  WIDE,
  ANGRY,
  WINK,
  LAUGH,
}
