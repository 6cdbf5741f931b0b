package app.graph;

/** Stand-in for the package-private waiter node of AndroidX AbstractResolvableFuture. */
public final class Node {
}
