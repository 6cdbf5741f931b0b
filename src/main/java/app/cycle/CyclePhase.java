/*
 * Names the six cycle phases that spans, overviews and day facts report.
 */
package app.cycle;

public enum CyclePhase {
    MENSTRUAL,
    FOLLICULAR,
    FERTILE,
    OVULATION,
    LUTEAL,
    LATE
}
