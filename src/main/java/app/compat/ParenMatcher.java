package app.compat;

import kotlin.text.StringsKt;

/**
 * Checks whether a description equals a label, either directly or wrapped
 * in one pair of parentheses that encloses the whole description.
 */
public abstract class ParenMatcher {
    /**
     * Null arguments are not handled. An empty current matches only an empty label.
     */
    public static boolean matchesWrapped(String current, String label) {
        if (current.equals(label)) {
            return true;
        }
        // An empty string cannot be wrapped, and this check also keeps the substring below from
        // running on it.
        if (current.length() == 0) {
            return false;
        }
        // Verify that the parentheses are balanced to make sure the string is
        // wrapped in parentheses.
        int parenLevel = 0;
        int pos = 0;
        while (pos < current.length()) {
            char c = current.charAt(pos++);
            // pos is already incremented, so pos == 1 means this is the first character.
            if (pos == 1 && c != '(') {
                // Catches descriptions that do not start with open paren.
                return false;
            }
            if (c == '(') {
                parenLevel++;
            } else if (c == ')') {
                parenLevel--;
                if (parenLevel == 0 && pos != current.length()) {
                    // There is something after the matching close paren for
                    // the initial open paren, so "(wrapped) desc" does not
                    // match because of the trailing " desc".
                    return false;
                }
            }
        }
        // Unbalanced input such as "(a" ends with a nonzero level and fails here.
        if (parenLevel == 0) {
            // The first char is the open paren and the last char is its
            // matching close paren; strip both and compare the trimmed rest.
            String inner = current.substring(1, current.length() - 1); // -1 removes the final ")".
            inner = StringsKt.trim((CharSequence) inner).toString();
            return inner.equals(label);
        }
        return false;
    }
}
