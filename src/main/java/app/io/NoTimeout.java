/*
 * okio Timeout subclass that adds nothing, so each instance starts with no timeout and no deadline
 * set.
 */
package app.io;

import okio.Timeout;

public final class NoTimeout extends Timeout {
}
