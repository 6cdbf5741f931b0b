// Stand-in for Coil's DiskLruCache (coil.disk), whose state and journal methods are private: the members that its
// cleanup coroutine, copied as app/update/UpdateCheckTask.java kind 3, reads and calls.
package cache;

import java.io.IOException;
import okio.BufferedSink;

public class DiskCache {
    public boolean initialized;
    public boolean closed;
    public boolean trimFailed;
    public boolean rebuildFailed;
    public int redundantOpCount;
    public BufferedSink journalWriter;

    public void trimToSize() throws IOException {
    }

    public void rebuildJournal() throws IOException {
    }
}
