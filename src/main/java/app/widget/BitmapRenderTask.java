/*
 * Defers building widget views until invoked. It captures the context, two bitmaps, pairing state,
 * dates, milestone and date, then hands them all to TogetherWidgetUtil.buildWidgetViews with a
 * layout chosen by kind.
 */
package app.widget;

import android.content.Context;
import android.graphics.Bitmap;

import app.compat.TogetherWidgetUtil;

import java.time.LocalDate;

import kotlin.jvm.functions.Function0;

import app.cycle.Milestone;
import app.cycle.Together;

public final class BitmapRenderTask implements Function0 {
    /**
     * 0 selects the style's small layout; any other value selects the large layout.
     */
    public final int kind;
    public final WidgetStyle spec;
    public final Context context;
    public final Bitmap bitmap;
    /**
     * Passed as the second bitmap argument, right after bitmap.
     */
    public final Bitmap overlay;
    public final Together together;
    public final DatesState dates;
    public final Milestone milestone;
    public final LocalDate date;

    public BitmapRenderTask(WidgetStyle spec, Context context, Bitmap bitmap, Bitmap bitmap2, Together together, DatesState datesState, Milestone milestone, LocalDate date, int kind) {
        this.kind = kind;
        this.spec = spec;
        this.context = context;
        this.bitmap = bitmap;
        this.overlay = bitmap2;
        this.together = together;
        this.dates = datesState;
        this.milestone = milestone;
        this.date = date;
    }

    /**
     * Nothing is cached, so every call rebuilds the views from the captured inputs and returns
     * whatever the builder returns.
     */
    @Override
    public final Object invoke() {
        int which = this.kind;
        LocalDate localDate = this.date;
        switch (which) {
            case 0:
                int smallLayout = this.spec.smallLayout;
                return TogetherWidgetUtil.buildWidgetViews(this.context, this.bitmap, this.overlay, this.together, this.dates, this.milestone, localDate, smallLayout);
            default:
                int layout = this.spec.largeLayout;
                return TogetherWidgetUtil.buildWidgetViews(this.context, this.bitmap, this.overlay, this.together, this.dates, this.milestone, localDate, layout);
        }
    }
}
