package app.io;

import app.compat.Timeout;

/**
 * A Timeout subclass that adds no fields or overrides.
 */
public final class NoTimeout extends Timeout {
}
