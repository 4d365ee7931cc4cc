/*
 * Static helpers for view geometry and window handling: linear range remapping, conversion between
 * points and 0..1 fractions of a rectangle, packing fractions into 0..65535 integers, and window
 * calls that swallow exceptions. remapLocalCoordinates and floatPercentToIntPercentBounded share
 * -1 as the marker for an unusable point.
 */
package com.lanmezo.universal.internal.view;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.R;

@Keep
public class ViewUtils {

    /**
     * These are 65535 and 65534: fractions scaled by MAX_IN_BOUNDS stay at or below 65534, which
     * leaves 65535 free as the out-of-bounds marker.
     */
    public static final float MAX_INT = (float) Integer.parseInt("FFFF", 16);
    public static final float MAX_IN_BOUNDS = (float) Integer.parseInt("FFFE", 16);

    public static final int MINIMUM_TIME_INTERVAL_FOR_POINTER = 30;

    /**
     * Linear map from one range to another, e.g. remap(5, 0, 10, 0, 100) = 50. A src outside the
     * source range maps outside the target range, and equal fromMin and fromMax give infinity or
     * NaN.
     */
    public static float remap(final float src, final float fromMin, final float fromMax, final float toMin, final float toMax) {
        return ((src - fromMin) * (toMax - toMin) / (fromMax - fromMin)) + toMin;
    }

    /**
     * Writes x and y as fractions of bounds, clamped to 0..1: with left 100 and width 200, x = 200
     * gives 0.5 and x = 50 gives 0. A zero width or height writes -1 to both slots instead of
     * dividing by zero.
     */
    public static void remapLocalCoordinates(float[] release, final float x, final float y, final RectF bounds) {
        if (release == null || release.length < 2) {
            throw new IllegalArgumentException("coordinates must be an array of two floats");
        }
        final float w = bounds.width();
        final float h = bounds.height();
        if (w != 0 && h != 0) {
            release[0] = Math.max(0, Math.min(1, (x - bounds.left) / w));
            release[1] = Math.max(0, Math.min(1, (y - bounds.top) / h));
        } else {
            release[0] = release[1] = -1;
        }
    }

    /**
     * Inverse of remapLocalCoordinates, without clamping: fractions outside 0..1 land outside
     * bounds.
     */
    public static void remapRemoteCoordinates(float[] reception, final float x, final float y, final RectF bounds) {
        if (reception == null || reception.length < 2) {
            throw new IllegalArgumentException("coordinates must be an array of two floats");
        }
        reception[0] = bounds.left + (bounds.width() * x);
        reception[1] = bounds.top + (bounds.height() * y);
    }

    public static int remap(final int src, final int fromMin, final int fromMax, final int toMin, final int toMax) {
        // The product is computed in int before the float division, so it can overflow for large
        // ranges; the result is truncated toward zero, e.g. remap(1, 0, 3, 0, 10) gives 3.
        final float mapped = ((src - fromMin) * (toMax - toMin)) / (float)(fromMax - fromMin);
        return (int)(mapped + toMin);
    }

    public static void remapRemoteCoordinates(float[] reception, final float x, final float y, final int width, final int height) {
        if (reception == null || reception.length < 2) {
            throw new IllegalArgumentException("coordinates must be an array of two floats");
        }
        reception[0] = x * width;
        reception[1] = y * height;
    }

    /**
     * Runs once, after the next layout pass of from, then adds from's padding on each side to to's
     * own padding.
     */
    public static void addPaddingTakenByFitSystemWindows(final View from, final View to) {
        from.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                from.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                to.setPadding(
                        to.getPaddingLeft() + from.getPaddingLeft(),
                        to.getPaddingTop() + from.getPaddingTop(),
                        to.getPaddingRight() + from.getPaddingRight(),
                        to.getPaddingBottom() + from.getPaddingBottom());
            }
        });
    }

    public static void addViewSilently(@NonNull WindowManager wm, @NonNull View v, WindowManager.LayoutParams params) {
        try {
            wm.addView(v, params);
        } catch (Exception e) {
            // Silently fail
        }
    }

    public static void applyThumbnailEffects(@NonNull View v, boolean on) {
        // An existing RoundRectOutlineProvider is kept rather than replaced; turning the effect
        // off only disables clipping and leaves the provider set.
        if (v.getResources().getBoolean(R.bool.universal_thumbnail_outline)) {
            if (on) {
                if (!(v.getOutlineProvider() instanceof RoundRectOutlineProvider)) {
                    v.setOutlineProvider(new RoundRectOutlineProvider());
                }
            }
            v.setClipToOutline(on);
        }

        if (v.getResources().getBoolean(R.bool.universal_thumbnail_elevation)) {
            final int elevationPx = on ? v.getResources().getDimensionPixelSize(R.dimen.universal_thumbnail_elevation) : 0;
            v.setElevation(elevationPx);
        }
    }

    public static int floatPercentToIntPercent(float v) {
        return (int) (v * MAX_INT);
    }

    /**
     * -1 becomes 65535; other values are optionally flipped and then scaled by 65534, so 0.5 gives
     * 32767 and inverted 0.25 gives 49150.
     */
    public static int floatPercentToIntPercentBounded(float v, boolean inverted) {
        if (v == -1) {
            v = MAX_INT;
        } else {
            if (inverted) {
                v = 1 - v;
            }
            v = (int) (v * MAX_IN_BOUNDS);
        }
        return (int) v;
    }

    public static float intPercentBoundedToFloatPixel(int v, int sizeInPx, boolean inverted) {
        // E.g. 32767 with sizeInPx 1000 gives 0.5 * 1000 = 500; 65535 is above 1 after the
        // division and returns -1.
        final float fv = v / MAX_IN_BOUNDS; // Note: cast to float
        if (fv > 1) {
            // -1 means (0xFFFF / MAX_IN_BOUNDS) > 1
            return -1;
        } else {
            return (inverted ? (1 - fv) : fv) * sizeInPx;
        }
    }

    public static float intPercentToFloatPercent(int v) {
        return v / MAX_INT;
    }

    /**
     * Any exception, such as the one for a view not attached to wm, is swallowed.
     */
    public static void removeViewSilently(@NonNull WindowManager wm, @Nullable View v, boolean immediate) {
        try {
            if (immediate) {
                wm.removeViewImmediate(v);
            } else {
                wm.removeView(v);
            }
        } catch (Exception e) {
            // Silently fail
        }
    }

}
