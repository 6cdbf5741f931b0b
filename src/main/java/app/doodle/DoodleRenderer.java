package app.doodle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.cycle.Stroke;

import java.util.List;

/**
 * Draws doodle strokes on a canvas of the given width. Points are stored normalised to the width
 * (0..1 on both axes), and so is each stroke's width.
 */
public final class DoodleRenderer {
    public static final DoodleRenderer INSTANCE = new DoodleRenderer();
    /** The same object, under the name the widget helper reads. */
    public static final DoodleRenderer instance = INSTANCE;

    private DoodleRenderer() {
    }

    /**
     * Fills a white rounded square of side size (corner radius cornerRadius), then draws every
     * stroke and, if given, the stroke still being drawn on top.
     */
    public void drawDoodle(Canvas canvas, int size, List strokes, float cornerRadius, Stroke draft) {
        Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        background.setColor(Color.WHITE);
        canvas.drawRoundRect(0f, 0f, size, size, cornerRadius, cornerRadius, background);
        for (Object stroke : strokes) {
            drawStroke(canvas, size, (Stroke) stroke);
        }
        if (draft != null) {
            drawStroke(canvas, size, draft);
        }
    }

    private static void drawStroke(Canvas canvas, int size, Stroke stroke) {
        List points = stroke.points;
        if (points.size() < 2) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(stroke.color);
        paint.setStrokeWidth(stroke.width * size);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        float x = ((Number) points.get(0)).floatValue() * size;
        float y = ((Number) points.get(1)).floatValue() * size;
        // A single point is drawn as a dot of the stroke's width.
        if (points.size() < 4) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, y, paint.getStrokeWidth() / 2f, paint);
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        path.moveTo(x, y);
        for (int i = 2; i + 1 < points.size(); i += 2) {
            path.lineTo(((Number) points.get(i)).floatValue() * size, ((Number) points.get(i + 1)).floatValue() * size);
        }
        canvas.drawPath(path, paint);
    }
}
