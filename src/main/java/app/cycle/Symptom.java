package app.cycle;

import java.util.List;
import kotlin.enums.EnumEntriesKt;

/** A symptom logged for a day; stored by name, labelled by ordinal. */
public enum Symptom {
    CRAMPS,
    HEADACHE,
    BLOATING,
    BACKACHE,
    TENDER_BREASTS,
    ACNE,
    NAUSEA,
    FATIGUE,
    CRAVINGS,
    INSOMNIA;

    /** Every symptom, in declaration order (the order of the day sheet's chips). */
    public static final List ALL = EnumEntriesKt.enumEntries(values());
}
