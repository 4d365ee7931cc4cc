/*
 * Shows the latest video frame of a bound participant in a View. onBind stores the call and
 * participant, which participant() returns. onFrame swaps in the new bitmap; when its size
 * changed, it recomputes the dst rectangle and posts both a layout request and a redraw, otherwise
 * only a redraw. onMeasure sizes the view from the bitmap, onSizeChanged and setScaleType refit
 * dst through the ScaleType, and onDraw draws the bitmap into dst. onUnbind clears the
 * participant, call, bitmap and dst, so measuring falls back to View defaults. onStart and onStop
 * only toggle isStarted.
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
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import net.midanex.sdk.Call;
import net.midanex.sdk.Frame;
import net.midanex.sdk.Participant;
import net.midanex.sdk.VideoConsumer;
import net.midanex.sdk.util.Dimension;
import net.midanex.sdk.util.OldLogger;
import net.midanex.sdk.util.ScaleType;
import net.midanex.sdk.util.ViewUtils;

/**
 * Display a {@link VideoConsumer} on screen in a {@link View}.
 *
 */
@Keep
public class VideoConsumerView extends View implements VideoConsumer {

   private static final OldLogger log = OldLogger.get(OldLogger.Internal.VIDEO_CONSUMER);

   /**
    * Set in onBind and cleared in onUnbind; nothing shown here reads it.
    */
   private Call call;
   /**
    * Returned by participant(), so it is null before onBind and after onUnbind.
    */
   private Participant participant;
   /**
    * Written by onFrame and read by drawing, measuring and scaling code through a local copy, so a
    * clear between the null check and use cannot reach them. It is null before the first frame and
    * after onUnbind.
    */
   private Bitmap bitmap;
   @NonNull private final Paint bitmapPaint = new Paint();
   /**
    * Destination in view coordinates, recomputed only when the bitmap size, view size or scale
    * type changes.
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
      // Anti-aliasing is off; filtering is set separately through setFilterBitmap.
      bitmapPaint.setAntiAlias(false);
   }

   @AnyThread private void postRequestLayout() {
      // post moves requestLayout onto the UI thread, so frame delivery and onUnbind can call this
      // from any thread.
      post(requestLayoutRunnable);
   }

   @SuppressLint("WrongThread") @AnyThread private void updateScaling() {
      final Bitmap bitmap = this.bitmap;
      // With no bitmap, dst is left as it is (empty after onUnbind).
      if (bitmap == null) return;
      ViewUtils.applyScalingTo(scaleType, dst, bitmap.getWidth(), bitmap.getHeight(), getWidth(), getHeight());
   }

   @NonNull public ScaleType getScaleType() {
      return scaleType;
   }

   /** @see android.graphics.Paint#isFilterBitmap() */
   public boolean isFilterBitmap() {
      return bitmapPaint.isFilterBitmap();
   }

   @Override public boolean isStarted() {
      return isStarted;
   }

   @Override public void onBind(@NonNull final Call call, @NonNull final Participant participant) {
      // participant.id() is evaluated only when debug logging is on.
      if (log.d()) log.d("onBind(%d) %s", participant.id(), who);
      this.call = call;
      this.participant = participant;
      // A redraw is posted even though the bitmap is unchanged; onDraw then shows whatever bitmap
      // is current.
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

      // Example: 640x480 followed by 640x480 only redraws, while 640x480 followed by 1280x720
      // refits dst, requests layout and redraws. The first frame always takes this branch.
      if (oldBitmap == null || oldBitmap.getWidth() != w || oldBitmap.getHeight() != h) {
         updateScaling();
         postRequestLayout();
         postInvalidate();
      } else {
         postInvalidate();
      }
   }

   @Override public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
      final Bitmap bitmap = this.bitmap;
      // Without a bitmap, standard View measurement applies.
      if (bitmap == null) super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      else {
         // The bitmap's pixel size is the desired content size, resolved against the measure
         // specs.
         final Dimension size = ViewUtils.getMeasuredDimension(widthMeasureSpec, heightMeasureSpec, bitmap.getWidth(), bitmap.getHeight());
         setMeasuredDimension(size.width, size.height);
      }
   }

   @Override public void onSizeChanged(final int w, final int h, final int oldW, final int oldH) {
      super.onSizeChanged(w, h, oldW, oldH);
      // getWidth and getHeight already report the new size here, so dst fits it.
      updateScaling();
   }

   @Override public void onStart() {
      if (log.d()) log.d("onStart() %s", who);
      isStarted = true;
   }

   @Override public void onStop() {
      if (log.d()) log.d("onStop() %s", who);
      isStarted = false;
      // The bitmap is kept, so the last frame stays visible after stopping.
      postInvalidate();
   }

   @Override public void onUnbind() {
      if (log.d()) log.d("onUnbind() %s", who);
      call = null;
      participant = null;
      // bitmap is cleared before dst, so updateScaling cannot refill dst until a new frame
      // arrives.
      bitmap = null;
      dst.setEmpty();
      // Relayout lets onMeasure fall back to default sizing.
      postRequestLayout();
      postInvalidate();
   }

   @Nullable @Override public Participant participant() {
      return participant;
   }

   /** @see android.graphics.Paint#setFilterBitmap(boolean) */
   @UiThread public void setFilterBitmap(final boolean enabled) {
      if (log.d()) log.d("setFilterBitmap(%b) %s", enabled, who);
      // The change applies to the next onDraw, which invalidate triggers directly because this
      // runs on the UI thread.
      bitmapPaint.setFilterBitmap(enabled);
      invalidate();
   }

   @UiThread public void setScaleType(@NonNull final ScaleType scaleType) {
      if (log.d()) log.d("setScaleType(%s) %s", scaleType, who);
      this.scaleType = scaleType;
      // dst is refitted at once against the current view size.
      updateScaling();
      invalidate();
   }

   /**
    * Initializes a new instance of {@code VideoConsumerView}.
    *
    */
   public VideoConsumerView(final Context context) {
      // Each constructor calls init after super, so isInEditMode can be checked.
      super(context);
      init();
   }

   /**
    * Initializes a new instance of {@code VideoConsumerView}.
    *
    */
   public VideoConsumerView(final Context context, final AttributeSet attrs) {
      super(context, attrs);
      init();
   }

   /**
    * Initializes a new instance of {@code VideoConsumerView}.
    *
    */
   public VideoConsumerView(final Context context, final AttributeSet attrs, final int defStyle) {
      super(context, attrs, defStyle);
      init();
   }

}
