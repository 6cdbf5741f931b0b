package app.chat;

/**
 * Where the signed-in user stands, as the session flow publishes it: {@link ProfileFragment} while signed
 * out, {@link EmptyResult} while it is not known yet, {@link NeedsProfile} before the profile is filled in,
 * {@link NeedsPartner} before pairing, and {@link Ready} once paired.
 */
public interface SyncState {
}
