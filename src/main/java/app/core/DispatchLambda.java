/*
 * Packs many unrelated zero-argument bodies into one function type, and switchId chooses which one
 * invoke runs. capturedValue is the one input each body reads, cast to the type that branch
 * expects. The bodies cover several jobs: resolving store files, building view models, HTTP and
 * SSL helpers, reading package meta-data, loading trust certificates, and indexing classpath
 * resources, including a hand-written zip central directory reader. All branches run inside one
 * try, and sneakyThrow passes checked exceptions to the caller unchanged.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.SavedStateHandlesVM;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.r0_2;

import kotlin.io.CloseableKt;
import app.compat.Results;
import okio.Okio;
import kotlin.io.TextStreamsKt;
import app.core3.AppService;
import androidx.lifecycle.ViewModelProvider;
import app.core3.ChatContext;
import app.core3.ChatWrapper;
import app.core3.ContextBinder;
import app.core3.ContextHolder;
import app.datastore.CompositeTask;
import app.io.BitmapSource;
import app.push.ConfigModule;
import app.ustwo.couples.R;
import app.ixnorel.IxnorelConfig;

import kotlin.Result.Failure;
import kotlin.Pair;
import kotlin.Unit;
import callbacks.CallbackLambda;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import com.vk.push.common.messaging.RemoteMessage;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import discovery.ComponentDiscovery;
import okio.BufferedSource;
import okio.FileHandle;
import okio.Path;
import okio.FileSystem;
import okio.ZipFileSystem;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.functions.Function0;
import http.TracerHttpClient;
import loader.ValueSource;
import logging.SdkLogger;
import messaging.PushHandler;
import metrics.AppVersion;
import metrics.EventProcessor;
import metrics.EventsDatabaseHelper;
import metrics.MetricsEndpoint;
import metrics.MetricsEngine;
import metrics.PackageInfoHelper;
import network.HttpClient;
import notifications.NotificationDefaults;
import paths.PathSupport;
import androidx.datastore.core.DataStore;
import kotlin.random.Random;
import resources.CentralDirectoryRecord;
import resources.ResourceFileStore;
import resources.ZipEntryInfo;
import resources.ZipSupport;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;
import sqlite.DatabaseOpenHelper;
import sqlite.OpenHelperConfig;
import ssl.SslConfig;
import storage.StoreDelegates;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;
import topics.StorageTask;
import topics.TopicsStorage;
import ru.ok.tracer.lite.TracerLite;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.security.auth.x500.X500Principal;

import ru.ok.tracer.lite.crash.report.TracerCrashReportLite;
import ru.rustore.sdk.metrics.internal.network.ssl.CompositeX509TrustManagerApi24;
import ru.rustore.sdk.pushclient.internal.arbiter.ArbiterBroadcastReceiver;

/**
 * The branch is chosen only when invoke runs, and each case casts capturedValue without checking
 * it first. A switchId paired with the wrong kind of value therefore fails with ClassCastException
 * on the call, not in the constructor.
 */
public final class DispatchLambda extends Lambda implements Function0 {

    /**
     * Values 0 to 27 each have their own case. Any other value falls to the default branch, which
     * treats capturedValue as a function that returns a list.
     */
    public final int switchId;
    /**
     * The type this must hold depends on the case: a DataStoreImpl for 0, a RemoteMessage for 2, a
     * Context for 14, and so on.
     */
    public final Object capturedValue;

    public DispatchLambda(int switchId, Object capturedValue) {
        super(0);
        this.switchId = switchId;
        this.capturedValue = capturedValue;
    }

    /**
     * Sets switchId to 28, which has no case of its own, so invoke runs the default branch on the
     * given function.
     */
    public DispatchLambda(Function0 doodleChangeListener) {
        super(0);
        this.switchId = 28;
        this.capturedValue = (Lambda) doodleChangeListener;
    }

    @Override
    public final Object invoke() {
        // Any checked exception from a branch, such as IOException, URISyntaxException or
        // NameNotFoundException, reaches the caller unwrapped through sneakyThrow.
        try {
            switch (this.switchId) {
                case 0:
                    // Gets the backing file from the store's file factory, then claims its
                    // absolute path in the shared set before returning the file.
                    File file = (File) ((DataStoreImpl) this.capturedValue).produceFile.invoke();
                    String absolutePath = file.getAbsolutePath();
                    // Locking on the shared instance makes the contains test and the add one
                    // atomic step. Without it, two stores opened at once on the same path could
                    // both pass the test.
                    synchronized (DataStoreImpl.INSTANCE) {
                        Set set = DataStoreImpl.INSTANCES;
                        // A path already in the set means another store claimed it, so this second
                        // claim fails. This branch never removes a path from the set.
                        if (set.contains(absolutePath)) {
                            throw new IllegalStateException(("There are multiple DataStores active for the same file: " + file + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).").toString());
                        }
                        Intrinsics.checkNotNullExpressionValue(absolutePath, "it");
                        set.add(absolutePath);
                    }
                    return file;
                case 1:
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) this.capturedValue;
                    // get returns the instance already stored under this fixed key, if there is
                    // one. Repeated calls on the same owner therefore share one
                    // SavedStateHandlesVM instead of each creating a new one.
                    r0_2 factory = new r0_2();
                    ViewModelStore viewModelStore = owner.getViewModelStore();
                    // Owners without a default factory supply no creation extras, so the empty
                    // extras object is used.
                    CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                    return (SavedStateHandlesVM) new ViewModelProvider(viewModelStore, factory, extras).get("androidx.lifecycle.internal.SavedStateHandlesVM", SavedStateHandlesVM.class);
                case 2:
                    Object emptyList = EmptyList.INSTANCE;
                    // Keys and values arrive in the bundle as two parallel string lists. A missing
                    // list is treated as empty.
                    Bundle dataBundle = ((RemoteMessage) this.capturedValue).b;
                    Object keys = dataBundle.getStringArrayList("vk.data_key");
                    Object keysOrEmpty = keys == null ? emptyList : keys;
                    ArrayList<String> values = dataBundle.getStringArrayList("vk.data_value");
                    Object valuesOrEmpty = values != null ? values : emptyList;
                    // zip pairs items by position and stops at the shorter list, so extra keys or
                    // values are dropped. For example, keys [a,b,c] with values [1,2] give {a=1,
                    // b=2}. If a key repeats, toMap keeps its last value.
                    return MapsKt.toMap(CollectionsKt.zip((Iterable) keysOrEmpty, (Iterable) valuesOrEmpty));
                case 3:
                    HttpClient httpClient = (HttpClient) this.capturedValue;
                    // Copies the client's first, second and third fields, in that order, into a
                    // new SslConfig.
                    return new SslConfig(httpClient.first, httpClient.second, httpClient.third);
                case 4:
                    ((TracerCrashReportLite) this.capturedValue).configuration.getClass();
                    // A present marker class counts as available; otherwise look for the full Tracer SDK
                    boolean markerMissing = true;
                    // Any failure to load the marker class is swallowed here, including
                    // ClassNotFoundException, and leaves markerMissing true.
                    try {
                        String className = "ru.ok.tracer.lite.crash.report" + (char) (Random.Default.nextInt() * Integer.parseInt("0") + 46) + "SeemsUnused";
                        // markerMissing becomes false only when the loaded class reports exactly
                        // the name that was requested.
                        markerMissing = !Class.forName(className).getName().equals(className);
                    } catch (Throwable ignored) {
                    }
                    boolean tracerAvailable;
                    // When the marker is absent, the result depends on whether the full Tracer
                    // class can be loaded. If either class is present, the result is true.
                    if (markerMissing) {
                        int found = 0;
                        try {
                            Class.forName("ru.ok.tracer.Tracer");
                            found = 1;
                        } catch (Throwable ignored) {
                        }
                        if (found == 0) {
                            tracerAvailable = false;
                        } else {
                            tracerAvailable = true;
                        }
                    } else {
                        tracerAvailable = true;
                    }
                    return tracerAvailable;
                case 5:
                    ArbiterBroadcastReceiver receiver = (ArbiterBroadcastReceiver) this.capturedValue;
                    IxnorelConfig ixnorelConfig = ConfigModule.config;
                    // Uses the logger from ConfigModule.config when that config has been set.
                    // Otherwise this call builds a fallback SdkLogger. In both cases the logger is
                    // created for this receiver.
                    return (ixnorelConfig != null ? ixnorelConfig.logger : new SdkLogger("IxnorelClientSdk", 1)).createLogger(receiver);
                case 6:
                    File file2 = (File) ((CompositeTask) this.capturedValue).invoke();
                    String name = file2.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    // substringAfterLast gives the text after the last dot, or "" when the name
                    // has no dot. So "user.preferences_pb" passes, while "user.pb" and "user" both
                    // throw.
                    if (!StringsKt.substringAfterLast(name, '.', "").equals("preferences_pb")) {
                        throw new IllegalStateException(("File extension for file: " + file2 + " does not match required extension for Preferences file: preferences_pb").toString());
                    }
                    return file2;
                case 7:
                    Context context = (Context) ((ContextBinder) this.capturedValue).value;
                    // Looks up the DataStore through the shared property delegate, using the bound
                    // context as receiver and the first entry of PROPERTIES.
                    return (DataStore) StoreDelegates.DELEGATE.getValue(context, StoreDelegates.PROPERTIES[0]);
                case 8:
                    // Groups the system trust manager's accepted issuers by subject name.
                    // LinkedHashMap keeps subjects in the order they are first seen, and each list
                    // keeps certificates in array order. Two issuers with the same subject end up
                    // in one list.
                    X509Certificate[] acceptedIssuers = ((CompositeX509TrustManagerApi24) this.capturedValue).systemTrustManager.getAcceptedIssuers();
                    Intrinsics.checkNotNullExpressionValue(acceptedIssuers, "systemTrustManager.acceptedIssuers");
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    for (X509Certificate x509Certificate : acceptedIssuers) {
                        X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
                        Object obj = linkedHashMap.get(subjectX500Principal);
                        // The first certificate seen for a subject creates that subject's list.
                        if (obj == null) {
                            obj = new ArrayList();
                            linkedHashMap.put(subjectX500Principal, obj);
                        }
                        ((List) obj).add(x509Certificate);
                    }
                    return linkedHashMap;
                case 9:
                    TracerLite tracerConfig = (TracerLite) this.capturedValue;
                    // Builds a user agent of the form "TracerSDK/1.1.7 Lib/<libraryName>
                    // App/<packageName> <http.agent>". For example, library "core" and package
                    // "x.y" give "TracerSDK/1.1.7 Lib/core App/x.y " followed by the agent string.
                    Context context2 = tracerConfig.context;
                    String str = tracerConfig.libraryName;
                    String packageName = context2.getPackageName();
                    Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
                    StringBuilder sb = new StringBuilder();
                    sb.append("TracerSDK");
                    sb.append("/");
                    sb.append("1.1.7");
                    sb.append(" ");
                    sb.append("Lib");
                    sb.append("/");
                    sb.append(str);
                    sb.append(" ");
                    sb.append("App");
                    sb.append("/");
                    sb.append(packageName);
                    sb.append(" ");
                    String property = System.getProperty("http.agent");
                    // When the http.agent property is unset, a fixed string with Unknown fields
                    // takes its place, so the agent keeps the same shape.
                    if (property == null) {
                        property = "Dalvik/Unknown (Linux; U; Android Unknown; Device Unknown Build/Unknown)";
                    }
                    sb.append(property);
                    String sb2 = sb.toString();
                    Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder().apply(builderAction).toString()");
                    return new TracerHttpClient(context2, sb2);
                case 10:
                    // getSystemService can return null, for example when the service is
                    // unavailable, so the lookup below checks for null.
                    TelephonyManager telephonyManager = ((PushHandler) this.capturedValue).contextHolder.context.getSystemService(TelephonyManager.class);
                    String upperCase;
                    try {
                        // Prefers the network country code, uppercased with Locale.ROOT so the
                        // current locale's case rules cannot change it; "ru" becomes "RU". A
                        // missing manager, a null code or UnsupportedOperationException all fall
                        // back to the time zone id from ComponentDiscovery.
                        if (telephonyManager == null || (upperCase = telephonyManager.getNetworkCountryIso()) == null) {
                            upperCase = ComponentDiscovery.getTimeZoneId();
                        } else {
                            upperCase = upperCase.toUpperCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                        }
                    } catch (UnsupportedOperationException unused) {
                        upperCase = ComponentDiscovery.getTimeZoneId();
                    }
                    return upperCase;
                case 11:
                    TopicsStorage topicsStorage = (TopicsStorage) this.capturedValue;
                    // Starts the StorageTask on the storage's own scope and returns Unit straight
                    // away, without waiting for the task to finish.
                    BuildersKt.launch(topicsStorage.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StorageTask(topicsStorage, null, 0));
                    return Unit.INSTANCE;
                case 12:
                    // Returns a new array with one slot per flow, every slot null. Three flows
                    // give a length-3 array.
                    return new Object[((Flow[]) this.capturedValue).length];
                case 13:
                    ChatContext chatContext = (ChatContext) this.capturedValue;
                    PackageManager packageManager = (PackageManager) chatContext.manager;
                    Object applicationInfo;
                    try {
                        // Flag 128 (GET_META_DATA) makes the returned info carry its metaData
                        // bundle.
                        applicationInfo = packageManager.getApplicationInfo((String) chatContext.packageName, 128);
                    } catch (Throwable e) {
                        // A failed lookup, such as an unknown package name, is kept as a failure
                        // value and turned into null below, so this branch returns null instead of
                        // throwing.
                        applicationInfo = Results.failure(e);
                    }
                    ApplicationInfo info = (ApplicationInfo) (applicationInfo instanceof Failure ? null : applicationInfo);
                    // Also returns null when the application declares no meta-data.
                    return info != null ? info.metaData : null;
                case 14:
                    Context context3 = (Context) this.capturedValue;
                    // The three raw certificate resources are read in this order, each as UTF-8
                    // text.
                    Integer[] rawIds = {R.raw.ministry_of_digital_root, R.raw.ministry_of_digital_sub, R.raw.ministry_of_digital_sub_2024};
                    Iterable certificateIds = CollectionsKt.listOf(rawIds);
                    // Sizes the list to the source collection, which is 3 here. It falls back to
                    // 10 when the size cannot be known.
                    int expectedSize = CollectionsKt.collectionSizeOrDefault(certificateIds, 10);
                    ArrayList arrayList = new ArrayList(expectedSize);
                    Iterator it = certificateIds.iterator();
                    while (it.hasNext()) {
                        int rawId = ((Number) it.next()).intValue();
                        InputStream stream = context3.getResources().openRawResource(rawId);
                        String certificateText;
                        // If reading fails, closeFinally closes the stream and keeps the read
                        // error as the primary exception. If reading succeeds, the stream is
                        // closed right after.
                        try {
                            Intrinsics.checkNotNullExpressionValue(stream, "stream");
                            Charset charset = Charsets.UTF_8;
                            certificateText = TextStreamsKt.readText(new InputStreamReader(stream, charset));
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                CloseableKt.closeFinally(stream, e);
                            }
                        }
                        stream.close();
                        arrayList.add(certificateText);
                    }
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it2 = arrayList.iterator();
                    while (it2.hasNext()) {
                        Object next = it2.next();
                        // Empty texts are dropped before building the trust manager, so an empty
                        // resource file adds no certificate.
                        if (((String) next).length() > 0) {
                            arrayList2.add(next);
                        }
                    }
                    return new CompositeX509TrustManagerApi24(arrayList2);
                case 15:
                    SQLiteDatabase writableDatabase = ((EventsDatabaseHelper) ((ContextBinder) this.capturedValue).value).getWritableDatabase();
                    // Write-ahead logging is turned on each time this branch runs, on the database
                    // returned by the helper.
                    writableDatabase.enableWriteAheadLogging();
                    return writableDatabase;
                case 16:
                    Context context4 = (Context) ((ChatWrapper) this.capturedValue).owner;
                    Object versionResult;
                    try {
                        PackageManager packageManager2 = context4.getPackageManager();
                        Intrinsics.checkNotNullExpressionValue(packageManager2, "context.packageManager");
                        String packageName2 = context4.getPackageName();
                        Intrinsics.checkNotNullExpressionValue(packageName2, "context.packageName");
                        String versionName = PackageInfoHelper.getPackageInfo(packageManager2, packageName2).versionName;
                        // versionName can be null in package info. Throwing here turns that case
                        // into a failure value, the same as any exception from the lookup.
                        if (versionName == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        versionResult = new AppVersion(versionName);
                    } catch (Throwable e) {
                        versionResult = Results.failure(e);
                    }
                    // Any failure yields null, so the caller gets either a version or null, never
                    // an exception.
                    AppVersion appVersion = (AppVersion) (versionResult instanceof Failure ? null : versionResult);
                    String str2 = appVersion != null ? appVersion.name : null;
                    return str2 != null ? new AppVersion(str2) : null;
                case 17:
                    ((EventProcessor) ((MetricsEngine) this.capturedValue).processor).process();
                    // Runs the processor on the calling thread and returns Unit when it finishes.
                    return Unit.INSTANCE;
                case 18:
                    ((MetricsEndpoint) this.capturedValue).config.getClass();
                    // Resolving a path that starts with "/" replaces any path the base URI has.
                    // URISyntaxException and MalformedURLException leave through sneakyThrow.
                    return new URI("https://stats-dg.rustore.ru").resolve("/v1/send_custom_event_batch").toURL();
                case 19:
                    ResourceFileStore resourceFileStore = (ResourceFileStore) this.capturedValue;
                    ClassLoader classLoader = resourceFileStore.classLoader;
                    FileSystem systemFileStore = resourceFileStore.systemFileStore;
                    ArrayList arrayList3 = new ArrayList();
                    // Resource roots come from two places: classpath directories from
                    // getResources(""), and jar files found through their manifest entries. Only
                    // "file" URLs become directory roots; other protocols are skipped.
                    Enumeration<URL> resources = classLoader.getResources("");
                    Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                    for (URL url : Collections.list(resources)) {
                        Intrinsics.checkNotNull(url);
                        Pair fileRoot = null;
                        if (Intrinsics.areEqual(url.getProtocol(), "file")) {
                            // A directory root pairs the system file system with the directory's
                            // own path.
                            fileRoot = new Pair(systemFileStore, Path.get(new File(url.toURI())));
                        }
                        if (fileRoot != null) {
                            arrayList3.add(fileRoot);
                        }
                    }
                    ArrayList arrayList4 = new ArrayList();
                    // Each jar that holds a manifest is opened and indexed as a zip file system,
                    // rooted at ROOT.
                    Enumeration<URL> resources2 = classLoader.getResources("META-INF/MANIFEST.MF");
                    Intrinsics.checkNotNullExpressionValue(resources2, "getResources(...)");
                    for (URL url2 : Collections.list(resources2)) {
                        Intrinsics.checkNotNull(url2);
                        String string = url2.toString();
                        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
                        Pair jarRoot = null;
                        // Only "jar:file:" URLs qualify. The jar location lies between the
                        // 4-character "jar:" prefix and the last "!". For example,
                        // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" gives "file:/a/b.jar".
                        if (StringsKt.startsWith(string, "jar:file:", false)) {
                            int separatorIndex = string.lastIndexOf("!", StringsKt.getLastIndex(string));
                            if (separatorIndex != -1) {
                                Path zipPath = Path.get(new File(URI.create(string.substring(4, separatorIndex))));
                                // The handle is closed on both paths: by closeFinally when parsing
                                // throws, and otherwise right after the index is built.
                                FileHandle fileAccess = systemFileStore.openReadOnly(zipPath);
                                ZipFileSystem zipFileStore;
                                try {
                                    // The end-of-central-directory record is at least 22 bytes
                                    // long, so a smaller file is rejected. Scanning starts where
                                    // the record would begin if the archive had no comment.
                                    long scanOffset = fileAccess.size() - 22;
                                    if (scanOffset < 0L) {
                                        throw new IOException("not a zip: size=" + fileAccess.size());
                                    }
                                    // The archive comment is limited to 65535 bytes, so the scan
                                    // looks back at most 65536 bytes, clamped at 0. For example, a
                                    // 100-byte file gives scanOffset 78 and stopOffset 0.
                                    long stopOffset = Math.max(scanOffset - 65536L, 0L);
                                    CentralDirectoryRecord record;
                                    int commentByteCount;
                                    // Scan backwards for the end of central directory record
                                    while (true) {
                                        // Opens a fresh buffered source at each candidate offset.
                                        // The finally block closes it whether or not the signature
                                        // matches.
                                        BufferedSource eocdSource = Okio.buffer(fileAccess.source(scanOffset));
                                        try {
                                            if (eocdSource.readIntLe() == 101010256) {
                                                // Rejects multi-disk archives: both disk numbers
                                                // must be 0, and this disk's entry count must equal
                                                // the total. Masking with 0xffff reads the fields as
                                                // unsigned.
                                                int diskNumber = eocdSource.readShortLe() & 0xffff;
                                                int diskWithCentralDir = eocdSource.readShortLe() & 0xffff;
                                                long entryCount = eocdSource.readShortLe() & 0xffff;
                                                if (entryCount != (eocdSource.readShortLe() & 0xffff) || diskNumber != 0 || diskWithCentralDir != 0) {
                                                    throw new IOException("unsupported zip: spanned");
                                                }
                                                // Skips the central directory size field. The 32-bit
                                                // offset that follows is masked to an unsigned
                                                // value.
                                                eocdSource.skip(4L);
                                                long centralDirectoryOffset = eocdSource.readIntLe() & 0xffffffffL;
                                                commentByteCount = eocdSource.readShortLe() & 0xffff;
                                                record = new CentralDirectoryRecord(commentByteCount, entryCount, centralDirectoryOffset);
                                                // Consumes the comment bytes. If fewer bytes remain
                                                // than the declared length, the read throws and
                                                // opening this jar fails, rather than the scan
                                                // moving on.
                                                eocdSource.readUtf8(commentByteCount);
                                                break;
                                            }
                                        } finally {
                                            eocdSource.close();
                                        }
                                        // Moves back one byte per attempt until the signature is
                                        // found or stopOffset is passed.
                                        scanOffset += -1L;
                                        if (scanOffset < stopOffset) {
                                            throw new IOException("not a zip: end of central directory signature not found");
                                        }
                                    }
                                    // A zip64 locator, if present, replaces the record
                                    long zip64LocatorOffset = scanOffset - 20;
                                    // The 20-byte zip64 locator sits just before the end record. A
                                    // non-positive offset means there is no room for one, so the
                                    // check is skipped.
                                    if (zip64LocatorOffset > 0L) {
                                        BufferedSource locatorSource = Okio.buffer(fileAccess.source(zip64LocatorOffset));
                                        try {
                                            // A locator must name disk 0 and a total of 1 disk.
                                            // The zip64 record it points to then supplies 64-bit
                                            // entry count and offset values, which replace the
                                            // shorter ones. The comment length from the ordinary
                                            // record is kept.
                                            if (locatorSource.readIntLe() == 117853008) {
                                                int diskWithCentralDir = locatorSource.readIntLe();
                                                long zip64RecordOffset = locatorSource.readLongLe();
                                                if (locatorSource.readIntLe() != 1 || diskWithCentralDir != 0) {
                                                    throw new IOException("unsupported zip: spanned");
                                                }
                                                BufferedSource zip64Source = Okio.buffer(fileAccess.source(zip64RecordOffset));
                                                try {
                                                    int signature = zip64Source.readIntLe();
                                                    // The locator's target must carry the zip64 record
                                                    // signature. Otherwise the jar is rejected, with
                                                    // both values shown in hex.
                                                    if (signature != 101075792) {
                                                        throw new IOException("bad zip: expected " + ZipSupport.toHexString(101075792) + " but was " + ZipSupport.toHexString(signature));
                                                    }
                                                    // Skips the record size and version fields to reach
                                                    // the disk numbers.
                                                    zip64Source.skip(12L);
                                                    int diskNumber = zip64Source.readIntLe();
                                                    int diskWithCentralDirStart = zip64Source.readIntLe();
                                                    long entryCount = zip64Source.readLongLe();
                                                    if (entryCount != zip64Source.readLongLe() || diskNumber != 0 || diskWithCentralDirStart != 0) {
                                                        throw new IOException("unsupported zip: spanned");
                                                    }
                                                    // Skips the central directory size to reach its
                                                    // offset.
                                                    zip64Source.skip(8L);
                                                    long centralDirectoryOffset = zip64Source.readLongLe();
                                                    record = new CentralDirectoryRecord(commentByteCount, entryCount, centralDirectoryOffset);
                                                } catch (Throwable e) {
                                                    try {
                                                        throw e;
                                                    } finally {
                                                        CloseableKt.closeFinally(zip64Source, e);
                                                    }
                                                }
                                                zip64Source.close();
                                            }
                                        } catch (Throwable e) {
                                            try {
                                                throw e;
                                            } finally {
                                                CloseableKt.closeFinally(locatorSource, e);
                                            }
                                        }
                                        locatorSource.close();
                                    }
                                    long centralDirectoryOffset = record.centralDirectoryOffset;
                                    ArrayList entries = new ArrayList();
                                    // Reads entryCount central directory headers in order,
                                    // starting at the directory offset.
                                    BufferedSource directorySource = Okio.buffer(fileAccess.source(centralDirectoryOffset));
                                    try {
                                        long entryCount = record.entryCount;
                                        for (long index = 0L; index < entryCount; index += 1L) {
                                            ZipEntryInfo entry = ZipSupport.readEntry(directorySource);
                                            // A local header can only lie before the central
                                            // directory. An offset at or past it marks the archive
                                            // as corrupt.
                                            if (entry.offset >= centralDirectoryOffset) {
                                                throw new IOException("bad zip: local file header offset >= central directory offset");
                                            }
                                            // Each header is read so the source advances, but only
                                            // entries whose canonical path passes isKeptPath are
                                            // kept.
                                            if (PathSupport.isKeptPath(entry.canonicalPath)) {
                                                entries.add(entry);
                                            }
                                        }
                                    } catch (Throwable e) {
                                        try {
                                            throw e;
                                        } finally {
                                            CloseableKt.closeFinally(directorySource, e);
                                        }
                                    }
                                    directorySource.close();
                                    // The index built from the kept entries backs the zip file
                                    // system.
                                    LinkedHashMap index = ZipSupport.buildIndex(entries);
                                    zipFileStore = new ZipFileSystem(zipPath, systemFileStore, index, null);
                                } catch (Throwable e) {
                                    try {
                                        throw e;
                                    } finally {
                                        CloseableKt.closeFinally(fileAccess, e);
                                    }
                                }
                                fileAccess.close();
                                // Jar roots use the fixed ROOT path, while directory roots use the
                                // directory itself.
                                jarRoot = new Pair(zipFileStore, ResourceFileStore.ROOT);
                            }
                        }
                        if (jarRoot != null) {
                            arrayList4.add(jarRoot);
                        }
                    }
                    // Directory roots come first, then jar roots, each group in the class loader's
                    // order.
                    return CollectionsKt.plus(arrayList3, arrayList4);
                case 20:
                    Context context5 = (Context) ((ContextHolder) this.capturedValue).context;
                    // Unlike case 13, a missing package here throws NameNotFoundException to the
                    // caller.
                    ApplicationInfo applicationInfo2 = context5.getPackageManager().getApplicationInfo(context5.getPackageName(), 128);
                    Intrinsics.checkNotNullExpressionValue(applicationInfo2, "pm.getApplicationInfo(co\u2026ageManager.GET_META_DATA)");
                    Bundle bundle = applicationInfo2.metaData;
                    // Icon and color are read only when their keys exist, so a missing key gives
                    // null rather than getInt's default of 0. The channel id is null when its key
                    // is absent or when there is no meta-data at all.
                    Integer numValueOf = bundle == null ? null : !bundle.containsKey("ru.rustore.sdk.pushclient.default_notification_icon") ? null : Integer.valueOf(bundle.getInt("ru.rustore.sdk.pushclient.default_notification_icon"));
                    Integer numValueOf2 = bundle == null ? null : !bundle.containsKey("ru.rustore.sdk.pushclient.default_notification_color") ? null : Integer.valueOf(bundle.getInt("ru.rustore.sdk.pushclient.default_notification_color"));
                    String string2 = bundle != null ? bundle.getString("ru.rustore.sdk.pushclient.default_notification_channel_id") : null;
                    return new NotificationDefaults(numValueOf, numValueOf2, string2);
                case 21:
                    // Asks the source on every call. This branch caches nothing.
                    return ((ValueSource) this.capturedValue).get();
                case 22:
                    return (Fragment) this.capturedValue;
                case 23:
                    // Reads the captured value of a nested DispatchLambda and returns it as a
                    // Fragment, without invoking that lambda.
                    return (Fragment) ((DispatchLambda) this.capturedValue).capturedValue;
                case 24:
                    // Builds the "ixnorel" directory path under the app's files directory.
                    File file3 = new File(((Context) ((AppService) this.capturedValue).getStore()).getFilesDir().getPath() + "/ixnorel");
                    if (file3.exists() && file3.isDirectory()) {
                        AppService.checkAccessible(file3);
                    } else {
                        // mkdir creates only this last segment. If a regular file already has this
                        // name, exists is true but isDirectory is false, so mkdir fails and the
                        // branch throws.
                        if (!file3.mkdir()) {
                            throw new IOException("Can't create ixnorel dir");
                        }
                        AppService.checkAccessible(file3);
                    }
                    AppService appService = (AppService) this.capturedValue;
                    // The file inside the directory is named by getClient, cast to String.
                    File file4 = new File(file3.getPath() + "/" + ((String) appService.getClient()));
                    if (!file4.exists() || !file4.isFile()) {
                        // createNewFile returns false when the path already exists, for example as
                        // a directory, and that case throws.
                        boolean createdNewFile = file4.createNewFile();
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("Can't create ");
                        sb3.append(file4.getPath());
                        sb3.append(" file");
                        if (!createdNewFile) {
                            throw new IOException(sb3.toString());
                        }
                        AppService.checkAccessible(file4);
                        return file4;
                    }
                    AppService.checkAccessible(file4);
                    return file4;
                case 25:
                    // Decodes with fresh default options on each call.
                    return BitmapSource.decode((BitmapSource) this.capturedValue, new BitmapFactory.Options());
                case 26:
                    OpenHelperConfig helperConfig = (OpenHelperConfig) this.capturedValue;
                    Context context6 = helperConfig.context;
                    String str3 = helperConfig.name;
                    // With a name set and useNoBackupDirectory on, the database path becomes an
                    // absolute path under the no-backup files directory. A null name stays null,
                    // which SQLiteOpenHelper treats as an in-memory database. Otherwise the plain
                    // name resolves in the default database directory.
                    String absolutePath2 = (str3 != null && helperConfig.useNoBackupDirectory) ? new File(context6.getNoBackupFilesDir(), str3).getAbsolutePath() : str3;
                    SQLiteOpenHelper helper = new DatabaseOpenHelper(context6, absolutePath2, new CallbackLambda(11), helperConfig.callback, helperConfig.allowDataLossOnRecovery);
                    // Applies the configured write-ahead logging setting to the helper before
                    // returning it.
                    helper.setWriteAheadLoggingEnabled(helperConfig.writeAheadLoggingEnabled);
                    return helper;
                case 27:
                    return (List) this.capturedValue;
                default:
                    try {
                        // Lets the checked exception of the wrapped call be caught here
                        if (false) {
                            throw (SSLPeerUnverifiedException) null;
                        }
                        // A peer verification failure during the wrapped call becomes an empty
                        // list. Any other exception propagates.
                        return (List) ((Function0) (Lambda) this.capturedValue).invoke();
                    } catch (SSLPeerUnverifiedException unused2) {
                        return EmptyList.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, whether checked or not.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions of the lambda bodies without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
