// Stand-in for okio's class-loader file system (okio.internal.ResourceFileSystem, whose fields are private), as
// app/core/DispatchLambda.java case 19 reads it to find the class path roots: the class loader, the system file
// system and the root path "/".
package resources;

import okio.FileSystem;
import okio.Path;

public final class ResourceFileStore {
    public static final Path ROOT = Path.get("/");

    public final ClassLoader classLoader;
    public final FileSystem systemFileStore;

    public ResourceFileStore(ClassLoader classLoader, FileSystem systemFileStore) {
        this.classLoader = classLoader;
        this.systemFileStore = systemFileStore;
    }
}
