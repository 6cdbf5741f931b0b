/*
 * Immutable chat message: sender, content kind, text, optional sticker, photo and stroke data,
 * creation time, reactions and a pending flag. The full constructor rejects a null id, senderId,
 * text or strokes. The mask constructor builds an unsent message with an empty id, no reactions
 * and pending false. equals and hashCode cover all eleven fields, so a message whose reactions or
 * pending flag change is a different value.
 */
package app.cycle;

import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import text.IndexedList;

import java.util.List;
import java.util.Map;

public final class ChatMessage {
    public final String id;
    public final String senderId;
    public final MessageType type;
    public final String text;
    public final String stickerId;
    public final String photoUrl;
    public final String photoPath;
    /**
     * SortKeyComparator kinds 0 and 1 compare this as a plain long, and Reactions.isSameGroup
     * reads it as epoch milliseconds.
     */
    public final long createdAt;
    /**
     * The mask constructor sets this to an empty map.
     */
    public final Map reactions;
    public final boolean pending;
    public final List strokes;

    public ChatMessage(
        String id,
        String senderId,
        MessageType type,
        String text,
        String stickerId,
        String photoUrl,
        String photoPath,
        long createdAt,
        Map reactions,
        boolean pending,
        List strokes
    ) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(senderId, "senderId");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(strokes, "strokes");
        this.id = id;
        this.senderId = senderId;
        this.type = type;
        this.text = text;
        this.stickerId = stickerId;
        this.photoUrl = photoUrl;
        this.photoPath = photoPath;
        this.createdAt = createdAt;
        this.reactions = reactions;
        this.pending = pending;
        this.strokes = strokes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatMessage)) return false;
        ChatMessage d = (ChatMessage) o;
        if (!Intrinsics.areEqual(id, d.id)) return false;
        if (!Intrinsics.areEqual(senderId, d.senderId)) return false;
        if (type != d.type) return false;
        if (!Intrinsics.areEqual(text, d.text)) return false;
        if (!Intrinsics.areEqual(stickerId, d.stickerId)) return false;
        if (!Intrinsics.areEqual(photoUrl, d.photoUrl)) return false;
        if (!Intrinsics.areEqual(photoPath, d.photoPath)) return false;
        if (createdAt != d.createdAt) return false;
        if (!Intrinsics.areEqual(reactions, d.reactions)) return false;
        if (pending != d.pending) return false;
        if (!Intrinsics.areEqual(strokes, d.strokes)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int r = id.hashCode();
        r = r * 31 + senderId.hashCode();
        r = r * 31 + type.hashCode();
        r = r * 31 + text.hashCode();
        // Nullable strings add 0 when null, which keeps the hash in line with Intrinsics.areEqual
        // in equals, where two nulls count as equal.
        r = r * 31 + (stickerId == null ? 0 : stickerId.hashCode());
        r = r * 31 + (photoUrl == null ? 0 : photoUrl.hashCode());
        r = r * 31 + (photoPath == null ? 0 : photoPath.hashCode());
        r = r * 31 + Long.hashCode(createdAt);
        r = r * 31 + reactions.hashCode();
        r = r * 31 + Boolean.hashCode(pending);
        r = r * 31 + strokes.hashCode();
        return r;
    }

    @Override
    public String toString() {
        return "ChatMessage(id=" + id +
            ", senderId=" + senderId +
            ", type=" + type +
            ", text=" + text +
            ", stickerId=" + stickerId +
            ", photoUrl=" + photoUrl +
            ", photoPath=" + photoPath +
            ", createdAt=" + createdAt +
            ", reactions=" + reactions +
            ", pending=" + pending +
            ", strokes=" + strokes +
            ")";
    }

    /** 送信前の新規メッセージ用。mask のビットが立つ引数は既定値になる。 */
    public ChatMessage(
        String senderId,
        MessageType type,
        String text,
        String stickerId,
        String photoUrl,
        String photoPath,
        long createdAt,
        List strokes,
        int mask
    ) {
        // Bits tested: 8 sets text to "", 0x10 stickerId, 0x20 photoUrl and 0x40 photoPath to
        // null, and 0x400 strokes to the empty list. senderId, type and createdAt are used as
        // given whatever the mask. Example: mask 0x470 clears sticker, photo and strokes and keeps
        // the text, giving a text-only message. Because id is fixed to "", two unsent messages
        // that match in every other field are equal.
        this(
            "",
            senderId,
            type,
            (mask & 8) != 0 ? "" : text,
            (mask & 0x10) != 0 ? null : stickerId,
            (mask & 0x20) != 0 ? null : photoUrl,
            (mask & 0x40) != 0 ? null : photoPath,
            createdAt,
            MapsKt.emptyMap(),
            false,
            (mask & 0x400) != 0 ? (List) EmptyList.INSTANCE : (List) strokes
        );
    }
}
