/*
 * Finds emoji metadata inside an OpenType font held in a memory-mapped buffer and wraps it as a
 * flatbuffer MetadataList. It walks the big-endian table directory to find the meta table, then
 * scans that table's data maps for an emoji tag. It then switches to little-endian to resolve the
 * flatbuffer root. Any miss along the way ends in IOException.
 */
package app.compat;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

import androidx.emoji2.text.flatbuffer.MetadataList;

public abstract class EmojiMetadataReader {
    public static MetadataList readMetadata(MappedByteBuffer mappedByteBuffer) throws IOException {
        // Working on a duplicate leaves the caller's buffer position and byte order untouched.
        ByteBuffer byteBuffer = mappedByteBuffer.duplicate();
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) byteBuffer).position(byteBuffer.position() + 4);
        int tableCount = byteBuffer.getShort() & 0xFFFF;
        if (tableCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        ((Buffer) byteBuffer).position(byteBuffer.position() + 6);
        int mapIndex = 0;
        int tableIndex = 0;
        long metaOffset;
        while (true) {
            if (tableIndex >= tableCount) {
                // The -1 sentinel cannot clash with a real offset, because offsets are read
                // unsigned into a long.
                metaOffset = -1L;
                break;
            }
            // Each 16-byte table record holds the tag, a skipped checksum, the offset and a
            // skipped length; the offset is used as an absolute buffer position.
            int tag = byteBuffer.getInt();
            ((Buffer) byteBuffer).position(byteBuffer.position() + 4);
            metaOffset = byteBuffer.getInt() & 0xFFFFFFFFL;
            ((Buffer) byteBuffer).position(byteBuffer.position() + 4);
            // 1835365473 is the "meta" table tag
            if (1835365473 == tag) {
                break;
            }
            tableIndex++;
        }
        if (metaOffset != -1L) {
            int skip = (int) (metaOffset - byteBuffer.position());
            ((Buffer) byteBuffer).position(byteBuffer.position() + skip);
            ((Buffer) byteBuffer).position(byteBuffer.position() + 12);
            long mapCount = byteBuffer.getInt() & 0xFFFFFFFFL;
            while (mapIndex < mapCount) {
                int tag = byteBuffer.getInt();
                // Data map offsets count from the start of the meta table, hence the jump to
                // dataOffset plus metaOffset below.
                long dataOffset = byteBuffer.getInt() & 0xFFFFFFFFL;
                byteBuffer.getInt();
                // 1164798569 and 1701669481 are the "Emji" and "emji" data map tags
                if (1164798569 != tag && 1701669481 != tag) {
                    mapIndex++;
                    continue;
                }
                ((Buffer) byteBuffer).position((int) (dataOffset + metaOffset));
                MetadataList metadataList = new MetadataList();
                byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                int rootOffset = byteBuffer.getInt(byteBuffer.position());
                int tablePosition = byteBuffer.position() + rootOffset;
                metadataList.__init(tablePosition, byteBuffer);
                return metadataList;
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
