/*
 * Wraps a ScaleGestureDetector to keep a cumulative zoom between MIN and MAX, 1 to 5. Each pinch
 * step multiplies it and is clamped, and the value is reported to the callback normalized to 0..1.
 * Reports are throttled during a gesture but always sent at begin and end. configure and reset set
 * the stored zoom without a report.
 */
package com.lanmezo.universal.internal.view;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

class MyScaleGestureDetector {
    private final ScaleGestureDetector detector;
    @NonNull
    private final OnScaleCallback callback;
    private final float MIN = 1F;
    private final float MAX = MIN + 4F;
    @FloatRange
    private float scaleFactor = MIN;

    private long time;

    public MyScaleGestureDetector(Context context, @NonNull OnScaleCallback callback) {
        super();
        this.callback = callback;
        detector = new ScaleGestureDetector(context, new MySimpleOnScaleGestureListener());
    }

    private void callback() {
        // Maps the factor to 0..1, e.g. 3 gives (3 - 1) / 4 = 0.5, and stamps the time used for
        // throttling.
        callback.onScale((scaleFactor - MIN) / (MAX - MIN));
        time = SystemClock.elapsedRealtime();
    }

    public void configure(@FloatRange float zoom) {
        // Inverse of the mapping in callback(): zoom 0.5 gives factor 3.
        scaleFactor = MIN + zoom * (MAX - MIN);
    }

    public boolean isInProgress() {
        return detector.isInProgress();
    }

    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public void reset() {
        scaleFactor = MIN;
    }

    public interface OnScaleCallback {
        void onScale(@FloatRange float scale);
    }

    public class MySimpleOnScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private final float EPSILON = 25 / 1000f;
        private final long DELTA = 60;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            final float aScaleFactor = detector.getScaleFactor();
            // Steps within 0.025 of 1 return false, so the detector keeps accumulating span change
            // until a larger step is handled.
            if (Math.abs(aScaleFactor - 1f) < EPSILON)
                return false;

            // Example: factor 2 times step 1.1 gives 2.2; at 5 a step of 1.2 clamps back to 5,
            // nothing changes and nothing is reported.
            final float nextValue = Math.max(MIN, Math.min(scaleFactor * aScaleFactor, MAX));
            if (scaleFactor != nextValue) {
                final long now = SystemClock.elapsedRealtime();
                scaleFactor = nextValue;
                // Mid-gesture reports come at most once per 60 ms; onScaleEnd reports again, so
                // the final value is not lost.
                if ((now - time) > DELTA)
                    callback();
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            callback();
            return super.onScaleBegin(detector);
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            callback();
            super.onScaleEnd(detector);
        }
    }
}
