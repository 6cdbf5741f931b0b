/*
 * Decodes URL-safe Base64 text into bytes. Trailing '=' padding is stripped first. Each remaining
 * character's 6-bit value from the '-'/'_' alphabet is then shifted into an accumulator, and a
 * byte is written out whenever 8 or more bits are pending.
 */
package app.compat;

import java.io.ByteArrayOutputStream;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class Base64UrlDecoder {
    public static byte[] decode(String input) {
        Intrinsics.checkNotNullParameter(input, "input");
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        char[] padding = {'='};
        // Scans backward from the last character, and the first non-'=' found ends the kept
        // prefix; an empty or all-'=' input leaves nothing to decode and returns an empty array.
        int last = input.length() - 1;
        CharSequence trimmed;
        // strip trailing padding characters
        trim: {
            if (last >= 0) {
                while (true) {
                    int next = last - 1;
                    char charAt = input.charAt(last);
                    int index = 0;
                    while (true) {
                        if (index >= padding.length) {
                            index = -1;
                            break;
                        }
                        if (charAt == padding[index]) {
                            break;
                        }
                        index++;
                    }
                    if (index < 0) {
                        trimmed = input.subSequence(0, last + 1);
                        break trim;
                    }
                    if (next < 0) {
                        break;
                    }
                    last = next;
                }
            }
            trimmed = "";
        }
        String text = trimmed.toString();
        int length = text.length();
        int bits = 0;
        int bitCount = 0;
        for (int i = 0; i < length; i++) {
            // Any character outside this alphabet throws, including '+', '/' or an '=' that is not
            // trailing.
            int value = StringsKt.indexOf("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_", text.charAt(i), 0, false);
            if (value < 0) {
                throw new IllegalArgumentException("bad base64url");
            }
            bits = bits << 6 | value;
            int total = bitCount + 6;
            // bitCount holds the pending bits, and after a write it becomes total minus 8. Four
            // characters write at totals 12, 10 and 8, giving three bytes, and leftover bits under
            // 8 are dropped.
            if (total >= 8) {
                bitCount -= 2;
                stream.write(bits >> bitCount & 0xff);
            } else {
                bitCount = total;
            }
        }
        byte[] bytes = stream.toByteArray();
        Intrinsics.checkNotNullExpressionValue(bytes, "toByteArray(...)");
        return bytes;
    }
}
