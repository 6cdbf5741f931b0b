/*
 * Two-value enum telling protected from unprotected intimacy marks.
 */
package app.calendar;

public enum IntimacyMark {
    PROTECTED,
    UNPROTECTED
}
