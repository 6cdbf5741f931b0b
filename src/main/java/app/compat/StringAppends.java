/*
 * Appends one value to a StringBuilder. A non-null formatter's result takes priority; otherwise a
 * CharSequence or null is appended directly (null as the text null), a Character as one char, and
 * anything else through toString.
 */
package app.compat;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

public abstract class StringAppends {
    public static void appendValue(StringBuilder sb, Object obj, Function1 formatter) throws IOException {
        if (formatter != null) {
            sb.append((CharSequence) formatter.invoke(obj));
        } else if (obj == null || (obj instanceof CharSequence)) {
            sb.append((CharSequence) obj);
        } else if (obj instanceof Character) {
            sb.append(((Character) obj).charValue());
        } else {
            sb.append((CharSequence) obj.toString());
        }
    }
}
