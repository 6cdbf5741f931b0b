package app.calendar2;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.List;

public final class CycleItemAdapter extends GridLayoutManager.SpanSizeLookup {
    public final List items;

    public CycleItemAdapter(List list) {
        super();
        this.items = list;
    }

    /**
     * Month headers span all seven columns of the period editor; every other item takes one.
     */
    @Override
    public final int getSpanSize(int pos) {
        return this.items.get(pos) instanceof Header ? 7 : 1;

    }
}
