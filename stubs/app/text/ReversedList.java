// Stand-in for kotlin.collections' private ReversedListReadOnly (what List.asReversed() returns), as R8
// merged it into one class with a kind: a read-only reversed view of the given list.
package app.text;

import app.collections.ReversedIterator;
import java.util.AbstractList;
import java.util.List;

public final class ReversedList extends AbstractList<Object> {
    private final List<?> delegate;

    public ReversedList(int kind, List<?> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get(int index) {
        return delegate.get(delegate.size() - 1 - index);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public ReversedIterator iterator() {
        return new ReversedIterator(delegate);
    }
}
