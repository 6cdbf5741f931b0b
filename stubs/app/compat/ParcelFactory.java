package app.compat;

/**
 * Stand-in for an unidentified Play services internal type for which the SafeParcelWriter copy
 * (app.core2.ParcelWriter) keeps an unused static slot.
 */
public final class ParcelFactory {
}
