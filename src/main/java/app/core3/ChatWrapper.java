package app.core3;

import app.cycle.InviteCodes;
import app.cycle.PairingResult;
import app.session.SessionHolder;
import app.sync2.HttpException;
import app.sync2.PocketBaseClient;
import app.sync2.RedeemInviteContinuation;
import app.sync2.SyncManager;
import app.sync2.UnlinkCoupleContinuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.json.JSONObject;

/**
 * R8-merged class: the callers give it several roles, each with its own constructor and members.
 */
public final class ChatWrapper {
    /**
     * Couples role: the signed-in user's pairing. An invite is an invites record {code, inviter, createdAt,
     * expiresAt}; redeeming one (the server's invites/redeem route) creates the couples record {members,
     * active, created, togetherSince} and sets the couple of both users.
     */
    public PocketBaseClient api;
    public SyncManager syncManager;
    public SessionHolder session;

    public ChatWrapper(PocketBaseClient api, SyncManager syncManager, SessionHolder session) {
        this.api = api;
        this.syncManager = syncManager;
        this.session = session;
    }

    /** A fresh invite of uid, valid for 48 hours. */
    public final Object createInvite(String uid, Continuation continuation) {
        return InvitesKt.createInvite(this.api, uid, continuation);
    }

    /** Pairs the signed-in user with the inviter of code; the outcome for every refusal the server names. */
    public final Object redeemInvite(String code, Continuation continuation) {
        RedeemInviteContinuation frame;
        if (continuation instanceof RedeemInviteContinuation && (((RedeemInviteContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (RedeemInviteContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new RedeemInviteContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        try {
            switch (frame.label) {
                case 0: {
                    ResultKt.throwOnFailure(result);
                    String normalized = InviteCodes.normalizeCode(code);
                    if (!normalized.matches("[A-Z0-9]{8}")) {
                        return PairingResult.INVALID_FORMAT;
                    }
                    JSONObject body = new JSONObject();
                    body.put("code", normalized);
                    frame.label = 1;
                    result = this.api.post("/api/ustwo/invites/redeem", body, frame);
                    if (result == suspended) {
                        return suspended;
                    }
                    break;
                }
                case 1:
                    ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        } catch (Exception e) {
            if (!(e instanceof HttpException) || ((HttpException) e).statusCode >= 500) {
                throw sneakyThrow(e);
            }
            switch (((HttpException) e).errorCode) {
                case "not_found": return PairingResult.NOT_FOUND;
                case "expired": return PairingResult.EXPIRED;
                case "used": return PairingResult.ALREADY_USED;
                case "own_code": return PairingResult.OWN_CODE;
                case "already_paired": return PairingResult.ALREADY_PAIRED;
                case "inviter_paired": return PairingResult.INVITER_PAIRED;
                default: return PairingResult.REJECTED;
            }
        }
        return PairingResult.OK;
    }

    /** unlinkCouple under the name the account deletion calls it by. */
    public final Object unlink(String coupleId, Continuation continuation) {
        return unlinkCouple(coupleId, continuation);
    }

    /** Ends the couple: the couples record becomes inactive and the user's own couple is cleared. */
    public final Object unlinkCouple(String coupleId, Continuation continuation) {
        UnlinkCoupleContinuation frame;
        if (continuation instanceof UnlinkCoupleContinuation && (((UnlinkCoupleContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (UnlinkCoupleContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new UnlinkCoupleContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        try {
            switch (frame.label) {
                case 0: {
                    ResultKt.throwOnFailure(result);
                    frame.label = 1;
                    result = this.api.requestJson("PATCH", "/api/collections/couples/records/" + coupleId, MapsKt.emptyMap(), new JSONObject().put("active", false), frame);
                    if (result == suspended) {
                        return suspended;
                    }
                }
                // fall through
                case 1: {
                    ResultKt.throwOnFailure(result);
                    String uid = this.session.getUid().getValue();
                    if (uid == null) {
                        return Unit.INSTANCE;
                    }
                    frame.label = 2;
                    result = this.api.requestJson("PATCH", "/api/collections/users/records/" + uid, MapsKt.emptyMap(), new JSONObject().put("couple", ""), frame);
                    if (result == suspended) {
                        return suspended;
                    }
                    break;
                }
                case 2:
                    ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
        return Unit.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** The push SDK's token storage over its client state, with the SDK's logger. */
    public ChatContext pushState;
    public logs.LogHub pushLog;

    public ChatWrapper(ChatContext chatContext, logs.LogHub log) {
        this.pushState = chatContext;
        this.pushLog = log;
    }

    /** Drops the push token the SDK stored on its server side (client mode changed); the SDK's storage is not served. */
    public final void removePushToken(boolean notify) {
        throw di.NotServed.error("ChatWrapper.removePushToken");
    }

    /** The metrics SDK's app version reader (kind 16): the context whose package version it reads. */
    public Object owner;
}
