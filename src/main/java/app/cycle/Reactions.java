/*
 * Holds the reaction emoji options and the rule for grouping consecutive chat messages.
 * isSameGroup joins two messages only when the sender ids match, the later createdAt is under five
 * minutes after the earlier, and both fall on the same local date in the given zone.
 */
package app.cycle;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.time.Instant;
import java.time.ZoneId;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class Reactions {
    /** リアクションに使える絵文字。 */
    public static final List EMOJIS = CollectionsKt.listOf(new String[]{"\u2764\ufe0f", "\ud83d\ude02",
            "\ud83d\ude0d", "\ud83d\ude2e", "\ud83d\ude22", "\ud83d\udc4d"});
    /** The same list under the name the message sheet reads. */
    public static final List REACTIONS = EMOJIS;
    /** 連続メッセージをひとまとめにする最大間隔。 */
    public static final long GROUP_WINDOW_MS = TimeUnit.MINUTES.toMillis(5L);

    /** 同じ送信者・同じ日付で、間隔が GROUP_WINDOW_MS 未満なら同じグループ。 */
    public static boolean isSameGroup(ChatMessage previous, ChatMessage next, ZoneId zone) {
        String senderId = previous.senderId;
        String nextSenderId = next.senderId;
        long nextCreatedAt = next.createdAt;
        if (Intrinsics.areEqual(senderId, nextSenderId)) {
            long createdAt = previous.createdAt;
            // The test is strict, so a gap of exactly GROUP_WINDOW_MS (300,000 ms) starts a new
            // group. The date check splits groups at midnight: 23:58 and 00:01 are three minutes
            // apart but not grouped.
            if (nextCreatedAt - createdAt < GROUP_WINDOW_MS && Intrinsics.areEqual(
                    Instant.ofEpochMilli(createdAt).atZone(zone).toLocalDate(),
                    Instant.ofEpochMilli(nextCreatedAt).atZone(zone).toLocalDate())) {
                return true;
            }
        }
        return false;
    }
}
