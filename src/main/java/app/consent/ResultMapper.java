package app.consent;

import android.content.Context;
import android.widget.ScrollView;

import app.cycle.Milestone;
import app.partner.TogetherScreenState;
import dynamite.DynamiteHelper;
import f1.m_2;
import fa.l_2;
import ga.o_2;
import ga.r_2;

import java.io.Serializable;
import java.time.LocalDate;

/**
 * Kind 0 reacts to a completion result; other kinds format a milestone line.
 */
public final class ResultMapper implements l_2 {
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
    public final Object j(Object result) {
        switch (this.kind) {
            case 0:
                g4.a_2 dialogBinding = (g4.a_2) this.context;
                o_2 flag = (o_2) this.item;
                r_2 ref = (r_2) this.date;
                Throwable th = (Throwable) result;
                ((ScrollView) dialogBinding.c).post(new m_2(dialogBinding, flag, ref, 3));
                return s9.k_2.a;
            default:
                TogetherScreenState state = (TogetherScreenState) this.item;
                LocalDate localDate = (LocalDate) this.date;
                Milestone milestone = (Milestone) result;
                String strMilestoneText = DynamiteHelper.milestoneText((Context) this.context, milestone, state.partnerName);
                ga.i.b(localDate);
                // Builds a line like "• <milestone text> — <days-until text>"; localDate goes
                // through ga.i.b first.
                return "• " + strMilestoneText + " — " + DynamiteHelper.daysUntilText((Context) this.context, localDate, milestone.date);
        }
    }
}
