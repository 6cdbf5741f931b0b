// Stand-in for kotlin.text's private MatcherMatchResult.groupValues list (an anonymous AbstractList that
// R8 merged into one class with a kind): kind 0 lists the groups of a MatchResultImpl, "" for a group
// that did not take part.
package text;

import app.core3.MatchResultImpl;
import java.util.AbstractList;

public final class IndexedList extends AbstractList<String> {
    private final MatchResultImpl result;

    public IndexedList(int kind, Object result) {
        this.result = (MatchResultImpl) result;
    }

    @Override
    public String get(int index) {
        String group = result.matcher.group(index);
        return group == null ? "" : group;
    }

    @Override
    public int size() {
        return result.matcher.groupCount() + 1;
    }
}
