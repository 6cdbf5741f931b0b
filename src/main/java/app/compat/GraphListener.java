package app.compat;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;

/**
 * All five operations are abstract. Subclasses must supply each, including thread ownership
 * through setOwner.
 */
public abstract class GraphListener {
    public abstract boolean canMerge(Graph graph, Edge edge, Edge edge2);

    public abstract boolean equalValues(Graph graph, Object obj, Object obj2);

    public abstract boolean canLink(Graph graph, Node node, Node node2);

    public abstract void merge(Node node, Node node2);

    public abstract void setOwner(Node node, Thread thread);
}
