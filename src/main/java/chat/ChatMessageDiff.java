package chat;

import app.cycle.Bubble;
import app.cycle.Day;
import app.cycle.TimelineItem;

import r1.b_2;

public final class ChatMessageDiff extends b_2 {
    public static final ChatMessageDiff INSTANCE = new ChatMessageDiff();

    /**
     * a compares whole items with equals.
     */
    @Override
    public final boolean a(Object obj, Object obj2) {
        return ((TimelineItem) obj).equals((TimelineItem) obj2);
    }

    /**
     * b treats Day items as the same item when their dates match and Bubble items as the same item
     * when their message uids match. A Day and a Bubble are never the same item.
     */
    @Override
    public final boolean b(Object obj, Object obj2) {
        TimelineItem timelineItem = (TimelineItem) obj;
        TimelineItem timelineItem2 = (TimelineItem) obj2;
        if ((timelineItem instanceof Day) && (timelineItem2 instanceof Day)) {
            return ((Day) timelineItem).date.equals(((Day) timelineItem2).date);
        }
        if ((timelineItem instanceof Bubble) && (timelineItem2 instanceof Bubble)) {
            return ga.i.a(((Bubble) timelineItem).message.uid, ((Bubble) timelineItem2).message.uid);
        }
        return false;
    }
}
