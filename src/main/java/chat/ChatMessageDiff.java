/*
 * DiffUtil callback for the chat timeline. Two items are the same row when both are Day entries
 * with equal dates, or both are Bubbles with equal message ids; a Day and a Bubble never match.
 */
package chat;

import app.cycle.Bubble;
import app.cycle.Day;
import app.cycle.TimelineItem;

import androidx.recyclerview.widget.DiffUtil;

public final class ChatMessageDiff extends DiffUtil.ItemCallback {
    public static final ChatMessageDiff INSTANCE = new ChatMessageDiff();

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        // Uses the item's own equals, so any changed field makes DiffUtil rebind that row.
        return ((TimelineItem) obj).equals((TimelineItem) obj2);
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        TimelineItem timelineItem = (TimelineItem) obj;
        TimelineItem timelineItem2 = (TimelineItem) obj2;
        if ((timelineItem instanceof Day) && (timelineItem2 instanceof Day)) {
            return ((Day) timelineItem).date.equals(((Day) timelineItem2).date);
        }
        if ((timelineItem instanceof Bubble) && (timelineItem2 instanceof Bubble)) {
            return kotlin.jvm.internal.Intrinsics.areEqual(((Bubble) timelineItem).message.id, ((Bubble) timelineItem2).message.id);
        }
        return false;
    }
}
