/*
 * Turns user input into a canonical invite code and formats codes for display. extractCode takes
 * the code parameter out of a pasted link when one is present, or else the trimmed input. Either
 * way the result goes through normalizeCode, which uppercases and drops whitespace and dashes.
 * formatCode reverses this for display on 8-character codes.
 */
package app.cycle;

import kotlin.text.CharsKt;
import app.core3.MatchResultImpl;
import kotlin.jvm.internal.Intrinsics;
import text.IndexedList;
import kotlin.text.StringsKt;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Invite-code formatting and normalisation. An 8-char code is displayed as XXXX-XXXX.
 */
public abstract class InviteCodes {
    public static final int DEFAULT_FLAGS;
    /** The length of an invite code without its dash. */
    public static final int codeLength = 8;

    public static String formatCode(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        // Only exactly 8 characters are split, so "ABCDEFGH" becomes "ABCD-EFGH", while a 7- or
        // 9-character string comes back unchanged.
        return code.length() == 8 ? (StringsKt.take(code, 4) + "-" + StringsKt.drop(code, 4)) : code;
    }

    /** Pulls the code out of either a bare code or a pasted invite URL. */
    public static String extractCode(String input) {
        String str = null;
        // The captured group stops at the first character that is not a letter, digit or '-', so a
        // following "&x=1" is left out; the first match in the input wins.
        Pattern pattern = Pattern.compile("[?&]code=([A-Za-z0-9-]+)");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
        Matcher matcher = pattern.matcher(input);
        Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
        MatchResultImpl result;
        boolean find = matcher.find(0);
        if (!find) {
            result = null;
        } else {
            result = new MatchResultImpl(0);
            result.matcher = matcher;
        }
        if (result != null) {
            if ((IndexedList) result.groups == null) {
                result.groups = new IndexedList(0, result);
            }
            IndexedList groupCollection = (IndexedList) result.groups;
            Intrinsics.checkNotNull(groupCollection);
            str = ((String) groupCollection.get(1));
        }
        String str2 = str;
        if (str2 == null) {
            // Without a code= parameter the whole trimmed input is used, so " ab cd-ef gh " then
            // normalizes to "ABCDEFGH".
            str2 = StringsKt.trim(input).toString();
        }
        str = str2;
        return normalizeCode(str);
    }

    /** Uppercases and strips whitespace and '-'. */
    public static String normalizeCode(String input) {
        Intrinsics.checkNotNullParameter(input, "input");
        // Locale.ROOT keeps the uppercasing independent of the device language.
        String str = input.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(str, "toUpperCase(...)");
        StringBuilder stringBuilder = new StringBuilder();
        for (int b = 0; b < str.length(); b++) {
            char charAt = str.charAt(b);
            if (!(CharsKt.isWhitespace(charAt) || charAt == '-')) {
                stringBuilder.append(charAt);
            }
        }
        return stringBuilder.toString();
    }

    static {
        DEFAULT_FLAGS = 0;
        TimeUnit.HOURS.toMillis(48L);
    }
}
