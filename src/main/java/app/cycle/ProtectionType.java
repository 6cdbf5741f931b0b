package app.cycle;

import java.util.List;
import kotlin.enums.EnumEntriesKt;

/** How intimacy on a day was protected; NONE marks unprotected intimacy. Stored by name. */
public enum ProtectionType {
    NONE,
    CONDOM,
    PILL,
    IUD,
    IMPLANT,
    WITHDRAWAL,
    OTHER;

    /** Every type, in declaration order. */
    public static final List ALL = EnumEntriesKt.enumEntries(values());
}
