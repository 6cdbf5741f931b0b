// Stand-in for androidx.profileinstaller.ProfileVersion (package-private in profileinstaller): the profile format
// versions by API level that the profile writer merged into app/sync2/AssetSource.java picks from.
package p1;

public final class d_2 {
    public static final byte[] d = {'0', '1', '5', '\0'};
    public static final byte[] e = {'0', '1', '0', '\0'};
    public static final byte[] f = {'0', '0', '9', '\0'};
    public static final byte[] g = {'0', '0', '5', '\0'};
    public static final byte[] h = {'0', '0', '1', '\0'};
}
