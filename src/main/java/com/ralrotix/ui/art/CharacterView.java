/*
 * Draws a mascot with MascotDrawer, scaled into the largest square that fits inside the view and
 * centered there. It owns an endlessly repeating 2.4-second animator and a tick runnable that
 * re-posts itself at random delays. updateAnimation is the single place that starts or stops both.
 * Attach, visibility changes, setAnimated and replay all call it, and it weighs the animated flag,
 * attachment, visibility, the system animator scale and the loop limit. Pose and color changes
 * only redraw.
 */
package com.ralrotix.ui.art;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.a0_2;

import anim.LoopListener;

import app.cycle.Nudge;

import kotlin.jvm.internal.Intrinsics;

import pose.FrameListener;
import app.pose.MascotDrawer;
import app.pose.Pose;
import app.pose.PoseMapper;

import kotlin.random.Random;

public final class CharacterView extends View {
    /**
     * 0 means no limit, since updateAnimation treats maxLoops == 0 as always allowing another
     * loop.
     */
    public static final int DEFAULT_MAX_LOOPS = 0;
    public boolean animated;
    public int bodyColor;
    public final ValueAnimator animator;
    /**
     * Compared with maxLoops. Once it reaches the limit, updateAnimation stops the animation, and
     * replay resets it to 0.
     */
    public int loopCount;
    public int maxLoops;
    public Pose pose;
    /**
     * Passed to the renderer on each draw and cleared whenever the animation is stopped, so a
     * stopped view draws its idle state.
     */
    public boolean running;
    public final a0_2 tickRunnable;
    public final MascotDrawer renderer;
    public float scale;

    public CharacterView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.renderer = new MascotDrawer();
        // Fixed scale passed to MascotDrawer on every draw.
        this.scale = 0.2f;
        Intrinsics.checkNotNullParameter(context, "context");
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.setDuration(2400L);
        // -1 is ValueAnimator.INFINITE, so the animator never ends by itself. The loop limit is
        // enforced in updateAnimation instead.
        ofFloat.setRepeatCount(-1);
        ofFloat.setInterpolator(new LinearInterpolator());
        ofFloat.addUpdateListener(new FrameListener(0, this));
        ofFloat.addListener(new LoopListener(9, this));
        this.animator = ofFloat;
        this.tickRunnable = new a0_2(12, this);
        this.pose = PoseMapper.fromActivity(Nudge.THINKING_OF_YOU);
        // floorMod(0, 6) is 0, so the first palette color is the default.
        this.bodyColor = MascotDrawer.PALETTE[Math.floorMod(0, 6)];
        this.animated = true;
    }

    public final void updateAnimation(boolean restart) {
        // Runs only while shown, with system animations on and loops left
        boolean shouldRun = false;
        if (this.animated && isAttachedToWindow() && isShown()) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // A global animator scale of 0 means system animations are off. If the setting is
            // missing, 1.0 is assumed. With maxLoops 3, a loopCount of 3 fails the check and the
            // animation stops.
            if (Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f) != 0.0f && (this.maxLoops == 0 || this.loopCount < this.maxLoops)) {
                shouldRun = true;
            }
        }
        ValueAnimator valueAnimator = this.animator;
        a0_2 tick = this.tickRunnable;
        if (shouldRun) {
            // A restart cancels first so the cycle begins again from 0. Otherwise an animator that
            // is already started keeps its place.
            if (restart || !valueAnimator.isStarted()) {
                valueAnimator.cancel();
                valueAnimator.start();
            }
            // Removing before posting keeps at most one tick pending. The delay falls between 1500
            // and 3499 ms, because nextLong excludes its upper bound.
            removeCallbacks(tick);
            postDelayed(tick, Random.Default.nextLong(1500L, 3500L));
            return;
        }
        // Any failed condition stops the animator and the tick, and redraws without the running
        // state.
        valueAnimator.cancel();
        removeCallbacks(tick);
        this.running = false;
        invalidate();
    }

    public final boolean getAnimated() {
        return this.animated;
    }

    public final int getBodyColor() {
        return this.bodyColor;
    }

    public final int getMaxLoops() {
        return this.maxLoops;
    }

    public final Pose getPose() {
        return this.pose;
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation(false);
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        // Stops directly here instead of going through updateAnimation, so no animator or tick
        // callbacks reach a detached view.
        this.animator.cancel();
        removeCallbacks(this.tickRunnable);
        this.running = false;
        invalidate();
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // For a 300×200 view, min is 200 and the canvas is shifted by (50, 0), centering a 200×200
        // square.
        float min = Math.min(getWidth(), getHeight());
        canvas.save();
        canvas.translate((getWidth() - min) / 2.0f, (getHeight() - min) / 2.0f);
        this.renderer.draw(canvas, min, this.pose, this.bodyColor, this.scale, this.running);
        canvas.restore();
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Mode 0 is UNSPECIFIED. An unbounded width takes the height size, and when both are
        // bounded the smaller wins. For a width of EXACTLY 400 and a height of AT_MOST 300, size
        // is 300 and resolveSize gives 400×300.
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
        if (View.MeasureSpec.getMode(widthMeasureSpec) == 0) {
            size = size2;
        } else if (View.MeasureSpec.getMode(heightMeasureSpec) != 0) {
            size = Math.min(size, size2);
        }
        setMeasuredDimension(View.resolveSize(size, widthMeasureSpec), View.resolveSize(size, heightMeasureSpec));
    }

    @Override // android.view.View
    public final void onVisibilityAggregated(boolean isVisible) {
        // Called when the view or an ancestor changes visibility, so hiding a parent also stops
        // the animation.
        super.onVisibilityAggregated(isVisible);
        updateAnimation(false);
    }

    public final void setAnimated(boolean animated) {
        this.animated = animated;
        updateAnimation(false);
    }

    public final void setBodyColor(int color) {
        this.bodyColor = color;
        invalidate();
    }

    public final void setMaxLoops(int maxLoops) {
        // Does not re-run updateAnimation, so a new limit only takes effect the next time it is
        // called.
        this.maxLoops = maxLoops;
    }

    /** Plays the loops again from the start (a tapped sticker). */
    public final void replay() {
        // The count must be reset before the check in updateAnimation, or a view that hit its
        // limit would stay stopped. Passing true restarts the cycle from the beginning.
        this.loopCount = 0;
        updateAnimation(true);
    }

    /**
     * Only redraws; the animation state is untouched.
     */
    public final void setPose(Pose value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.pose = value;
        invalidate();
    }
}
