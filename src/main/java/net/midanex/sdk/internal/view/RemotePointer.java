/*
 * Keeps a remote pointer position (x, y) with a flag, and draws it as a stroked circle on a Canvas
 * after mapping the point into either a width and height or a RectF. A negative x or y means there
 * is no pointer: set stores a position, teardown resets all three values to -1, and both draw
 * overloads return early while isValid is false. The circle's radius base and stroke width are
 * converted from dp to pixels once, in the constructor.
 */
package net.midanex.sdk.internal.view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.compose.animation.b_2;

import net.midanex.sdk.util.ViewUtils;

/**
 * Remote cursor with {@link Paint} painting primitives to draw on a {@link Canvas}.
 */
public class RemotePointer {

   /**
    * Public, so callers can change color or other paint settings; the constructor sets only stroke
    * style and width.
    */
   public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

   /**
    * Starting at -1 keeps isValid false, so draw does nothing until set is called.
    */
   public float x = -1.0f;
   public float y = -1.0f;
   public int flag = -1;

   private final float radius;
   /**
    * Scratch buffer shared by both draw overloads; after the remap call, index 0 holds the x and
    * index 1 the y that drawCircle uses.
    */
   private final float[] coordinates = new float[2];

   public void draw(@NonNull final Canvas canvas, final int width, final int height) {
      if (!isValid()) return;
      ViewUtils.remapRemoteCoordinates(coordinates, x, y, width, height);
      canvas.drawCircle(coordinates[0], coordinates[1], b_2.a(flag, 0.1f, 1.0f, radius), paint);
   }

   public void draw(@NonNull final Canvas canvas, @NonNull final RectF rectF) {
      if (!isValid()) return;
      ViewUtils.remapRemoteCoordinates(coordinates, x, y, rectF);
      canvas.drawCircle(coordinates[0], coordinates[1], b_2.a(flag, 0.1f, 1.0f, radius), paint);
   }

   public RemotePointer(@NonNull final Resources resources) {
      // 10 dp becomes pixels through the display metrics; for example, at density 2.0 this is 20
      // px.
      radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, resources.getDisplayMetrics());
      paint.setStyle(Paint.Style.STROKE);
      // The 2 dp stroke is 4 px at density 2.0.
      paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, resources.getDisplayMetrics()));
   }

   public boolean isValid() {
      // Zero counts as valid, so a pointer at the origin is drawn.
      return x >= 0 && y >= 0;
   }

   public void set(final float x, final float y, final int flag) {
      this.x = x;
      this.y = y;
      this.flag = flag;
   }

   public void teardown() {
      // The chained assignment stores -1 in flag and -1.0f in x and y, so isValid turns false.
      x = y = flag = -1;
   }

}
