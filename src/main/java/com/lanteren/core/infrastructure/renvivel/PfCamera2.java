/*
 * Adapts the camera2 API to the same PfCamera contract and turns its asynchronous callbacks into
 * blocking calls. The constructor starts a background HandlerThread, reads the camera's
 * characteristics, picks an initial focus mode and begins opening the device. prepare then waits
 * for the open, builds a YUV ImageReader at the current preview size and a preview capture
 * session, and waits until the session's repeating request is submitted. Frames arrive on the
 * background thread in imageListener and are handed as byte arrays to the PreviewCallback set by
 * setTemplate. Mutable state is guarded by lock, which both caller threads and background
 * callbacks take, and release closes the device before stopping the thread.
 */
package com.lanteren.core.infrastructure.renvivel;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.SettableFuture;
import com.google.common.util.concurrent.Uninterruptibles;


import java.util.AbstractList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import lombok.SneakyThrows;

public final class PfCamera2 extends PfCamera {

    /**
     * Maps camera2 LENS_FACING constants to CameraFacing; buildOrThrow rejects duplicate keys at
     * class initialisation.
     */
    public static final ImmutableMap<Integer, CameraFacing> facingMap;

    static {
        ImmutableMap.Builder<Integer, CameraFacing> builder = new ImmutableMap.Builder<>();
        builder.put(CameraCharacteristics.LENS_FACING_FRONT, CameraFacing.FRONT);
        builder.put(CameraCharacteristics.LENS_FACING_BACK, CameraFacing.BACK);
        facingMap = builder.buildOrThrow();
    }

    public final Context context;
    public final CameraManager cameraManager;
    public final String cameraId;
    public final HandlerThread backgroundThread;
    public final Handler backgroundHandler;
    public final CameraCharacteristics characteristics;

    /**
     * Set on the background thread by onOpened and cleared by closeDevice; read under lock.
     */
    public CameraDevice cameraDevice;
    /**
     * Created in prepare and reused for every later request, so focus and trigger keys set by
     * setFrameListener or applyParameters carry over into each request built from it.
     */
    public CaptureRequest.Builder requestBuilder;
    public CameraCaptureSession captureSession;
    /**
     * Completes with the device once it is opened, or fails if the device disconnects or errors
     * first; prepare blocks on it.
     */
    private final SettableFuture<CameraDevice> deviceOpened = SettableFuture.create();
    
    public ImageReader imageReader;
    public static List surfaces;
    public PreviewCallback frameCallback;
    /**
     * Read only when prepare builds the ImageReader, so a size passed through applyParameters
     * takes effect at the next prepare.
     */
    public PfCamera.Size previewSize;
    /**
     * Holds a Camera1-style mode name such as "auto"; applyFocusMode translates it into camera2 AF
     * keys.
     */
    public String focusMode;

    /**
     * Guards the mutable fields above. Background callbacks and caller threads both take it, so
     * the blocking waits in prepare are made outside it.
     */
    public final Object lock = new Object();

    public PfCamera2(Builder builder) throws CameraAccessException {
        this.context = builder.context;
        this.cameraManager = Objects.requireNonNull(builder.cameraManager);
        this.cameraId = Objects.requireNonNull(builder.cameraId);
        synchronized (lock) {
            this.previewSize = Objects.requireNonNull(builder.size);
        }

        // Camera state callbacks, capture results and image deliveries all run on this thread's
        // looper.
        backgroundThread = new HandlerThread("Camera2Background");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
        try {
        characteristics = cameraManager.getCameraCharacteristics(cameraId);

        // read focus mode
        final List<String> modes = Camera2Parameters.readFocusModes(characteristics);
        // Prefers "auto" when it is supported, and otherwise takes the first mode in
        // readFocusModes order; if no AF modes are reported, focusMode stays null.
        if (modes != null && !modes.isEmpty()) {
            synchronized (lock) {
                this.focusMode = modes.contains("auto") ? "auto" : modes.get(0);
            }
        }

        // openCamera returns at once; the outcome arrives on backgroundHandler and is relayed
        // through deviceOpened.
        cameraManager.openCamera(cameraId, new CameraDevice.StateCallback() {
            @Override
            public void onOpened(CameraDevice device) {
                synchronized (lock) {
                    // Published under lock before the future completes, so a prepare that wakes on
                    // deviceOpened sees cameraDevice already set.
                    cameraDevice = device;
                }
                deviceOpened.set(device);
            }

            @Override
            public void onDisconnected(CameraDevice camera) {
                camera.close();
                // A waiting prepare gets an ExecutionException wrapping this exception. If the
                // device had already opened, the future is already done and setException has no
                // effect, but closeDevice still clears the state.
                deviceOpened.setException(new IllegalStateException("camera disconnected"));
                closeDevice();
            }

            @Override
            public void onError(CameraDevice camera, int error) {
                camera.close();
                deviceOpened.setException(new IllegalStateException("camera open failed"));
                closeDevice();
            }
        }, backgroundHandler);
        } catch (CameraAccessException | RuntimeException e) {
            // Stops the thread started above so that a failed construction does not leave it
            // running.
            backgroundThread.quitSafely();
            throw e;
        }
    }

    /**
     * Needs a completed prepare, because it dereferences requestBuilder and captureSession. It
     * sends one capture that cancels any AF scan and turns AF off, then a second that starts an AF
     * trigger in auto mode; when that capture completes or fails, the listener is told true or
     * false and the repeating request resumes with the trigger idle. Success means the trigger
     * capture completed, and the AF state in the result is not read.
     */
    @Override
    public final void setFrameListener(final AutoFocusCallback focusCallback) {
        synchronized (lock) {
            requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
            requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_OFF);
            try {
                captureSession.capture(requestBuilder.build(), null, backgroundHandler);
            } catch (CameraAccessException e) {
                // A failure here reports false and skips the start trigger below.
                focusCallback.onAutoFocus(false);
                return;
            }

            requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
            requestBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
            // These keys stay in requestBuilder, so the resumed repeating request keeps AF mode
            // auto even if focusMode names another mode.
            requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_AUTO);
            try {
                captureSession.capture(requestBuilder.build(), new CameraCaptureSession.CaptureCallback() {
                    @Override
                    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
                        // Runs on the background thread; taking lock keeps it from interleaving
                        // with edits to requestBuilder made on the caller's side.
                        synchronized (lock) {
                            focusCallback.onAutoFocus(true);
                            disableAutoFocus();
                        }
                    }

                    @Override
                    public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
                        synchronized (lock) {
                            failure.getReason();
                            focusCallback.onAutoFocus(false);
                            disableAutoFocus();
                        }
                    }


                    // Resets only the trigger, so the repeating request does not carry the START
                    // trigger, and then restarts the repeating preview from the shared builder.
                    public final void disableAutoFocus() {
                        requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
                        try {
                            captureSession.setRepeatingRequest(requestBuilder.build(), null, backgroundHandler);
                        } catch (CameraAccessException e) {
                            e.getMessage();
                            Toast.makeText(context, "disable auto focus failed", Toast.LENGTH_LONG).show();
                        } catch (Throwable e) {
                            e.getMessage();
                            Toast.makeText(context, "configure camera failed with reason: ", Toast.LENGTH_LONG).show();
                        }
                    }
                }, backgroundHandler);
            } catch (CameraAccessException e) {
                // If the trigger capture cannot be submitted, no capture callback will run, so the
                // listener is told false here and the repeating request is left as the first
                // capture set it.
                focusCallback.onAutoFocus(false);
            }
        }
    }

    @Override
    public final void release() {
        // Closes the device while the background thread is still alive, so device callbacks queued
        // by the close can still be handled.
        closeDevice();
        if(backgroundThread != null) {
            boolean allDone = false;
            boolean interrupted = false;
            // quitSafely lets messages that are already due, such as pending camera callbacks, run
            // before the looper exits.
            backgroundThread.quitSafely();
            try {
                // join is retried until it succeeds, so release always waits for the thread to
                // end; an interrupt during the wait is remembered and re-asserted in finally
                // instead of cutting the wait short.
                while (!allDone) {
                    try {
                        backgroundThread.join();
                        allDone = true;
                    }
                    catch(InterruptedException ignored) {
                        interrupted = true;
                    }
                }
            }
            finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Override
    @SneakyThrows
    public final void applyParameters(Parameters params) {
        synchronized (lock) {
            previewSize = params.getPreviewSize();
            final String fm = params.getFocusMode();
            // A changed focus mode goes live immediately when a session exists. Otherwise it is
            // only recorded, and onConfigured applies it.
            if(!TextUtils.equals(fm, focusMode)) {
                this.focusMode = fm;
                applyFocusMode(fm, requestBuilder);
                if (requestBuilder != null && captureSession != null) {
                    captureSession.setRepeatingRequest(requestBuilder.build(), null, backgroundHandler);
                }
            }
        }
    }

    @Override
    public final void setTemplate(PreviewCallback cb) {
        synchronized (lock) {
            // Read by imageListener on the background thread; a null value stops frame delivery
            // without touching the session.
            frameCallback = cb;
        }
    }

    @Override
    public final void startPreview() {
        synchronized (lock) {
            stopPreview();
        }
    }

    @Override
    public final void setPreviewTexture(SurfaceTexture texture) {
        // unsupported
    }

    /**
     * Re-reads the characteristics instead of using the cached field; requireNonNull throws if
     * either key is missing, and lenses other than front or back raise IllegalArgumentException.
     */
    @Override
    public CameraInfo getCameraInfo() throws CameraAccessException {
        final CameraCharacteristics chars = cameraManager.getCameraCharacteristics(cameraId);
        Integer facing = Objects.requireNonNull(chars.get(CameraCharacteristics.LENS_FACING));
        Integer orientation = Objects.requireNonNull(chars.get(CameraCharacteristics.SENSOR_ORIENTATION));
        final CameraFacing f;
        switch (facing) {
            case CameraCharacteristics.LENS_FACING_FRONT:
                f = CameraFacing.FRONT;
                break;

            case CameraCharacteristics.LENS_FACING_BACK:
                f = CameraFacing.BACK;
                break;

            default:
                throw new IllegalArgumentException("Only supports front and back camera.");
        }

        return new CameraInfo(f, orientation);
    }

    /**
     * Builds the snapshot under lock, so previewSize and focusMode are read together; edits to it
     * change nothing until they go through applyParameters.
     */
    @Override
    public Parameters getParameters() {
        synchronized (lock) {
            return new Camera2Parameters(this);
        }
    }

    @Override
    public final void prepare() throws CameraAccessException, ExecutionException {
        // Completed by onConfigured, or failed by it or by onConfigureFailed.
        final SettableFuture future = SettableFuture.create();
        // Waits outside lock because onOpened needs lock to publish the device; an
        // ExecutionException here means the open failed or the device disconnected.
        Uninterruptibles.getUninterruptibly(deviceOpened);
        synchronized (lock) {
            Size size = this.previewSize;
            // maxImages 1 means each image must be closed before the next one can be acquired,
            // which imageListener does after every frame.
            imageReader = ImageReader.newInstance(size.width, size.height, ImageFormat.YUV_420_888, 1);
            imageReader.setOnImageAvailableListener(imageListener, backgroundHandler);

            // Each prepare replaces the builder and drops keys set on the previous one;
            // onConfigured reapplies the focus mode.
            requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            requestBuilder.addTarget(imageReader.getSurface());
            surfaces = Collections.singletonList(imageReader.getSurface());
            // Session creation is asynchronous, and the lock is released before the wait on future
            // below so that onConfigured, which also takes lock, can run.
            cameraDevice.createCaptureSession(Collections.singletonList(imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            synchronized (lock) {
                                try {
                                    captureSession = session;
                                    // Applies the recorded focusMode, including one that
                                    // applyParameters changed while no session existed.
                                    applyFocusMode(focusMode, requestBuilder);
                                    captureSession.setRepeatingRequest(requestBuilder.build(), null, backgroundHandler);
                                } catch (CameraAccessException e) {
                                    e.getMessage();
                                    Toast.makeText(context, "configure camera failed", Toast.LENGTH_LONG).show();
                                    future.setException(e);
                                } catch (Throwable e) {
                                    e.getMessage();
                                    Toast.makeText(context, "configure camera failed with reason: ", Toast.LENGTH_LONG).show();
                                    future.setException(e);
                                }
                            }
                            // Completes normally unless the repeating request failed above, in
                            // which case prepare() throws.
                            future.set(null);
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) {
                            IllegalStateException ex = new IllegalStateException("configure camera failed");
                            // Makes the wait in prepare end with an ExecutionException wrapping
                            // this exception.
                            future.setException(ex);
                        }
                    }, backgroundHandler);
        }
        // Blocks the caller until onConfigured or onConfigureFailed has run; an interrupt does not
        // end the wait.
        Uninterruptibles.getUninterruptibly(future);
    }

    /**
     * Closes the session and reader but keeps the device and requestBuilder, so prepare can run
     * again; with imageReader null, imageListener skips any frame that arrives afterwards.
     */
    @Override
    public final void stopPreview() {
        synchronized (lock) {
            if (captureSession != null) {
                captureSession.close();
                captureSession = null;
            }
            if (imageReader != null) {
                imageReader.close();
                imageReader = null;
            }
        }
    }

    /**
     * Called by release and by the device state callbacks on the background thread. Clearing
     * frameCallback first stops imageListener from delivering more frames, and because each field
     * is null-checked and then nulled, a second call does nothing more.
     */
    public final void closeDevice() {
        synchronized (lock) {
            frameCallback = null;

            if (imageReader != null) {
                imageReader.close();
                imageReader = null;
            }

            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }
        }
    }

    /**
     * Detached snapshot of the camera's settings whose setters only change this object. Preview
     * and picture share one size field, so setPreviewSize also changes what getPictureSize
     * returns.
     */
    public static final class Camera2Parameters implements PfCamera.Parameters {

        public final AbstractList<Size> sizes;
        public final ImmutableList<String> focusModes;
        public PfCamera.Size size;
        public String focusMode;

        public Camera2Parameters(PfCamera2 cam) {
            CameraCharacteristics chars = cam.characteristics;
            StreamConfigurationMap map = Objects.requireNonNull(chars.get(
                    CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP));
            // Sizes are taken from the YUV_420_888 outputs, the same format prepare gives the
            // ImageReader.
            android.util.Size[] supportedSizes = map.getOutputSizes(ImageFormat.YUV_420_888);

            // Lists.transform returns a lazy view, so each get builds a new Size from the copied
            // array.
            sizes = (AbstractList<Size>) Lists.transform(Lists.newArrayList(supportedSizes), s -> new Size(s.getWidth(), s.getHeight()));
            focusModes = readFocusModes(chars);
            size = new Size(cam.previewSize.width, cam.previewSize.height);
            focusMode = cam.focusMode;
        }

        /**
         * Translates camera2 AF constants into the Camera1-style names used elsewhere. AF off is
         * reported as "infinity" and any other constant is skipped. The set drops duplicates and
         * keeps first-seen order, and a missing key gives an empty list, never null.
         */
        public static ImmutableList<String> readFocusModes(CameraCharacteristics chars) {
            ImmutableSet.Builder<String> builder = ImmutableSet.builder();
            final int[] modes = chars.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
            if (modes != null) {
                for (int mode : modes) {
                    switch (mode) {
                        case CameraMetadata.CONTROL_AF_MODE_AUTO:
                            builder.add("auto");
                            break;

                        case CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE:
                            builder.add("continuous-picture");
                            break;

                        case CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO:
                            builder.add("continuous-video");
                            break;

                        case CameraMetadata.CONTROL_AF_MODE_EDOF:
                            builder.add("edof");
                            break;

                        case CameraMetadata.CONTROL_AF_MODE_MACRO:
                            builder.add("macro");
                            break;

                        case CameraMetadata.CONTROL_AF_MODE_OFF:
                            builder.add("infinity");
                            break;
                    }
                }
            }
            return ImmutableList.copyOf(builder.build());
        }

        @Override
        public final void setPreviewSize(int width, int height) {
            size = new Size(width, height);
        }

        @Override
        public final void setFocusMode(String value) {
            focusMode = value;
        }

        @Override
        public String getFocusMode() {
            return focusMode;
        }

        @Override
        public Size getPictureSize() {
            return size;
        }

        @Override
        public Size getPreviewSize() {
            return size;
        }

        @Override
        public List<String> getSupportedFocusModes() {
            return focusModes;
        }

        @Override
        public List<Size> getSupportedPictureSizes() {
            return sizes;
        }

        @Override
        public List<Size> getSupportedPreviewSizes() {
            return sizes;
        }
    }

    /**
     * Runs on the background thread under lock and acquires an image only while both a callback
     * and the reader are present; close follows sendFrame so the single slot is free for the next
     * frame.
     */
    public final ImageReader.OnImageAvailableListener imageListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public final void onImageAvailable(ImageReader reader) {
            synchronized (lock) {
                if (frameCallback != null && imageReader != null) {
                    Image image = reader.acquireNextImage();
                    byte[] imageBytes = Camera2ImageUtil.extractImageBytes(image);
                    frameCallback.sendFrame(imageBytes);
                    image.close();
                }
            }
        }
    };

    /**
     * Orders sizes by pixel count. Long.signum reduces the long difference to -1, 0 or 1 for the
     * int result: 1920x1080 against 1280x720 gives 2073600 - 921600 = 1152000 and returns 1.
     */
    public static class CompareSizesByArea implements Comparator<android.util.Size> {

        @Override
        public final int compare(android.util.Size lhs, android.util.Size rhs) {
            // We cast here to ensure the multiplications won't overflow
            return Long.signum((long) lhs.getWidth() * lhs.getHeight() -
                    (long) rhs.getWidth() * rhs.getHeight());
        }
    }


    /**
     * Maps a Camera1-style name onto CONTROL_AF_MODE in builder. A null builder is ignored and an
     * unknown name leaves builder unchanged, but when builder is set, switching on a null name
     * throws NullPointerException.
     */
    public final void applyFocusMode(String newMode, CaptureRequest.Builder builder) {
        if (builder != null) {
            switch (newMode) {
                case "continuous-picture":
                    builder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                    break;

                case "continuous-video":
                    builder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
                    break;

                case "edof":
                    builder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_EDOF);
                    break;

                case "auto":
                    builder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_AUTO);
                    break;

                case "fixed":
                case "infinity":
                    Integer level = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                    // Every reported hardware level is at least as capable as LEGACY
                    if (level != null) {
                        // Focus distance is given in diopters, so 0 means focus at infinity with
                        // AF off. "fixed" lands here too, though readFocusModes never reports it.
                        builder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_OFF);
                        builder.set(CaptureRequest.LENS_FOCUS_DISTANCE, 0.0F);
                    }
                    break;

                case "macro":
                    builder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_MACRO);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Holds the constructor's inputs. The constructor requires cameraManager, cameraId and size,
     * while context is not checked and is used only for Toast messages.
     */
    public static final class Builder {
        public final Context context;
        public CameraManager cameraManager;
        public String cameraId;
        public PfCamera.Size size;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
