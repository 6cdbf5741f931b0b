// Stand-in for kotlin.text's private MatcherMatchResult (the result of Regex.find) as R8 inlined it into
// app code: the matcher of a successful find and its lazily built group-values list.
package app.core3;

import java.util.regex.Matcher;

public final class MatchResultImpl {
    public Matcher matcher;
    /** The group values ({@link text.IndexedList} kind 0), built on first use. */
    public Object groups;

    public MatchResultImpl(int unused) {
    }
}
