/*
 * Finger-drawing canvas that can also just display strokes. Touches build a flat x,y list in
 * currentStroke, normalized by the view width. On lift or cancel the list is thinned, frozen into
 * a Stroke with the current brush and added to strokes, and onChanged fires. onDraw passes the
 * saved strokes plus the draft to DoodleRenderer. Points are scaled by width only, so onMeasure
 * keeps the view square.
 */
package com.ralrotix.ui.doodle;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;


import app.cycle.Stroke;
import app.cycle.StrokeCodec;


import java.util.ArrayList;
import java.util.List;


import app.doodle.DoodleRenderer;

/**
 * Touch capture and on-view render surface. Coordinates are stored
 * normalized (0–1) relative to the view width.
 */
public final class DoodleView extends View {

    /**
     * Default brush is the first entry of StrokeCodec.EMPTY_INTS, and the default width is entry 1
     * of PEN_WIDTHS.
     */
    public int brushColor = ((Number) CollectionsKt.first(StrokeCodec.EMPTY_INTS)).intValue();
    public float brushWidth = ((Number) StrokeCodec.PEN_WIDTHS.get(1)).floatValue();
    /**
     * While false, touches go to the default View handling and nothing is recorded.
     */
    public boolean editable = false;
    private final ArrayList<Stroke> strokes = new ArrayList<>();
    /**
     * Holds x0, y0, x1, y1, … for the stroke being drawn, or null between gestures.
     */
    public ArrayList<Float> currentStroke = null;

    public Function0 getOnChanged() { return onChanged; }
    public void setOnChanged(Function0 v) { onChanged = v; }
    /**
     * Called on each ACTION_UP or ACTION_CANCEL while editable, even when no stroke was in
     * progress.
     */
    public Function0 onChanged;

    /**
     * Returns a new list, so callers can't change the view's strokes through it.
     */
    public List<Stroke> getStrokes() {
        return CollectionsKt.toList(strokes);
    }

    /**
     * Replaces the drawing without firing onChanged and without touching an in-progress draft.
     */
    public void setStrokes(List<Stroke> value) {
        strokes.clear();
        strokes.addAll(value);
        invalidate();
    }

    public DoodleView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Removes every stroke, as the composer's clear button and a finished send do. */
    public void clear() {
        strokes.clear();
        currentStroke = null;
        invalidate();
    }

    /**
     * Square view: at width 1080 with an AT_MOST height of 800 the side is 800; with an
     * UNSPECIFIED height, as inside a scroll view, the side is the width.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int side = (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED)
                ? w : Math.min(w, h);
        setMeasuredDimension(side, side);
    }

    /**
     * The third size value is 4% of the width, e.g. 40 at 1000 px. The draft is wrapped in a
     * Stroke with the live brush, so it previews in the current color.
     */
    @Override
    public void onDraw(Canvas canvas) {
        ArrayList<Float> draft = currentStroke;
        DoodleRenderer.INSTANCE.drawDoodle(
                canvas,
                getWidth(),
                strokes,
                getWidth() * 0.04F,
                draft == null ? null : new Stroke(brushColor, brushWidth, draft));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A zero width can't normalize points, so the gesture is declined.
        if (!editable) return super.onTouchEvent(event);
        final float w = getWidth();
        if (!(w > 0f)) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                ViewParent parent = getParent();
                // Stops a scrolling parent from taking the gesture as a scroll once drawing
                // starts.
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                ArrayList<Float> s = new ArrayList<>(2);
                addNormalizedPoint(w, s, event.getX(), event.getY());
                currentStroke = s;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                ArrayList<Float> s = currentStroke;
                if (s == null) break;
                // Replays the batched samples between events, so fast strokes keep their shape.
                int history = event.getHistorySize();
                for (int i = 0; i < history; i++) {
                    addNormalizedPoint(w, s, event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addNormalizedPoint(w, s, event.getX(), event.getY());
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                ArrayList<Float> stroke = currentStroke;
                if (stroke != null) {
                    // The brush is read at lift, so a color change during the gesture colors the
                    // whole stroke.
                    final int color = brushColor;
                    final float width = brushWidth;
                    final List<Integer> palette = StrokeCodec.EMPTY_INTS;
                    // Keeps the first and last points and drops inner points closer
                    // than 0.004 to the last kept point.
                    if (stroke.size() > 4) {
                        ArrayList<Float> smoothed = CollectionsKt.arrayListOf(
                                new Float[]{stroke.get(0), stroke.get(1)});
                        // Visits the x index of each inner point. For 5 points (size 10) k is 2, 4
                        // and 6; the point at 8 is appended after the loop.
                        IntProgression rng = RangesKt.step(
                                new IntRange(2, stroke.size() - 4), 2);
                        int k = rng.getFirst();
                        int end = rng.getLast();
                        int step = rng.getStep();
                        if ((step > 0 && k <= end) || (step < 0 && end <= k)) {
                            while (true) {
                                float lastX = smoothed.get(smoothed.size() - 2);
                                float lastY = smoothed.get(smoothed.size() - 1);
                                float sx = stroke.get(k);
                                float sy = stroke.get(k + 1);
                                float dx = sx - lastX;
                                float dy = sy - lastY;
                                if ((float) Math.hypot(dx, dy) >= 0.004f) {
                                    smoothed.add(stroke.get(k));
                                    smoothed.add(stroke.get(k + 1));
                                }
                                if (k == end) break;
                                k += step;
                            }
                        }
                        // The end point is kept even when it lies closer than the threshold.
                        int last = stroke.size();
                        smoothed.add(stroke.get(last - 2));
                        smoothed.add(stroke.get(last - 1));
                        stroke = smoothed;
                    }
                    final Stroke finished = new Stroke(color, width, stroke);
                    strokes.add(finished);
                }
                // Clearing the draft before the callback means a listener reading getStrokes sees
                // the finished stroke and no draft.
                currentStroke = null;
                Function0 cb = onChanged;
                if (cb != null) cb.invoke();
                break;
            }
            default: break;
        }
        invalidate();
        return true;
    }

    /**
     * Both axes are divided by the same size and clamped to 0..1. With size 500, a touch at (250,
     * 600) is stored as (0.5, 1.0).
     */
    public static void addNormalizedPoint(float size, ArrayList<Float> buffer,
                                          float px, float py) {
        final float nx = RangesKt.coerceIn(px / size, 0f, 1f);
        final float ny = RangesKt.coerceIn(py / size, 0f, 1f);
        buffer.add(nx);
        buffer.add(ny);
    }

    public int getBrushColor() { return brushColor; }
    public float getBrushWidth() { return brushWidth; }
    public boolean getEditable() { return editable; }
    public void setBrushColor(int brushColor) { this.brushColor = brushColor; }
    public void setBrushWidth(float brushWidth) { this.brushWidth = brushWidth; }
    public void setEditable(boolean editable) { this.editable = editable; }
}
