/*
 * Scroll listener that pages more chat messages in. When the user scrolls upward and reaches the
 * top while at least 60 items are loaded, it adds 60 to the view model's idleTimeout state flow.
 */
package chat;

import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.flow.MutableStateFlow;


public final class ScrollLoadListener extends RecyclerView.OnScrollListener {
    public final MessageAdapter clock;
    public final ChatFragment host;

    public ScrollLoadListener(MessageAdapter messageAdapter, ChatFragment chatFragment) {
        this.clock = messageAdapter;
        this.host = chatFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Scrolled up to the top of a full page: raise the message limit by 60
        if (dy < 0 && !recyclerView.canScrollVertically(-1) && this.clock.getItemCount() >= 60L) {
            MutableStateFlow limit = this.host.getViewModel().idleTimeout;
            // For example, 60 becomes 120. Each further upward scroll at the top adds another 60,
            // as long as the adapter still holds 60 or more items.
            limit.setValue(((Number) limit.getValue()).longValue() + 60L);
        }
    }
}
