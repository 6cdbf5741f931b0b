// Stand-in for a Play services type (not identified) that app.cache.BitmapCache keeps with a number after a null check.
package s4;

public final class a_2 {
}
