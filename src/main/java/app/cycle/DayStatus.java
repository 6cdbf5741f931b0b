/*
 * Four per-day calendar marks that CycleOverview.statusOn maps dates to.
 */
package app.cycle;

public enum DayStatus {
    LOGGED_PERIOD,
    PREDICTED_PERIOD,
    FERTILE,
    OVULATION
}
