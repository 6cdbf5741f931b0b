// Stand-in for the fields of okio's zip entry (okio.internal.ZipEntry, internal there) that
// app/core/DispatchLambda.java case 19 reads: the entry's canonical path and local header offset, with the entry.
package resources;

import okio.Path;
import okio.internal.ZipEntry;

public final class ZipEntryInfo {
    public final ZipEntry entry;
    public final Path canonicalPath;
    public final long offset;

    public ZipEntryInfo(ZipEntry entry) {
        this.entry = entry;
        this.canonicalPath = entry.getCanonicalPath();
        this.offset = entry.getOffset();
    }
}
