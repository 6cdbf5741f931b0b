/*
 * Wraps another drawable so it can be placed in a LayerDrawable at a fixed square size and a fixed
 * angle, forwarding alpha and colour filter to the wrapped drawable.
 */
package app.couples.home;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

// Draws the wrapped drawable rotated around its center.
public final class PawDrawable extends Drawable {
   public final Drawable drawable;
   public final float rotation;
   public final int size;

   public PawDrawable(Drawable drawable, float rotation, int size) {
      this.drawable = drawable;
      this.rotation = rotation;
      this.size = size;
   }

   /**
    * Rotation is in degrees around the exact centre of these bounds. The wrapped drawable gets the
    * same bounds on every draw. save and restore keep the rotation from affecting later drawing on
    * the same canvas.
    */
   public void draw(Canvas canvas) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      Rect bounds = this.getBounds();
      Intrinsics.checkNotNullExpressionValue(bounds, "getBounds(...)");
      canvas.save();
      float centerX = bounds.exactCenterX();
      float centerY = bounds.exactCenterY();
      canvas.rotate(this.rotation, centerX, centerY);
      this.drawable.setBounds(bounds);
      this.drawable.draw(canvas);
      canvas.restore();
   }

   public void setAlpha(int alpha) {
      this.drawable.setAlpha(alpha);
   }

   public void setColorFilter(ColorFilter colorFilter) {
      this.drawable.setColorFilter(colorFilter);
   }

   public int getOpacity() {
      return -3;
   }

   public int getIntrinsicWidth() {
      return this.size;
   }

   public int getIntrinsicHeight() {
      return this.size;
   }
}
