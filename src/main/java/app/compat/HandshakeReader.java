/*
 * Holds two unrelated jobs: turning a finished SSLSession into an OkHttp Handshake, and refreshing
 * the home-screen status widgets. updateStatusWidgets finds the placed StatusWidgetProvider
 * widgets and hands their ids to updateWidgets. updateWidgets reads the couple state once from
 * PrefsStore and pushes one WidgetRenderer result to each id. buildWidgetViews fills a RemoteViews
 * for a given layout: a tap target into the status tab, the partner's mascot, activity and note,
 * the user's own activity, and a row of quick-status buttons that each send a broadcast back to
 * StatusWidgetProvider. Nothing is kept between calls; each call rebuilds from its inputs.
 */
package app.compat;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.format.DateUtils;
import android.widget.RemoteViews;

import app.ustwo.couples.R;

import app.chat.WidgetState;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import app.core.DispatchLambda;
import app.core2.AppUiUtils;
import app.cycle.Nudge;
import app.cycle.StatusUpdate;
import okhttp3.internal.Util;
import app.pose.MascotDrawer;
import app.pose.Pose;
import app.pose.PoseMapper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.CipherSuite;
import okhttp3.Handshake;
import okhttp3.TlsVersion;
import app.widget.PrefsStore;
import app.widget.StatusWidgetRenderTask;

import com.ralrotix.MainActivity;
import com.ralrotix.widget.StatusWidgetProvider;

import java.io.IOException;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public abstract class HandshakeReader {
    /**
     * Validates the session and copies out what Handshake needs. A missing cipher suite or
     * protocol raises IllegalStateException. The two null cipher-suite names and the protocol NONE
     * raise IOException instead.
     */
    public static Handshake readHandshake(SSLSession session) throws IOException {
        List peerCertificates;
        List localCertificates;
        // This shared empty list is the fallback for both certificate lists.
        List list = EmptyList.INSTANCE;
        String cipherSuite = session.getCipherSuite();
        if (cipherSuite == null) {
            throw new IllegalStateException("cipherSuite == null");
        }
        // Either null-suite name is rejected. For example, TLS_NULL_WITH_NULL_NULL gives an
        // IOException with the message "cipherSuite == TLS_NULL_WITH_NULL_NULL".
        if (cipherSuite.equals("TLS_NULL_WITH_NULL_NULL") ? true : cipherSuite.equals("SSL_NULL_WITH_NULL_NULL")) {
            throw new IOException("cipherSuite == ".concat(cipherSuite));
        }
        CipherSuite suite = CipherSuite.Companion.forJavaName(cipherSuite);
        String protocol = session.getProtocol();
        if (protocol == null) {
            throw new IllegalStateException("tlsVersion == null");
        }
        if ("NONE".equals(protocol)) {
            throw new IOException("tlsVersion == NONE");
        }
        TlsVersion tlsVersion = TlsVersion.Companion.forJavaName(protocol);
        // getPeerCertificates throws SSLPeerUnverifiedException when the peer was not verified.
        // That case and a null array both yield the empty list, so the handshake is still built.
        try {
            Certificate[] peerCertificateArray = session.getPeerCertificates();
            if (peerCertificateArray != null) {
                // Arrays.copyOf means the list never shares the session's own array.
                peerCertificates = Util.immutableListOf(Arrays.copyOf(peerCertificateArray, peerCertificateArray.length));
            } else {
                peerCertificates = list;
            }
        } catch (SSLPeerUnverifiedException ignored) {
            peerCertificates = list;
        }
        // No try is needed here, since getLocalCertificates does not throw for an unverified peer.
        // It returns null when no local certificates were sent, which maps to the empty list.
        Certificate[] localCertificateArray = session.getLocalCertificates();
        if (localCertificateArray != null) {
            localCertificates = Util.immutableListOf(Arrays.copyOf(localCertificateArray, localCertificateArray.length));
        } else {
            localCertificates = list;
        }
        // Peer certificates are not passed directly. They are wrapped in a DispatchLambda and
        // given as Handshake's last argument, after the local list.
        DispatchLambda dispatchLambda = new DispatchLambda(27, peerCertificates);
        return new Handshake(tlsVersion, suite, localCertificates, dispatchLambda);
    }

    /**
     * Refreshes every placed status widget. When zero widgets are placed it returns before any
     * preferences are read or any rendering happens.
     */
    public static void updateStatusWidgets(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, StatusWidgetProvider.class));
        Intrinsics.checkNotNull(appWidgetIds);
        if (appWidgetIds.length == 0) {
            return;
        }
        updateWidgets(context, appWidgetManager, appWidgetIds);
    }

    /**
     * The couple state is read once and reused for every id, so all widgets updated in one pass
     * show the same snapshot. Each id gets its own render call with the fixed 240f and 100f
     * arguments and two StatusWidgetRenderTask objects over that state, whose last arguments are 0
     * and 1.
     */
    public static void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] widgetIds) {
        WidgetState widgetState = new PrefsStore(context, 2).readCoupleState();
        for (int widgetId : widgetIds) {
            appWidgetManager.updateAppWidget(widgetId, WidgetRenderer.render(appWidgetManager, widgetId, 240.0f, 100.0f, new StatusWidgetRenderTask(context, widgetState, 0), new StatusWidgetRenderTask(context, widgetState, 1)));
        }
    }

    /**
     * The root tap always opens MainActivity with the extra tab=status, whether or not the couple
     * is paired. Every view id used below must exist in the layout chosen by layoutId.
     */
    public static RemoteViews buildWidgetViews(Context context, WidgetState widgetState, int layoutId) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
        remoteViews.setOnClickPendingIntent(R.id.widgetRoot, PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class).putExtra("tab", "status").addFlags(335544320), 201326592));
        // An unpaired state only swaps the visibility of the content and empty views and then
        // returns. None of the partner, self or quick-status views are filled in that case.
        if (!widgetState.paired) {
            remoteViews.setViewVisibility(R.id.widgetContent, 8);
            remoteViews.setViewVisibility(R.id.widgetEmpty, 0);
            return remoteViews;
        }
        remoteViews.setViewVisibility(R.id.widgetContent, 0);
        remoteViews.setViewVisibility(R.id.widgetEmpty, 8);
        StatusUpdate statusUpdate = widgetState.partner;
        // With no partner update the mascot still renders, using the THINKING_OF_YOU pose. The
        // label below shows widget_no_status instead of that activity's name.
        Nudge activity = statusUpdate != null ? statusUpdate.getActivity() : Nudge.THINKING_OF_YOU;
        Pose poseFromActivity = PoseMapper.fromActivity(activity);
        // floorMod keeps the palette index in 0..5 even for negative colors. For example,
        // partnerColor -1 gives 5, and 13 gives 1.
        int partnerColorIndex = Math.floorMod(widgetState.partnerColor, 6);
        int[] palette = MascotDrawer.PALETTE;
        Bitmap partnerArt = AppUiUtils.renderBitmap(220, poseFromActivity, palette[partnerColorIndex]);
        remoteViews.setImageViewBitmap(R.id.widgetPartnerArt, partnerArt);
        remoteViews.setTextViewText(R.id.widgetPartnerName, widgetState.partnerName);
        String string;
        if (statusUpdate == null) {
            string = context.getString(R.string.widget_no_status);
        } else {
            int labelRes;
            // The switch maps only ordinals 0 to 11; any other ordinal throws
            // NoWhenBranchMatchedException. The same mapping is repeated for the user's own
            // activity and for the quick-status buttons, so all three copies must change together.
            switch (activity.ordinal()) {
                case 0:
                    labelRes = R.string.activity_thinking_of_you;
                    break;
                case 1:
                    labelRes = R.string.activity_missing_you;
                    break;
                case 2:
                    labelRes = R.string.activity_working;
                    break;
                case 3:
                    labelRes = R.string.activity_studying;
                    break;
                case 4:
                    labelRes = R.string.activity_relaxing;
                    break;
                case 5:
                    labelRes = R.string.activity_eating;
                    break;
                case 6:
                    labelRes = R.string.activity_coffee;
                    break;
                case 7:
                    labelRes = R.string.activity_sleeping;
                    break;
                case 8:
                    labelRes = R.string.activity_on_the_way;
                    break;
                case 9:
                    labelRes = R.string.activity_workout;
                    break;
                case 10:
                    labelRes = R.string.activity_gaming;
                    break;
                case 11:
                    labelRes = R.string.activity_shopping;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            string = context.getString(labelRes);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        }
        remoteViews.setTextViewText(R.id.widgetPartnerActivity, string);
        long now = System.currentTimeMillis();
        String detail;
        // The detail line is empty when there is no partner update. A blank note gives only the
        // relative time. Otherwise it shows the quoted note, a middle dot, then the time, so the
        // note "home soon" yields “home soon” · followed by the time text. The time runs from
        // updatedAt to now with a 60000 ms minimum resolution.
        if (statusUpdate == null) {
            detail = "";
        } else {
            String str = statusUpdate.note;
            if (StringsKt.isBlank(str)) {
                detail = DateUtils.getRelativeTimeSpanString(statusUpdate.updatedAt, now, 60000L, 262144).toString();
            } else {
                detail = "“" + str + "” · " + DateUtils.getRelativeTimeSpanString(statusUpdate.updatedAt, now, 60000L, 262144).toString();
            }
        }
        remoteViews.setTextViewText(R.id.widgetPartnerDetail, detail);
        // The user's own line falls back to an em dash when there is no update of their own. The
        // text then goes through the widget_you format string.
        StatusUpdate statusUpdate2 = widgetState.me;
        String myActivity;
        if (statusUpdate2 != null) {
            int labelRes;
            switch (statusUpdate2.getActivity().ordinal()) {
                case 0:
                    labelRes = R.string.activity_thinking_of_you;
                    break;
                case 1:
                    labelRes = R.string.activity_missing_you;
                    break;
                case 2:
                    labelRes = R.string.activity_working;
                    break;
                case 3:
                    labelRes = R.string.activity_studying;
                    break;
                case 4:
                    labelRes = R.string.activity_relaxing;
                    break;
                case 5:
                    labelRes = R.string.activity_eating;
                    break;
                case 6:
                    labelRes = R.string.activity_coffee;
                    break;
                case 7:
                    labelRes = R.string.activity_sleeping;
                    break;
                case 8:
                    labelRes = R.string.activity_on_the_way;
                    break;
                case 9:
                    labelRes = R.string.activity_workout;
                    break;
                case 10:
                    labelRes = R.string.activity_gaming;
                    break;
                case 11:
                    labelRes = R.string.activity_shopping;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            myActivity = context.getString(labelRes);
            Intrinsics.checkNotNullExpressionValue(myActivity, "getString(...)");
        } else {
            myActivity = "—";
        }
        remoteViews.setTextViewText(R.id.widgetMe, context.getString(R.string.widget_you, myActivity));
        Nudge.Companion.getClass();
        // zip pairs each Nudge in Nudge.ALL with a view id and stops at the shorter list, so
        // surplus nudges or surplus ids get no button.
        List list2 = CollectionsKt.zip((Iterable) Nudge.ALL, (Iterable) StatusWidgetProvider.quickWidgetIds);
        int size = list2.size();
        int index = 0;
        for (int position = 0; position < size; position++) {
            Object obj = list2.get(position);
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Pair legendItem = (Pair) obj;
            Nudge nudge = (Nudge) legendItem.getFirst();
            int viewId = ((Number) legendItem.getSecond()).intValue();
            // Quick-status art is rendered at 96 rather than 220, in the user's own color, which
            // is wrapped by floorMod the same way as the partner's.
            remoteViews.setImageViewBitmap(viewId, AppUiUtils.renderBitmap(96, PoseMapper.fromActivity(nudge), palette[Math.floorMod(widgetState.myColor, 6)]));
            int labelRes;
            switch (nudge.ordinal()) {
                case 0:
                    labelRes = R.string.activity_thinking_of_you;
                    break;
                case 1:
                    labelRes = R.string.activity_missing_you;
                    break;
                case 2:
                    labelRes = R.string.activity_working;
                    break;
                case 3:
                    labelRes = R.string.activity_studying;
                    break;
                case 4:
                    labelRes = R.string.activity_relaxing;
                    break;
                case 5:
                    labelRes = R.string.activity_eating;
                    break;
                case 6:
                    labelRes = R.string.activity_coffee;
                    break;
                case 7:
                    labelRes = R.string.activity_sleeping;
                    break;
                case 8:
                    labelRes = R.string.activity_on_the_way;
                    break;
                case 9:
                    labelRes = R.string.activity_workout;
                    break;
                case 10:
                    labelRes = R.string.activity_gaming;
                    break;
                case 11:
                    labelRes = R.string.activity_shopping;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            String string2 = context.getString(labelRes);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            remoteViews.setContentDescription(viewId, context.getString(R.string.widget_set_status, string2));
            // The chosen nudge travels as its key in the activity extra of a broadcast to
            // StatusWidgetProvider.
            Intent quickStatusIntent = new Intent(context, StatusWidgetProvider.class).setAction("com.ralrotix.widget.QUICK_STATUS").putExtra("activity", nudge.key);
            Intrinsics.checkNotNullExpressionValue(quickStatusIntent, "putExtra(...)");
            // The request code index+100 gives each button its own PendingIntent. Intents that
            // differ only in extras count as equal, so without it every button would share one
            // PendingIntent and send the same nudge.
            remoteViews.setOnClickPendingIntent(viewId, PendingIntent.getBroadcast(context, index + 100, quickStatusIntent, 201326592));
            index++;
        }
        return remoteViews;
    }
}
