package app.calendar2;

import java.util.List;

public final class CycleItemAdapter extends h.w_2 {
    public final List items;

    public CycleItemAdapter(u9.c_2 list) {
        super();
        this.items = list;
    }

    /**
     * Items that are DayHandler.Output get view type 7; every other item gets 1.
     */
    @Override
    public final int j(int pos) {
        return this.items.get(pos) instanceof DayHandler.Output ? 7 : 1;
    }
}
