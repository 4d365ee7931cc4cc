/*
 * Opens and configures a camera for a call through the legacy android.hardware.Camera API, and
 * reads or changes its settings later. Each public method that takes a Camera fetches its
 * Parameters once and passes them to a private overload of the same name, which checks support
 * before changing anything. The public method then writes the Parameters back with setParameters
 * and prints any exception instead of throwing. initCamera runs the private overloads on one
 * Parameters object in a fixed order, because the picture size is chosen from the preview size set
 * just before it. Size and frame-rate choices go through find-best helpers that try an exact match
 * first and then fall back to the nearest candidate.
 */
package net.midanex.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.util.Size;
import android.view.Display;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.midanex.sdk.Call;
import net.midanex.sdk.VideoModule;

public final class CameraUtils {

    /**
     * Debug logger; the no-argument log.d() serves as a guard, so listing strings are built only
     * when debug output is on.
     */
    private static final OldLogger log = OldLogger.get(OldLogger.Internal.CAMERA);

    /**
     * Preference order for turning autofocus on: setFocusMode(Parameters, String[]) applies the
     * first mode the camera supports, so continuous-picture wins over continuous-video when both
     * exist.
     */
    private static final String[] FOCUS_MODE_ON = {
        Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE,
        Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO,
        Camera.Parameters.FOCUS_MODE_AUTO,
        Camera.Parameters.FOCUS_MODE_FIXED
    };
    /**
     * Turning autofocus off tries single-shot auto, then fixed; if neither is supported, the
     * current focus mode is kept.
     */
    private static final String[] FOCUS_MODE_OFF = {
        Camera.Parameters.FOCUS_MODE_AUTO,
        Camera.Parameters.FOCUS_MODE_FIXED
    };

    /**
     * Returns null both for a null camera and when its parameters cannot be read.
     */
    @Nullable
    public static String getEffect(@Nullable Camera instance) {
        return instance == null ? null : getEffect(getParameters(instance));
    }

    /**
     * Zoom as a fraction of the maximum index, or 0 for a null camera or unreadable parameters.
     */
    public static float getZoom(@Nullable Camera instance) {
        return instance == null ? 0 : getZoom(getParameters(instance));
    }

    /**
     * These queries report false for a null camera or a failed parameter read, because each
     * private overload treats null parameters as unsupported.
     */
    public static boolean isAutoFocusEnabled(@Nullable Camera instance) {
        return instance != null && isAutoFocusEnabled(getParameters(instance));
    }

    public static boolean isAutofocusAvailable(@Nullable Camera instance) {
        return instance != null && isAutofocusAvailable(getParameters(instance));
    }

    public static boolean isEffectAvailable(@Nullable Camera instance, @NonNull String effect) {
        return instance != null && isEffectAvailable(getParameters(instance), effect);
    }

    public static boolean isFlashAvailable(@Nullable Camera instance) {
        return instance != null && isFlashAvailable(getParameters(instance));
    }

    public static boolean isFlashEnabled(@Nullable Camera instance) {
        return instance != null && isFlashEnabled(getParameters(instance));
    }

    public static boolean isFocusModeAvailable(@Nullable Camera instance, @NonNull String mode) {
        return instance != null && isFocusModeAvailable(getParameters(instance), mode);
    }

    public static boolean isStabilizationAvailable(@Nullable Camera instance) {
        return instance != null && isStabilizationAvailable(getParameters(instance));
    }

    public static boolean isStabilizationEnabled(@Nullable Camera instance) {
        return instance != null && isStabilizationEnabled(getParameters(instance));
    }

    public static boolean isZoomAvailable(@Nullable Camera instance) {
        return instance != null && isZoomAvailable(getParameters(instance));
    }

    /**
     * The change takes effect only if setParameters succeeds; a rejected set leaves the camera as
     * it was, and the exception is only printed.
     */
    public static void setAutoFocusEnabled(@Nullable Camera instance, boolean value) {
        if (instance == null) { return; }
        Camera.Parameters parameters = getParameters(instance);

        setAutoFocusEnabled(parameters, value);

        try {
            instance.setParameters(parameters);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setEffect(@Nullable Camera instance, @NonNull String value) {
        if (instance == null) { return; }
        Camera.Parameters parameters = getParameters(instance);

        setEffect(parameters, value);

        try {
            instance.setParameters(parameters);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setFlashEnabled(@Nullable Camera instance, boolean value) {
        if (instance == null) { return; }
        Camera.Parameters parameters = getParameters(instance);

        setFlashEnabled(parameters, value);

        try {
            instance.setParameters(parameters);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setFocusMode(@Nullable Camera instance, @NonNull String mode) {
        if (instance == null) { return; }
        Camera.Parameters parameters = getParameters(instance);

        setFocusMode(parameters, mode);

        try {
            instance.setParameters(parameters);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the current range when no supported range starts exactly at fps; the second log shows
     * the range actually held in the parameters after the attempt.
     */
    private static void setPreviewFps(@Nullable Camera.Parameters p, int fps) {
        log.d("setPreviewFps(%d)", fps);

        if (p == null) { return; }

        int[] r = findBestPreviewFps(fps, p.getSupportedPreviewFpsRange());

        if (r != null) {
            p.setPreviewFpsRange(r[0], r[1]);
        }

        int[] range = new int[2];
        // getPreviewFpsRange fills the two-element array with the minimum and maximum, both scaled
        // by 1000.
        p.getPreviewFpsRange(range);
        log.d("setPreviewFps() -> %d:%d", range[0], range[1]);
    }

    public static void setStabilizationEnabled(@Nullable Camera instance, boolean enabled) {
        if (instance == null) { return; }
        Camera.Parameters parameters = getParameters(instance);

        setStabilizationEnabled(parameters, enabled);

        try {
            instance.setParameters(parameters);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setZoom(@Nullable Camera instance, float value) {
        if (instance == null) { return; }
        Camera.Parameters parameters = getParameters(instance);

        setZoom(parameters, value);

        try {
            instance.setParameters(parameters);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Nullable
    private static String getEffect(@Nullable Camera.Parameters p) {
        return p == null ? null : p.getColorEffect();
    }

    private static float getZoom(@Nullable Camera.Parameters p) {
        if (p == null) { return 0; }
        // The check avoids dividing by zero on cameras that report a maximum zoom of 0; for
        // example, zoom index 15 of a maximum of 30 gives 0.5.
        return p.getMaxZoom() == 0 ? 0 : (float)p.getZoom() / p.getMaxZoom();
    }

    private static boolean isAutoFocusEnabled(@Nullable Camera.Parameters p) {
        // Only continuous-video counts as enabled; any other mode, including continuous-picture,
        // reads as false.
        return p != null && Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO.equals(p.getFocusMode());
    }

    private static boolean isAutofocusAvailable(@Nullable Camera.Parameters p) {
        if (p == null) { return false; }

        // The supported lists can be null; nonNullList turns that into an empty list, so
        // contains() simply answers false.
        List<String> available = nonNullList(p.getSupportedFocusModes());

        return available.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
    }

    private static boolean isEffectAvailable(@Nullable Camera.Parameters p, @NonNull String name) {
        if (p == null) { return false; }

        List<String> available = nonNullList(p.getSupportedColorEffects());

        return available.contains(name);
    }

    private static boolean isFlashAvailable(@Nullable Camera.Parameters p) {
        if (p == null) { return false; }

        List<String> available = nonNullList(p.getSupportedFlashModes());

        // Flash counts as available only when torch mode is supported, because setFlashEnabled
        // switches between torch and off.
        return available.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    private static boolean isFlashEnabled(@Nullable Camera.Parameters p) {
        return p != null && Camera.Parameters.FLASH_MODE_TORCH.equals(p.getFlashMode());
    }

    private static boolean isFocusModeAvailable(@Nullable Camera.Parameters p, @NonNull String mode) {
        if (p == null) { return false; }

        List<String> available = nonNullList(p.getSupportedFocusModes());

        return available.contains(mode);
    }

    private static boolean isStabilizationAvailable(@Nullable Camera.Parameters p) {
        return p != null && p.isVideoStabilizationSupported();
    }

    private static boolean isStabilizationEnabled(@Nullable Camera.Parameters p) {
        // Support is checked first, so getVideoStabilization is never read on cameras without
        // stabilization.
        return p != null && isStabilizationAvailable(p) && p.getVideoStabilization();
    }

    private static boolean isZoomAvailable(@Nullable Camera.Parameters p) {
        return p != null && p.isZoomSupported();
    }

    private static void setAutoFocusEnabled(@Nullable Camera.Parameters p, boolean value) {
        setFocusMode(p, value ? FOCUS_MODE_ON : FOCUS_MODE_OFF);
    }

    private static void setEffect(@Nullable Camera.Parameters p, @NonNull String value) {
        // isEffectAvailable returns false for null p, so the dereference below is reached only
        // with non-null parameters; an unsupported effect is silently ignored.
        if (isEffectAvailable(p, value)) {
            p.setColorEffect(value);
        }
    }

    private static void setFlashEnabled(@Nullable Camera.Parameters p, boolean value) {
        // Both turning torch on and turning flash off happen only when torch is supported;
        // otherwise the flash mode is left untouched.
        if (isFlashAvailable(p)) {
            p.setFlashMode(value ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        }
    }

    private static void setFocusMode(@Nullable Camera.Parameters p, @NonNull String mode) {
        // A null p is covered by isFocusModeAvailable, which then returns false and leads to the
        // not-available branch.
        if (isFocusModeAvailable(p, mode)) {
            p.setFocusMode(mode);

            log.d("setFocusMode() -> " + mode);
        }
        else {
            log.d("setFocusMode() -> " + mode + " not available");
        }
    }

    private static void setFocusMode(@Nullable Camera.Parameters p, @NonNull String[] modes) {
        if (p == null) { return; }

        List<String> available = nonNullList(p.getSupportedFocusModes());

        if (log.d()) {
            log.d("supported focus modes: "+ Arrays.toString(available.toArray()) + " " + p.getFocusMode());
            log.d("setFocusMode() -> " + Arrays.toString(modes));
        }

        // Walks the modes in the caller's order and stops at the first supported one; if none
        // match, the focus mode stays as it was.
        for (@NonNull String mode : modes) {
            if (available.contains(mode)) {
                p.setFocusMode(mode);

                log.d("setFocusMode() <- " + mode);

                return;
            }
        }

        log.d("setFocusMode() <- failed");
    }

    private static void setStabilizationEnabled(@Nullable Camera.Parameters p, boolean value) {
        if (p == null) { return; }
        // Stabilization is left alone on cameras that do not support it.
        if (p.isVideoStabilizationSupported() == false) { return; }

        p.setVideoStabilization(value);
    }

    private static void setZoom(@Nullable Camera.Parameters p, float value) {
        if (isZoomAvailable(p) == false) { return; }

        // value is a fraction of the maximum zoom index and is truncated; for example, 0.5 with a
        // maximum of 30 gives 15, and 0.99 gives 29. Values outside 0 to 1 are not clamped here.
        p.setZoom((int)(p.getMaxZoom() * value));
    }

    /**
     * fps is in whole frames per second; findBestPreviewFps decides which supported range, if any,
     * is applied.
     */
    public static void setPreviewFps(@Nullable Camera instance, int fps) {
        if (instance == null) { return; }
        Camera.Parameters parameters = getParameters(instance);

        setPreviewFps(parameters, fps);

        try {
            instance.setParameters(parameters);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds only static helpers and cannot be instantiated.
     */
    private CameraUtils() {}
    /**
     * These checks ask the package manager about device features, so they work without opening a
     * camera.
     */
    public static boolean checkAutoFocus(@NonNull Context context) {
        return Utils.hasSystemFeature(context, PackageManager.FEATURE_CAMERA_AUTOFOCUS);
    }

    public static boolean checkCamera(@NonNull Context context) {
        return Utils.hasSystemFeature(context, PackageManager.FEATURE_CAMERA);
    }

    public static boolean checkFlash(@NonNull Context context) {
        return Utils.hasSystemFeature(context, PackageManager.FEATURE_CAMERA_FLASH);
    }

    public static boolean checkFront(@NonNull Context context) {
        return Utils.hasSystemFeature(context, PackageManager.FEATURE_CAMERA_FRONT);
    }

    public static byte[] createYuvBuffer(int width, int height) {
        // ByteBuffer.allocate gives a heap buffer, so array() returns that buffer's own backing
        // array rather than a copy.
        return createYuvByteBuffer(width, height).array();
    }

    /**
     * Capacity is width times height times the bitsPerPixel that PixelFormat reports for NV21; the
     * lint suppression covers passing an ImageFormat constant to a PixelFormat method.
     */
    @SuppressLint("WrongConstant")
    public static ByteBuffer createYuvByteBuffer(int width, int height) {
        PixelFormat format = new PixelFormat();

        PixelFormat.getPixelFormatInfo(ImageFormat.NV21, format);

        return  ByteBuffer.allocate(width * height * format.bitsPerPixel);
    }

    /**
     * Maps Surface rotation constants to degrees; any other value falls through to 0.
     */
    private static int displayRotationToDegree(int displayRotation) {
        int degrees = 0;

        switch (displayRotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;

            case Surface.ROTATION_90:
                degrees = 90;
                break;

            case Surface.ROTATION_180:
                degrees = 180;
                break;

            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        return degrees;
    }

    /**
     * flatten produces semicolon-separated key=value pairs, so replacing each semicolon gives one
     * setting per line; the result is null when parameters cannot be read.
     */
    public static String dump(Camera instance) {
        Camera.Parameters p = getParameters(instance);

        return p == null ? null : p.flatten().replace(";", "\n");
    }

    /**
     * When the call has no camera chosen, the first available source is stored back into the call
     * parameters, so later reads see the same camera; returns null if no source exists.
     */
    private static VideoModule.CameraSource extractCameraSource(@NonNull Call.Parameters parameters) {
        VideoModule.CameraSource source = parameters.cameraSource();

        if (source == null) {
            if ((source = VideoModule.CameraSource.getFirstAvailable()) == null) { return null; }

            parameters.cameraSource(source);
        }

        return source;
    }

    /**
     * Keeps only supported sizes whose width/height ratio equals the preview's exactly as floats,
     * then picks the smallest whose area reaches the profile's area, or else the largest. Example:
     * a 1280x720 preview with a 640x480 profile (area 307200) and candidates 1920x1080, 1280x720
     * and 640x360 gives 1280x720.
     */
    private static Camera.Size findBestPictureSize(@NonNull Camera.Size previewSize, Size profile, List<Camera.Size> listing) {
        float showRatio = (float)previewSize.width / previewSize.height;
        int necessarySize = profile.getWidth() * profile.getHeight();

        if (log.d()) {
            StringBuilder builder = new StringBuilder();

            for (Camera.Size size : listing) {
                builder.append(size.width);
                builder.append('x');
                builder.append(size.height);
                builder.append('@');
                builder.append(String.format(Locale.US, "%.2f", (float)size.width / size.height));
                builder.append(' ');
            }

            log.d(
                "findBestPictureSize(%d:%d@%f, [%s])",
                profile.getWidth(), profile.getHeight(), showRatio, builder.toString()
            );
        }

        Set<Camera.Size> candidates = new HashSet<>();

        for (int i = 0; i < listing.size(); i++) {
            Camera.Size size = listing.get(i);

            if (showRatio == (float)size.width / size.height) {
                candidates.add(size);
            }
        }

        if (log.d()) {
            StringBuilder builder = new StringBuilder();

            for (Camera.Size size : candidates) {
                builder.append(size.width);
                builder.append('x');
                builder.append(size.height);
                builder.append(' ');
            }

            log.d("findBestPictureSize() -> candidates: [%s]", builder.toString());
        }

        int goodSize = 0;
        int maxSize = 0;

        Camera.Size good = null;
        Camera.Size max = null;

        for (Camera.Size size : candidates) {
            int thisSize = size.width * size.height;

            // Because of <=, the last size seen in the set's iteration order wins among equal
            // areas.
            if (thisSize >= necessarySize) {
                if (good == null || thisSize <= goodSize) {
                    goodSize = thisSize;
                    good = size;
                }
            }

            // The largest size is tracked over every ratio-matching candidate, whatever the
            // threshold.
            if (max == null || thisSize > maxSize) {
                maxSize = thisSize;
                max = size;
            }
        }

        // No candidate was large enough, so the largest matching-ratio size is used; both stay
        // null when no size shares the ratio, and the caller then uses a default size.
        if (good == null) {
            good = max;
        }

        log.d("findBestPictureSize() -> " + (good == null ? null : good.width + "x" + good.height));

        return good;
    }

    /**
     * Camera API fps ranges are frames per second times 1000, so a request of 30 becomes 30000
     * before comparing.
     */
    private static int[] findBestPreviewFps(int required, List<int[]> listing) {
        required *= 1000;

        if (log.d()) {
            StringBuilder builder = new StringBuilder();

            for (int[] item : listing) {
                builder.append(item[0]);
                builder.append('-');
                builder.append(item[1]);
                builder.append(' ');
            }

            log.d("findBestPreviewFps(%d, %s)", required, builder.toString());
        }


        Set<int[]> candidates = new HashSet<>();

        for (int i = 0; i < listing.size(); i++) {
            int[] pair = listing.get(i);

            // Only ranges whose minimum equals the request are considered, and a fixed range such
            // as [30000,30000] is returned at once.
            if (pair[0] != required) {
                continue;
            }

            if (pair[1] == required) {
                return pair;
            }

            if (pair[1] > required) {
                candidates.add(pair);
            }
        }


        if (log.d()) {
            StringBuilder builder = new StringBuilder();

            for (int[] size : candidates) {
                builder.append(size[0]);
                builder.append('x');
                builder.append(size[1]);
                builder.append(' ');
            }

            log.d("findBestPreviewFps() -> candidates: [%s]", builder.toString());
        }

        // Otherwise the variable range with the lowest maximum wins; for example, of [30000,60000]
        // and [30000,120000] the first is chosen. The result is null when no range starts at the
        // requested rate.
        int[] min = null;
        int minVal = Integer.MAX_VALUE;

        for (int[] item : candidates) {
            if (item[1] < minVal) {
                minVal = item[1];
                min = item;
            }
        }

        log.d("findBestPreviewFps() -> " + (min == null ? null : min[0] + ":" + min[1]));

        return min;
    }

    /**
     * Returns the first size in list order that matches the request exactly, in either
     * orientation. Otherwise, sizes that share the width or the height become candidates, and the
     * one whose area is closest to width times height wins.
     */
    @Nullable
    private static Camera.Size findBestPreviewSize(int width, int height, List<Camera.Size> listing) {
        if (log.d()) {
            StringBuilder builder = new StringBuilder();

            for (Camera.Size size : listing) {
                builder.append(size.width);
                builder.append('x');
                builder.append(size.height);
                builder.append(' ');
            }

            log.d("findBestPreviewSize(%d, %d, [%s])", width, height, builder.toString());
        }

        Set<Camera.Size> candidates = new HashSet<>();

        for (int i = 0; i < listing.size(); i++) {
            Camera.Size size = listing.get(i);

            if (width == size.width && height == size.height) {
                return size;
            }

            if (width == size.height && height == size.width) {
                return size;
            }

            if (size.width == width || size.height == height) {
                candidates.add(size);
            }
        }

        if (log.d()) {
            StringBuilder builder = new StringBuilder();

            for (Camera.Size size : candidates) {
                builder.append(size.width);
                builder.append('x');
                builder.append(size.height);
                builder.append(' ');
            }

            log.d("findBestPreviewSize() -> candidates: [%s]", builder.toString());
        }

        Camera.Size best = null;
        int bestVal = Integer.MAX_VALUE;

        // Example: a request of 1280x720 (area 921600) with 1280x960 and 960x720 supported gives
        // differences of 307200 and 230400, so 960x720 is chosen.
        int contSize = width * height;

        for (Camera.Size size : candidates) {
            int dif = Math.abs(contSize - size.width * size.height);

            // Strict < keeps the first size seen when differences are equal, and the HashSet's
            // iteration order is unspecified.
            if (dif < bestVal) {
                bestVal = dif;
                best = size;
            }
        }

        log.d("findBestPreviewSize() -> " + (best == null ? null : best.width + "x" + best.height));

        return best;
    }

    /**
     * Angle passed to setDisplayOrientation; front cameras use the negated sum because their
     * preview is mirrored. For example, a front sensor at 270 with the display at 90 gives (360 -
     * 0) % 360 = 0, and a back sensor at 90 with the display at 0 gives 90.
     */
    private static int getDisplayPreviewCorrection(@NonNull VideoModule.CameraSource source, @NonNull Display display) {
        int degree = displayRotationToDegree(display.getRotation());

        return source.facing == Camera.CameraInfo.CAMERA_FACING_FRONT

            ? (360 - (source.orientation + degree) % 360) % 360

            : (source.orientation - degree + 360) % 360;
    }

    /**
     * Same rotation without the front-camera negation; for example, a front sensor at 270 with the
     * display at 0 gives 270. A null source or display gives 0.
     */
    public static int getInternalPreviewCorrection(VideoModule.CameraSource source, Display display) {
        if (source == null || display == null) { return 0; }

        int degree = displayRotationToDegree(display.getRotation());

        return source.facing == Camera.CameraInfo.CAMERA_FACING_FRONT

            ? (source.orientation + degree) % 360

            : (source.orientation - degree + 360) % 360;
    }

    private static List<String> nonNullList(List<String> source) {
        return source == null ? Collections.<String>emptyList() : source;
    }

    /**
     * Returns null instead of throwing when getParameters fails; the null checks in every private
     * overload rely on this.
     */
    @Nullable
    private static Camera.Parameters getParameters(@Nullable Camera instance) {
        if (instance == null) { return null; }

        try {
            return instance.getParameters();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Opens the selected camera and applies all of the call's settings in one setParameters call.
     * A RuntimeException from Camera.open reaches the caller, and null is returned only when no
     * camera source exists.
     */
    @Nullable
    public static Camera initCamera(@NonNull Call.Parameters source, @Nullable Size showSize, @NonNull Display display) throws RuntimeException {
        VideoModule.CameraSource camera = extractCameraSource(source);

        if (camera == null) { return null; }

        Camera instance = Camera.open(camera.id);

        // Display orientation is set on the camera directly, not through Parameters, so it stays
        // in effect even if the later setParameters fails.
        setPreviewOrientation(instance, camera, display);

        Camera.Parameters parameters = getParameters(instance);

        // The preview size must be set before setPictureProfile, which reads it for both the
        // default show size and the aspect ratio.
        setPreviewProfile(parameters, source.videoProfile());
        setPreviewFps(parameters, source.videoFramerate());

        setPictureProfile(parameters, showSize);

        setAutoFocusEnabled(parameters, source.cameraAutofocus());
        setFlashEnabled(parameters, source.cameraFlash());
        setStabilizationEnabled(parameters, source.cameraStabilization());
        setEffect(parameters, source.cameraEffect());
        setZoom(parameters, source.cameraZoom());

        try {
            // If getParameters returned null, these reads throw NullPointerException, which is a
            // RuntimeException, so that case also skips setParameters and ends in the catch.
            parameters.getPreviewSize();
            parameters.getPictureSize();

            instance.setParameters(parameters);
        }
        catch (RuntimeException e) {
            // the camera stays open even when its parameters cannot be applied
        }

        return instance;
    }

    private static void setPictureProfile(@Nullable Camera.Parameters p, @Nullable Size showSize) {
        if (p == null) { return; }

        // Without a requested show size, the current preview size is used, which makes the profile
        // area equal the preview's own area.
        if (showSize == null) {
            showSize = new Size(p.getPreviewSize().width, p.getPreviewSize().height);
        }

        log.d("setPictureProfile([%d,%d])", showSize.getWidth(), showSize.getHeight());

        Camera.Size profile = findBestPictureSize(p.getPreviewSize(), showSize, p.getSupportedPictureSizes());

        if (profile != null) {
            p.setPictureSize(profile.width, profile.height);
        }
        else {
            // Fallback when no supported size shares the preview's ratio: the default video
            // profile's high and low values become width and height, whether or not the camera
            // lists that size.
            p.setPictureSize(
                Call.Parameters.DEFAULT_VIDEO_PROFILE.high,
                Call.Parameters.DEFAULT_VIDEO_PROFILE.low
            );
        }

        p.setPictureFormat(PixelFormat.JPEG);
        // "jpeg-quality" is a raw parameter key; 100 is the top of the 1 to 100 JPEG quality
        // range.
        p.set("jpeg-quality", 100);

        Camera.Size s = p.getPictureSize();

        log.d("setPictureProfile() -> %dx%d %f", s.width, s.height, (float) s.width / s.height);
    }

    private static void setPreviewOrientation(@Nullable Camera instance, @NonNull VideoModule.CameraSource source, Display display) {
        if (instance == null) { return; }

        instance.setDisplayOrientation(getDisplayPreviewCorrection(source, display));
    }

    /**
     * The profile's high and low values are used as the requested width and height.
     */
    private static void setPreviewProfile(@Nullable Camera.Parameters p, @NonNull VideoModule.Profile profile) {
        log.d("setPreviewProfile(%s: [%d,%d])", profile.name(), profile.high, profile.low);

        if (p == null) { return; }

        Camera.Size r = findBestPreviewSize(profile.high, profile.low, p.getSupportedPreviewSizes());

        if (r != null) {
            p.setPreviewSize(r.width, r.height);
        }
        else {
            // Same default-profile fallback as for the picture size, used when no supported size
            // shares either dimension.
            p.setPreviewSize(
                Call.Parameters.DEFAULT_VIDEO_PROFILE.high,
                Call.Parameters.DEFAULT_VIDEO_PROFILE.low
            );
        }

        // Re-read so the log shows the size actually stored in the parameters.
        r = p.getPreviewSize();

        log.d("setPreviewProfile() -> %dx%d", r.width, r.height);
    }
}
