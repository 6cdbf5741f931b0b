/*
 * Holds seven untyped fields whose meaning depends on how the instance was set up: an auth
 * session, a tooltip window's state, a bound calendar layout, a per-event builder, or an uploader
 * that reaches a backend registry and an event store. For an auth session, a private preferences
 * file backs token and uid state flows plus a signed-in flag. The synchronized logout, saveToken
 * and setAuthenticated change that state, and the named getters read it. uploadBatch loads a
 * batch's stored events in one transaction and groups them by transport name into a log request.
 * It sends the request with redirects, maps the HTTP status to a response code and records that
 * outcome in a second transaction. Calling a method on an instance set up for another role fails
 * with a ClassCastException.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.h0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.ustwo.couples.R;

import backend.Backend;
import backend.BackendRegistry;
import backend.BackendResponse;

import cct.CctBackend;
import cct.HttpResponse;
import cct.ParsedResponse;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import com.google.android.datatransport.Encoding;

import event.EncodedEvent;
import event.EventBatch;
import event.EventRecord;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import proto.ClientInfo;
import proto.ClientInfoWrapper;
import proto.LogEventData;
import proto.LogRequest;
import proto.LogRequestEvent;
import proto.MobileSubtype;
import proto.NetworkConnectionInfo;
import proto.NetworkType;
import com.google.android.datatransport.Priority;

import storage.StoredEvent;
import storage.TransactionRunner;

import store.EventStore;

import task.UploadTask;

import kotlinx.coroutines.flow.StateFlow;

import app.core3.AppWorker;
import upload.BatchQuery;

import com.google.android.datatransport.runtime.logging.Logging;
import app.compat.ViewBinder;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SessionHolder {
    /**
     * params is the signed-in flow for an auth session, WindowManager.LayoutParams for a tooltip,
     * the legend ChipGroup for a calendar binding, and the proto bytes for an event builder.
     */
    public Object params;
    /**
     * rect is the read-only token flow, the tooltip Rect, the next button, or the JSON text of an
     * event.
     */
    public Object rect;
    /**
     * location is the read-only uid flow, a two-int array, the prev button, the timezone offset,
     * or the EventStore read by uploadBatch.
     */
    public Object location;
    /**
     * size is the read-only signed-in flow, a two-int array, the weekdays row, or the network info
     * of an event.
     */
    public Object size;
    /**
     * context is the preferences file, the Context, the root layout, or the event time in
     * milliseconds.
     */
    public Object context;
    /**
     * view is the mutable token flow, the inflated tooltip, the grid, the event code, or the
     * BackendRegistry read by uploadBatch.
     */
    public Object view;
    /**
     * titleView is the mutable uid flow, the tooltip's message TextView, the calendar title, or
     * the event uptime.
     */
    public Object titleView;

    /**
     * Kind 3 builds an auth session; every other kind builds tooltip window state from the given
     * context.
     */
    public SessionHolder(Context appContext, int kind) {
        switch (kind) {
            case 3:
                {
                    // Auth session: persisted token and uid exposed as state flows.
                    SharedPreferences preferences = appContext.getApplicationContext().getSharedPreferences("pb_auth", 0);
                    // Mode 0 keeps the file private to the app; this same preferences object is
                    // later cleared by logout and written by saveToken.
                    context = preferences;
                    MutableStateFlow tokenState = StateFlowKt.MutableStateFlow(preferences.getString("token", null));
                    view = tokenState;
                    // The uid is restored only when a token was stored, so a leftover uid without
                    // a token starts as null.
                    MutableStateFlow uidState = StateFlowKt.MutableStateFlow(tokenState.getValue() != null ? preferences.getString("uid", null) : null);
                    titleView = uidState;
                    // Signed-in always starts false, even when a token was restored; it turns true
                    // only through setAuthenticated.
                    MutableStateFlow authenticatedState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
                    params = authenticatedState;
                    // These read-only views share state with the mutable flows above, so changes
                    // made by logout or saveToken reach their collectors.
                    rect = FlowKt.asStateFlow(tokenState);
                    location = FlowKt.asStateFlow(uidState);
                    size = FlowKt.asStateFlow(authenticatedState);
                    return;
                }
            default:
                {
                    // Tooltip popup window setup.
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    params = layoutParams;
                    rect = new Rect();
                    location = new int[2];
                    size = new int[2];
                    context = appContext;
                    // Inflated without a parent; the message TextView inside it is kept in
                    // titleView.
                    View contentView = LayoutInflater.from(appContext).inflate(R.layout.abc_tooltip, null);
                    view = contentView;
                    titleView = (TextView) contentView.findViewById(R.id.message);
                    layoutParams.setTitle(SessionHolder.class.getSimpleName());
                    layoutParams.packageName = appContext.getPackageName();
                    // 1002 is the application sub-panel window type, and -2 for width and height
                    // means wrap content.
                    layoutParams.type = 1002;
                    layoutParams.width = -2;
                    layoutParams.height = -2;
                    layoutParams.format = -3;
                    layoutParams.windowAnimations = R.style.Animation_AppCompat_Tooltip;
                    // -3 above is a translucent pixel format; flags 24 combines not-focusable (8)
                    // and not-touchable (16), so the tooltip window takes neither focus nor
                    // touches.
                    layoutParams.flags = 24;
                    return;
                }
        }
    }

    /**
     * Each required child is looked up in turn, and id always holds the one being tried, so a
     * failure reports the first missing view; for example, if grid is found but legend is not, the
     * exception names the legend resource.
     */
    public static SessionHolder bindCalendarViews(View rootView) {
        int id;
        missingId:
        {
            id = R.id.grid;
            RecyclerView grid = (RecyclerView) ViewBinder.findChildViewById(rootView, R.id.grid);
            if (grid == null) {
                break missingId;
            }

            id = R.id.legend;
            ChipGroup legend = (ChipGroup) ViewBinder.findChildViewById(rootView, R.id.legend);
            if (legend == null) {
                break missingId;
            }

            id = R.id.next;
            MaterialButton next = (MaterialButton) ViewBinder.findChildViewById(rootView, R.id.next);
            if (next == null) {
                break missingId;
            }

            id = R.id.prev;
            MaterialButton prev = (MaterialButton) ViewBinder.findChildViewById(rootView, R.id.prev);
            if (prev == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBinder.findChildViewById(rootView, R.id.title);
            if (title == null) {
                break missingId;
            }

            id = R.id.weekdays;
            LinearLayout weekdays = (LinearLayout) ViewBinder.findChildViewById(rootView, R.id.weekdays);
            if (weekdays == null) {
                break missingId;
            }

            // The root view itself must be a LinearLayout, or this cast throws.
            LinearLayout root = (LinearLayout) rootView;
            // The views are stored in untyped fields, so code reading them must cast back to these
            // exact types.
            SessionHolder binding = new SessionHolder();
            binding.context = root;
            binding.view = grid;
            binding.params = legend;
            binding.rect = next;
            binding.location = prev;
            binding.titleView = title;
            binding.size = weekdays;
            return binding;
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Clears the signed-in flag first, then every key in the preferences file, then the token and
     * uid flows, all under the object lock.
     */
    public synchronized void logout() {
        MutableStateFlow authenticatedState = (MutableStateFlow) this.params;
        Boolean authenticated = Boolean.FALSE;
        authenticatedState.setValue(authenticated);
        ((SharedPreferences) context).edit().clear().apply();
        ((MutableStateFlow) view).setValue(null);
        ((MutableStateFlow) this.titleView).setValue(null);
    }

    /**
     * Attempt is not used here beyond being handed unchanged to the UploadTask.
     */
    public void uploadBatch(EventBatch eventBatch, int attempt) {
        // A name with no registered backend gives null, which leads to response code 3 without any
        // request.
        Backend backend = ((BackendRegistry) view).get(eventBatch.backendName);
        EventStore eventStore = (EventStore) location;
        BatchQuery query = new BatchQuery(this, eventBatch);
        TransactionRunner runner = (TransactionRunner) eventStore;
        // The query reads the batch's stored events inside a transaction; an empty result returns
        // at once, so nothing is sent and no outcome is recorded.
        Iterable iterable = (Iterable) runner.runInTransaction(query);
        if (!iterable.iterator().hasNext()) {
            return;
        }
        BackendResponse response;
        send: {
            if (backend == null) {
                Logging.d("Uploader", "Unknown backend for %s, deleting event batch for it...", eventBatch);
                // Code 3 is shared with unparsable extras and most 4xx statuses; code 2 marks 5xx,
                // 404 and I/O failures; code 1 marks success.
                response = new BackendResponse(3, -1L);
            } else {
                ArrayList events = new ArrayList<>();
                for (StoredEvent storedEvent : (Iterable<StoredEvent>) iterable) {
                    events.add(storedEvent.event);
                }
                byte[] extras = eventBatch.extras;
                // The cast throws ClassCastException for any Backend that is not a CctBackend.
                CctBackend cctBackend = (CctBackend) backend;
                // Group events by transport name.
                HashMap eventsByTransport = new HashMap<>();
                int count = events.size();
                int index = 0;
                while (index < count) {
                    Object item = events.get(index);
                    index++;
                    EventRecord record = (EventRecord) item;
                    String transportName = record.transportName;
                    // The first event of a transport name opens its list and later ones append, so
                    // events keep their stored order within a group, while the order of groups
                    // follows HashMap iteration and is unspecified.
                    if (!eventsByTransport.containsKey(transportName)) {
                        ArrayList group = new ArrayList<>();
                        group.add(record);
                        eventsByTransport.put(transportName, group);
                        continue;
                    }
                    ((List) eventsByTransport.get(transportName)).add(record);
                }
                ArrayList requests = new ArrayList<>();
                for (Map.Entry entry : (Set<Map.Entry>) eventsByTransport.entrySet()) {
                    // Client details come from the first event of each group only, and the request
                    // times are read once per group.
                    EventRecord first = (EventRecord) ((List) entry.getValue()).get(0);
                    Priority priority = Priority.DEFAULT;
                    long requestTimeMs = cctBackend.wallClock.getTime();
                    long requestUptimeMs = cctBackend.uptimeClock.getTime();
                    Integer sdkVersion = first.getInteger("sdk-version");
                    String model = first.getString("model");
                    String hardware = first.getString("hardware");
                    String device = first.getString("device");
                    String product = first.getString("product");
                    String osBuild = first.getString("os-uild");
                    String manufacturer = first.getString("manufacturer");
                    String fingerprint = first.getString("fingerprint");
                    String country = first.getString("country");
                    String locale = first.getString("locale");
                    String mccMnc = first.getString("mcc_mnc");
                    String applicationBuild = first.getString("application_build");
                    ClientInfo clientInfo = new ClientInfo(sdkVersion, model, hardware, device, product, osBuild,
                            manufacturer, fingerprint, locale, country, mccMnc, applicationBuild);
                    ClientInfoWrapper clientInfoWrapper = new ClientInfoWrapper(clientInfo);
                    // The transport name is either a numeric log source or a log source name.
                    Integer logSource;
                    String logSourceName;
                    try {
                        // For example, transport name "42" gives log source 42 and no name, while
                        // "abc" fails to parse and is sent as the log source name.
                        logSource = Integer.parseInt((String) entry.getKey());
                        logSourceName = null;
                    } catch (NumberFormatException e) {
                        logSourceName = (String) entry.getKey();
                        logSource = null;
                    }
                    ArrayList logEvents = new ArrayList<>();
                    for (EventRecord record : (List<EventRecord>) entry.getValue()) {
                        EncodedEvent payload = record.payload;
                        Encoding encoding = payload.encoding;
                        byte[] bytes = payload.bytes;
                        SessionHolder builder;
                        // A fresh holder serves as the event builder: proto payloads go to params,
                        // JSON to rect, and any other encoding is logged and left out of the
                        // request.
                        if (encoding.equals(Encoding.of("proto"))) {
                            builder = new SessionHolder();
                            builder.params = bytes;
                        } else {
                            if (!encoding.equals(Encoding.of("json"))) {
                                Log.w("TransportRuntime.".concat("CctTransportBackend"),
                                        "Received event of unsupported encoding " + encoding + ". Skipping...");
                                continue;
                            }
                            String json = new String(bytes, Charset.forName("UTF-8"));
                            builder = new SessionHolder();
                            builder.rect = json;
                        }
                        // context holds the event time, titleView the uptime, location the
                        // timezone offset, size the network info and view the optional code.
                        builder.context = record.eventMillis;
                        builder.titleView = record.uptimeMillis;
                        String timezoneOffset = (String) record.metadata.get("tz-offset");
                        // A missing tz-offset becomes 0; a present one is parsed as a decimal
                        // long.
                        builder.location = timezoneOffset == null ? 0L : Long.valueOf(timezoneOffset).longValue();
                        int netType = record.getInteger("net-type");
                        NetworkType networkType = (NetworkType) NetworkType.byValue.get(netType);
                        int mobileSubtypeValue = record.getInteger("mobile-subtype");
                        MobileSubtype mobileSubtype = (MobileSubtype) MobileSubtype.byValue.get(mobileSubtypeValue);
                        builder.size = new NetworkConnectionInfo(networkType, mobileSubtype);
                        Integer code = record.code;
                        // Without a code, view stays null and null is passed as the code.
                        if (code != null) {
                            builder.view = code;
                        }
                        String missing;
                        // Missing names accumulate; if both times are null the message reads
                        // "Missing required properties: eventTimeMs eventUptimeMs", and the
                        // exception leaves uploadBatch before any outcome is recorded.
                        if ((Long) builder.context == null) {
                            missing = " eventTimeMs";
                        } else {
                            missing = "";
                        }
                        if ((Long) builder.titleView == null) {
                            missing = missing.concat(" eventUptimeMs");
                        }
                        if ((Long) builder.location == null) {
                            missing = missing.concat(" timezoneOffsetSeconds");
                        }
                        if (!missing.isEmpty()) {
                            throw new IllegalStateException("Missing required properties:".concat(missing));
                        }
                        // Only one of the proto bytes and the JSON text is set, depending on the
                        // encoding branch taken.
                        logEvents.add(new LogEventData(((Long) builder.context).longValue(), (Integer) builder.view,
                                ((Long) builder.titleView).longValue(), (byte[]) builder.params, (String) builder.rect,
                                ((Long) builder.location).longValue(), (NetworkConnectionInfo) builder.size));
                    }
                    // One request entry per transport name, carrying its group's events in stored
                    // order.
                    requests.add(new LogRequestEvent(requestTimeMs, requestUptimeMs, clientInfoWrapper, logSource,
                            logSourceName, logEvents));
                }
                LogRequest logRequest = new LogRequest(requests);
                URL endPoint = cctBackend.endPoint;
                String apiKey;
                // Extras may name an API key and another endpoint; an IllegalArgumentException in
                // this block skips the send with code 3.
                if (extras != null) {
                    try {
                        ParsedResponse destination = ParsedResponse.parse(extras);
                        apiKey = destination.apiKey;
                        if (apiKey == null) {
                            apiKey = null;
                        }
                        String customEndPoint = destination.endPoint;
                        if (customEndPoint != null) {
                            endPoint = CctBackend.parseUrl(customEndPoint);
                        }
                    } catch (IllegalArgumentException e) {
                        response = new BackendResponse(3, -1L);
                        break send;
                    }
                } else {
                    apiKey = null;
                }
                try {
                    // The request carries endpoint, body and API key, which the redirect step
                    // below reuses.
                    AppWorker request = new AppWorker(endPoint, logRequest, apiKey, 4);
                    h0_2 sender = new h0_2(9, cctBackend);
                    // Send the request, following up to five redirects.
                    int attemptsLeft = 5;
                    HttpResponse httpResponse;
                    // attemptsLeft drops 5, 4, 3, 2, 1 across redirects, so at most five requests
                    // go out; if the fifth still redirects, that response is the one evaluated
                    // below.
                    do {
                        httpResponse = sender.e(request);
                        URL redirectUrl = httpResponse.redirectUrl;
                        if (redirectUrl != null) {
                            Logging.d("CctTransportBackend", "Following redirect to: %s", redirectUrl);
                            // A redirect keeps the same log request and API key and only swaps the
                            // URL.
                            request = new AppWorker(redirectUrl, (LogRequest) request.secondary,
                                    (String) request.tertiary, 4);
                        } else {
                            request = null;
                        }
                    } while (request != null && --attemptsLeft >= 1);
                    // For example, 200 gives code 1 with the server's next-request time, 400 gives
                    // 3, and 404 or 503 give 2.
                    int status = httpResponse.code;
                    if (status == 200) {
                        long nextRequestMillis = httpResponse.nextRequestMillis;
                        response = new BackendResponse(1, nextRequestMillis);
                    } else {
                        response = status < 500 && status != 404 ? new BackendResponse(3, -1L) : new BackendResponse(2, -1L);
                    }
                } catch (IOException e) {
                    // I/O failures are logged and given code 2, the same as server errors.
                    Log.e("TransportRuntime.".concat("CctTransportBackend"), "Could not make request to the backend", e);
                    response = new BackendResponse(2, -1L);
                }
            }
        }
        // The outcome, events, batch and attempt go to UploadTask in a second transaction; this
        // runs for every non-empty batch unless an exception escaped above.
        runner.runInTransaction(new UploadTask(this, response, iterable, eventBatch, attempt));
    }

    /**
     * Authentication can only be marked while a token is held.
     */
    public synchronized void setAuthenticated() {
        // Only the token flow is checked: a held token with a null uid still sets the flag, and a
        // null token leaves the flag unchanged.
        if (((MutableStateFlow) view).getValue() != null) {
            MutableStateFlow authenticatedState = (MutableStateFlow) this.params;
            Boolean authenticated = Boolean.TRUE;
            authenticatedState.setValue(authenticated);
        }
    }

    /**
     * The preference and the token flow are always overwritten.
     */
    public synchronized void saveToken(String token) {
        ((SharedPreferences) context).edit().putString("token", token).apply();
        // apply() writes asynchronously, so the flow may change before the preference reaches
        // disk; a null token removes the key, and signed-in and uid stay as they were.
        MutableStateFlow tokenState = (MutableStateFlow) view;
        tokenState.setValue(token);
    }

    /**
     * Leaves every field null; calendar binding and the event builder fill them in afterwards.
     */
    public SessionHolder() {}

    // The auth session (kind 3) under the names its Kotlin callers use.
    public SharedPreferences getPrefs() {
        return (SharedPreferences) context;
    }

    /**
     * The mutable getters return the same flows that logout, saveToken and setAuthenticated
     * update, and the plain getters return their read-only views.
     */
    public MutableStateFlow<String> getMutableToken() {
        return (MutableStateFlow<String>) view;
    }

    public MutableStateFlow<String> getMutableUid() {
        return (MutableStateFlow<String>) titleView;
    }

    public MutableStateFlow<Boolean> getMutableSignedIn() {
        return (MutableStateFlow<Boolean>) params;
    }

    public StateFlow<String> getToken() {
        return (StateFlow<String>) rect;
    }

    public StateFlow<String> getUid() {
        return (StateFlow<String>) location;
    }

    public StateFlow<Boolean> getSignedIn() {
        return (StateFlow<Boolean>) size;
    }

    /**
     * These three wrappers only delegate, so they take the same lock as the methods they call.
     */
    public void clear() {
        logout();
    }

    public void updateToken(String token) {
        saveToken(token);
    }

    public void markRefreshed() {
        setAuthenticated();
    }
}
