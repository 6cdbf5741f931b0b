/*
 * Abstract contract for merge, link and value-equality checks over a graph passed as an
 * AbstractResolvableFuture, plus node merging and setting a node's owning thread, all left to
 * subclasses.
 */
package app.compat;

import androidx.concurrent.futures.AbstractResolvableFuture;

import app.graph.Edge;
import app.graph.Node;

public abstract class GraphListener {
    public abstract boolean canMerge(AbstractResolvableFuture graph, Edge edge, Edge edge2);

    public abstract boolean equalValues(AbstractResolvableFuture graph, Object obj, Object obj2);

    public abstract boolean canLink(AbstractResolvableFuture graph, Node node, Node node2);

    public abstract void merge(Node node, Node node2);

    public abstract void setOwner(Node node, Thread thread);
}
