/*
 * Draws an animated mascot onto an Android Canvas in a 100 by 100 design space. draw scales the
 * canvas by size/100 and turns the cycle position t into a sine wave. It then paints in a fixed
 * order, each step picked by an enum ordinal of the pose: the whole-body motion, props behind the
 * body, the body, eyes, mouth, items held in front, and props above the body. The helpers
 * drawDrop, drawBlob, drawEye, drawSparkle and drawSteam share the fillPaint, strokePaint, path
 * and bounds fields with draw. Each helper changes colour, width or path contents, so a caller
 * sets what it needs again after calling one. Two draws running at once on one instance would
 * overwrite each other's paint and path state.
 */
package app.pose;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import kotlin.NoWhenBranchMatchedException;

import kotlin.ranges.RangesKt;

/**
 * Procedural mascot artwork.
 *
 * Coordinates are authored in a 100x100 design space and scaled to the
 * requested draw size. Every feature is drawn relative to the oval body.
 */
public final class MascotDrawer {

    /** Accent colours. */
    public static final int[] PALETTE = {
            -19574, -24901, -4610817, -7414335, -7419393, -10130
    };

    /**
     * Shared scratch paints. Their style is fixed in the constructor, and colour, width and alpha
     * are set again before each shape that needs them.
     */
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used only for the floating "z" and note glyphs. Centre alignment makes the x passed to
     * drawText the middle of the glyph.
     */
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * One reusable rectangle for every oval, arc and rounded rect. Each use calls set first, so no
     * value carries over between shapes.
     */
    public final RectF bounds = new RectF();
    /**
     * One reusable path. Every shape that uses it calls reset first, because otherwise its
     * contours would pile up across shapes and frames.
     */
    public final Path path = new Path();

    /**
     * Only styles, caps, joins and text settings are fixed here. Everything else is changed per
     * shape while drawing.
     */
    public MascotDrawer() {
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setColor(0xFF3B2A2E);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    /**
     * @param size      nominal size in canvas px
     * @param pose      current frame definition
     * @param bodyColor current body colour
     * @param t         cycle position (drives idle motion + dynamic effects)
     * @param blinking  whether open eyes are drawn closed
     */
    public final void draw(Canvas canvas, float size, Pose pose, int bodyColor,
                           float t, boolean blinking) {
        Prop prop = pose.prop;
        Eyes eyes = pose.eyes;

        // Gives one full sine period per unit of t. For example t=0.25 gives 1, t=0.75 gives -1,
        // and whole values of t give 0.
        float wave = (float) Math.sin(2 * Math.PI * t);

        // The outer save is paired with the final restore at the end of draw. After scaling, one
        // design unit is size/100 pixels, so size 200 makes each unit 2 px.
        canvas.save();
        canvas.scale(size / 100f, size / 100f);

        // --- whole-body motion for this pose --------------------------------
        float bob = 0, squashX = 0, squashY = 0, tilt = 0;
        // The motion enum is read by ordinal. Ordinals above 4 throw, while any prop or eye
        // ordinal not listed simply draws nothing extra.
        switch (pose.motion.ordinal()) {
            case 0:
                bob = 2f * wave;
                squashY = -wave * 1.2f;
                break;
            case 1:
                tilt = 5f * wave;
                break;
            case 2:
                // Three squash wobbles per cycle instead of one, because the argument is 6πt.
                squashX = (float) Math.sin(6 * Math.PI * t) * 1.2f;
                break;
            case 3:
                // Because of abs, bob is never positive, so the body only moves up (canvas y grows
                // downward), and it hops twice per cycle.
                bob = -Math.abs(wave) * 5f;
                // The landing squash applies only near the ground. At t=0, bob is 0 and squashY is
                // 2; at t=0.25, bob is -5 and squashY is 0.
                squashY = Math.abs(wave) < 0.15f ? 2f : 0f;
                break;
            case 4:
                squashY = 1.5f * wave;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // --- props drawn BEHIND the body -------------------------------------
        switch (prop.ordinal()) {
            // Speed streaks at three heights. Each streak slides through an 8-unit range twice per
            // cycle, and the streaks are offset from each other by 0.3 of that range.
            case 10: {
                // speed streaks
                strokePaint.setColor(Color.argb(140, 59, 42, 46));
                strokePaint.setStrokeWidth(2.2f);
                int i = 0;
                for (float y : new Float[]{45f, 56f, 67f}) {
                    // For example, at t=0.1 and i=1 the shift is (0.3+0.2)%1*8=4, so the line runs
                    // from x 8 to x 18. Java's float % keeps the sign of a negative t, so a
                    // negative shift would come out.
                    float shift = (i * 0.3f + t * 2f) % 1f * 8f;
                    canvas.drawLine(shift + 4f, y, shift + 14f, y, strokePaint);
                    i++;
                }
                break;
            }
            // Drawn behind the body so the arms appear to go behind it. The same prop also gets a
            // sweat drop in the overhead section.
            case 11: {
                // barbell lifted over the head
                strokePaint.setColor(0xFF3B2A2E);
                strokePaint.setStrokeWidth(2.4f);
                // The bar bobs between y 11 and y 21. Each arm runs from a shoulder point at y 50
                // out to an end of the bar.
                float barY = wave * 5f + 16f;
                canvas.drawLine(30f, 50f, 24f, barY, strokePaint);
                canvas.drawLine(70f, 50f, 76f, barY, strokePaint);
                strokePaint.setStrokeWidth(3f);
                canvas.drawLine(16f, barY, 84f, barY, strokePaint);
                fillPaint.setColor(-11181970);
                // Each plate is 14 units tall and centred on the bar, 8 units wide at each end.
                float plateTop = barY - 7f;
                float plateBottom = 7f + barY;
                bounds.set(10f, plateTop, 18f, plateBottom);
                canvas.drawRoundRect(bounds, 2f, 2f, fillPaint);
                bounds.set(82f, plateTop, 90f, plateBottom);
                canvas.drawRoundRect(bounds, 2f, 2f, fillPaint);
                break;
            }
            // The rotation pivots on the sun centre (80,20) and turns 90 degrees per unit of t, so
            // one full turn takes four cycles.
            case 17:
                // spinning sun
                canvas.save();
                canvas.rotate(360f * t / 4f, 80f, 20f);
                strokePaint.setColor(-14020);
                strokePaint.setStrokeWidth(2.5f);
                // Eight rays at 45 degree steps, each running from radius 12 to radius 17 around
                // the centre.
                for (int ray = 0; ray < 8; ray++) {
                    double angle = ray * Math.PI / 4;
                    canvas.drawLine((float) Math.cos(angle) * 12f + 80f, (float) Math.sin(angle) * 12f + 20f,
                            (float) Math.cos(angle) * 17f + 80f, (float) Math.sin(angle) * 17f + 20f, strokePaint);
                }
                // Restored before the disc because a circle needs no rotation. This also keeps the
                // rotation from reaching the body.
                canvas.restore();
                fillPaint.setColor(-14020);
                canvas.drawCircle(80f, 20f, 9f, fillPaint);
                break;
            case 18: {
                // crescent moon with twinkling stars
                path.reset();
                path.addCircle(80f, 20f, 10f, Path.Direction.CW);
                // The cutout is a new Path each frame. The DIFFERENCE op removes the offset circle
                // from the disc in path, which leaves a crescent.
                Path cutout = new Path();
                cutout.addCircle(85f, 16f, 9f, Path.Direction.CW);
                path.op(cutout, Path.Op.DIFFERENCE);
                fillPaint.setColor(-14020);
                canvas.drawPath(path, fillPaint);
                int i = 0;
                for (float[] p : new float[][]{{16f, 18f}, {26f, 8f}, {92f, 40f}}) {
                    // The radius stays between 0.8 and 3.2, so drawSparkle's non-positive check
                    // never skips a star. Each star twinkles a third of a cycle after the previous
                    // one.
                    float radius = (float) Math.sin(2 * Math.PI * (i / 3f + t)) * 1.2f + 2f;
                    drawSparkle(canvas, p[0], p[1], radius);
                    i++;
                }
                break;
            }
            default:
                break;
        }

        // --- body ------------------------------------------------------------
        canvas.save();
        // This save is restored after the front items. Translating before rotating makes the tilt
        // pivot (50,84) move with the body, and 84 sits just above the oval's bottom of 86, so the
        // body rocks on its base.
        canvas.translate(squashX, bob);
        canvas.rotate(tilt, 50f, 84f);

        // A positive squashY widens the oval on both sides and lowers its top. The bottom stays at
        // 86, so the body stays grounded; for example, squashY 2 gives x 18..82 and y 28..86.
        float left = 20f - squashY;
        float right = squashY + 80f;
        float top = squashY + 26f;
        float bottom = 86f;
        bounds.set(left, top, right, bottom);
        fillPaint.setColor(bodyColor);
        canvas.drawOval(bounds, fillPaint);
        strokePaint.setStrokeWidth(2.4f);
        strokePaint.setColor(0xFF3B2A2E);
        canvas.drawOval(bounds, strokePaint);

        // body highlight
        fillPaint.setColor(Color.argb(90, 255, 255, 255));
        // The highlight follows the top edge by squashY, while the cheeks below keep fixed
        // positions.
        bounds.set(30f, squashY + 32f, 46f, squashY + 42f);
        canvas.drawOval(bounds, fillPaint);

        // cheeks
        fillPaint.setColor(Color.argb(110, 255, 110, 140));
        bounds.set(28f, 58f, 37f, 63f);
        canvas.drawOval(bounds, fillPaint);
        bounds.set(63f, 58f, 72f, 63f);
        canvas.drawOval(bounds, fillPaint);

        // --- eyes -------------------------------------------------------------
        strokePaint.setStrokeWidth(2.4f);
        strokePaint.setColor(0xFF3B2A2E);
        // Must match the fixed y of 51 that drawEye uses, so that every eye style lines up.
        float eyeY = 51f;
        int eyeIndex = 0;
        // Index 0 is the left eye at x 40 and index 1 is the right eye at x 60. Several styles
        // mirror themselves by this index.
        for (float ex : new Float[]{40f, 60f}) {
            // wink: left eye open, right eye happy
            Eyes current = eyes;
            // WINK is resolved per eye before the blink test. A blink therefore closes the open
            // left eye but leaves the happy right eye unchanged.
            if (eyes == Eyes.WINK) {
                current = eyeIndex == 0 ? Eyes.OPEN : Eyes.HAPPY;
            }
            // Only these four styles blink. Other styles ignore the flag, and a blinking ANGRY eye
            // gets no brow because the brow is drawn only in the else branch.
            if (blinking && (current == Eyes.OPEN || current == Eyes.WIDE
                    || current == Eyes.ANGRY || current == Eyes.FOCUSED)) {
                // blink overrides open eyes
                canvas.drawLine(ex - 4f, eyeY, ex + 4f, eyeY, strokePaint);
            } else {
                // Dispatch uses the resolved style's ordinal. Ordinals 0 and 8 share the same
                // pupil, ordinal 9 draws nothing, and unlisted ordinals throw.
                switch (current.ordinal()) {
                    case 0:
                    case 8:
                        drawEye(canvas, ex, 4.2f);
                        break;
                    case 1:
                        // Android arc angles run clockwise from three o'clock, so a 140 degree
                        // sweep from 200 degrees covers the top of the ellipse and makes a ∩
                        // curve.
                        bounds.set(ex - 4.5f, 48f, ex + 4.5f, 56f);
                        canvas.drawArc(bounds, 200f, 140f, false, strokePaint);
                        break;
                    case 2:
                        // A sweep from 20 degrees to 160 degrees covers the bottom of the ellipse,
                        // which gives a ∪ curve.
                        bounds.set(ex - 4.5f, 46f, ex + 4.5f, 54f);
                        canvas.drawArc(bounds, 20f, 140f, false, strokePaint);
                        break;
                    case 3:
                        // heart eyes
                        drawBlob(canvas, ex, eyeY, wave * 0.8f + 7f, -45191);
                        break;
                    case 4: {
                        // five-pointed star eyes
                        float outer = wave * 0.6f + 5.5f;
                        path.reset();
                        for (int p = 0; p < 10; p++) {
                            float r = p % 2 == 0 ? outer : 0.45f * outer;
                            double angle = p * Math.PI / 5 - Math.PI / 2;
                            float px = (float) Math.cos(angle) * r + ex;
                            float py = r * (float) Math.sin(angle) + eyeY;
                            if (p == 0) {
                                path.moveTo(px, py);
                            } else {
                                path.lineTo(px, py);
                            }
                        }
                        path.close();
                        fillPaint.setColor(-14020);
                        canvas.drawPath(path, fillPaint);
                        strokePaint.setStrokeWidth(1.2f);
                        canvas.drawPath(path, strokePaint);
                        // The width goes back to 2.4 because the other eye and any brow share
                        // strokePaint.
                        strokePaint.setStrokeWidth(2.4f);
                        break;
                    }
                    case 5: {
                        drawEye(canvas, ex, 5.5f);
                        fillPaint.setColor(0xFFFFFFFF);
                        canvas.drawCircle(ex + 1.8f, 52.8f, 0.9f, fillPaint);
                        // tear drop falling
                        float tearT = (eyeIndex * 0.5f + t) % 1f;
                        fillPaint.setColor(-9517313);
                        // setAlpha must come after setColor, because setColor replaces the alpha.
                        // Alpha is reset to 255 afterwards so later fills are opaque.
                        fillPaint.setAlpha((int) (255 * (1f - tearT)));
                        drawDrop(canvas, ex + (eyeIndex == 0 ? -3f : 3f), tearT * 14f + 58f);
                        fillPaint.setAlpha(255);
                        break;
                    }
                    case 6:
                        fillPaint.setColor(0xFF3B2A2E);
                        bounds.set(ex - 4f, 47f, ex + 4f, 55f);
                        // The filled half-disc covers angles 0 to 180, which is the lower half,
                        // under a lid line at eye height.
                        canvas.drawArc(bounds, 0f, 180f, true, fillPaint);
                        canvas.drawLine(ex - 4.5f, eyeY, ex + 4.5f, eyeY, strokePaint);
                        break;
                    case 7:
                        fillPaint.setColor(0xFFFFFFFF);
                        // A white sclera with an outline, then a dark pupil that shifts up to one
                        // unit either way with the wave.
                        canvas.drawCircle(ex, eyeY, 6f, fillPaint);
                        canvas.drawCircle(ex, eyeY, 6f, strokePaint);
                        // wobbling pupil
                        drawEye(canvas, ex + wave, 3f);
                        break;
                    case 9:
                        break;
                    case 10: {
                        // chevrons pointing inwards
                        float off = eyeIndex == 0 ? 1f : -1f;
                        path.reset();
                        float backX = ex - off * 4f;
                        path.moveTo(backX, 47f);
                        path.lineTo(off * 3f + ex, eyeY);
                        path.lineTo(backX, 55f);
                        canvas.drawPath(path, strokePaint);
                        break;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // angry brows
                if (current == Eyes.ANGRY) {
                    float sign = eyeIndex == 0 ? 1f : -1f;
                    // Mirrored so each brow's inner end sits lower. The left brow runs from
                    // (35,42) to (44,45), and the right brow from (65,42) to (56,45).
                    canvas.drawLine(ex - sign * 5f, 42f, sign * 4f + ex, 45f, strokePaint);
                }
            }
            eyeIndex++;
        }

        // --- mouth --------------------------------------------------------------
        strokePaint.setStrokeWidth(2.4f);
        strokePaint.setColor(0xFF3B2A2E);
        // Mouth ordinals 0 through 8 each have a shape, and any other ordinal throws.
        switch (pose.mouth.ordinal()) {
            case 0:
                bounds.set(44f, 58f, 56f, 66f);
                canvas.drawArc(bounds, 20f, 140f, false, strokePaint);
                break;
            case 1:
                bounds.set(42f, 58f, 58f, 72f);
                fillPaint.setColor(0xFF3B2A2E);
                // A filled lower half-disc, with a small oval laid near its bottom edge.
                canvas.drawArc(bounds, 0f, 180f, true, fillPaint);
                fillPaint.setColor(-33901);
                bounds.set(46f, 66f, 54f, 71.5f);
                canvas.drawOval(bounds, fillPaint);
                break;
            case 2:
                canvas.drawLine(46f, 64f, 54f, 64f, strokePaint);
                break;
            case 3:
                fillPaint.setColor(0xFF3B2A2E);
                bounds.set(47f, 62f, 53f, 68f);
                canvas.drawOval(bounds, fillPaint);
                break;
            case 4:
                bounds.set(47f, 59f, 53f, 64f);
                // Two stacked right-hand half arcs, running 270 degrees through 450, that bulge to
                // the right.
                canvas.drawArc(bounds, 270f, 180f, false, strokePaint);
                bounds.set(47f, 64f, 53f, 69f);
                canvas.drawArc(bounds, 270f, 180f, false, strokePaint);
                break;
            case 5:
                bounds.set(44f, 64f, 56f, 72f);
                canvas.drawArc(bounds, 200f, 140f, false, strokePaint);
                break;
            case 6: {
                // oo goes from 0 to 1 twice per cycle. The oval grows from 2 units tall (y 63..65)
                // at oo=0 to 7 units tall (y 61..68) at oo=1.
                float oo = ((float) Math.sin(4 * Math.PI * t) + 1f) / 2f;
                fillPaint.setColor(0xFF3B2A2E);
                bounds.set(46f, 63f - oo * 2f, 54f, oo * 3f + 65f);
                canvas.drawOval(bounds, fillPaint);
                break;
            }
            case 7:
                bounds.set(44f, 58f, 56f, 66f);
                canvas.drawArc(bounds, 20f, 140f, false, strokePaint);
                // tongue
                fillPaint.setColor(-33901);
                bounds.set(50f, 64f, 56f, 70f);
                // Lower half-disc set to the right of centre, under the smile arc.
                canvas.drawArc(bounds, 0f, 180f, true, fillPaint);
                break;
            case 8:
                // Two quadratic curves that bend in opposite directions make a wavy line across
                // the mouth.
                path.reset();
                path.moveTo(44f, 65f);
                path.quadTo(47f, 62f, 50f, 65f);
                path.quadTo(53f, 68f, 56f, 65f);
                canvas.drawPath(path, strokePaint);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // --- items held in front of the body -------------------------------------
        strokePaint.setColor(0xFF3B2A2E);
        strokePaint.setStrokeWidth(2f);

        // Still inside the body transform, so every item here bobs, squashes and tilts with the
        // body.
        switch (prop.ordinal()) {
            case 3:
                // big heart held by both hands
                drawBlob(canvas, 50f, 78f, wave + 22f, -45191);
                fillPaint.setColor(bodyColor);
                canvas.drawCircle(36f, 76f, 6f, fillPaint);
                canvas.drawCircle(36f, 76f, 6f, strokePaint);
                canvas.drawCircle(64f, 76f, 6f, fillPaint);
                canvas.drawCircle(64f, 76f, 6f, strokePaint);
                break;
            case 4:
                // laptop with a pulsing logo
                fillPaint.setColor(-10787723);
                bounds.set(31f, 66f, 69f, 84f);
                canvas.drawRoundRect(bounds, 2.5f, 2.5f, fillPaint);
                fillPaint.setColor(-6642248);
                bounds.set(24f, 84f, 76f, 89f);
                canvas.drawRoundRect(bounds, 2f, 2f, fillPaint);
                drawBlob(canvas, 50f, 75f, 6f,
                        Color.argb(RangesKt.coerceAtMost((int) (90 * wave + 160), 255), 255, 255, 255));
                break;
            case 5:
                // open book with a turning page
                fillPaint.setColor(-9659438);
                bounds.set(27f, 68f, 73f, 88f);
                canvas.drawRoundRect(bounds, 2f, 2f, fillPaint);
                fillPaint.setColor(0xFFFFFFFF);
                bounds.set(29f, 67f, 50f, 85f);
                canvas.drawRect(bounds, fillPaint);
                canvas.drawRect(bounds, strokePaint);
                canvas.save();
                // The skew pivots on the origin, so the vertical shift grows with x. At x 71 and
                // wave 1 it is about 2.8 units, which tilts only the right page; save and restore
                // limit the skew to that page.
                canvas.skew(0f, 0.04f * wave);
                bounds.set(50f, 67f, 71f, 85f);
                canvas.drawRect(bounds, fillPaint);
                canvas.drawRect(bounds, strokePaint);
                canvas.restore();
                strokePaint.setStrokeWidth(1.2f);
                for (float ly : new Float[]{72f, 76f, 80f}) {
                    canvas.drawLine(33f, ly, 46f, ly, strokePaint);
                    canvas.drawLine(54f, ly, 67f, ly, strokePaint);
                }
                break;
            case 6:
                // steaming bowl with chopsticks
                fillPaint.setColor(-874918);
                bounds.set(30f, 70f, 70f, 92f);
                // A filled lower half-bowl, then its outline, using the same bounds.
                canvas.drawArc(bounds, 0f, 180f, true, fillPaint);
                canvas.drawArc(bounds, 0f, 180f, true, strokePaint);
                // The rim line uses its own colour, and the outline colour returns before the
                // chopsticks are drawn.
                strokePaint.setColor(-1523590);
                strokePaint.setStrokeWidth(2f);
                canvas.drawLine(36f, 79f, 64f, 79f, strokePaint);
                strokePaint.setColor(0xFF3B2A2E);
                canvas.drawLine(58f, 66f, 72f, 60f, strokePaint);
                canvas.drawLine(60f, 69f, 74f, 63f, strokePaint);
                // drawSteam puts the stroke colour back to the outline colour but leaves the width
                // at 1.8.
                drawSteam(canvas, 50f, t);
                break;
            case 7:
                // mug with handle and steam
                fillPaint.setColor(-3568804);
                bounds.set(62f, 70f, 78f, 86f);
                canvas.drawRoundRect(bounds, 3f, 3f, fillPaint);
                canvas.drawRoundRect(bounds, 3f, 3f, strokePaint);
                bounds.set(74f, 73f, 84f, 82f);
                // The right half of a small ellipse forms the mug handle.
                canvas.drawArc(bounds, 270f, 180f, false, strokePaint);
                drawSteam(canvas, 70f, t);
                break;
            case 12:
                // game pad with blinking buttons
                fillPaint.setColor(-8688394);
                bounds.set(30f, 72f, 70f, 88f);
                canvas.drawRoundRect(bounds, 8f, 8f, fillPaint);
                canvas.drawRoundRect(bounds, 8f, 8f, strokePaint);
                strokePaint.setColor(0xFFFFFFFF);
                strokePaint.setStrokeWidth(2f);
                canvas.drawLine(36f, 80f, 44f, 80f, strokePaint);
                canvas.drawLine(40f, 76f, 40f, 84f, strokePaint);
                // The two buttons swap colours whenever the wave changes sign, which is every half
                // cycle.
                fillPaint.setColor(wave > 0 ? -14020 : 0xFFFFFFFF);
                canvas.drawCircle(60f, 78f, 2f, fillPaint);
                fillPaint.setColor(wave > 0 ? 0xFFFFFFFF : -45191);
                canvas.drawCircle(64f, 82f, 2f, fillPaint);
                break;
            case 13:
                // bag with a heart on it
                fillPaint.setColor(-28751);
                bounds.set(64f, 68f, 84f, 88f);
                canvas.drawRoundRect(bounds, 2f, 2f, fillPaint);
                canvas.drawRoundRect(bounds, 2f, 2f, strokePaint);
                bounds.set(68f, 61f, 80f, 74f);
                canvas.drawArc(bounds, 180f, 180f, false, strokePaint);
                drawBlob(canvas, 74f, 78f, 6f, 0xFFFFFFFF);
                break;
            case 16:
                // swaying flower
                strokePaint.setColor(-11751558);
                strokePaint.setStrokeWidth(2.4f);
                canvas.drawLine(70f, 88f, 70f, 70f, strokePaint);
                fillPaint.setColor(-28751);
                for (int i = 0; i < 5; i++) {
                    // Five petals 72 degrees apart. The whole ring sways by up to 0.2 rad with the
                    // wave around the centre (70,66).
                    double angle = wave * 0.2 + i * 2 * Math.PI / 5;
                    canvas.drawCircle((float) Math.cos(angle) * 5f + 70f,
                            (float) Math.sin(angle) * 5f + 66f, 3.6f, fillPaint);
                }
                fillPaint.setColor(-14020);
                canvas.drawCircle(70f, 66f, 3f, fillPaint);
                break;
            default:
                break;
        }

        // Ends the body transform, so the overhead props below stay fixed in the scaled design
        // space.
        canvas.restore(); // end body motion

        // --- props drawn ABOVE the body ----------------------------------------
        switch (prop.ordinal()) {
            case 1: {
                // thought bubble with a heart
                fillPaint.setColor(0xFFFFFFFF);
                strokePaint.setColor(0xFF3B2A2E);
                strokePaint.setStrokeWidth(1.6f);
                // Two small bubbles of growing size trail up toward the main bubble at (86,12).
                for (float[] b : new float[][]{{74f, 30f, 2.2f}, {79f, 23f, 3.2f}}) {
                    canvas.drawCircle(b[0], b[1], b[2], fillPaint);
                    canvas.drawCircle(b[0], b[1], b[2], strokePaint);
                }
                canvas.drawCircle(86f, 12f, 10f, fillPaint);
                canvas.drawCircle(86f, 12f, 10f, strokePaint);
                drawBlob(canvas, 86f, 12f, wave * 1.5f + 9f, -45191);
                break;
            }
            case 2: {
                // rising hearts
                int i = 0;
                for (float x : new Float[]{18f, 82f, 70f}) {
                    // Each heart starts a third of a cycle after the one before. It rises 36 units
                    // from y 44, sways 3 units and fades; for example, i=2 at t=0.5 gives prog
                    // about 0.17, y 38 and alpha 212.
                    float prog = (i / 3f + t) % 1f;
                    drawBlob(canvas, (float) Math.sin(2 * Math.PI * prog) * 3f + x, 44f - prog * 36f,
                            i * 1.5f + 6f, Color.argb((int) ((1 - prog) * 255), 255, 79, 121));
                    i++;
                }
                break;
            }
            case 8:
                // The Z's drift up and to the right, grow from size 8 to 16 and fade. At prog 0.5
                // one sits at (80,21) with size 12.
                for (int i = 0; i < 3; i++) {
                    float prog = ((t + i / 3f) % 1f);
                    textPaint.setColor(Color.argb((int) (255 * (1 - prog)), 107, 92, 160));
                    float ts = 8f + prog * 8f;
                    textPaint.setTextSize(ts);
                    canvas.drawText("z", 72f + prog * 16f, 34f - prog * 26f, textPaint);
                }
                break;
            case 9: {
                // rising music notes
                int i = 0;
                for (float x : new Float[]{18f, 82f, 70f}) {
                    float prog = ((t + i / 3f) % 1f);
                    float nx = (float) Math.sin(2 * Math.PI * prog) * 3f + x;
                    textPaint.setColor(Color.argb((int) (255 * (1 - prog)), 59, 42, 46));
                    // Uses the same rise and sway as the hearts, with text 1.4 times the heart
                    // sizes, so 8.4, 10.5 and 12.6.
                    textPaint.setTextSize((i * 1.5f + 6f) * 1.4f);
                    canvas.drawText("\u266a", nx, 44f - prog * 36f, textPaint);
                    i++;
                }
                break;
            }
            case 11:
                // sweat drop
                fillPaint.setColor(-9517313);
                // The expression evaluates as (2*t)%1, so the drop falls 8 units from y 40 twice
                // per cycle. The colour is set first because drawDrop fills with whatever
                // fillPaint holds.
                drawDrop(canvas, 78f, 2 * t % 1f * 8f + 40f);
                break;
            case 14: {
                int i = 0;
                for (float[] sp : new float[][]{{14f, 30f}, {86f, 26f}, {88f, 70f}}) {
                    // The radius swings between 0.5 and 5.5, so it stays positive and every
                    // sparkle is drawn.
                    float ag = (float) Math.sin(2 * Math.PI * (i / 3f + t)) * 2.5f + 3f;
                    drawSparkle(canvas, sp[0], sp[1], ag);
                    i++;
                }
                break;
            }
            case 15: {
                // drifting smoke puffs
                int i = 0;
                for (float x : new Float[]{28f, 72f}) {
                    // The two puffs run half a cycle apart. Each drifts 6 units outward, rises 18,
                    // grows from radius 4 to 8 and fades from alpha 200.
                    float p = (i * 0.5f + t) % 1f;
                    fillPaint.setColor(Color.argb((int) ((1 - p) * 200), 160, 160, 170));
                    canvas.drawCircle(x + (i == 0 ? -p * 6 : 6 * p), 26f - p * 18f, p * 4f + 4f, fillPaint);
                    i++;
                }
                break;
            }
            default:
                break;
        }

        // Matches the save made before scaling, which returns the caller's canvas matrix
        // unchanged.
        canvas.restore();
    }

    /** Teardrop pointing up, filled with the current fill colour. */
    public final void drawDrop(Canvas canvas, float cx, float cy) {
        // Fills with fillPaint's current colour and alpha, so callers set both first. The tip is
        // 4.68 units above cy and the base 2.6 below, with control points 3.12 to each side.
        path.reset();
        float tip = cy - 4.68f;
        path.moveTo(cx, tip);
        path.quadTo(cx + 3.1200001f, cy, cx, 2.6f + cy);
        path.quadTo(cx - 3.1200001f, cy, cx, tip);
        canvas.drawPath(path, fillPaint);
    }

    /** Heart of the given size centred on (cx, cy). */
    public final void drawBlob(Canvas canvas, float cx, float cy, float radius, int color) {
        // Half of radius is the working unit. For radius 6, r is 3, the bottom tip is at cy+2.7
        // and the top notch at cy-1.2, and the two mirrored cubics form the lobes.
        float r = radius / 2f;
        path.reset();
        path.moveTo(cx, cy + r * 0.9f);
        path.cubicTo(cx - r * 1.3f, cy - r * 0.1f, cx - r * 0.6f, cy - r * 1.1f, cx, cy - r * 0.4f);
        path.cubicTo(cx + r * 0.6f, cy - r * 1.1f, cx + r * 1.3f, cy - r * 0.1f, cx, cy + r * 0.9f);
        path.close();
        // This overwrites fillPaint's colour, and the colour stays that way for later fills.
        fillPaint.setColor(color);
        canvas.drawPath(path, fillPaint);
    }

    /**
     * Draws a dark disc at the fixed y 51, whatever the caller's eye height. It then adds a white
     * highlight of one third the radius, shifted up and to the left, which leaves fillPaint white.
     */
    public final void drawEye(Canvas canvas, float ex, float size) {
        fillPaint.setColor(0xFF3B2A2E);
        canvas.drawCircle(ex, 51f, size, fillPaint);
        // little white highlight
        fillPaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(ex - size * 0.3f, 51f - size * 0.35f, size * 0.33f, fillPaint);
    }

    /** Four-pointed sparkle; nothing is drawn for a non-positive radius. */
    public final void drawSparkle(Canvas canvas, float cx, float cy, float radius) {
        // A zero or negative radius would make a degenerate or inverted star, so nothing is drawn.
        if (radius <= 0) return;
        path.reset();
        path.moveTo(cx, cy - radius);
        // Each quadratic curve uses the centre as its control point, which pulls the edges inward
        // into four thin points.
        path.quadTo(cx, cy, cx + radius, cy);
        path.quadTo(cx, cy, cx, cy + radius);
        path.quadTo(cx, cy, cx - radius, cy);
        path.quadTo(cx, cy, cx, cy - radius);
        path.close();
        fillPaint.setColor(-14020);
        canvas.drawPath(path, fillPaint);
    }

    /** Three wavy steam curls rising above the cup. */
    public final void drawSteam(Canvas canvas, float baseX, float t) {
        // Draws three curls 6 units apart, centred on baseX, so baseX 70 gives x 64, 70 and 76.
        // Each starts a third of a cycle after the last, rises 10 units from y 66 and fades from
        // alpha 180.
        strokePaint.setStrokeWidth(1.8f);
        for (int i = 0; i < 3; i++) {
            float prog = ((t + i / 3f) % 1f);
            strokePaint.setColor(Color.argb((int) (180 * (1 - prog)), 140, 140, 150));
            float sx = baseX - 6f + i * 6f;
            float sy = 66f - prog * 10f;
            path.reset();
            path.moveTo(sx, sy);
            path.quadTo(sx + 3f, sy - 3f, sx, sy - 6f);
            path.quadTo(sx - 3f, sy - 9f, sx, sy - 12f);
            canvas.drawPath(path, strokePaint);
        }
        // Only the colour is restored. The stroke width stays at 1.8 for whatever the caller draws
        // next.
        strokePaint.setColor(0xFF3B2A2E);
    }
}
