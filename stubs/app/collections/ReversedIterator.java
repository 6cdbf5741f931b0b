// Stand-in for the iterator of kotlin.collections' private ReversedListReadOnly: it walks the underlying
// list backwards through listIterator.
package app.collections;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ReversedIterator implements Iterator<Object> {
    public final ListIterator listIterator;

    public ReversedIterator(List<?> delegate) {
        this.listIterator = delegate.listIterator(delegate.size());
    }

    @Override
    public boolean hasNext() {
        return listIterator.hasPrevious();
    }

    @Override
    public Object next() {
        return listIterator.previous();
    }
}
