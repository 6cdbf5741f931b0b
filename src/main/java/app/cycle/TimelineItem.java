package app.cycle;

/** A row of the chat timeline: a {@link Day} separator or a message {@link Bubble}. */
public interface TimelineItem {
}
