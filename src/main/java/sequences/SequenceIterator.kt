/*
 * Walks a throwable chain as an Iterator, starting from the error in the source's ErrorHolder and
 * following cause links until one is null. Elements are computed lazily, once per hasNext or next
 * call.
 */
package sequences

import errors.ErrorHolder
import generators.SequenceSource

public class SequenceIterator<T : Any>(private val source: SequenceSource) : Iterator<T> {

    // -2: первый элемент ещё не вычислен, -1: нужен следующий, 0: элементов больше нет, 1: элемент готов
    private var state = -2
    private var obj: Any? = null

    private fun computeNext() {
        // The first step reads the holder's error; later steps take the cause of the element last
        // returned, which is still kept in obj.
        obj = if (state == -2) {
            (source.holder as ErrorHolder).error
        } else {
            (obj!! as Throwable).cause
        }
        state = if (obj == null) 0 else 1
    }

    public override fun hasNext(): Boolean {
        if (state < 0) {
            computeNext()
        }
        return state == 1
    }

    public override fun next(): T {
        if (state < 0) {
            computeNext()
        }

        if (state == 0) {
            throw NoSuchElementException()
        } else {
            // The cast to T is unchecked, so a T other than a Throwable type fails only where the
            // caller uses the element.
            val result = obj as T
            // Setting -1 makes the next call compute the cause of this element; for error A with
            // cause B, next() returns A, then B, then hasNext() is false.
            state = -1
            return result
        }
    }
}
