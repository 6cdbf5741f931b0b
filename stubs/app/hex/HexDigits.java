// Stand-in for okio's internal decodeHexDigit (okio/internal/ByteString.kt, a JVM class Java cannot
// name), which app.core2.AppUiUtils.hexToBytes (okio's decodeHex, R8-inlined) calls.
package app.hex;

public final class HexDigits {
    private HexDigits() {
    }

    public static int decode(char c) {
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'a' && c <= 'f') return c - 'a' + 10;
        if (c >= 'A' && c <= 'F') return c - 'A' + 10;
        throw new IllegalArgumentException("Unexpected hex digit: " + c);
    }
}
