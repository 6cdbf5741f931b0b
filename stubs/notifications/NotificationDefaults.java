// Stand-in for the RuStore push client's default notification settings (not served): icon, colour and channel id
// from the manifest's meta-data, each null when not given, as app/core/DispatchLambda.java case 20 reads them;
// nothing in the app uses them, so none is kept.
package notifications;

public final class NotificationDefaults {
    public NotificationDefaults(Integer icon, Integer color, String channelId) {
    }
}
