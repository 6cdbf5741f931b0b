/*
 * Holds two unrelated groups of helpers. The header helpers trim alternating name/value strings,
 * check every character against the allowed ASCII ranges and build OkHttp Headers. The widget
 * helpers read stored dates and couple state, work out time together and the next milestone, and
 * render the two mascot bitmaps once. They then push freshly built RemoteViews to every placed
 * widget of every style. updateAllWidgets drives updateWidgets per style, and buildWidgetViews
 * fills one layout from the computed values.
 */
package app.compat;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import app.ustwo.couples.R;

import app.chat.WidgetState;
import app.core2.AppUiUtils;
import app.cycle.Milestone;
import app.cycle.Milestones;
import app.cycle.StickerType;
import app.cycle.Together;
import app.pose.MascotDrawer;
import app.pose.Pose;
import app.pose.PoseMapper;
import app.widget.BitmapRenderTask;
import app.widget.DatesState;
import app.widget.PrefsStore;
import app.widget.WidgetStyle;

import dynamite.DynamiteHelper;

import com.ralrotix.MainActivity;
import com.ralrotix.widget.TogetherWidgetProvider;

import java.time.LocalDate;
import java.time.Period;
import java.time.temporal.ChronoUnit;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Headers;
import okhttp3.internal.Util;

public abstract class TogetherWidgetUtil {
    public static void validateHeaderName(String name) {
        if (name.length() <= 0) {
            throw new IllegalArgumentException("name is empty");
        }
        int length = name.length();
        for (int i = 0; i < length; i++) {
            char c = name.charAt(i);
            // Only '!' through '~' (0x21 to 0x7e) pass, so space, tab, control characters, DEL and
            // non-ASCII fail; a space at index 1 is reported as 0x20 at 1.
            if ('!' > c || c >= '\u007f') {
                String message = Util.format("Unexpected char %#04x at %d in header name: %s", (int) c, i, name);
                throw new IllegalArgumentException(message.toString());
            }
        }
    }

    public static void validateHeaderValue(String value, String name) {
        int length = value.length();
        for (int i = 0; i < length; i++) {
            char c = value.charAt(i);
            // Tab plus 0x20 to 0x7e are allowed, so spaces inside a value pass, but a newline at
            // index 5 fails and is reported as 0x0a at 5.
            if (c != '\t' && (' ' > c || c >= '\u007f')) {
                // sensitive header values are left out of the message
                String message = new StringBuilder()
                        .append(Util.format("Unexpected char %#04x at %d in %s value", Integer.valueOf(c),
                        Integer.valueOf(i), name)).append(Util.isSensitiveHeader(name) ? "" : ": ".concat(value)).toString();
                throw new IllegalArgumentException(message.toString());
            }
        }
    }

    public static Headers headersOf(String... namesAndValues) {
        if (namesAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Expected alternating header names and values");
        }
        // Cloning keeps the trimming below from changing the caller's array.
        String[] trimmed = namesAndValues.clone();
        int length = trimmed.length;
        for (int i = 0; i < length; i++) {
            String header = trimmed[i];
            if (header == null) {
                throw new IllegalArgumentException("Headers cannot be null");
            }
            trimmed[i] = StringsKt.trim(header).toString();
        }
        // This is the last even index in the array. Six entries give 4, so pairs start at 0, 2 and
        // 4; an empty array gives -1, which skips the loop and produces empty Headers.
        int lastName = ProgressionUtilKt.getProgressionLastElement(0, trimmed.length - 1, 2);
        if (lastName >= 0) {
            int i = 0;
            while (true) {
                String name = trimmed[i];
                String value = trimmed[i + 1];
                // Validation runs on the trimmed strings, so surrounding whitespace is removed
                // rather than rejected.
                validateHeaderName(name);
                validateHeaderValue(value, name);
                if (i == lastName) {
                    break;
                }
                i += 2;
            }
        }
        return Headers.Companion.of(trimmed);
    }

    public static void updateAllWidgets(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        EnumEntries styles = WidgetStyle.entries;
        Iterator iterator = styles.iterator();
        while (iterator.hasNext()) {
            WidgetStyle style = (WidgetStyle) iterator.next();
            int[] appWidgetIds = manager.getAppWidgetIds(new ComponentName(context, style.providerClass));
            Intrinsics.checkNotNull(appWidgetIds);
            // Styles with no placed widgets are skipped, so no prefs are read or bitmaps rendered
            // for them; each style that has widgets repeats that work in updateWidgets.
            if (appWidgetIds.length == 0) {
                continue;
            }
            int companionId = TogetherWidgetProvider.companionId;
            updateWidgets(context, manager, appWidgetIds, style);
        }
    }

    public static void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, WidgetStyle style) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(style, "style");
        DatesState datesState = new PrefsStore(context, 1).readPairState();
        WidgetState widgetState = new PrefsStore(context, 2).readCoupleState();
        LocalDate today = LocalDate.now();
        LocalDate since = datesState.since;
        Milestone milestone = null;
        Together together;
        // Time together exists only when a start date is stored and it is not after today;
        // otherwise the widget shows its placeholder.
        if (since != null) {
            Intrinsics.checkNotNull(today);
            if (since.isAfter(today)) {
                together = null;
            } else {
                // Period splits the span into calendar years, months and days, such as 1, 2 and 5,
                // while DAYS.between gives the full day count used for the large number.
                Period period = Period.between(since, today);
                together = new Together(period.getYears(), period.getMonths(), period.getDays(),
                        ChronoUnit.DAYS.between(since, today));
            }
        } else {
            together = null;
        }
        if (together != null) {
            LocalDate start = datesState.since;
            LocalDate myBirthday = datesState.myBirthday;
            LocalDate partnerBirthday = datesState.partnerBirthday;
            Intrinsics.checkNotNull(today);
            // The milestone is the first entry of the returned list, or null when that list is
            // empty; it is only looked up when time together exists.
            milestone = (Milestone) CollectionsKt.firstOrNull(Milestones.milestonesBetween(start, myBirthday, partnerBirthday, today, 400L));
        }
        Pose lovePose = PoseMapper.fromSticker(StickerType.LOVE);
        // floorMod keeps any stored color index, even a negative one, within 0 to 5: -1 becomes 5
        // and 7 becomes 1.
        int myColor = Math.floorMod(widgetState.myColor, 6);
        int[] palette = MascotDrawer.PALETTE;
        // The two mascot bitmaps are rendered once at size 160 and shared by every widget id in
        // this call.
        Bitmap bitmap = AppUiUtils.renderBitmap(160, lovePose, palette[myColor]);
        Bitmap bitmap2 = AppUiUtils.renderBitmap(160, PoseMapper.fromSticker(StickerType.HUG), palette[Math.floorMod(widgetState.partnerColor, 6)]);
        for (int appWidgetId : appWidgetIds) {
            // Each widget gets two render tasks built from the same inputs, differing only in the
            // final argument, 0 or 1.
            appWidgetManager.updateAppWidget(appWidgetId,
                    WidgetRenderer.render(appWidgetManager, appWidgetId, 240f, 100f,
                    new BitmapRenderTask(style, context, bitmap, bitmap2, together, datesState, milestone, today, 0),
                    new BitmapRenderTask(style, context, bitmap, bitmap2, together, datesState, milestone, today, 1)));
        }
    }

    public static final RemoteViews buildWidgetViews(Context context, Bitmap bitmap, Bitmap bitmap2, Together together, DatesState datesState,
            Milestone milestone, LocalDate localDate, int layoutId) {
        // The layout comes from layoutId, and the root click opens MainActivity with tab set to
        // status, using request code 9.
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
        // 335544320: FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP; 201326592: FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
        views.setOnClickPendingIntent(R.id.togetherWidgetRoot,
                PendingIntent.getActivity(context, 9,
                new Intent(context, MainActivity.class).putExtra("tab", "status").addFlags(335544320), 201326592));
        views.setImageViewBitmap(R.id.togetherWidgetMe, bitmap);
        views.setImageViewBitmap(R.id.togetherWidgetPartner, bitmap2);
        // Without time together, a heart replaces the count and the label tells unpaired users the
        // widget is not linked. The duration and next rows are hidden, since 8 is View.GONE.
        if (together == null) {
            views.setTextViewText(R.id.togetherWidgetDays, "\u2665");
            views.setTextViewText(R.id.togetherWidgetLabel,
                    context.getString(!datesState.paired ? R.string.widget_not_linked : R.string.together_hint));
            views.setTextViewText(R.id.togetherWidgetDuration, "");
            views.setViewVisibility(R.id.togetherWidgetDuration, 8);
            views.setViewVisibility(R.id.togetherWidgetNext, 8);
            return views;
        }
        // totalDays is cast to int for display and also picks the plural form of the label.
        int days = (int) together.totalDays;
        views.setTextViewText(R.id.togetherWidgetDays, String.valueOf(days));
        views.setTextViewText(R.id.togetherWidgetLabel,
                context.getResources().getQuantityString(R.plurals.together_widget_days, days));
        views.setTextViewText(R.id.togetherWidgetDuration, DynamiteHelper.formatDuration(context, together));
        views.setViewVisibility(R.id.togetherWidgetDuration, 0);
        String nextText;
        if (milestone != null) {
            String milestoneText = DynamiteHelper.milestoneText(context, milestone, datesState.partnerName);
            // localDate must be non-null whenever a milestone is given, or checkNotNull throws.
            Intrinsics.checkNotNull(localDate);
            nextText = milestoneText + " \u2014 " + DynamiteHelper.daysUntilText(context, localDate, milestone.date);
        } else {
            nextText = null;
        }
        views.setTextViewText(R.id.togetherWidgetNext, nextText != null ? nextText : "");
        // 0 is View.VISIBLE, so the next row shows only when there is a milestone.
        views.setViewVisibility(R.id.togetherWidgetNext, milestone != null ? 0 : 8);
        return views;
    }
}
