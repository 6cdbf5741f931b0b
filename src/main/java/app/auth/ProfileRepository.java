/*
 * Bundles the auth, profiles, couples and cycle services with the StateFlows read by the screens
 * built on it. flow is the only writable value; it starts at null and is exposed read-only as
 * state. invite, loading, session and sessionState are aliases of existing flows, not separate
 * state.
 */
package app.auth;

import app.core3.AppService;
import app.core3.ChatWrapper;
import app.core3.ContextBinder;

import app.couples.ui.PhotoUploadViewModel;

import app.sync2.RemoteDataSource;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;

public final class ProfileRepository
extends PhotoUploadViewModel {
    public final AppService auth;
    public final ChatWrapper couples;
    public final RemoteDataSource cycle;
    public final StateFlow session;
    public final MutableStateFlow flow = StateFlowKt.MutableStateFlow(null);
    /**
     * asStateFlow gives a read-only view of flow, so readers see each value written to flow but
     * cannot set it.
     */
    public final StateFlow state = FlowKt.asStateFlow(flow);
    public final ContextBinder profiles;
    /** The names the pairing, setup and review screens read: the invite shown, the busy flag, the session state. */
    public final StateFlow invite = state;
    /**
     * Field initializers run after the superclass constructor, so this captures whatever
     * uploadingFlow holds at that point.
     */
    public final StateFlow loading = uploadingFlow;
    public final StateFlow sessionState;

    public ProfileRepository(StateFlow sessionState, AppService appService, ContextBinder contextBinder, ChatWrapper chatWrapper, RemoteDataSource remoteDataSource) {
        Intrinsics.checkNotNullParameter(sessionState, "session");
        Intrinsics.checkNotNullParameter(appService, "auth");
        Intrinsics.checkNotNullParameter(contextBinder, "profiles");
        Intrinsics.checkNotNullParameter(chatWrapper, "couples");
        Intrinsics.checkNotNullParameter(remoteDataSource, "cycle");
        this.session = sessionState;
        // session and sessionState point to the same flow passed in as sessionState.
        this.sessionState = sessionState;
        this.auth = appService;
        this.profiles = contextBinder;
        this.couples = chatWrapper;
        this.cycle = remoteDataSource;
    }
}
