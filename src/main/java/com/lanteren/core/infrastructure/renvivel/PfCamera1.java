/*
 * Adapts the legacy android.hardware.Camera API to the PfCamera contract for one camera id, which
 * the constructor opens and release frees. Settings travel through Camera1Parameters:
 * getParameters wraps a fresh Camera.Parameters copy, callers edit it, and applyParameters writes
 * it back, so no edit takes effect before that call. Preview frames reach a PreviewCallback
 * through PreviewFrameCallback once setTemplate installs one, and prepare starts the hardware
 * preview. setFrameListener runs a one-shot autofocus pass over the centre of the frame and passes
 * the mode that was active before it to FocusModeCallback.
 */
package com.lanteren.core.infrastructure.renvivel;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.text.TextUtils;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import camera.preview.FocusModeCallback;
import camera.preview.PreviewFrameCallback;


import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.SneakyThrows;

public final class PfCamera1 extends PfCamera {

    /**
     * Keyed by Camera.CameraInfo facing constants; buildOrThrow fails class initialisation if two
     * keys collide.
     */
    public static final ImmutableMap<Integer, CameraFacing> facingMap;

    static {
        ImmutableMap.Builder<Integer, CameraFacing> builder = new ImmutableMap.Builder<>();
        builder.put(Camera.CameraInfo.CAMERA_FACING_FRONT, CameraFacing.FRONT);
        builder.put(Camera.CameraInfo.CAMERA_FACING_BACK, CameraFacing.BACK);
        facingMap = builder.buildOrThrow();
    }

    /**
     * Maps each Camera1 focus-mode string to itself, so it acts as the list of the seven modes
     * this class passes through in either direction; setFocusMode and getSupportedFocusModes drop
     * anything not listed here.
     */
    public static final ImmutableMap<String, String> focusModeNames;

    static {
        ImmutableMap.Builder<String, String> builder = new ImmutableMap.Builder<>();
        builder.put(Camera.Parameters.FOCUS_MODE_AUTO, Camera.Parameters.FOCUS_MODE_AUTO);
        builder.put(Camera.Parameters.FOCUS_MODE_INFINITY, Camera.Parameters.FOCUS_MODE_INFINITY);
        builder.put(Camera.Parameters.FOCUS_MODE_MACRO, Camera.Parameters.FOCUS_MODE_MACRO);
        builder.put(Camera.Parameters.FOCUS_MODE_FIXED, Camera.Parameters.FOCUS_MODE_FIXED);
        builder.put(Camera.Parameters.FOCUS_MODE_EDOF, Camera.Parameters.FOCUS_MODE_EDOF);
        builder.put(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO, Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        builder.put(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        focusModeNames = builder.buildOrThrow();
    }

    public final Camera camera;
    public final int cameraId;

    public PfCamera1(int cameraId) {
        this.cameraId = cameraId;
        // Camera.open throws a RuntimeException when the camera cannot be opened; requireNonNull
        // turns a null result into an immediate NullPointerException rather than one at first use.
        camera = Camera.open(cameraId);
        Objects.requireNonNull(camera);
    }

    @Override
    public final void setFrameListener(AutoFocusCallback focusCallback) {
        Camera.Parameters params = camera.getParameters();
        // Camera1 focus areas use a -1000..1000 grid over the view, so this rectangle covers the
        // middle 200 of 2000 units on each axis, with the maximum weight of 1000.
        List<Camera.Area> focusAreas = Collections.singletonList(new Camera.Area(new Rect(-100, -100, 100, 100), 1000));
        // Read before the switch to auto below, so FocusModeCallback receives the mode that was in
        // effect before this pass.
        final String oldMode = params.getFocusMode();

        params.setFocusAreas(focusAreas);
        params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        // The new area and mode must be committed before autoFocus, because the local params copy
        // has no effect on the device until setParameters.
        camera.setParameters(params);

        camera.autoFocus(new FocusModeCallback(this, focusCallback, oldMode));
    }

    @Override
    public final void release() {
        camera.release();
    }

    @Override
    public final void applyParameters(Parameters params) {
        // Only Camera1Parameters objects are accepted; any other Parameters implementation throws
        // ClassCastException here.
        final Camera1Parameters camera1Parameters = (Camera1Parameters) params;
        camera.setParameters(camera1Parameters.parameters);
    }

    @Override
    public final void setTemplate(PreviewCallback cb) {
        // A null callback detaches any listener; otherwise each frame is routed through a new
        // PreviewFrameCallback bound to this camera.
        if (cb == null) {
            camera.setPreviewCallback(null);
        } else {
            camera.setPreviewCallback(new PreviewFrameCallback(this, cb));
        }
    }

    @Override
    @SneakyThrows
    public final void startPreview() {
        camera.setPreviewDisplay(null);
    }

    @Override
    public final void setPreviewTexture(SurfaceTexture texture) throws IOException {
        camera.setPreviewTexture(texture);
    }

    @Override
    public CameraInfo getCameraInfo() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        CameraFacing facing;
        // Any facing value other than front or back is rejected with IllegalArgumentException
        // instead of being mapped.
        switch (info.facing) {
            case Camera.CameraInfo.CAMERA_FACING_FRONT:
                facing = CameraFacing.FRONT;
                break;
            case Camera.CameraInfo.CAMERA_FACING_BACK:
                facing = CameraFacing.BACK;
                break;
            default:
                throw new IllegalArgumentException("Only supports front and back camera.");
        }
        return new CameraInfo(facing, info.orientation);
    }

    @Override
    public Parameters getParameters() {
        // Each call takes a fresh copy from the camera, so edits made on an earlier, unapplied
        // Camera1Parameters do not show up here.
        return new Camera1Parameters(camera.getParameters());
    }

    @Override
    public final void prepare() {
        camera.startPreview();
    }

    @Override
    public final void stopPreview() {
        // The frame listener is detached before stopping, so a later prepare restarts preview
        // without it until setTemplate installs one again.
        camera.setPreviewCallback(null);
        camera.stopPreview();
    }

    /**
     * Wraps one Camera.Parameters snapshot; setters only edit that snapshot, and nothing reaches
     * the device until it is passed to applyParameters.
     */
    public static final class Camera1Parameters implements PfCamera.Parameters {

        public final Camera.Parameters parameters;

        public Camera1Parameters(Camera.Parameters params) {
            this.parameters = Objects.requireNonNull(params);
        }

        @Override
        public final void setPreviewSize(int width, int height) {
            parameters.setPreviewSize(width, height);
        }

        @Override
        public final void setFocusMode(String value) {
            // Searches the values, not the keys; because the map is an identity map, the key found
            // equals the value. A string outside the seven known modes matches nothing and the
            // call changes nothing, and a null value throws NullPointerException at equals.
            for (Map.Entry<String, String> entry : focusModeNames.entrySet()) {
                if (value.equals(entry.getValue())) {
                    final String name = entry.getKey();
                    parameters.setFocusMode(name);
                    break;
                }
            }
        }

        @Override
        public String getFocusMode() {
            return parameters.getFocusMode();
        }

        @Override
        public Size getPictureSize() {
            final Camera.Size size = parameters.getPictureSize();
            return new Size(size.width, size.height);
        }

        @Override
        public Size getPreviewSize() {
            final Camera.Size size = parameters.getPreviewSize();
            return new Size(size.width, size.height);
        }

        @Override
        public List<String> getSupportedFocusModes() {
            final List<String> names = parameters.getSupportedFocusModes();
            final ImmutableList.Builder<String> builder = ImmutableList.builder();
            for (String name : names) {
                // A name missing from the map yields null, which isEmpty treats as empty, so that
                // name is dropped: supported [auto, vendor-mode, macro] becomes [auto, macro].
                final String value = focusModeNames.get(name);
                if(!TextUtils.isEmpty(value)) {
                    builder.add(value);
                }
            }
            return builder.build();
        }

        @Override
        public List<Size> getSupportedPictureSizes() {
            List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
            // toList returns an immutable copy with each Camera.Size turned into the shared Size
            // type; the preview-size method below does the same.
            return FluentIterable.from(sizes).transform(s -> new Size(s.width, s.height)).toList();
        }

        @Override
        public List<Size> getSupportedPreviewSizes() {
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            return FluentIterable.from(sizes).transform(s -> new Size(s.width, s.height)).toList();
        }
    }
}
