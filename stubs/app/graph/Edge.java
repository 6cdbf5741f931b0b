package app.graph;

/** Stand-in for the package-private listener node of AndroidX AbstractResolvableFuture. */
public final class Edge {
}
