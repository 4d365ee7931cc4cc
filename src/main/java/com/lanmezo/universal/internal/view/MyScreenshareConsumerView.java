/*
 * Shows incoming screenshare frames as a bitmap that the user can zoom with a pinch and pan with
 * two fingers. The SDK binds the view to a call and then delivers frames through onFrame. A frame
 * whose size differs from the last one recomputes the fitted rectangle dst and resets the zoom
 * limits, while a same-size frame only triggers a redraw. onDraw derives dstCopy from dst by
 * applying the drag offset, then the zoom factor, then edge constraints, reports the result to an
 * optional DrawingZoneListener and draws the bitmap into it. onStart and onStop switch the
 * screenshare capability on and off in the injected repository.
 */
package com.lanmezo.universal.internal.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.AnyThread;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.lanmezo.capabilities.CapabilitiesRepository;
import com.lanmezo.universal.di.SDKInjector;

import javax.inject.Inject;

import net.midanex.sdk.Call;
import net.midanex.sdk.Frame;
import net.midanex.sdk.ScreenshareConsumer;
import net.midanex.sdk.ScreenshareModule;
import net.midanex.sdk.util.OldLogger;
import net.midanex.sdk.util.ScaleType;

@Keep
public class MyScreenshareConsumerView extends View implements ScreenshareConsumer {

    private static final OldLogger log = OldLogger.get(OldLogger.Internal.SCREENSHARE_CONSUMER);

    /**
     * Latest frame bitmap; onDraw and updateScaling read it into a local once, so a reassignment
     * while they run does not change the bitmap they use.
     */
    @Nullable
    private Bitmap bitmap;
    @NonNull
    private final Paint bitmapPaint = new Paint();
    /**
     * Fitted rectangle for the current bitmap and view size, computed by updateScaling; it is
     * never panned or zoomed itself, so every draw starts from the unmodified fit.
     */
    @NonNull
    private final RectF dst = new RectF();
    /**
     * Per-draw working copy of dst that receives the pan, zoom and constraints; the same instance
     * is passed to the DrawingZoneListener on every draw and is overwritten by the next one.
     */
    @NonNull
    private final RectF dstCopy = new RectF();
    @NonNull
    private final ScaleType scaleType = ScaleType.FIT;
    @NonNull
    private final Runnable requestLayoutRunnable = new Runnable() {
        @Override
        public void run() {
            requestLayout();
        }
    };

    private ScreenshareModule screenshare;
    private boolean isStarted;
    private String who;

    @NonNull
    private ScaleGestureListener scaleGestureListener;
    @NonNull
    private ScaleGestureDetector scaleGestureDetector;
    @NonNull
    private DragGestureDetector dragGestureDetector;

    @Inject
    CapabilitiesRepository capabilitiesRepository;

    private DrawingZoneListener drawingZoneListener;

    public interface DrawingZoneListener {
        void onDrawingZoneUpdated(@NonNull RectF drawingZone);
    }

    public void setDrawingZoneListener(DrawingZoneListener drawingZoneListener) {
        this.drawingZoneListener = drawingZoneListener;
    }

    public MyScreenshareConsumerView(Context context) {
        super(context);
        init();
    }

    public MyScreenshareConsumerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyScreenshareConsumerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * In edit mode the method returns right after injection, so who, the gesture objects and the
     * paint setting stay unset there.
     */
    private void init() {
        SDKInjector.getSdkInjector().inject(this);
        if (isInEditMode()) return;
        who = net.midanex.sdk.util.ViewUtils.whoami(this);
        bitmapPaint.setAntiAlias(false);
        scaleGestureListener = new ScaleGestureListener();
        scaleGestureDetector = new ScaleGestureDetector(getContext(), scaleGestureListener);
        dragGestureDetector = new DragGestureDetector();
        // Quick scale (double-tap then drag) is turned off, so zoom comes only from a two-finger
        // pinch.
        scaleGestureDetector.setQuickScaleEnabled(false);
    }

    @AnyThread
    private void postRequestLayout() {
        post(requestLayoutRunnable);
    }

    /**
     * Refits dst for the FIT scale type from the bitmap and view sizes and passes the returned
     * aspect to the scale listener, which resets zoom to 1; does nothing until a bitmap has
     * arrived.
     */
    @AnyThread
    private void updateScaling() {
        Bitmap bmp = bitmap; if (bmp == null) return;
        float aspect = net.midanex.sdk.util.ViewUtils.applyScalingTo(scaleType, dst, bmp.getWidth(), bmp.getHeight(), getWidth(), getHeight());
        scaleGestureListener.setAspect(aspect);
    }

    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }

    @NonNull
    public ScaleType getScaleType() {
        return scaleType;
    }

    public boolean isFilterBitmap() {
        return bitmapPaint.isFilterBitmap();
    }

    @Override
    public boolean isStarted() {
        return isStarted;
    }

    @Override
    public void onBind(@NonNull Call call) {
        if (log.d()) log.d("onBind() %s", who);
        screenshare = call.screenshare();
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Bitmap bmp = bitmap;
        // A recycled bitmap is skipped because Android cannot draw one.
        if (bmp != null && !bmp.isRecycled()) {
            dstCopy.set(dst);
            // Order matters: the pan offset moves the rectangle first, the zoom then grows it
            // about its shifted centre, and only the zoomed size is checked against the view
            // bounds.
            dstCopy.offset(dragGestureDetector.offsetX, dragGestureDetector.offsetY);
            scale(dstCopy, ScaleGestureListener.getScale(scaleGestureListener));
            // Constraints rewrite dstCopy and also fold each correction back into the stored
            // offsets, so panning past an edge does not build up hidden offset.
            DragGestureDetector.applyConstraints(dragGestureDetector);
            if (drawingZoneListener != null) drawingZoneListener.onDrawingZoneUpdated(dstCopy);
            net.midanex.sdk.util.ViewUtils.safeDrawBitmap(canvas, bmp, null, dstCopy, bitmapPaint);
        }
    }

    @Override
    public void onFrame(@NonNull Frame frame) {
        // Only the first frame or a change of frame dimensions needs a new fit and a layout pass.
        // For example, a 1280x720 frame followed by another 1280x720 frame only invalidates, but a
        // switch to 720x1280 recomputes dst and resets zoom.
        Bitmap prevBitmap = bitmap;
        Bitmap newBitmap = frame.bitmap;
        int newWidth = newBitmap.getWidth();
        int newHeight = newBitmap.getHeight();
        bitmap = newBitmap;
        if (prevBitmap == null || prevBitmap.getWidth() != newWidth || prevBitmap.getHeight() != newHeight) {
            updateScaling();
            postRequestLayout();
        } else {
            postInvalidate();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateScaling();
    }

    @Override
    public void onStart() {
        if (log.d()) log.d("onStart() %s", who);
        isStarted = true;
        capabilitiesRepository.activateScreenShare();
    }

    @Override
    public void onStop() {
        if (log.d()) log.d("onStop() %s", who);
        isStarted = false;
        capabilitiesRepository.stopScreenShare();
        postInvalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        dragGestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onUnbind() {
        if (log.d()) log.d("onUnbind() %s", who);
        screenshare = null;
        bitmap = null;
        dst.setEmpty();
        postRequestLayout();
        postInvalidate();
    }

    @UiThread
    public void setFilterBitmap(boolean filterBitmap) {
        if (log.d()) log.d("setFilterBitmap(%b) %s", filterBitmap, who);
        bitmapPaint.setFilterBitmap(filterBitmap);
        invalidate();
    }

    @Nullable
    public Bitmap snapshot() {
        return SnapshotKt.getSnapshot(this);
    }

    public class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        /**
         * scale is the current zoom factor, kept within minScale and maxScale; threshold records
         * whether the current pinch has already passed its initial dead zone.
         */
        private float scale = 1.0f, minScale = 1.0f, maxScale = 1.0f;
        private boolean threshold = false;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // A pinch must first change the span by more than 15 percent in one step before zoom
            // reacts; after that, any step above 0.001 applies. A first factor of 1.10 is ignored,
            // while 1.20 sets threshold and multiplies scale by 1.2.
            if (Math.abs(detector.getScaleFactor() - 1.0f) < (threshold ? 0.001 : 0.15)) return false;
            threshold = true;
            this.scale = Math.min(Math.max(minScale, scale * detector.getScaleFactor()), maxScale);
            postInvalidate();
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Resetting threshold makes the next pinch face the 0.15 dead zone again.
            threshold = false;
            super.onScaleEnd(detector);
        }

        /**
         * Called on every refit: zoom returns to 1, and the upper bound is twice the larger of 1
         * and 1/aspect, so aspect 0.5 gives a maximum of 4 and aspect 2 gives 2.
         */
        public void setAspect(float aspect) {
            minScale = 1.0f;
            scale = 1.0f;
            maxScale = Math.max(1.0f, (1.0f / aspect)) * 2.0f;
        }

        public static float getScale(ScaleGestureListener listener) {
            return listener.scale;
        }
    }

    /**
     * Grows or shrinks rect about its centre by adding half the size change on each side. With
     * width 100 and factor 2, dx is 50, so left moves out by 50 and right by 50, giving width 200
     * with the same centre.
     */
    private static void scale(RectF rect, float factor) {
        float dx = rect.width(), dy = rect.height();
        dx = ((dx * factor) - dx) / 2.0f;
        dy = ((dy * factor) - dy) / 2.0f;
        rect.set(rect.left - dx, rect.top - dy, rect.right + dx, rect.bottom + dy);
    }

    public class DragGestureDetector {

        /**
         * lastX and lastY hold the previous sample for incremental panning; initialX and initialY
         * mark where the second pointer went down and decide when the slop is exceeded; offsetX
         * and offsetY are the accumulated pan that onDraw applies.
         */
        float lastX, lastY;
        float initialX, initialY;
        float initialSpan;
        float offsetX, offsetY;

        boolean dragging = false;
        int touchSlope;

        public DragGestureDetector() {
            touchSlope = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }

        public static void applyConstraints(DragGestureDetector gd) {
            gd.constraintsRect();
        }

        /**
         * On each axis, content that fits is centred; content that is larger but leaves a gap at
         * the far edge is pushed to that edge; a gap at the near edge is closed by moving it to
         * zero. In a 1000-wide view, dstCopy from -100 to 900 gets dx 100 and becomes 0 to 1000.
         * The centre uses integer halving, so a 1001-pixel height centres on 500.
         */
        private void constraintsRect() {
            if (dstCopy.height() <= getHeight()) {
                float dy = (getHeight() / 2) - dstCopy.centerY();
                dstCopy.offset(0, dy);
                offsetY += dy;
            } else if (dstCopy.top < 0 && dstCopy.bottom < getHeight()) {
                float dy = getHeight() - dstCopy.bottom;
                dstCopy.offset(0, dy);
                offsetY += dy;
            } else if (dstCopy.bottom > getHeight() && dstCopy.top > 0) {
                float dy = 0 - dstCopy.top;
                dstCopy.offset(0, dy);
                offsetY += dy;
            }

            if (dstCopy.width() < getWidth()) {
                float dx = (getWidth() / 2) - dstCopy.centerX();
                dstCopy.offset(dx, 0);
                offsetX += dx;
            } else if (dstCopy.left < 0 && dstCopy.right < getWidth()) {
                float dx = getWidth() - dstCopy.right;
                dstCopy.offset(dx, 0);
                offsetX += dx;
            } else if (dstCopy.right > getWidth() && dstCopy.left > 0) {
                float dx = 0 - dstCopy.left;
                dstCopy.offset(dx, 0);
                offsetX += dx;
            }

        }

        public boolean onTouchEvent(MotionEvent event) {

            // getX and getY read the first pointer only, so panning follows that finger.
            int pointerCount = event.getPointerCount();
            float x = event.getX();
            float y = event.getY();

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    dragging = false;
                    break;
                // When the second pointer goes down, the first pointer's position is recorded as
                // the start point for the slop check on later moves.
                case MotionEvent.ACTION_POINTER_DOWN:
                    initialX = x;
                    initialY = y;
                    initialSpan = scaleGestureDetector.getCurrentSpan();
                    scaleGestureDetector.getFocusX();
                    scaleGestureDetector.getFocusY();
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Single-finger moves are ignored, so panning needs at least two pointers, the
                    // same as the pinch.
                    if (pointerCount == 1)
                        break;
                    float dx = x - initialX;
                    float dy = y - initialY;
                    // Once the first pointer moves more than touchSlope from where the second
                    // pointer went down, dragging stays on until the gesture ends, and each move
                    // adds its delta since the last sample.
                    if (dragging || Math.abs(dx) > touchSlope || Math.abs(dy) > touchSlope) {
                        dragging = true;
                        offsetX += x - lastX;
                        offsetY += y - lastY;
                        postInvalidate();
                    }
                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    break;
            }

            return true;
        }

    }

}
