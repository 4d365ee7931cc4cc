/*
 * Static helpers for sizing and positioning video views. They turn Android MeasureSpec pairs into
 * a target size that keeps a frame's aspect ratio, and they place a remote frame inside a local
 * view for a given scale type. They also convert points between view pixels and normalized 0..1
 * positions inside that placed rectangle. applyScalingTo fills the RectF that
 * remapLocalCoordinates and the RectF overload of remapRemoteCoordinates read, so those
 * conversions reflect only the last applyScalingTo call. The remaining helpers format specs,
 * motion actions and views as strings for logging, or draw a bitmap and report through a boolean
 * whether it was drawn.
 */
package net.midanex.sdk.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.midanex.sdk.VideoModule;


/**
 * Holds only static methods and no fields, so every call is independent of earlier ones.
 */
public class ViewUtils
{
    /**
     * Copies the raw sizes out of both specs and ignores their modes, so an UNSPECIFIED spec
     * passes its size through unchanged.
     */
    public static void measureWithSpecs(Dimension result, int widthSpec, int heightSpec)
    {
        result.set(
            View.MeasureSpec.getSize(widthSpec),
            View.MeasureSpec.getSize(heightSpec));
    }

    public static void measureWithVideoProfile(@NonNull
        Dimension result, @NonNull
        VideoModule.Profile profile, int widthSpec, int heightSpec)
    {
        // Treats the view as rotated when it is narrower than it is tall; a square view counts as
        // not rotated.
        measureWithVideoProfile(
            result, profile,
            View.MeasureSpec.getSize(widthSpec) < View.MeasureSpec.getSize(heightSpec),
            widthSpec, heightSpec);
    }

    /**
     * Fits the profile's frame inside the spec sizes with one uniform scale, and rotated puts low
     * on the width axis. Example: specs 1000x1000, high 1280, low 720, not rotated: scale =
     * min(1000/1280, 1000/720) = 0.78125, giving 1000x563 after 562.5 is rounded.
     */
    public static void measureWithVideoProfile(@NonNull
        Dimension result, @NonNull
        VideoModule.Profile profile,
        boolean rotated, int widthSpec, int heightSpec)
    {
        // Apply aspect ratio
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        final int videoWidth = rotated ? profile.low : profile.high;
        final int videoHeight = rotated ? profile.high : profile.low;
        final float scale = Math.min(
            widthSize / (float) (videoWidth),
            heightSize / (float) (videoHeight));
        result.set(
            Math.round(videoWidth * scale),
            Math.round(videoHeight * scale));
    }

    /**
     * Uses the same fit as measureWithVideoProfile, taking the preview's x and y as the frame, so
     * the result fits within both spec sizes.
     */
    public static void measureWithPreviewSize(@NonNull
        Dimension result, @NonNull
        Point previewSize,
        int widthSpec, int heightSpec)
    {
        // Apply aspect ratio
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        final int videoWidth = previewSize.x;
        final int videoHeight = previewSize.y;
        final float scale = Math.min(
            widthSize / (float) (videoWidth),
            heightSize / (float) (videoHeight));
        result.set(
            Math.round(videoWidth * scale),
            Math.round(videoHeight * scale));
    }

    /**
     * Picks a size according to which specs are EXACTLY, then which are AT_MOST, in that order,
     * and derives any free side from the video's width/height ratio. Each call returns a new
     * Dimension.
     */
    @NonNull
    public static Dimension getMeasuredDimension(int widthSpec, int heightSpec, float videoWidth, float videoHeight)
    {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int widthAllowed = View.MeasureSpec.getSize(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int heightAllowed = View.MeasureSpec.getSize(heightSpec);

        Dimension result;

        if (widthMode == View.MeasureSpec.EXACTLY && heightMode == View.MeasureSpec.EXACTLY)
        {
            // We were told exactly how big to be
            result = new Dimension(
                widthAllowed,
                heightAllowed);
        }
        else if (widthMode == View.MeasureSpec.EXACTLY)
        {
            // We were told how wide to be; accept that width, scale the view height
            int height = Math.round(widthAllowed * videoHeight / videoWidth);
            // The clamp can break the aspect ratio. With width EXACTLY 1000, height AT_MOST 500
            // and a 1920x1080 video, the height becomes 563, is capped to 500, and the result is
            // 1000x500.
            if (heightMode == View.MeasureSpec.AT_MOST) {
                // But not more high than defined dimensions
                height = Math.min(heightAllowed, height);
            }

            result = new Dimension(
                widthAllowed,
                height);
        }
        else if (heightMode == View.MeasureSpec.EXACTLY)
        {
            // We were told how high to be; accept that height, scale the view width
            int width = Math.round(heightAllowed * videoWidth / videoHeight);
            if (widthMode == View.MeasureSpec.AT_MOST) {
                // But not more wide than defined dimensions
                width = Math.min(widthAllowed, width);
            }

            result = new Dimension(
                width,
                heightAllowed);
        }
        else if (widthMode == View.MeasureSpec.AT_MOST || heightMode == View.MeasureSpec.AT_MOST)
        {
            // If we were told we have a range where we can decide how big to be,
            // try to fit the view inside that range without breaking the aspect ratio.
            final float scalingFactor = Math.min(
                widthMode == View.MeasureSpec.AT_MOST ? widthAllowed / (float)videoWidth : Float.MAX_VALUE,
                heightMode == View.MeasureSpec.AT_MOST ? heightAllowed / (float)videoHeight : Float.MAX_VALUE);

            result = new Dimension(
                Math.round(videoWidth * scalingFactor),
                Math.round(videoHeight * scalingFactor));
        }
        else
        {
            // We weren't told how big to be; use the video size as is.
            result = new Dimension(
                (int) videoWidth,
                (int) videoHeight);
        }

        return result;
    }

    @SuppressWarnings("WeakerAccess")
    public static String measureSpecToString(int measureSpec)
    {
        final int mode = View.MeasureSpec.getMode(measureSpec);
        final int size = View.MeasureSpec.getSize(measureSpec);

        final String specString;
        // Listing default first does not change which case matches; an unrecognised mode prints
        // just its number, without the size.
        switch (mode) {
        default:
            specString = Integer.toString(mode);
            break;
        case View.MeasureSpec.AT_MOST:
            specString = "AT_MOST " + size + "px";
            break;
        case View.MeasureSpec.EXACTLY:
            specString = "EXACTLY " + size + "px";
            break;
        case View.MeasureSpec.UNSPECIFIED:
            specString = "UNSPECIFIED " + size + "px";
            break;
        }

        return specString;
    }

    /**
     * Expects a mode that has already been extracted, for example with View.MeasureSpec.getMode; a
     * full spec with size bits set matches no case and prints as a raw number.
     */
    @SuppressWarnings("WeakerAccess")
    public static String measureSpecModeToString(int mode)
    {
        final String modeString;

        switch (mode) {
        case View.MeasureSpec.AT_MOST:
            modeString = "AT_MOST";
            break;

        case View.MeasureSpec.EXACTLY:
            modeString = "EXACTLY";
            break;

        case View.MeasureSpec.UNSPECIFIED:
            modeString = "UNSPECIFIED";
            break;

        default:
            modeString = Integer.toString(mode);
            break;
        }

        return modeString;
    }

    /**
     * Plain actions are matched on the full value first, so only values that miss all of them are
     * split into a pointer index and a masked action.
     */
    public static String motionEventActionToString(int action)
    {
        final String actionString;
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            actionString = "ACTION_DOWN";
            break;
        case MotionEvent.ACTION_UP:
            actionString = "ACTION_UP";
            break;
        case MotionEvent.ACTION_CANCEL:
            actionString = "ACTION_CANCEL";
            break;
        case MotionEvent.ACTION_MOVE:
            actionString = "ACTION_MOVE";
            break;
        case MotionEvent.ACTION_OUTSIDE:
            actionString = "ACTION_OUTSIDE";
            break;
        case MotionEvent.ACTION_HOVER_ENTER:
            actionString = "ACTION_HOVER_ENTER";
            break;
        case MotionEvent.ACTION_HOVER_EXIT:
            actionString = "ACTION_HOVER_EXIT";
            break;
        case MotionEvent.ACTION_HOVER_MOVE:
            actionString = "ACTION_HOVER_MOVE";
            break;
        case MotionEvent.ACTION_SCROLL:
            actionString = "ACTION_SCROLL";
            break;
        default:
            // Pointer actions carry the pointer index in the second byte
            final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            // Example: 0x0105 has pointer index 1 and masked action ACTION_POINTER_DOWN, giving
            // ACTION_POINTER_DOWN(1); 0x0102, a move carrying index bits, misses both cases and
            // prints as 258.
            switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                actionString = "ACTION_POINTER_DOWN(" + pointerIndex + ")";
                break;
            case MotionEvent.ACTION_POINTER_UP:
                actionString = "ACTION_POINTER_UP(" + pointerIndex + ")";
                break;
            default:
                actionString = Integer.toString(action);
                break;
            }
            break;
        }
        return actionString;
    }

    /**
     * Computes the rectangle that a remoteWidth x remoteHeight frame occupies inside a localWidth
     * x localHeight view, writes it into remoteRect, and returns the uniform scale it used.
     */
    public static float applyScalingTo(@NonNull
        ScaleType scaleType, @NonNull RectF remoteRect, float remoteWidth, float remoteHeight, float localWidth, float localHeight)
    {
        final float scale;

        // Bail out early if we have incorrect dimensions
        if (remoteWidth == 0 || remoteHeight == 0 || localWidth == 0 || localHeight == 0)
        {
            // Any zero size empties the rect and returns 0, so remapLocalCoordinates then yields
            // -1, -1 for every point.
            remoteRect.setEmpty();
            return 0.0f;
        }

        switch (scaleType)
        {
        case FIT:
        case CROP:
            // Scale the remote stream uniformly and center it in the local view.
            final float scaleWidth = (localWidth / remoteWidth);
            final float scaleHeight = (localHeight / remoteHeight);
            // Example: remote 1920x1080, local 1000x1000. FIT takes 0.5208 and gives the rect
            // 0,219,1000,781; CROP takes 0.9259 and gives -389,0,1389,1000, so cropped edges can
            // lie outside the view.
            scale = (scaleType == ScaleType.FIT)
                // Choose the smallest scale that will ensure that the remote stream fits into
                // the local view without being cut off (at least somewhere)
                ? Math.min(
                    (scaleWidth),
                    (scaleHeight))
                // Choose the greatest scale to ensure that at least one side of the remote frame
                // matches the local view co-dimension, it will then be centered on the other
                // dimension.
                : Math.max(
                    (scaleWidth),
                    (scaleHeight));
            final float displayWidth = (remoteWidth * scale);
            final float displayHeight = (remoteHeight * scale);
            final float centerX = (localWidth - displayWidth) * 0.5f;
            final float centerY = (localHeight - displayHeight) * 0.5f;
            // Each edge is rounded on its own, so the rect's width can differ from displayWidth by
            // up to one pixel.
            remoteRect.left = Math.round(centerX);
            remoteRect.top = Math.round(centerY);
            remoteRect.right = Math.round((localWidth + displayWidth) * 0.5f);
            remoteRect.bottom = Math.round((localHeight + displayHeight) * 0.5f);
            break;
        case FILL:
            // Simply stretch the remote stream to occupy the entire local view.
            scale = 1.0f;
            remoteRect.left = 0;
            remoteRect.top = 0;
            remoteRect.right = localWidth;
            remoteRect.bottom = localHeight;
            break;
        default:
            // Any other scale type returns 0 and leaves remoteRect as it was.
            scale = 0.0f;
            break;
        }

        return scale;
    }

    /**
     * Converts a local point into a position inside remoteRect, normalized and clamped to 0..1, so
     * points outside the rect snap to its nearest edge. Example with the rect 0,219,1000,781: a
     * touch at (500, 500) gives (0.5, 0.5).
     */
    public static void remapLocalCoordinates(float[] outCoordinates, float x, float y, RectF remoteRect)
    {
        if (outCoordinates == null || outCoordinates.length < 2) {
            throw new IllegalArgumentException("coordinates must be an array of two floats");
        }

        final float width = remoteRect.width();
        final float height = remoteRect.height();
        if (width == 0 || height == 0) {
            // -1 marks an empty rect, a value the clamped path below can never produce.
            outCoordinates[0] = outCoordinates[1] = -1;
            return;
        }

        outCoordinates[0] = Math.max(0, Math.min(1, (x - remoteRect.left) / width));
        outCoordinates[1] = Math.max(0, Math.min(1, (y - remoteRect.top) / height));
    }

    /**
     * The inverse of remapLocalCoordinates, without clamping: (0.5, 0.5) on the rect
     * 0,219,1000,781 returns (500, 500), and inputs outside 0..1 land outside the rect.
     */
    public static void remapRemoteCoordinates(float[] outCoordinates, float x, float y, RectF remoteRect)
    {
        if (outCoordinates == null || outCoordinates.length < 2) {
            throw new IllegalArgumentException("coordinates must be an array of two floats");
        }

        outCoordinates[0] = remoteRect.left + remoteRect.width() * x;
        outCoordinates[1] = remoteRect.top + remoteRect.height() * y;
    }

    /**
     * Scales normalized coordinates to a width x height area anchored at the origin, with no
     * offset and no clamping.
     */
    public static void remapRemoteCoordinates(float[] outCoordinates, float x, float y, int width, int height)
    {
        if (outCoordinates == null || outCoordinates.length < 2) {
            throw new IllegalArgumentException("coordinates must be an array of two floats");
        }

        outCoordinates[0] = x * width;
        outCoordinates[1] = y * height;
    }

    /**
     * Returns true only when drawBitmap completed. A null canvas, a null bitmap or a recycled
     * bitmap skips drawing, and any exception from drawing is printed and reported as false.
     */
    public static boolean safeDrawBitmap(@Nullable Canvas canvas, @Nullable Bitmap bitmap, @Nullable Rect src, @NonNull RectF dst, @Nullable Paint paint)
    {
        boolean success = false;

        if (canvas != null && bitmap != null && !bitmap.isRecycled()) {
            try {
                canvas.drawBitmap(bitmap, src, dst, paint);
                success = true;
            }
            catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Behaves like the RectF overload, but with an integer destination Rect.
     */
    public static boolean safeDrawBitmap(@Nullable Canvas canvas, @Nullable Bitmap bitmap, @Nullable Rect src, @NonNull Rect dst, @Nullable Paint paint)
    {
        boolean success = false;

        if (canvas != null && bitmap != null && !bitmap.isRecycled()) {
            try {
                canvas.drawBitmap(bitmap, src, dst, paint);
                success = true;
            }
            catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        return success;
    }

    // <editor-fold desc="Debugging">

    @NonNull
    @SuppressWarnings("unused")
    public static String whoami(@NonNull
        View view)
    {
        final int id = view.getId();
        final StringBuilder sb = new StringBuilder();

        // Build a string with this syntax: package:resourceType/resourceName
        if (id != View.NO_ID) {
            final Resources resources = view.getResources();
            try {
                final String package_;
                // The top byte of the id picks the package label: 0x7f000000 prints as app and
                // 0x01000000 as android without any lookup, and every other value asks Resources
                // for the package name.
                switch(id & 0xFF000000) {
                case 0x7f000000:
                    package_ = "app";
                    break;
                case 0x01000000:
                    package_ = "android";
                    break;
                default:
                    package_ = resources.getResourcePackageName(id);
                    break;
                }
                // All lookups finish before anything is appended, so a NotFoundException from any
                // of them leaves the builder empty for the class@hash fallback.
                final String type = resources.getResourceTypeName(id);
                final String name = resources.getResourceEntryName(id);
                sb.append(package_);
                sb.append(':');
                sb.append(type);
                sb.append('/');
                sb.append(name);
                return sb.toString();
            }
            catch (Resources.NotFoundException ignored) {
            }
        }

        // If there is no resolvable resource ID, build a string with this syntax: className@hexHashCode
        sb.append(view.getClass().getName());
        sb.append('@');
        sb.append(Integer.toHexString(view.hashCode()));
        return sb.toString();
    }

    // </editor-fold>
}
