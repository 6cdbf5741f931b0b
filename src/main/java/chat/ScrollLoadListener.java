package chat;

import androidx.recyclerview.widget.RecyclerView;

import r1.y0_2;

import ta.n0_2;

/**
 * The field named clock holds the message adapter; its item count gates paging.
 */
public final class ScrollLoadListener extends y0_2 {
    public final MessageAdapter clock;
    public final ChatFragment host;

    public ScrollLoadListener(MessageAdapter messageAdapter, ChatFragment chatFragment) {
        this.clock = messageAdapter;
        this.host = chatFragment;
    }

    @Override
    public final void b(RecyclerView recyclerView, int dx, int dy) {
        // Scrolled up to the top of a full page: raise the message limit by 60
        if (dy < 0 && !recyclerView.canScrollVertically(-1) && this.clock.a() >= 60L) {
            n0_2 limit = this.host.getViewModel().idleTimeout;
            // Adds 60 to the current limit, so 60 becomes 120. A list shorter than 60 items never
            // triggers this.
            limit.i(null, ((Number) limit.getValue()).longValue() + 60L);
        }
    }
}
