/*
 * Shows the latest screenshare frame bitmap in a View. onFrame swaps in the new bitmap. When the
 * size changed from the previous frame, it recomputes the dst rectangle and posts a layout
 * request; otherwise it only posts a redraw. onMeasure sizes the view from the bitmap,
 * onSizeChanged and setScaleType recompute dst through the ScaleType, and onDraw draws the bitmap
 * into dst. onUnbind drops the bitmap and dst and requests layout, so measuring falls back to View
 * defaults. onStart and onStop only toggle isStarted; they do not gate drawing.
 */
package net.midanex.sdk.internal.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import net.midanex.sdk.Call;
import net.midanex.sdk.Frame;
import net.midanex.sdk.ScreenshareConsumer;
import net.midanex.sdk.util.Dimension;
import net.midanex.sdk.util.OldLogger;
import net.midanex.sdk.util.ScaleType;
import net.midanex.sdk.util.ViewUtils;

/**
 * Display a {@link ScreenshareConsumer} on screen in a view.
 *
 */
@Keep
public class ScreenshareConsumerView extends View implements ScreenshareConsumer {

   private static final OldLogger log = OldLogger.get(OldLogger.Internal.SCREENSHARE_CONSUMER);

   /**
    * Written by onFrame and read by drawing, measuring and scaling code. It is null before the
    * first frame and after onUnbind. Readers copy it into a local first, so a clear between the
    * null check and use cannot reach them.
    */
   private Bitmap bitmap;
   @NonNull private final Paint bitmapPaint = new Paint();
   /**
    * Destination in view coordinates. It is recomputed only when the bitmap size, view size or
    * scale type changes.
    */
   @NonNull private final RectF dst = new RectF();
   @NonNull private ScaleType scaleType = ScaleType.FIT;

   /**
    * One Runnable instance is reused for every posted layout request.
    */
   @NonNull
   private final Runnable requestLayoutRunnable = new Runnable() {
      @Override public void run() { requestLayout(); }
   };

   private boolean isStarted;
   private String who;

   private void init() {
      // In the layout editor preview, who stays null and the paint keeps its defaults.
      if (isInEditMode()) return;
      who = ViewUtils.whoami(this);
      // Anti-aliasing is turned off here; bitmap filtering is controlled separately through
      // setFilterBitmap.
      bitmapPaint.setAntiAlias(false);
   }

   @AnyThread private void postRequestLayout() {
      // post runs requestLayout on the UI thread, so onFrame and onUnbind can use it from any
      // thread.
      post(requestLayoutRunnable);
   }

   @SuppressLint("WrongThread") @AnyThread private void updateScaling() {
      final Bitmap bitmap = this.bitmap;
      // With no bitmap, dst is left as it is (empty after onUnbind) until a frame arrives.
      if (bitmap == null) return;
      ViewUtils.applyScalingTo(scaleType, dst, bitmap.getWidth(), bitmap.getHeight(), getWidth(), getHeight());
   }

   @NonNull public ScaleType getScaleType() {
      return scaleType;
   }

   public boolean isFilterBitmap() {
      return bitmapPaint.isFilterBitmap();
   }

   @Override public boolean isStarted() {
      return isStarted;
   }

   @Override public void onBind(@NonNull final Call call) {
      if (log.d()) log.d("onBind() %s", who);
      postInvalidate();
   }

   @Override public void onDraw(final Canvas canvas) {
      ViewUtils.safeDrawBitmap(canvas, bitmap, null, dst, bitmapPaint);
   }

   @Override public void onFrame(@NonNull final Frame frame) {
      final Bitmap oldBitmap = bitmap;
      final Bitmap newBitmap = frame.bitmap;
      final int w = newBitmap.getWidth();
      final int h = newBitmap.getHeight();

      bitmap = newBitmap;

      // Example: 1280x720 followed by 1280x720 only redraws, while 1280x720 followed by 720x1280
      // rescales dst and requests layout. The first frame always takes the layout path.
      if (oldBitmap == null || oldBitmap.getWidth() != w || oldBitmap.getHeight() != h) {
         updateScaling();
         postRequestLayout();
      } else {
         postInvalidate();
      }
   }

   @Override public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
      final Bitmap bitmap = this.bitmap;
      // Without a bitmap there is no content size, so standard View measurement applies.
      if (bitmap == null) super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      else {
         // The bitmap's pixel size is the desired content size, resolved against the parent's
         // measure specs.
         final Dimension size = ViewUtils.getMeasuredDimension(widthMeasureSpec, heightMeasureSpec, bitmap.getWidth(), bitmap.getHeight());
         setMeasuredDimension(size.width, size.height);
      }
   }

   @Override public void onSizeChanged(final int w, final int h, final int oldW, final int oldH) {
      super.onSizeChanged(w, h, oldW, oldH);
      // getWidth and getHeight already hold the new size here, so dst is fitted to it.
      updateScaling();
   }

   @Override public void onStart() {
      if (log.d()) log.d("onStart() %s", who);
      isStarted = true;
   }

   @Override public void onStop() {
      if (log.d()) log.d("onStop() %s", who);
      isStarted = false;
      // The bitmap is kept, so the last frame stays on screen after stopping.
      postInvalidate();
   }

   @Override public void onUnbind() {
      if (log.d()) log.d("onUnbind() %s", who);
      bitmap = null;
      // Clearing bitmap first means updateScaling will not refill dst until the next frame.
      dst.setEmpty();
      // Relayout lets onMeasure fall back to default sizing now that the bitmap is gone.
      postRequestLayout();
      postInvalidate();
   }

   @UiThread public void setFilterBitmap(final boolean enabled) {
      if (log.d()) log.d("setFilterBitmap(%b) %s", enabled, who);
      bitmapPaint.setFilterBitmap(enabled);
      // This runs on the UI thread, so it invalidates directly instead of posting.
      invalidate();
   }

   @UiThread public void setScaleType(@NonNull final ScaleType scaleType) {
      if (log.d()) log.d("setScaleType(%s) %s", scaleType, who);
      this.scaleType = scaleType;
      // dst is refitted at once against the current view size, so the next draw uses the new mode.
      updateScaling();
      invalidate();
   }

   public ScreenshareConsumerView(final Context context) {
      super(context);
      init();
   }

   public ScreenshareConsumerView(final Context context, final AttributeSet attrs) {
      super(context, attrs);
      init();
   }

   public ScreenshareConsumerView(final Context context, final AttributeSet attrs, final int defStyle) {
      super(context, attrs, defStyle);
      init();
   }

}
