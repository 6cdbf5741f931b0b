/*
 * Animation styles a Pose can use, with BOB as the default.
 */
package app.pose;

public enum Motion {
  BOB,
  SWAY,
  SHAKE,
  HOP,
  BREATHE,
}
