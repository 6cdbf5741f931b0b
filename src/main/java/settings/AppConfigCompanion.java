package settings;

/** The companion object of the hero backgrounds (app.calendar2.AppConfig); it holds nothing. */
public final class AppConfigCompanion {
}
