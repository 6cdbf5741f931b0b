// Stand-in for datatransport's EncodedPayload (encoding and bytes) as SessionHolder.uploadBatch reads it.
package event;

import com.google.android.datatransport.Encoding;

public final class EncodedEvent {
    public final Encoding encoding;
    public final byte[] bytes;

    public EncodedEvent(Encoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
