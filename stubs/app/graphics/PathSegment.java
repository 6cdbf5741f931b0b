package app.graphics;

/**
 * Stand-in for AndroidX core's PathParser.PathDataNode in its older shape with open fields (the
 * served one has a package-private constructor): one path command letter and its numbers.
 */
public final class PathSegment {
    public char type;
    public float[] params;
}
