package app.couples.home;

import androidx.fragment.app.Fragment;

import chat.ChatFragment;
import chat.SheetClickListener;

import com.ralrotix.MainActivity;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import nav.BottomNavHelper;

/**
 * Collects the main activity's tab requests (a widget or the chat header asks for a tab): kind 0
 * switches the home screen to the requested tab and clears the request, so that it is handled
 * once. "doodle" (the doodle widget's tap) selects the chat tab and opens its doodle dialog; any other
 * tag that is not one of the home tabs is only cleared.
 */
public final class SuspendingJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeFragment fragment;
    public final BottomNavHelper navHelper;
    public final MainActivity activity;
    public final int kind;
    public Object tag;

    public SuspendingJob(HomeFragment fragment, BottomNavHelper navHelper, MainActivity activity, Continuation completion, int kind) {
        super(2, completion);
        this.fragment = fragment;
        this.navHelper = navHelper;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SuspendingJob job = new SuspendingJob(fragment, navHelper, activity, completion, kind);
        job.tag = value;
        return job;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SuspendingJob) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (tag == null) {
            return Unit.INSTANCE;
        }
        boolean doodle = "doodle".equals(tag);
        for (Map.Entry<Integer, String> tab : fragment.tabs.entrySet()) {
            if (tab.getValue().equals(doodle ? "chat" : tag)) {
                navHelper.select(tab.getKey());
            }
        }
        if (doodle) {
            fragment.getChildFragmentManager().executePendingTransactions();
            Fragment chat = fragment.getChildFragmentManager().findFragmentByTag("chat");
            if (chat instanceof ChatFragment) {
                new SheetClickListener((ChatFragment) chat, 1).onClick(null);
            }
        }
        activity.tabChannel.setValue(null);
        return Unit.INSTANCE;
    }
}
