package app.cycle;

/**
 * Outcome of redeeming a pairing invite code.
 */
public enum PairingResult {
    /**
     * Reordering these constants changes their ordinal values.
     */
    OK,
    INVALID_FORMAT,
    NOT_FOUND,
    EXPIRED,
    ALREADY_USED,
    OWN_CODE,
    ALREADY_PAIRED,
    INVITER_PAIRED,
    REJECTED;

    PairingResult() {}
}
