// Stand-in for emoji2's MetadataRepo.Node (package-private): a trie node over code points, holding the entry
// whose code point sequence ends here.
package app.emoji;

import android.util.SparseArray;

public final class EmojiNode {
    private final SparseArray<EmojiNode> children;
    public EmojiEntry data;

    public EmojiNode(int capacity) {
        children = new SparseArray<>(capacity);
    }

    /** Adds entry under its code points from position start to end. */
    public void put(EmojiEntry entry, int start, int end) {
        int codepoint = entry.codepointAt(start);
        EmojiNode child = children.get(codepoint);
        if (child == null) {
            child = new EmojiNode(1);
            children.put(codepoint, child);
        }
        if (end > start) {
            child.put(entry, start + 1, end);
        } else {
            child.data = entry;
        }
    }
}
