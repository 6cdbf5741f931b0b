// Stand-in for okio's zip end-of-central-directory record (okio.internal.EocdRecord, internal there), as
// app/core/DispatchLambda.java case 19 reads it from a jar: entry count, central directory offset and comment length.
package resources;

public final class CentralDirectoryRecord {
    public final long entryCount;
    public final long centralDirectoryOffset;

    public CentralDirectoryRecord(int commentByteCount, long entryCount, long centralDirectoryOffset) {
        this.entryCount = entryCount;
        this.centralDirectoryOffset = centralDirectoryOffset;
    }
}
