package functions;

import app.chat.Member;
import app.chat.Ready;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;

/**
 * The keys by which the calendar flows tell a new session apart from the last one, so that their
 * queries are opened again only when the key changes. Kind 1 keys the summary publisher's (member,
 * consent) pair, 2 the planner's member and 3 the cycle screen's member.

 */
public final class MappingFunction implements Function1 {
    public final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 1: {
                Pair pair = (Pair) value;
                Ready ready = (Ready) pair.getFirst();
                return ready == null ? pair : new Triple(ready.profile, ready.couple.id, pair.getSecond());
            }
            case 2: {
                // The entry queries depend on the uid and the couple; the partner's name is
                // shown on the grid too.
                Member member = (Member) value;
                return new Triple(member.profile.uid, member.getCoupleId(), member.getPartnerName());
            }
            default: {
                Member member = (Member) value;
                return new Triple(member.profile, member.couple, member.partner);

            }
        }
    }
}
