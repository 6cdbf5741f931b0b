package chat;

import java.util.Collection;
import kotlin.collections.CollectionsKt;
import java.util.List;

import app.cycle.Bubble;

import binding.CharacterEditBinding;

/**
 * Scrolls to the last item when scrolling is allowed and either the hasUnread flag is set or the
 * last item is the user's own bubble.
 */
public final class ScrollToLatestTask implements Runnable {
    public final List messages;
    public final boolean allowScroll;
    public final boolean hasUnread;
    public final CharacterEditBinding binding;

    public ScrollToLatestTask(List messages, boolean allowScroll, boolean hasUnread, CharacterEditBinding characterEditBinding) {
        this.messages = messages;
        this.allowScroll = allowScroll;
        this.hasUnread = hasUnread;
        this.binding = characterEditBinding;
    }

    @Override
    public final void run() {
        List messages = this.messages;
        Object last = CollectionsKt.lastOrNull(messages);
        Bubble bubble = last instanceof Bubble ? (Bubble) last : null;
        boolean mine = bubble != null && bubble.mine;
        // The empty check keeps size() - 1 from becoming -1.
        if (!((Collection) messages).isEmpty() && this.allowScroll && (this.hasUnread || mine)) {
            this.binding.listView.scrollToPosition(messages.size() - 1);
        }
    }
}
