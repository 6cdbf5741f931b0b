package chat;

import java.util.Collection;
import kotlin.collections.CollectionsKt;
import java.util.List;

import app.cycle.Bubble;

import binding.CharacterEditBinding;

/**
 * Scrolls to the last item when new items arrived and either the list was at the bottom or the
 * last item is the user's own bubble.
 */
public final class ScrollToLatestTask implements Runnable {
    public final List messages;
    public final boolean hasNewItems;
    public final boolean atBottom;
    public final CharacterEditBinding binding;

    public ScrollToLatestTask(List messages, boolean hasNewItems, boolean atBottom, CharacterEditBinding characterEditBinding) {
        this.messages = messages;
        this.hasNewItems = hasNewItems;
        this.atBottom = atBottom;
        this.binding = characterEditBinding;
    }

    @Override
    public final void run() {
        List messages = this.messages;
        Object last = CollectionsKt.lastOrNull(messages);
        Bubble bubble = last instanceof Bubble ? (Bubble) last : null;
        boolean mine = bubble != null && bubble.mine;
        // The empty check keeps size() - 1 from becoming -1.
        if (!((Collection) messages).isEmpty() && this.hasNewItems && (this.atBottom || mine)) {
            this.binding.listView.scrollToPosition(messages.size() - 1);
        }
    }
}
