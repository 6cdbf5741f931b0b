// Stand-in for okio's rule of which class path entries its class-loader file system serves
// (okio.internal.ResourceFileSystem's private keepPath), as app/core/DispatchLambda.java case 19 filters jar
// entries: everything but .class files.
package paths;

import okio.Path;

public final class PathSupport {
    private PathSupport() {
    }

    public static boolean isKeptPath(Path path) {
        return !path.name().toLowerCase(java.util.Locale.ROOT).endsWith(".class");
    }
}
