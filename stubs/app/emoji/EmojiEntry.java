// Stand-in for emoji2's TypefaceEmojiRasterizer (package-private constructor) as the emoji metadata repo
// merged into app.core3.AppService builds it: entry index of the repo's metadata list.
package app.emoji;

import app.core3.AppService;
import app.fontmeta.FontMetadataList;

public final class EmojiEntry {
    private final AppService repo;
    private final int index;

    public EmojiEntry(AppService repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    /** The metadata item of this entry: element index of the list's vector field 6. */
    public FontMetadataList item() {
        FontMetadataList list = (FontMetadataList) repo.getStore();
        int field = list.bbPos + list.offset(6);
        int element = field + list.bb.getInt(field) + 4 + index * 4;
        return new FontMetadataList(element + list.bb.getInt(element), list.bb);
    }

    /** The code point at position i of the item's code point vector (field 16). */
    public int codepointAt(int i) {
        FontMetadataList item = item();
        int field = item.bbPos + item.offset(16);
        return item.bb.getInt(field + item.bb.getInt(field) + 4 + i * 4);
    }
}
