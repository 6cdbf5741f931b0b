/*
 * Keeps the home-screen doodle widgets in step with the doodle stored in the "doodle_widget"
 * preferences. updateAllWidgets finds the placed DoodleWidgetProvider instances and passes them to
 * updateWidgets. updateWidgets rebuilds a PairState from the preferences, draws the doodle into
 * one bitmap and pushes views built through WidgetRenderer to each widget id. buildViews fills a
 * RemoteViews layout from that state: a tap target, the image, and a caption naming the partner
 * and the doodle's age. sha256Pin sits outside the widget path and turns a certificate's public
 * key into a "sha256/" base64 pin string.
 */
package app.compat;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RemoteViews;

import app.cycle.Doodle;
import app.cycle.StrokeCodec;
import app.doodle.DoodleRenderer;
import app.ustwo.couples.R;
import app.widget.PairState;
import app.widget.WidgetRenderTask;

import com.ralrotix.MainActivity;
import com.ralrotix.widget.DoodleWidgetProvider;

import java.security.cert.X509Certificate;
import java.util.ArrayList;

import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import okio.ByteString;

public abstract class DoodleWidgetHelper {
    public static void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Read the stored widget state, then render the doodle once for all widget instances.
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("doodle_widget", 0);
        Bitmap bitmap = null;
        // Strokes are stored as one newline-separated string. When the value is missing, no Doodle
        // is built and no bitmap is drawn.
        String doodleStrokes = prefs.getString("strokes", null);
        boolean paired = prefs.getBoolean("paired", false);
        String partnerName = prefs.getString("partnerName", "");
        // A null name is normalized to empty, so the caption formatting below receives an empty
        // name rather than null.
        if (partnerName == null) {
            partnerName = "";
        }
        Doodle doodleRecord;
        if (doodleStrokes != null) {
            String uid = prefs.getString("uid", "");
            if (uid == null) {
                uid = "";
            }
            // Each line of the stored string goes to StrokeCodec.parseStrokes. The "at" value
            // defaults to 0 when absent and is passed to the Doodle with the uid and the strokes.
            ArrayList strokes = StrokeCodec.parseStrokes(StringsKt.split(doodleStrokes, new char[]{'\n'}, false, 0));
            long at = prefs.getLong("at", 0L);
            doodleRecord = new Doodle(uid, strokes, at);
        } else {
            doodleRecord = null;
        }
        PairState pairState = new PairState(paired, partnerName, doodleRecord);
        if (doodleRecord != null) {
            DoodleRenderer doodleRenderer = DoodleRenderer.instance;
            ArrayList strokes = doodleRecord.strokes;
            // The doodle is drawn once into a 360x360 ARGB_8888 bitmap, which takes 360*360*4 =
            // 518400 bytes. The same bitmap is reused for every widget id below.
            int width = 360;
            bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            doodleRenderer.drawDoodle(canvas, width, strokes, 24.0f, null);
        }
        // Each widget id gets its RemoteViews from WidgetRenderer.render. The two
        // WidgetRenderTasks differ only in their last argument, 0 and 1. The state and bitmap are
        // shared unchanged across all ids.
        for (int id : appWidgetIds) {
            appWidgetManager.updateAppWidget(id,
                    WidgetRenderer.render(appWidgetManager, id, 150f, 170f,
                    new WidgetRenderTask(context, pairState, bitmap, 0),
                    new WidgetRenderTask(context, pairState, bitmap, 1)));
        }
    }

    public static void updateAllWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, DoodleWidgetProvider.class);
        int[] intArray = appWidgetManager.getAppWidgetIds(componentName);
        // With no placed widgets the method returns before reading preferences or allocating the
        // bitmap.
        if (intArray.length == 0) {
            return;
        }
        updateWidgets(context, appWidgetManager, intArray);
    }

    // Pin of the certificate's public key: the SHA-256 digest of the encoded key,
    // base64-encoded and prefixed with "sha256/".
    public static String sha256Pin(X509Certificate cert) {
        StringBuilder builder = new StringBuilder("sha256/");
        byte[] publicKey = cert.getPublicKey().getEncoded();
        int length = publicKey.length;
        okhttp3.internal.Util.checkOffsetAndCount(publicKey.length, 0, length);
        // The digest covers the whole encoded key, and SHA-256 always yields 32 bytes.
        byte[] raw = ByteString.of(ArraysKt.copyOfRange(publicKey, 0, length)).sha256().toByteArray();
        byte[] map = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(Charsets.UTF_8);
        // The output length rounds up to whole four-character groups: for 32 bytes, (32 + 2) / 3 *
        // 4 = 44 characters.
        byte[] encoded = new byte[(raw.length + 2) / 3 * 4];
        // fullEnd marks the end of the last complete three-byte group. For 32 bytes it is 32 - 32
        // % 3 = 30, so ten groups give 40 characters and two bytes remain.
        int fullEnd = raw.length - raw.length % 3;
        int in = 0;
        int out = 0;
        // Base64-encode each complete group of three bytes.
        while (in < fullEnd) {
            byte b0 = raw[in];
            byte b1 = raw[in + 1];
            byte b2 = raw[in + 2];
            in += 3;
            // Masking with 0xff stops a signed byte from sign-extending before the shift. Without
            // it, bytes of 0x80 and above would produce negative map indexes.
            encoded[out] = map[(b0 & 0xff) >> 2];
            encoded[out + 1] = map[(b0 & 3) << 4 | (b1 & 0xff) >> 4];
            encoded[out + 2] = map[(b1 & 0xf) << 2 | (b2 & 0xff) >> 6];
            encoded[out + 3] = map[b2 & 0x3f];
            out += 4;
        }
        // Encode the remaining one or two bytes and pad with '='.
        int remainder = raw.length - fullEnd;
        if (remainder == 1) {
            byte b0 = raw[in];
            encoded[out] = map[(b0 & 0xff) >> 2];
            encoded[out + 1] = map[(b0 & 3) << 4];
            encoded[out + 2] = '=';
            encoded[out + 3] = '=';
        } else if (remainder == 2) {
            // The 32-byte digest takes this branch: its two leftover bytes give three characters
            // plus one '=', which fills the 44th position.
            byte b0 = raw[in];
            byte b1 = raw[in + 1];
            encoded[out] = map[(b0 & 0xff) >> 2];
            encoded[out + 1] = map[(b0 & 3) << 4 | (b1 & 0xff) >> 4];
            encoded[out + 2] = map[(b1 & 0xf) << 2];
            encoded[out + 3] = '=';
        }
        return builder.append(new String(encoded, Charsets.UTF_8)).toString();
    }

    public static RemoteViews buildViews(Context context, PairState pairState, Bitmap bitmap, int layoutId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
        // 335544320: FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP; 201326592: FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE.
        views.setOnClickPendingIntent(R.id.doodleWidgetRoot,
                PendingIntent.getActivity(context, 7,
                new Intent(context, MainActivity.class).putExtra("tab", "doodle").addFlags(335544320), 201326592));
        Doodle doodle = pairState.partner;
        String partnerName = pairState.partnerName;
        // The image view is visible whenever a doodle exists. Its bitmap and description are set
        // only when a bitmap was also supplied.
        views.setViewVisibility(R.id.doodleWidgetImage, doodle != null ? View.VISIBLE : View.GONE);
        if (doodle != null && bitmap != null) {
            views.setImageViewBitmap(R.id.doodleWidgetImage, bitmap);
            views.setContentDescription(R.id.doodleWidgetImage, context.getString(R.string.doodle_from_partner, partnerName));
        }
        // Only the small layout hides its caption while a doodle is shown. Other layouts keep the
        // caption visibility their layout defines.
        if (layoutId == R.layout.widget_doodle_small) {
            views.setViewVisibility(R.id.doodleWidgetCaption, doodle == null ? View.VISIBLE : View.GONE);
        }
        String caption;
        // The caption is chosen in priority order: not linked first, then the empty-doodle text
        // with the partner's name, then the name plus the doodle's age.
        if (!pairState.paired) {
            caption = context.getString(R.string.widget_not_linked);
        } else if (doodle == null) {
            caption = context.getString(R.string.doodle_widget_empty, partnerName);
        } else {
            long sentAt = doodle.updatedAt;
            long now = System.currentTimeMillis();
            String age;
            // Any difference under one minute reads as just now, including a timestamp later than
            // now, which gives a negative difference. For example, a doodle sent 30000 ms ago
            // gives 30000 < 60000. An empty span string from DateUtils also falls back to just now
            // below.
            if (now - sentAt < 60000L) {
                age = "";
            } else {
                age = DateUtils.getRelativeTimeSpanString(sentAt, now, 60000L, 262144).toString();
            }
            if (age.length() == 0) {
                age = context.getString(R.string.just_now);
            }
            caption = context.getString(R.string.doodle_widget_caption, partnerName, age);
        }
        views.setTextViewText(R.id.doodleWidgetCaption, caption);
        return views;
    }
}
