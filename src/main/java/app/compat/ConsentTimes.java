package app.compat;

import app.cycle.ConsentKind;
import app.cycle.ConsentRecord;
import java.util.List;

/** Reads consent times out of a user's consent records. */
public abstract class ConsentTimes {
    /** When the consent of this kind was given: the newest record of the kind that is not withdrawn, or null. */
    public static Long acceptedAt(List records, ConsentKind kind) {
        Long acceptedAt = null;
        for (Object o : records) {
            ConsentRecord record = (ConsentRecord) o;
            if (record.kind == kind && !record.withdrawn && (acceptedAt == null || record.createdAt > acceptedAt)) {
                acceptedAt = record.createdAt;
            }
        }
        return acceptedAt;
    }
}
