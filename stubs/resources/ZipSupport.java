// Stand-in for okio's zip reading helpers (okio.internal.ZipFilesKt, internal there) as app/core/DispatchLambda.java
// case 19 uses them: hex text of a signature, one central directory entry (read by okio), and the index of entries by
// path, with an entry for each parent directory that lists its children, as okio.ZipFileSystem expects.
package resources;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okio.BufferedSource;
import okio.Path;
import okio.internal.ZipEntry;
import okio.internal.ZipFilesKt;

public final class ZipSupport {
    private ZipSupport() {
    }

    public static String toHexString(int value) {
        return "0x" + Integer.toHexString(value);
    }

    public static ZipEntryInfo readEntry(BufferedSource source) throws java.io.IOException {
        return new ZipEntryInfo(ZipFilesKt.readCentralDirectoryZipEntry(source));
    }

    public static LinkedHashMap<Path, ZipEntry> buildIndex(List<ZipEntryInfo> entries) {
        LinkedHashMap<Path, ZipEntry> index = new LinkedHashMap<>();
        index.put(ResourceFileStore.ROOT, directory(ResourceFileStore.ROOT));
        List<ZipEntryInfo> sorted = new ArrayList<>(entries);
        sorted.sort((a, b) -> a.canonicalPath.compareTo(b.canonicalPath));
        for (ZipEntryInfo info : sorted) {
            if (index.put(info.canonicalPath, info.entry) != null) {
                continue;
            }
            Path child = info.canonicalPath;
            Path parent = child.parent();
            while (parent != null) {
                ZipEntry parentEntry = index.get(parent);
                if (parentEntry != null) {
                    parentEntry.getChildren().add(child);
                    break;
                }
                parentEntry = directory(parent);
                index.put(parent, parentEntry);
                parentEntry.getChildren().add(child);
                child = parent;
                parent = child.parent();
            }
        }
        return index;
    }

    private static ZipEntry directory(Path path) {
        // okio's defaults for everything after the directory flag.
        return new ZipEntry(path, true, "", -1L, -1L, -1L, -1, -1L, -1, -1, null, null, null, null, null, null);
    }
}
