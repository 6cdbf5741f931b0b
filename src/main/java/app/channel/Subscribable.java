/*
 * Joins CoroutineScope and Sender into one type without adding members.
 */
package app.channel;

import kotlinx.coroutines.CoroutineScope;

public interface Subscribable extends CoroutineScope, Sender {}
