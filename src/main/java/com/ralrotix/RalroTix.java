/*
 * Sets up the app-wide AppComponent when the process starts, then launches long-running coroutines
 * on that component's scope. It also supplies the image loader and a WorkManager configuration.
 * onCreate must run first. It creates the container, and getContainer throws until then, so
 * newImageLoader and every later launch depend on that order. Push setup runs before the container
 * exists, and its failure is swallowed so start-up goes on.
 */
package com.ralrotix;

import android.app.Application;

import coil.intercept.Interceptor;
import app.compat.Results;

import kotlinx.coroutines.CoroutineScope;

import app.core3.AppService;

import kotlinx.coroutines.BuildersKt;

import discovery.DiscoveryHelper;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import coil.ImageLoader;
import coil.ComponentRegistry;
import coil.ImageLoaderFactory;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineStart;

import app.imageoptions.LoaderOptions;

import logging.SdkLogger;

import app.partner.SwitchedCollector;

import push.PushInitializer;

import app.pushtoken.BackgroundTask;

import app.sync.ActionFlow;
import app.sync.AppComponent;
import app.sync.SyncWorker;

import app.sync2.PbFileDataSource;
import app.sync2.PocketBaseClient;
import app.sync2.RemoteDataSource;

import androidx.appcompat.app.AppCompatDelegate;

public final class RalroTix extends Application implements ImageLoaderFactory, androidx.work.Configuration.Provider {
    /**
     * Assigned only in onCreate. Read it through getContainer so an early access fails loudly
     * instead of yielding null.
     */
    public AppComponent container;

    /**
     * Returns the container once onCreate has set it; before that it throws an
     * uninitialized-property exception naming "container".
     */
    public final AppComponent getContainer() {
        AppComponent appComponent = this.container;
        if (appComponent != null) {
            return appComponent;
        }
        Intrinsics.throwUninitializedPropertyAccessException("container");
        throw null;
    }

    /**
     * Builds the image loader from the container's network client, so it must not be requested
     * before onCreate has created the container.
     */
    public final ImageLoader newImageLoader() {
        AppService appService = new AppService(this);
        ArrayList list = new ArrayList();
        ArrayList list2 = new ArrayList();
        ArrayList list3 = new ArrayList();
        ArrayList list4 = new ArrayList();
        ArrayList list5 = new ArrayList();
        // The PocketBase client is wrapped as a file data source. It is the only entry put in the
        // component registry below, cast to an Interceptor.
        list.add(new PbFileDataSource((PocketBaseClient) getContainer().network.client));
        // The current options are captured before the state is replaced, so the copy keeps their
        // other four values.
        LoaderOptions options = (LoaderOptions) appService.state;
        appService.setCache(new ComponentRegistry.Builder().add((Interceptor) list.get(0)).build());
        // Same options, with the third flag switched off
        appService.setState(new LoaderOptions(options.addLastModifiedToFileCacheKey, options.networkObserverEnabled, false, options.bitmapFactoryMaxParallelism, options.bitmapFactoryExifOrientationPolicy));
        return appService.buildSettings();
    }

    /**
     * WorkManager's default configuration, for hosts that start the app without running its start-up provider (the
     * session pipelines started in onCreate use WorkManager at once).
     */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        try {
            // Any failure here is wrapped and the result dropped, so the app still starts without
            // push support.
            PushInitializer.init(this, "YOUR_RUSTORE_PROJECT_ID", new SdkLogger("RuStorePushClient", 0));
        } catch (Throwable th) {
            Results.failure(th);
        }
        // Must come before every getContainer call below, which would otherwise throw.
        this.container = new AppComponent(this);
        // Reads the saved night mode. When no value is stored, -1 is used, which AppCompatDelegate
        // treats as follow-system.
        AppCompatDelegate.setDefaultNightMode(getContainer().settings.prefs.getInt("nightMode", -1));
        DiscoveryHelper.init(this);
        AppComponent appComponent = getContainer();
        StateFlow session = (StateFlow) appComponent.auth.session;
        CoroutineScope configKeys = appComponent.scope;
        // Each launch starts a coroutine on the component scope and returns without waiting. The
        // SyncWorker instances differ only in their last integer argument.
        BuildersKt.launch(configKeys, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncWorker(session, appComponent, null, 0));
        RemoteDataSource remoteDataSource = appComponent.cycle;
        Flow today = appComponent.today;
        StateFlow sessionState = appComponent.state;
        // Wraps a SwitchedCollector over the component's session state to serve as the background
        // task's action flow.
        ActionFlow actionFlow = new ActionFlow(0, new SwitchedCollector(sessionState, 1));
        // These checks fail fast, naming the missing value, before any of them is handed to the
        // AppService below.
        Intrinsics.checkNotNullParameter(remoteDataSource, "cycle");
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(today, "today");
        // The AppService is filled through setters and fields rather than the context constructor
        // used in newImageLoader.
        AppService appService = new AppService();
        appService.setStore(remoteDataSource);
        appService.setClient(session);
        appService.cache = today;
        appService.state = actionFlow;
        BuildersKt.launch(configKeys, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new BackgroundTask(appService, null, 2));
        BuildersKt.launch(configKeys, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncWorker(session, appComponent, null, 1));
        BuildersKt.launch(configKeys, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncWorker(session, appComponent, null, 2));
        BuildersKt.launch(configKeys, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncWorker(session, appComponent, null, 3));
        BuildersKt.launch(configKeys, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncWorker(session, appComponent, null, 4));
        BuildersKt.launch(configKeys, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncWorker(session, appComponent, null, 5));
        BuildersKt.launch(configKeys, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncWorker(session, appComponent, null, 6));
    }
}
