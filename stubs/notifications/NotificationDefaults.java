// Stand-in for the RuStore push client's default notification settings (not served): icon, colour and channel id
// from the manifest's meta-data, each null when not given (app/core/DispatchLambda.java case 20 reads them).
package notifications;

public final class NotificationDefaults {
    public final Integer icon;
    public final Integer color;
    public final String channelId;

    public NotificationDefaults(Integer icon, Integer color, String channelId) {
        this.icon = icon;
        this.color = color;
        this.channelId = channelId;
    }
}
