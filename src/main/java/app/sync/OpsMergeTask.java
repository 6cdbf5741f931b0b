/*
 * Three-argument suspend transform that merges data by mode. Modes 0 and 1 merge two lists through
 * CalendarMerger.merge using the Member's profile uid, and mode 1 also pairs the result with that
 * Member. Mode 2 overlays pending SyncOps on a server Snapshot for the collection named by the
 * SyncEngine's query, and returns the snapshot paired with the resulting ScopeView. invoke creates
 * a fresh instance per call, fills left and right, and runs invokeSuspend immediately, so nothing
 * suspends; data is the Member or SyncEngine captured at construction.
 */
package app.sync;

import app.chat.Member;
import app.cycle.CalendarMerger;
import app.sync2.AssetSource;
import app.sync2.ScopeView;
import app.sync2.Snapshot;
import app.sync2.SyncEngine;
import app.sync2.SyncKind;
import app.sync2.SyncOp;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class OpsMergeTask extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final int mode;
    /**
     * Member for modes 0 and 1, SyncEngine for mode 2; handed to each per-call instance.
     */
    public final Object data;
    /**
     * The merge list in modes 0 and 1 and the op list in mode 2; right holds the second list or
     * the Snapshot.
     */
    public List left;
    public Object right;

    public OpsMergeTask(int i, Object obj, Continuation continuation) {
        super(3, continuation);
        this.mode = i;
        this.data = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object continuation) {
        switch (this.mode) {
            case 0:
                OpsMergeTask opsMergeTask = new OpsMergeTask(0, (Member) this.data, (Continuation) continuation);
                opsMergeTask.left = (List) obj;
                opsMergeTask.right = (List) obj2;
                return opsMergeTask.invokeSuspend(Unit.INSTANCE);
            case 1:
                OpsMergeTask opsMergeTask2 = new OpsMergeTask(1, (Member) this.data, (Continuation) continuation);
                opsMergeTask2.left = (List) obj;
                opsMergeTask2.right = (List) obj2;
                return opsMergeTask2.invokeSuspend(Unit.INSTANCE);
            default:
                OpsMergeTask opsMergeTask3 = new OpsMergeTask(2, (SyncEngine) this.data, (Continuation) continuation);
                // Argument order flips here: the Snapshot arrives first and the op list second, so
                // it lands in right while the first argument went to left in modes 0 and 1.
                opsMergeTask3.right = (Snapshot) obj;
                opsMergeTask3.left = (List) obj2;
                return opsMergeTask3.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ScopeView scopeView;
            switch (this.mode) {
                case 0:
                    List list = this.left;
                    List list2 = (List) this.right;
                    ResultKt.throwOnFailure(obj);
                    List list3 = CalendarMerger.REMIND_MINUTES;
                    return CalendarMerger.merge(list, list2, ((Member) this.data).profile.uid);
                case 1:
                    List list4 = this.left;
                    List list5 = (List) this.right;
                    ResultKt.throwOnFailure(obj);
                    Member member = (Member) this.data;
                    List list6 = CalendarMerger.REMIND_MINUTES;
                    return new Pair(member, CalendarMerger.merge(list4, list5, member.profile.uid));
                default:
                    Snapshot snapshot = (Snapshot) this.right;
                    List list7 = this.left;
                    ResultKt.throwOnFailure(obj);
                    Map map = snapshot.records;
                    SyncEngine syncEngine = (SyncEngine) this.data;
                    // The query's name selects which ops apply, and its stateHolder is used as a
                    // predicate deciding whether a merged record is kept.
                    AssetSource assetSource = syncEngine.getQuery();
                    Function1 validator = (Function1) assetSource.stateHolder;
                    String str = assetSource.name;
                    // fresh is copied unchanged into whichever ScopeView is built below.
                    boolean z = snapshot.fresh;
                    Intrinsics.checkNotNullParameter(map, "server");
                    Intrinsics.checkNotNullParameter(list7, "ops");
                    // Only real Collections take the isEmpty shortcut; any other Iterable falls
                    // through to the scan below, which gives the same result when empty.
                    boolean z2 = list7 instanceof Collection;
                    // With no ops at all, the server values come back unchanged and EmptySet.INSTANCE is
                    // the second argument.
                    if (z2 && ((Collection) list7).isEmpty()) {
                        scopeView = new ScopeView(CollectionsKt.toList((Iterable) map.values()), EmptySet.INSTANCE, z);
                    } else {
                        // Scans only until the first op for this collection; once one is found,
                        // the inner pass applies every op of that collection and the outer loop
                        // breaks.
                        Iterator it = list7.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                // No pending op touches this collection: keep the server state as is.
                                scopeView = new ScopeView(CollectionsKt.toList((Iterable) map.values()), EmptySet.INSTANCE, z);
                                break;
                            }
                            if (Intrinsics.areEqual(((SyncOp) it.next()).collection, str)) {
                                // Works on a copy so snapshot.records, returned in the Pair, keeps
                                // the server state; LinkedHashMap keeps server order and appends
                                // newly created ids at the end.
                                LinkedHashMap linkedHashMap2 = new LinkedHashMap(map);
                                // Collects every id touched by an op of this collection, including
                                // ids later deleted or rejected.
                                HashSet hashSet3 = new HashSet();
                                Iterator it4 = list7.iterator();
                                // Ops are applied in list order, and each reads the map as earlier
                                // ops left it. Two updates to one id therefore stack, and a delete
                                // followed by an update rebuilds the record from the update alone.
                                while (it4.hasNext()) {
                                    SyncOp syncOp2 = (SyncOp) it4.next();
                                    String str8 = syncOp2.collection;
                                    String str9 = syncOp2.id;
                                    if (Intrinsics.areEqual(str8, str)) {
                                        hashSet3.add(str9);
                                        if (syncOp2.kind == SyncKind.DELETE) {
                                            linkedHashMap2.remove(str9);
                                        } else {
                                            // Builds the merged record in layers, lowest first:
                                            // the current record, then the op body, then local, so
                                            // later layers overwrite equal keys. Example: record
                                            // {title:x, done:false}, body {title:y}, local
                                            // {done:true} gives {title:y, done:true} plus id.
                                            JSONObject jSONObject6 = new JSONObject();
                                            JSONObject jSONObject7 = (JSONObject) linkedHashMap2.get(str9);
                                            if (jSONObject7 != null) {
                                                Iterator<String> keys4 = jSONObject7.keys();
                                                Intrinsics.checkNotNullExpressionValue(keys4, "keys(...)");
                                                while (keys4.hasNext()) {
                                                    String str10 = keys4.next();
                                                    jSONObject6.put(str10, jSONObject7.opt(str10));
                                                }
                                            }
                                            JSONObject jSONObject8 = syncOp2.body;
                                            if (jSONObject8 != null) {
                                                Iterator<String> keys5 = jSONObject8.keys();
                                                Intrinsics.checkNotNullExpressionValue(keys5, "keys(...)");
                                                while (keys5.hasNext()) {
                                                    String str11 = keys5.next();
                                                    jSONObject6.put(str11, jSONObject8.opt(str11));
                                                }
                                            }
                                            JSONObject jSONObject9 = syncOp2.local;
                                            if (jSONObject9 != null) {
                                                Iterator<String> keys6 = jSONObject9.keys();
                                                Intrinsics.checkNotNullExpressionValue(keys6, "keys(...)");
                                                while (keys6.hasNext()) {
                                                    String str12 = keys6.next();
                                                    jSONObject6.put(str12, jSONObject9.opt(str12));
                                                }
                                            }
                                            // Written last so the stored record's id always equals
                                            // the op id, whatever the layers held.
                                            jSONObject6.put("id", str9);
                                            // A record the predicate rejects is removed, even one
                                            // the server already had.
                                            if (((Boolean) validator.invoke(jSONObject6)).booleanValue()) {
                                                linkedHashMap2.put(str9, jSONObject6);
                                            } else {
                                                linkedHashMap2.remove(str9);
                                            }
                                        }
                                    }
                                }
                                Collection values2 = linkedHashMap2.values();
                                Intrinsics.checkNotNullExpressionValue(values2, "<get-values>(...)");
                                List list10 = CollectionsKt.toList((Iterable) values2);
                                // Keeps only touched ids that still exist after all ops. Example:
                                // ops that create b and delete c give {b}; c is left out because
                                // it is no longer in the map.
                                HashSet hashSet4 = new HashSet();
                                Iterator it5 = hashSet3.iterator();
                                while (it5.hasNext()) {
                                    Object next2 = it5.next();
                                    if (linkedHashMap2.containsKey((String) next2)) {
                                        hashSet4.add(next2);
                                    }
                                }
                                scopeView = new ScopeView(list10, hashSet4, z);
                                break;
                            }
                        }
                    }
                    return new Pair(snapshot, scopeView);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
