package app.compat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.ColorUtils;

/**
 * The leopard palette's spotted background: rings of a darker shade of color over a light wash of
 * it. spotAlpha is the opacity of the spots and density how close they sit (1 = one spot per 24dp
 * cell).
 */
public final class LeopardPattern extends Drawable {
    private final Paint wash = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint spot = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float cell;
    private final int washBase;
    private final int spotBase;

    private LeopardPattern(Context context, int color, float spotAlpha, float density) {
        wash.setColor(ColorUtils.setAlphaComponent(color, 60));
        spot.setColor(ColorUtils.setAlphaComponent(ColorUtils.blendARGB(color, 0xFF000000, 0.45f), (int) (spotAlpha * 255)));
        washBase = wash.getAlpha();
        spotBase = spot.getAlpha();
        spot.setStyle(Paint.Style.STROKE);
        float dp = context.getResources().getDisplayMetrics().density;
        spot.setStrokeWidth(3 * dp);
        cell = 24 * dp / Math.max(density, 0.1f);
    }

    public static Drawable create(Context context, int color, float spotAlpha, float density) {
        return new LeopardPattern(context, color, spotAlpha, density);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawRect(bounds, wash);
        int row = 0;
        for (float y = bounds.top + cell / 2; y < bounds.bottom + cell; y += cell, row++) {
            // Every other row is shifted by half a cell, so the spots do not line up.
            float offset = (row % 2) * cell / 2;
            for (float x = bounds.left + cell / 2 - offset; x < bounds.right + cell; x += cell) {
                canvas.drawOval(x - cell / 4, y - cell / 5, x + cell / 4, y + cell / 5, spot);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        wash.setAlpha(washBase * alpha / 255);
        spot.setAlpha(spotBase * alpha / 255);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        wash.setColorFilter(colorFilter);
        spot.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
