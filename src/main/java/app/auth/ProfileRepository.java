package app.auth;

import app.core3.AppService;
import app.core3.ChatWrapper;
import app.core3.ContextBinder;

import app.couples.ui.PhotoUploadViewModel;

import app.sync2.RemoteDataSource;

import kotlin.jvm.internal.Intrinsics;

import ta.c0_2;
import ta.l0;
import ta.n0_2;
import ta.y_2;

/**
 * Every dependency is rejected on null at construction. The check messages use role names: the
 * first argument reports "session", not "sessionState".
 */
public final class ProfileRepository
extends PhotoUploadViewModel {
    public final AppService auth;
    public final ChatWrapper couples;
    public final RemoteDataSource cycle;
    public final l0 session;
    /**
     * Starts holding null until something is stored into it.
     */
    public final n0_2 flow = c0_2.b(null);
    public final y_2 state = new y_2(flow);
    public final ContextBinder profiles;

    public ProfileRepository(y_2 sessionState, AppService appService, ContextBinder contextBinder, ChatWrapper chatWrapper, RemoteDataSource remoteDataSource) {
        Intrinsics.checkNotNullParameter(sessionState, "session");
        Intrinsics.checkNotNullParameter(appService, "auth");
        Intrinsics.checkNotNullParameter(contextBinder, "profiles");
        Intrinsics.checkNotNullParameter(chatWrapper, "couples");
        Intrinsics.checkNotNullParameter(remoteDataSource, "cycle");
        this.session = sessionState;
        this.auth = appService;
        this.profiles = contextBinder;
        this.couples = chatWrapper;
        this.cycle = remoteDataSource;
    }
}
