// Stand-in for emoji2's flatbuffer tables (MetadataList, MetadataItem) as the emoji metadata repo merged into
// app.core3.AppService reads them: a table at bbPos in bb, whose field offsets are looked up in its vtable
// (the real tables keep these protected).
package app.fontmeta;

import java.nio.ByteBuffer;

public final class FontMetadataList {
    public final ByteBuffer bb;
    public final int bbPos;

    public FontMetadataList(int bbPos, ByteBuffer bb) {
        this.bb = bb;
        this.bbPos = bbPos;
    }

    /** The offset of the field at vtableOffset within this table, or 0 when the field is absent. */
    public int offset(int vtableOffset) {
        int vtable = bbPos - bb.getInt(bbPos);
        return vtableOffset < bb.getShort(vtable) ? bb.getShort(vtable + vtableOffset) : 0;
    }
}
