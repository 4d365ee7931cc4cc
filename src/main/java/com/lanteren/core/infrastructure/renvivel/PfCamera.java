/*
 * Puts two camera APIs behind one abstract camera, with PfCamera1 and PfCamera2 as the
 * implementations that open creates. open picks the implementation from CameraLibrary and the
 * device from CameraFacing. The nested Size, CameraInfo and Parameters types carry settings
 * between the caller and the implementation. Callers change a Parameters object obtained from
 * getParameters and hand it back through applyParameters, as applyPreferredPreviewSize does.
 */
package com.lanteren.core.infrastructure.renvivel;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Pair;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;


import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

public abstract class PfCamera {

    /**
     * Facing and orientation of a camera, as returned by getCameraInfo.
     */
    public static final class CameraInfo {

        public final CameraFacing facing;

        public final int orientation;

        public CameraInfo(CameraFacing facing, int orientation) {
            this.facing = facing;
            this.orientation = orientation;
        }
    }

    /**
     * Has no equals or hashCode, so sizes are compared by their width and height fields, as
     * applyPreferredPreviewSize does.
     */
    public static final class Size {

        public final int width;

        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public interface Parameters {

        String getFocusMode();

        Size getPictureSize();

        Size getPreviewSize();

        List<String> getSupportedFocusModes();

        List<Size> getSupportedPictureSizes();

        List<Size> getSupportedPreviewSizes();

        void setFocusMode(@FocusMode String focusMode);

        void setPreviewSize(int width, int height);

        /**
         * Source-only marker for focus mode strings; it lists no allowed values.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface FocusMode {
        }
    }

    public interface PictureCallback {
    }

    @FunctionalInterface
    public interface AutoFocusCallback {
        void onAutoFocus(boolean success);
    }

    /** Receives each raw preview frame the camera delivers (set with setTemplate). */
    public interface PreviewCallback {
        void sendFrame(byte[] data);
    }

    /**
     * Dispatches on the enum ordinal, so CAMERA_1 must stay first and CAMERA_2 second.
     */
    public static PfCamera open(Context context, CameraLibrary cameraLibrary, CameraFacing cameraFacing) throws CameraAccessException {
        Objects.toString(cameraLibrary);
        Objects.toString(cameraFacing);
        int ordinal = cameraLibrary.ordinal();
        if (ordinal == 0) {
            ImmutableMap<Integer, CameraFacing> immutableMap = PfCamera1.facingMap;
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int numberOfCameras = Camera.getNumberOfCameras();
            // With no cameras at all this throws rather than falling back to camera 0.
            if (numberOfCameras == 0) {
                throw new RuntimeException("No physical camera can be used.");
            }
            // First camera with the requested facing, otherwise camera 0
            Pair<Camera.CameraInfo, Integer> cameraIDsPair = null;
            int i = 0;
            // cameraInfo is refilled on every pass. The loop ends as soon as a match is stored, so
            // the paired object keeps the matching camera's data.
            while (i < numberOfCameras && cameraIDsPair == null) {
                Camera.getCameraInfo(i, cameraInfo);
                if (PfCamera1.facingMap.get(cameraInfo.facing) == cameraFacing) {
                    cameraIDsPair = new Pair<>(cameraInfo, i);
                }
                i++;
            }
            return new PfCamera1(cameraIDsPair != null ? cameraIDsPair.second.intValue() : 0);
        }
        if (ordinal == 1) {
            Context applicationContext = context.getApplicationContext();
            CameraManager cameraManager = (CameraManager) applicationContext.getSystemService(Context.CAMERA_SERVICE);
            // Tries cameras in the order the system lists them and opens the first one that has
            // the requested facing and a stream configuration map. Matching cameras without a map
            // are skipped.
            for (String cameraId : cameraManager.getCameraIdList()) {
                CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
                Integer lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                // A LENS_FACING value that is not in facingMap yields null, and that camera is
                // skipped.
                CameraFacing facing = PfCamera2.facingMap.get(lensFacing);
                if (facing != null && facing == cameraFacing) {
                    StreamConfigurationMap map = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                    if (map != null) {
                        // Picks the largest output size by area for YUV_420_888. If the camera lists
                        // no such sizes, Collections.max throws.
                        android.util.Size largestSize = Collections.max(Arrays.asList(map.getOutputSizes(ImageFormat.YUV_420_888)),
                                new PfCamera2.CompareSizesByArea());
                        // The builder carries the manager, the camera id and the chosen size into
                        // the PfCamera2 constructor.
                        PfCamera2.Builder builder = new PfCamera2.Builder(applicationContext);
                        builder.cameraManager = cameraManager;
                        builder.cameraId = cameraId;
                        builder.size = new Size(largestSize.getWidth(), largestSize.getHeight());
                        return new PfCamera2(builder);
                    }
                }
            }
            // Reached when no listed camera has the requested facing together with a usable map.
            throw new IllegalStateException("Can't find available camera for facing " + cameraFacing);
        }
        // Reached only for a CameraLibrary constant beyond the two handled ordinals.
        throw new IllegalArgumentException("Library " + cameraLibrary + " is not supported!");
    }

    public abstract void applyParameters(Parameters parameters);

    /**
     * Sets the first preferred size the camera supports, requiring an exact width and height
     * match, and applies it. The only candidate is 1920x1080. If it is not supported, nothing is
     * applied and the current preview size stays.
     */
    public final void applyPreferredPreviewSize() {
        ImmutableList immutableList = ImmutableList.of(new Size(1920, 1080));
        Parameters parameters = getParameters();
        List<Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        Iterator it = immutableList.listIterator(0);
        while (it.hasNext()) {
            Size size = (Size) it.next();
            for (Size supportedSize : supportedPreviewSizes) {
                if (size.width == supportedSize.width && size.height == supportedSize.height) {
                    parameters.setPreviewSize(size.width, size.height);
                    // The change is pushed through applyParameters and the method returns at once,
                    // so later candidates are never tried.
                    applyParameters(parameters);
                    return;
                }
            }
        }
        int currentWidth = parameters.getPreviewSize().width;
    }

    public abstract CameraInfo getCameraInfo()
            throws CameraAccessException;

    public abstract Parameters getParameters();

    public abstract void prepare() throws CameraAccessException, ExecutionException;

    public abstract void release();

    public abstract void setFrameListener(AutoFocusCallback frameListener);

    public abstract void setPreviewTexture(SurfaceTexture surfaceTexture)
            throws IOException;

    public abstract void setTemplate(PreviewCallback templateTarget);

    public abstract void startPreview();

    public abstract void stopPreview();
}
