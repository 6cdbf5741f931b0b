package app.channel;

import qa.a0_2;

/**
 * Joins a0_2 with the Sender operations in one type.
 */
public interface Subscribable extends a0_2, Sender {}
