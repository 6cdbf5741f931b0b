/*
 * Immutable value pairing one eye style, mouth, prop and motion. Equality compares the four enum
 * fields by identity, and the three-argument constructor fills motion with BOB.
 */
package app.pose;

public final class Pose {
  public final Eyes eyes;
  public final Mouth mouth;
  public final Prop prop;
  public final Motion motion;

  public Pose(Eyes eyes, Mouth mouth, Prop prop) {
    this(eyes, mouth, prop, Motion.BOB);
  }

  public Pose(Eyes eyes, Mouth mouth, Prop prop, Motion motion) {
    this.eyes = eyes;
    this.mouth = mouth;
    this.prop = prop;
    this.motion = motion;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Pose)) {
      return false;
    }
    Pose pose = (Pose) other;
    if (eyes != pose.eyes) {
      return false;
    }
    if (mouth != pose.mouth) {
      return false;
    }
    if (prop != pose.prop) {
      return false;
    }
    return motion == pose.motion;
  }

  @Override
  public final int hashCode() {
    // Folds the fields with multiplier 31 in the order eyes, mouth, prop, motion, so two Poses
    // that are equal always hash alike.
    int result = eyes.hashCode() * 31;
    result = (mouth.hashCode() + result) * 31;
    result = (prop.hashCode() + result) * 31;
    return motion.hashCode() + result;
  }

  @Override
  public final String toString() {
    return "Pose(eyes=" + eyes + ", mouth=" + mouth + ", prop=" + prop + ", motion=" + motion + ")";
  }
}
