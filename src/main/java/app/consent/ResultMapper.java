/*
 * Function with two uses picked by kind. Kind 0 ignores its argument and posts an m_2 task, built
 * from the sheet views, flag and ref, to the sheet's root view, so it runs later on the UI thread.
 * Any other kind builds one milestone line from the context, the screen state's partner name and a
 * reference date.
 */
package app.consent;

import android.content.Context;
import android.widget.ScrollView;

import app.cycle.Milestone;
import app.partner.TogetherScreenState;
import dynamite.DynamiteHelper;
import f1.m_2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.databinding.ConsentSheetViews;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.io.Serializable;
import java.time.LocalDate;

public final class ResultMapper implements Function1 {
    public final Object context;
    public final Object item;
    public final Serializable date;
    public final int kind;

    public ResultMapper(Object context, Object item, Serializable date, int kind) {
        this.kind = kind;
        this.context = context;
        this.item = item;
        this.date = date;
    }

    @Override
    public final Object invoke(Object result) {
        switch (this.kind) {
            case 0:
                ConsentSheetViews dialogBinding = (ConsentSheetViews) this.context;
                BooleanRef flag = (BooleanRef) this.item;
                ObjectRef ref = (ObjectRef) this.date;
                Throwable th = (Throwable) result;
                ((ScrollView) dialogBinding.root).post(new m_2(dialogBinding, flag, ref, 3));
                return Unit.INSTANCE;
            default:
                TogetherScreenState state = (TogetherScreenState) this.item;
                LocalDate localDate = (LocalDate) this.date;
                Milestone milestone = (Milestone) result;
                String strMilestoneText = DynamiteHelper.milestoneText((Context) this.context, milestone, state.partnerName);
                Intrinsics.checkNotNull(localDate);
                // The line is a bullet, the milestone text, a dash, then the days-until text from
                // localDate to the milestone's date; a null localDate makes checkNotNull throw
                // first.
                return "• " + strMilestoneText + " — " + DynamiteHelper.daysUntilText((Context) this.context, localDate, milestone.date);
        }
    }
}
