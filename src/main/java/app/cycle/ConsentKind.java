package app.cycle;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** A consent the user gives; value is the kind stored in the consents collection. */
public enum ConsentKind {
    TERMS("terms"),
    PD("pd"),
    HEALTH("health");

    public static final Companion Companion = new Companion();
    public static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public final String value;

    ConsentKind(String value) {
        this.value = value;
    }

    /** Records are matched to a kind by value (see StatusParser). */
    public static final class Companion {
    }
}
