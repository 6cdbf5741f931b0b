/*
 * Implements a coroutine context as a left-nested chain in which each node holds one element plus
 * the context to its left, with the newest element rightmost. Lookup, removal and equality walk
 * that chain, and plus rebuilds it so that added keys replace existing ones.
 */
package w9

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    @JvmField val element: Element,
    @JvmField val left: CoroutineContext
) : CoroutineContext, Serializable {

    /**
     * Folds the left part first, so elements are visited oldest to newest.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R {
        return operation(left.fold(initial, operation), element)
    }

    override operator fun <E : Element> get(key: Key<E>): E? {
        // Walks down the left-nested contexts until the key is found.
        var context: CombinedContext = this
        while (true) {
            val element = context.element[key]
            if (element != null) return element
            val next = context.left
            if (next is CombinedContext) context = next else return next[key]
        }
    }

    /**
     * Returns this when the key is absent, and a bare element when only it remains.
     */
    override fun minusKey(key: Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    private fun size(): Int {
        var cur = this
        // Starts at 2 because a combined node holds its element and at least one non-combined
        // context on its left.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: Element): Boolean = this[element.key] == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            // The innermost left is cast to Element, so the chain must end in a single element.
            cur = cur.left as? CombinedContext ?: return contains(cur.left as Element)
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this
        else context.fold<CoroutineContext>(this) { acc, element ->
            val removed = acc.minusKey(element.key)
            if (removed === EmptyCoroutineContext) element
            else CombinedContext(element, removed)
        }

    override fun toString(): String =
        fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        }.let { "[$it]" }

    override fun equals(other: Any?): Boolean {
        // Equal when the sizes match and every element of this is found by key in other,
        // regardless of order.
        return this === other || (other is CombinedContext &&
                other.size() == size() && other.containsAll(this))
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()
}
