/*
 * Shows a drawable that can be pinch-zoomed, double-tap-zoomed and panned. The displayed transform
 * is baseMatrix, which fits the image centered in the padded view, followed by userMatrix, which
 * holds the user's zoom and pan. Each gesture edits userMatrix and then calls applyMatrix, which
 * clamps the translation and pushes the combined matrix to the view. onLayout rebuilds the fit
 * when layout runs with a drawable, and onTouchEvent feeds both gesture detectors while deciding
 * whether the parent may intercept drags.
 */
package com.lanteren.android.presentation.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class MultiTouchImageView extends AppCompatImageView {

    /**
     * Reused scratch matrix holding base followed by user. getDrawMatrix overwrites it on each
     * call, so its contents hold only until the next call.
     */
    public final Matrix drawMatrix = new Matrix();
    public final Matrix baseMatrix = new Matrix();
    public final Matrix userMatrix = new Matrix();

    public final RectF viewRect = new RectF();
    /**
     * Also reused: getMappedImageRect returns this same instance.
     */
    public final RectF imageRect = new RectF();
    public final float[] matrixValues = new float[9];

    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    /**
     * Set by clampTranslation. It is true when the image is no wider than the view or was pushed
     * against a horizontal edge by the last clamp, and onScroll then lets the parent take the
     * gesture.
     */
    public boolean canScrollHorizontally;
    public ImageTouchListener listener = null;


    public MultiTouchImageView(Context context) {
        this(context, null);
    }


    public MultiTouchImageView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }


    public MultiTouchImageView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is relative to the previous event, so successive postScale
                // calls accumulate into the total zoom.
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                if (listener != null) {
                    listener.onZoomIn();
                }
                return true;
            }


            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // A pinch that ends below the fitted size drops all zoom and pan, which returns
                // the image to the fit.
                if (getScale() < 1.f) {
                    resetUserMatrix();
                    applyMatrix();
                    if (listener != null) {
                        listener.onZoomOut();
                    }
                }
            }
        });

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Above the fitted size it zooms out to 1; otherwise it zooms in to 2. Both are
                // animated around the tap point.
                if (getScale() > 1f) {
                    animateScale(getScale(), 1.f, e.getX(), e.getY());
                    if (listener != null) {
                        listener.onZoomOut();
                    }
                } else {
                    animateScale(getScale(), 2.f, e.getX(), e.getY());
                    if (listener != null) {
                        listener.onZoomIn();
                    }
                }
                return true;
            }


            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                translateBy(-distanceX, -distanceY);
                applyMatrix();
                // applyMatrix has just clamped the image. If it now sits against a horizontal edge
                // or fits the width, and no pinch is running, the parent may intercept again and
                // take over the drag.
                if (canScrollHorizontally && !scaleDetector.isInProgress()) {
                    disallowParentIntercept(false);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                boolean res = false;
                if (listener != null) {
                    listener.onSingleTap();
                    res = true;
                }
                return res;
            }
        });
    }

    public interface ImageTouchListener {
        void onSingleTap();

        void onZoomIn();

        void onZoomOut();
    }


    // Helper methods

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        return drawMatrix;
    }

    public final void resetUserMatrix() {
        userMatrix.reset();
    }

    public final void applyMatrix() {
        clampTranslation();
        setScaleType(ImageView.ScaleType.MATRIX);
        setImageMatrix(getDrawMatrix());
    }


    /* Matrix transformation methods */

    public final void scaleBy(float scale, float focusX, float focusY) {
        userMatrix.postScale(scale, scale, focusX, focusY);

    }


    public final void translateBy(float distanceX, float distanceY) {
        userMatrix.postTranslate(distanceX, distanceY);
    }


    /**
     * Reads the x scale of userMatrix. Only uniform scales and translations are posted, so this is
     * the zoom relative to the fitted size, where 1 means fitted.
     */
    private float getScale() {
        userMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }


    /**
     * On each axis, an image no larger than the view is centered, and a larger one is pulled back
     * when a gap shows at the start or end edge. For example, a view height of 1000 and a mapped
     * image height of 600 with top 100 gives (1000 − 600) / 2 − 100 = 100, which moves the top to
     * 200. The correction is posted to userMatrix.
     */
    public final void clampTranslation() {

        float horizontalTranslation = 0;
        float verticalTranslation;

        RectF rect = getMappedImageRect(getDrawMatrix());

        if (rect.height() <= viewRect.height()) {
            verticalTranslation = (viewRect.height() - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            verticalTranslation = -rect.top;
        } else if (rect.bottom < viewRect.height()) {
            verticalTranslation = viewRect.height() - rect.bottom;
        } else {
            verticalTranslation = 0;
        }

        if (rect.width() <= viewRect.width()) {
            canScrollHorizontally = true;
            horizontalTranslation = (viewRect.width() - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            canScrollHorizontally = true;
            horizontalTranslation = -rect.left;
        } else if (rect.right < viewRect.width()) {
            canScrollHorizontally = true;
            horizontalTranslation = viewRect.width() - rect.right;
        } else {
            canScrollHorizontally = false;
        }

        translateBy(horizontalTranslation, verticalTranslation);
    }


    /**
     * With no drawable, this returns the rect unchanged from the previous call.
     */
    public final RectF getMappedImageRect(Matrix matrix) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(imageRect);
        }
        return imageRect;
    }


    /**
     * The fit scales uniformly so the whole image fits inside viewRect, centered. viewRect must
     * already be current, so onLayout calls updateViewRect first.
     */
    public final void computeBaseMatrix(Drawable drawable) {

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        RectF imageRect = new RectF(0, 0, width, height);

        baseMatrix.reset();
        baseMatrix.setRectToRect(imageRect, viewRect, Matrix.ScaleToFit.CENTER);
    }


    public final void updateViewRect() {
        viewRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
    }


    /**
     * Intrinsic width is -1 for drawables without a size, so those count as absent.
     */
    public final boolean hasDrawable() {
        Drawable drawable = getDrawable();
        return drawable != null && drawable.getIntrinsicWidth() > 0;
    }


    /* Animation */

    public final void animateScale(float start, float end, float px, float py) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float scaleValue = (float) valueAnimator.getAnimatedValue();
                scaleBy(scaleValue / getScale(), px, py);
                applyMatrix();
            }
        });
        animator.start();
    }

    /* Layout and touch handling */

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // userMatrix is kept across layouts, so zoom and pan survive a resize and only the fit is
        // recomputed.
        if (hasDrawable()) {
            updateViewRect();
            computeBaseMatrix(getDrawable());
            applyMatrix();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasDrawable()) {
            return false;
        }
        // The parent is barred from intercepting on every event, and onScroll may lift this.
        // Returning false earlier, when there is no drawable, lets touches pass through.
        disallowParentIntercept(true);
        // both detectors must see every event
        boolean scaleHandled = scaleDetector.onTouchEvent(event);
        boolean handled = gestureDetector.onTouchEvent(event) || scaleHandled;
        return handled || super.onTouchEvent(event);
    }


    public void setListener(ImageTouchListener listener) {
        this.listener = listener;
    }


    public final void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
