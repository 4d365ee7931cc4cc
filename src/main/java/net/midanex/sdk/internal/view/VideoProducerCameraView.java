/*
 * Shows the device camera preview on this view's own SurfaceTexture and pushes each preview frame
 * as YUV into the sink bound by onBind. onStartProducer creates a HandlerThread-backed
 * SenderHandler, and all camera work (open, pause, resume, restart, stop) runs on that thread as
 * messages. doStart opens the camera only once the producer is started and the surface is
 * available, so START is sent from both places and whichever arrives second does the work.
 * Scaling, layout and OnCameraCallback events are posted back to uiHandler. The flags isStarted,
 * isCapturing, isPaused and isSurfaceAvailable are shared by the UI thread, the sender thread and
 * the preview callback.
 */
package net.midanex.sdk.internal.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;

import androidx.annotation.AnyThread;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.WeakHashMap;

import net.midanex.sdk.Call;
import net.midanex.sdk.Sink;
import net.midanex.sdk.VideoModule;
import net.midanex.sdk.VideoProducer;
import net.midanex.sdk.internal.Preconditions;
import net.midanex.sdk.util.CameraUtils;
import net.midanex.sdk.util.Dimension;
import net.midanex.sdk.util.OldLogger;
import net.midanex.sdk.util.Permission;
import net.midanex.sdk.util.ScaleType;
import net.midanex.sdk.util.ViewUtils;

/**
 * Video producer that captures from the device camera and renders the preview into a {@link TextureView}.
 */
@Keep
public class VideoProducerCameraView extends TextureView implements VideoProducer, TextureView.SurfaceTextureListener, Camera.PreviewCallback {
    private static final OldLogger log = OldLogger.get(OldLogger.Internal.VIDEO_PRODUCER);
    @NonNull
    private static final Permission[] PERMISSIONS = new Permission[]{Permission.CAMERA};
    /**
     * Two YUV preview buffers per Call, kept across stop and restart for the same call. They are
     * sized from the preview size at the first start for that call and are then reused as they
     * are. The entry disappears once the Call itself is no longer referenced, because the map
     * holds its keys weakly.
     */
    private static final WeakHashMap<Call, Pair<ByteBuffer, ByteBuffer>> buffers = new WeakHashMap<Call, Pair<ByteBuffer, ByteBuffer>>(1);

    /**
     * Created in init with the no-argument constructor, so it runs on the looper of the thread
     * that constructed the view; doStart, doPause, doResume and doStop post their UI work here.
     */
    private Handler uiHandler;

    /**
     * Exists only between onStartProducer and onStopProducer; while it is null, pause, resume,
     * restart and frame forwarding do nothing.
     */
    @Nullable
    private SenderHandler senderHandler;
    /**
     * Rotation passed to the sink with every frame; recomputed from the camera source and display
     * rotation on each doStart.
     */
    private int internalCorrection;

    /**
     * Set and cleared by onStartProducer and onStopProducer; frames are pushed only while it is
     * true.
     */
    private boolean isStarted;
    /**
     * True from the start of a doStart attempt until doStop or a failed start or resume; guards
     * against opening the camera twice.
     */
    private boolean isCapturing;
    /**
     * Mirrors the SurfaceTexture listener; doStart needs it because the preview is attached to
     * getSurfaceTexture().
     */
    private boolean isSurfaceAvailable;
    private boolean isPaused;

    @NonNull
    private Call.Parameters parameters = new Call.Parameters();
    private Sink.Video sink;
    private Call call;

    @Nullable
    private OnCameraCallback cameraCallback;
    private Camera camera;
    private OrientationEventListener orientationEventListener;
    /**
     * Native preview size of the camera, used as the width and height of pushed frames.
     */
    private Camera.Size previewSizeRaw;
    /**
     * previewSizeRaw with its axes swapped to match the display orientation; drives onMeasure and
     * updateScaling, and is null while no camera is running.
     */
    private Point previewSize;
    private ScaleType scaleType = ScaleType.FIT;
    /**
     * Reused by updateScaling so layout passes allocate nothing; src keeps left and top at 0
     * because only right and bottom are ever set.
     */
    private final Matrix matrix = new Matrix();
    private final RectF src = new RectF();
    private final RectF dst = new RectF();
    @NonNull
    private final Dimension measureDim = new Dimension();

    /**
     * Every constructor ends in init, which skips all setup in the layout editor.
     */
    public VideoProducerCameraView(Context context) {
        super(context);
        init();
    }

    public VideoProducerCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoProducerCameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Implement to get camera callbacks (start, stop, etc) on UI Thread.
     */
    @Keep
    public interface OnCameraCallback {
        /**
         * Camera initialized and started.
         */
        void onCameraStart();

        /**
         * Camera stopped.
         */
        void onCameraStop();

        /**
         * Camera paused.
         */
        void onCameraPause();

        /**
         * Camera resumed.
         */
        void onCameraResume();
    }

    /**
     * Handles the camera lifecycle and sends the captured frames
     * to the sink on its own thread.
     */
    public static class SenderHandler extends Handler {
        /**
         * Message codes for the sender looper. START through STOP and RESTART only act while the
         * view is still referenced.
         */
        private static final int START = 1;
        private static final int RESUME = 2;
        private static final int RESTART = 3;
        private static final int PAUSE = 4;
        private static final int STOP = 5;
        private static final int TEARDOWN = 6;
        private static final int STILL = 7;
        private static final int SNAPSHOT = 8;
        private static final int OCR = 9;
        private final WeakReference<VideoProducerCameraView> reference;
        private final HandlerThread handlerThread;
        /**
         * Interval in milliseconds between repeated still frames while paused. It is 1000 (1 fps)
         * until updateTimeout runs.
         */
        private long timeout = 1000;
        /**
         * Buffer most recently pushed to the sink. It is the camera's own callback buffer, handed
         * back to the camera right after the push, so while the preview runs its contents can be
         * overwritten by a later frame.
         */
        private byte[] lastFrame;

        public SenderHandler(VideoProducerCameraView cameraView, HandlerThread handlerThread) {
            super(handlerThread.getLooper());
            this.reference = new WeakReference<VideoProducerCameraView>(cameraView);
            this.handlerThread = handlerThread;
        }

        @Override
        public synchronized void handleMessage(Message msg) {
            // The view is held weakly, so once it has been collected the view-dependent messages
            // fall through silently, while TEARDOWN and STILL still run.
            final VideoProducerCameraView view = reference.get();

            if (view != null) {
                // these messages require the view
                switch (msg.what) {
                    case START:
                        VideoProducerCameraView.startFromSender(view);
                        return;
                    case RESUME:
                        VideoProducerCameraView.resumeFromSender(view);
                        return;
                    case PAUSE:
                        VideoProducerCameraView.pauseFromSender(view);
                        return;
                    case STOP:
                        VideoProducerCameraView.stopFromSender(view);
                        return;
                    // Releases and reopens the camera so that changed parameters or display
                    // rotation take effect. doStart rechecks its flags, so the reopen happens only
                    // if the producer is still started and the surface still exists.
                    case RESTART:
                        VideoProducerCameraView.stopFromSender(view);
                        VideoProducerCameraView.startFromSender(view);
                        return;
                }
            }

            switch (msg.what) {
                // onStopProducer queues STOP before TEARDOWN, so the camera is released before the
                // looper quits. Clearing the queue first also ends any pending STILL loop.
                case TEARDOWN: {
                    // Teardown our internal thread.
                    this.removeCallbacksAndMessages(null);
                    lastFrame = null;
                    handlerThread.quit();
                    break;
                }

                // Each STILL pushes lastFrame once and, through sendPause, schedules the next
                // STILL.
                case STILL: {
                    // keep pushing the last frame while paused
                    sendPause();
                    break;
                }

                default: {
                    super.handleMessage(msg);
                    break;
                }
            }
        }

        public void updateTimeout(@NonNull Call.Parameters parameters) {
            // Converts the framerate to a frame interval, for example 30 fps gives 1000 / 30 =
            // 33.3, truncated to 33 ms. A framerate of 0 yields Infinity, which the long cast
            // turns into Long.MAX_VALUE.
            this.timeout = (long) (1000.0f / parameters.videoFramerate());
        }

        /**
         * Called directly by onPreviewFrame through pushFrame, so it runs on the preview
         * callback's thread rather than as a message on the sender looper.
         */
        private void sendFrame(@NonNull byte[] data) {
            VideoProducerCameraView cameraView = reference.get();
            if (cameraView == null) return;

            final Sink.Video sink = VideoProducerCameraView.getSink(cameraView);
            final Camera.Size previewSizeRaw = VideoProducerCameraView.getPreviewSizeRaw(cameraView);

            // A frame that fails any of these checks (stopped, paused, unbound, or no size yet) is
            // neither pushed nor returned to the camera.
            if (VideoProducerCameraView.isViewStarted(cameraView) && !VideoProducerCameraView.isViewPaused(cameraView) && null != sink && null != previewSizeRaw) {
                lastFrame = data;
                sink.push(data, previewSizeRaw.width, previewSizeRaw.height, Sink.STRIDE_UNKNOWN, VideoProducerCameraView.getInternalCorrection(cameraView), Sink.FORMAT_YUV);

                Camera camera = VideoProducerCameraView.getCamera(cameraView);
                if (null != camera) {
                    // Queues the buffer again so the camera can fill it; with
                    // setPreviewCallbackWithBuffer the camera drops frames whenever no buffer is
                    // queued.
                    camera.addCallbackBuffer(data);
                }
            }
        }

        /**
         * Drives the still-frame loop while paused by re-pushing lastFrame and rescheduling
         * itself. The loop ends as soon as any check fails, for example on resume, stop or unbind,
         * because then no STILL is scheduled.
         */
        private void sendPause() {
            VideoProducerCameraView cameraView = reference.get();
            if (cameraView == null) return;

            final Sink.Video sink = VideoProducerCameraView.getSink(cameraView);
            final Camera.Size previewSizeRaw = VideoProducerCameraView.getPreviewSizeRaw(cameraView);

            if (VideoProducerCameraView.isViewStarted(cameraView) && VideoProducerCameraView.isViewPaused(cameraView) && null != lastFrame && null != sink && null != previewSizeRaw) {
                final long startTime = SystemClock.elapsedRealtime();
                final boolean pushed = sink.push(lastFrame, previewSizeRaw.width, previewSizeRaw.height, Sink.STRIDE_UNKNOWN, VideoProducerCameraView.getInternalCorrection(cameraView), Sink.FORMAT_YUV);

                // Subtracts the push time so pushes keep roughly the frame interval. With timeout
                // 33 and a 10 ms push, the next STILL comes after 23 ms; a 50 ms push gives max(0,
                // -17) = 0. A rejected push waits the full timeout.
                long nextTimeout = timeout;
                if (pushed) {
                    final long endTime = SystemClock.elapsedRealtime();
                    final long sizeToTime = endTime - startTime;
                    nextTimeout = Math.max(0L, nextTimeout - sizeToTime);
                }
                sendEmptyMessageDelayed(STILL, nextTimeout);
            }
        }

        /**
         * Static bridges used by the outer class to reach the handler's private state and methods.
         */
        public static byte[] getLastFrame(SenderHandler handler) {
            return handler.lastFrame;
        }

        public static void pushFrame(SenderHandler handler, byte[] data) {
            handler.sendFrame(data);
        }

        public static void requestPause(SenderHandler handler) {
            handler.sendPause();
        }
    }

    /**
     * Get the Camera device.
     *
     * @return The camera.
     */
    public static Camera getCamera(VideoProducerCameraView view) {
        // Static accessors and entry points below give the SenderHandler and anonymous listeners
        // access to private view state and to the do* methods.
        return view.camera;
    }

    /**
     * Get the OnCameraCallback instance.
     *
     * @return The OnCameraCallback instance.
     */
    public static OnCameraCallback getCameraCallback(VideoProducerCameraView view) {
        return view.cameraCallback;
    }

    /**
     * Get the internally corrected capture rotation.
     *
     * @return The rotation correction.
     */
    public static int getInternalCorrection(VideoProducerCameraView view) {
        return view.internalCorrection;
    }

    /**
     * Is the view paused?
     *
     * @return Yep or nope.
     */
    public static boolean isViewPaused(VideoProducerCameraView view) {
        return view.isPaused;
    }

    /**
     * Is the view started?
     *
     * @return Yep or nope.
     */
    public static boolean isViewStarted(VideoProducerCameraView view) {
        return view.isStarted;
    }

    /**
     * Get the previewSizeRaw.
     *
     * @return The previewSizeRaw.
     */
    public static Camera.Size getPreviewSizeRaw(VideoProducerCameraView view) {
        return view.previewSizeRaw;
    }

    /**
     * Get the Call Sink.Video instance.
     *
     * @return The Call Sink.Video instance.
     */
    public static Sink.Video getSink(VideoProducerCameraView view) {
        return view.sink;
    }

    /**
     * Handler pause request.
     */
    public static void pauseFromSender(final VideoProducerCameraView view) {
        view.doPause();
    }

    /**
     * Handler resume request.
     */
    public static void resumeFromSender(final VideoProducerCameraView view) {
        view.doResume();
    }

    /**
     * Handler start preview request.
     */
    public static void startFromSender(final VideoProducerCameraView view) {
        view.doStart();
    }

    /**
     * Handler stop request.
     */
    public static void stopFromSender(final VideoProducerCameraView view) {
        view.doStop();
    }

    /**
     * Do a restart.
     */
    public static void restartFromOrientation(VideoProducerCameraView view) {
        // Called from the orientation listener; it only queues RESTART, so the camera work still
        // happens on the sender thread.
        view.restartOnlyIfAlreadyStarted();
    }

    public static void applyScaling(VideoProducerCameraView view) {
        view.updateScaling();
    }

    //// PRIVATE API ////////////////////////////////////////////////////////////////////////////////

    private void init() {
        // In the layout editor the handler, the texture listener and the orientation listener are
        // all left null.
        if (this.isInEditMode()) {
            // don't initialize if in edit mode
            return;
        }

        uiHandler = new Handler();
        setSurfaceTextureListener(this);

        // Enabled at the end of doStart and disabled in doStop, so it reacts only while a camera
        // is open.
        orientationEventListener = new OrientationEventListener(getContext(), SensorManager.SENSOR_DELAY_NORMAL) {
            private final Display display;
            private int previousRotation;

            {
                // Instance initializer of the anonymous listener; it records the starting display
                // rotation so the first callback has something to compare with.
                this.display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                this.previousRotation = display.getRotation();
            }

            @Override
            public void onOrientationChanged(final int rawOrientation) {
                if (rawOrientation == ORIENTATION_UNKNOWN) {
                    return;
                }

                final int newRotation = display.getRotation();

                // restart the capture when the display rotation flips by 180 degrees
                if (Math.abs(previousRotation - newRotation) == 2) {
                    restartFromOrientation(VideoProducerCameraView.this);
                }

                previousRotation = newRotation;
            }
        };
    }

    /**
     * Used by orientation changes and by the setters whose values need a reopened camera. When no
     * camera is capturing, nothing is queued; the stored parameters are simply picked up by the
     * next doStart.
     */
    private void restartOnlyIfAlreadyStarted() {
        if (isStarted && isCapturing) {
            final SenderHandler handler = senderHandler;
            if (null != handler) {
                handler.sendEmptyMessage(SenderHandler.RESTART);
            }
        }
    }

    /**
     * Runs on the sender thread and is synchronized on the view together with doPause, doResume
     * and doStop, so these never overlap.
     */
    @SuppressLint("WrongThread")
    @WorkerThread
    private synchronized void doStart() {
        log.d("doStart()");
        // Whichever of onStartProducer and onSurfaceTextureAvailable sends START first returns
        // here; the later one, with both preconditions met, opens the camera. The isCapturing
        // check stops a duplicate START from opening a second camera.
        if (!isStarted || !isSurfaceAvailable || isCapturing) return;

        Preconditions.enforcePermissions(log, getContext(), getClass().getSimpleName(), PERMISSIONS);

        // isCapturing is set before the open and is reset on every failure path below, so a later
        // START can retry.
        isCapturing = true;
        isPaused = false;
        Camera newCamera = null;
        final Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        try {
            // A RuntimeException from the open is logged and leaves newCamera null, which the
            // check below handles.
            newCamera = CameraUtils.initCamera(this.parameters, null, display);
        } catch (RuntimeException e) {
            log.e("Unable to init Camera", e);
        }

        if (newCamera == null) {
            isCapturing = false;
            log.e("Invalid Camera");
            return;
        }

        // start camera preview
        final Camera.Size pictureSize;
        try {
            final Camera.Parameters params = newCamera.getParameters();
            // Despite the variable name this is the preview size, and it becomes the width and
            // height of every pushed frame.
            pictureSize = params.getPreviewSize();
            newCamera.setPreviewTexture(getSurfaceTexture());

            // Double buffering, the buffers are reused per call.
            Pair<ByteBuffer, ByteBuffer> pair = buffers.get(this.call);
            if (null == pair) {
                pair = Pair.create(
                        CameraUtils.createYuvByteBuffer(pictureSize.width, pictureSize.height),
                        CameraUtils.createYuvByteBuffer(pictureSize.width, pictureSize.height)
                );
                buffers.put(this.call, pair);
            }

            // Two buffers are queued so the camera can fill one while the other is being pushed to
            // the sink.
            newCamera.addCallbackBuffer(pair.first.array());
            newCamera.addCallbackBuffer(pair.second.array());
            newCamera.setPreviewCallbackWithBuffer(this);
            newCamera.startPreview();

        } catch (Exception e) {
            // The camera is released on any setup failure so the device is not left held open.
            log.e("Error while starting the preview", e);
            isCapturing = false;
            newCamera.release();
            return;
        }

        // Assigned only after the preview starts successfully; until then sendFrame sees a null
        // size and camera.
        this.camera = newCamera;
        this.previewSizeRaw = pictureSize;

        // Rotation correction of the camera frames.
        this.internalCorrection = CameraUtils.getInternalPreviewCorrection(parameters.cameraSource(), display);

        // set camera display size accounting for orientation
        if (((parameters.cameraSource().orientation % 180 == 0) && (display.getRotation() == Surface.ROTATION_0 || display.getRotation() == Surface.ROTATION_180)) ||
                (parameters.cameraSource().orientation % 180 == 90) && (display.getRotation() == Surface.ROTATION_90 || display.getRotation() == Surface.ROTATION_270)) {
            this.previewSize = new Point(pictureSize.width, pictureSize.height);
        } else {
            this.previewSize = new Point(pictureSize.height, pictureSize.width);
        }

        // doStart runs on the sender thread, so the view transform, layout and callback are
        // applied on the UI thread.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                applyScaling(VideoProducerCameraView.this);
                requestLayout();

                final VideoProducerCameraView.OnCameraCallback cameraCallback = getCameraCallback(VideoProducerCameraView.this);
                if (null != cameraCallback) {
                    cameraCallback.onCameraStart();
                }
            }
        });

        orientationEventListener.enable();
    }

    @UiThread
    private void updateScaling() {
        final Point previewSize = this.previewSize;
        if (previewSize == null) {
            // reset if preview size null
            matrix.setScale(0, 0);
            setTransform(matrix);

        } else {
            // width and height of view
            src.right = (float) getWidth();
            src.bottom = (float) getHeight();

            // compute the destination rect for the scale type
            ViewUtils.applyScalingTo(
                    scaleType,
                    dst,
                    previewSize.x,
                    previewSize.y,
                    src.right,
                    src.bottom
            );

            matrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
            setTransform(matrix);
        }
    }

    @WorkerThread
    private synchronized void doPause() {
        log.d("doPause()");

        final SenderHandler handler = senderHandler;

        // A no-op unless a camera is capturing with a live handler.
        if (!isCapturing || handler == null || camera == null) return;
        isPaused = true;
        // The preview stops before the still loop starts, so the sink then receives only
        // lastFrame, starting with an immediate push.
        camera.stopPreview();

        SenderHandler.requestPause(handler);

        // The torch is turned off while paused; doResume turns it back on only if parameters ask
        // for flash.
        CameraUtils.setFlashEnabled(camera, false);

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                final OnCameraCallback callback = getCameraCallback(VideoProducerCameraView.this);
                if (null != callback) {
                    callback.onCameraPause();
                }
            }
        });
    }

    @WorkerThread
    private synchronized void doResume() {
        log.d("doResume()");

        final Camera camera = this.camera;
        final SenderHandler handler = senderHandler;

        if (!isCapturing || handler == null || camera == null) return;
        isPaused = false;

        // Stops the still-frame loop. This clears every pending message on the sender handler, not
        // only STILL.
        handler.removeCallbacksAndMessages(null);

        try {
            // Returns the buffer that sendFrame kept as lastFrame, so the camera again has its
            // callback buffers when the preview restarts.
            camera.addCallbackBuffer(SenderHandler.getLastFrame(handler));
            camera.setPreviewCallbackWithBuffer(this);
            camera.startPreview();
            if (parameters.cameraFlash()) {
                CameraUtils.setFlashEnabled(this.camera, true);
            }

            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    final OnCameraCallback callback = getCameraCallback(VideoProducerCameraView.this);
                    if (null != callback) {
                        callback.onCameraResume();
                    }
                }
            });

        } catch (Exception e) {
            // On failure all camera state is cleared and the device is released; with isCapturing
            // false, a later START can open it again.
            log.e("Error while resuming the preview", e);
            isCapturing = false;
            this.camera = null;
            this.previewSize = null;
            this.previewSizeRaw = null;
            camera.release();
        }
    }

    @WorkerThread
    private synchronized void doStop() {
        log.d("doStop()");
        // Repeated STOP messages (surface destroyed, then producer stopped) are ignored after the
        // first.
        if (!isCapturing) return;

        orientationEventListener.disable();
        isCapturing = false;
        isPaused = false;
        // With previewSize null, onMeasure falls back to the call's profile or the plain specs.
        previewSize = null;
        previewSizeRaw = null;

        final Camera camera = this.camera;
        if (null != camera) {
            // The field is cleared first so concurrent frame handling sees no camera, and the
            // callback is removed before the preview stops so no further frames reach this view.
            this.camera = null;

            camera.setPreviewCallbackWithBuffer(null);
            camera.stopPreview();
            camera.release();
        }

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                requestLayout();

                final OnCameraCallback callback = getCameraCallback(VideoProducerCameraView.this);
                if (null != callback) {
                    callback.onCameraStop();
                }
            }
        });

    }

    @AnyThread
    private void postRequestLayout() {
        // View.post queues onto the UI thread from any caller, which makes this usable on both the
        // sender and binding threads.
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    //// PUBLIC API /////////////////////////////////////////////////////////////////////////////////

    /**
     * Set/unset autofocus enabled.
     *
     * @param enabled State.
     */
    public void setAutoFocusEnabled(final boolean enabled) {
        if (log.d()) log.d("setAutoFocusEnabled(%b)", enabled);
        // Each setter stores its value in parameters and also applies it to the current camera, so
        // the value survives the next reopen.
        parameters.cameraAutofocus(enabled);
        CameraUtils.setAutoFocusEnabled(camera, enabled);
    }

    /**
     * Set color effect.
     *
     * @param effect The effect constant.
     */
    public void setColorEffect(String effect) {
        if (log.d()) log.d("setEffect(%s)", effect);
        parameters.cameraEffect(effect);
        CameraUtils.setEffect(camera, effect);
    }

    /**
     * Set flash enabled.
     *
     * @param enabled State.
     */
    public void setFlashEnabled(final boolean enabled) {
        if (log.d()) log.d("setFlashEnabled(%b)", enabled);
        parameters.cameraFlash(enabled);
        CameraUtils.setFlashEnabled(camera, enabled);
    }

    /**
     * Set framerate.
     *
     * @param framerate The framerate to set.
     */
    public void setFramerate(final int framerate) {
        if (log.d()) log.d("setFramerate(%d)", framerate);
        // Also refreshes the still-frame interval, for example 15 fps gives a 66 ms gap between
        // repeated frames while paused.
        parameters.videoFramerate(framerate);
        CameraUtils.setPreviewFps(camera, framerate);

        final SenderHandler handler = senderHandler;
        if (handler != null) {
            handler.updateTimeout(parameters);
        }
    }

    /**
     * Set OnCameraCallback instance.
     *
     * @param cameraCallback The instance to set.
     */
    public void setOnCameraCallback(@Nullable OnCameraCallback cameraCallback) {
        this.cameraCallback = cameraCallback;
    }

    /**
     * Set profile.
     *
     * @param profile The profile to set.
     */
    public void setProfile(final VideoModule.Profile profile) {
        if (log.d()) log.d("setProfile(%s)", profile);
        parameters.videoProfile(profile);
        // The profile takes effect only through a camera reopen, so a capturing camera is
        // restarted.
        restartOnlyIfAlreadyStarted();
    }

    /**
     * Set scale type.
     *
     * @param scaleType The scale type.
     */
    @UiThread
    public void setScaleType(@NonNull final ScaleType scaleType) {
        if (log.d()) log.d("setScaleType(%s)", scaleType);
        this.scaleType = scaleType;
        updateScaling();
    }

    /**
     * Set the video source.
     *
     * @param source The source to set.
     */
    public void setSource(@NonNull VideoModule.CameraSource source) {
        log.d("setSource(%s)", source);
        // The zoom is reset to 0, and if capturing, the camera is reopened on the new source.
        parameters.cameraSource(source);
        resetZoom();
        restartOnlyIfAlreadyStarted();
    }

    /**
     * Set camera stabilization enabled.
     *
     * @param enabled State.
     */
    public void setStabilizationEnabled(final boolean enabled) {
        if (log.d()) log.d("setStabilizationEnabled(%b)", enabled);
        parameters.cameraStabilization(enabled);
        CameraUtils.setStabilizationEnabled(camera, enabled);
    }

    /**
     * Set zoom level.
     *
     * @param zoom The zoom level.
     * @see #getZoom()
     */
    public void setZoom(float zoom) {
        if (log.d()) log.d("setZoom(%f)", zoom);
        parameters.cameraZoom(zoom);
        // While not capturing the zoom is only stored in parameters.
        if (isCapturing) {
            CameraUtils.setZoom(camera, zoom);
        }
    }

    //// PUBLIC API for DEBUGGING ///////////////////////////////////////////////////////////////////

    /**
     * Stringified {@link Camera} "dump"
     *
     * @return Stringified {@link Camera} "dump"
     */
    public String dump() {
        return CameraUtils.dump(camera);
    }

    public String getColorEffect() {
        return CameraUtils.getEffect(camera);
    }

    public int getFramerate() {
        return parameters.videoFramerate();
    }

    /**
     * Get the used preview size.
     *
     * @return The used preview size.
     */
    public Point getPreviewSize() {
        return previewSize;
    }

    /**
     * Get the profile
     *
     * @return The profile.
     * @see VideoModule.Profile
     */
    public VideoModule.Profile getProfile() {
        return parameters.videoProfile();
    }

    /**
     * Get the scale type
     *
     * @return The scale type.
     * @see ScaleType
     */
    public ScaleType getScaleType() {
        return scaleType;
    }

    /**
     * Get the video source.
     *
     * @return The video source
     * @see VideoModule.CameraSource
     */
    public VideoModule.CameraSource getSource() {
        return parameters.cameraSource();
    }

    /**
     * Returns the current zoom level of the camera.
     *
     * @return The zoom level.
     * @see #setZoom(float)
     * @see #isZoomAvailable()
     */
    public float getZoom() {
        return CameraUtils.getZoom(camera);
    }

    public boolean isAutofocusAvailable() {
        return CameraUtils.isAutofocusAvailable(camera);
    }

    /**
     * Is autofocus enabled?
     *
     * @return Enabled or not.
     */
    public boolean isAutofocusEnabled() {
        return CameraUtils.isAutoFocusEnabled(camera);
    }

    /**
     * Is color effect available
     *
     * @param effect The effect.
     * @return Yep or nope.
     */
    public boolean isColorEffectAvailable(String effect) {
        return CameraUtils.isEffectAvailable(camera, effect);
    }

    public boolean isFlashAvailable() {
        return CameraUtils.isFlashAvailable(camera);
    }

    /**
     * Is flash enabled?
     *
     * @return Enabled or not.
     */
    public boolean isFlashEnabled() {
        return CameraUtils.isFlashEnabled(camera);
    }

    /**
     * Is the view paused?
     *
     * @return Yep or nope.
     */
    public boolean isPaused() {
        return isPaused;
    }

    public boolean isStabilizationAvailable() {
        return CameraUtils.isStabilizationAvailable(camera);
    }

    public boolean isStabilizationEnabled() {
        return CameraUtils.isStabilizationEnabled(camera);
    }

    /**
     * Is the view started?
     *
     * @return Yep or nope.
     */
    @Override
    public boolean isStarted() {
        return isStarted;
    }

    public boolean isZoomAvailable() {
        return CameraUtils.isZoomAvailable(camera);
    }

    /**
     * Resets the zoom to 0.
     */
    public void resetZoom() {
        log.d("resetZoom()");
        setZoom(0);
    }

    public void onRequestFocus() {
        log.d("onRequestFocus()");

        // Switches to FOCUS_MODE_AUTO and triggers a single autofocus pass; the result passed to
        // the callback is ignored.
        final Camera.Parameters parameters = camera.getParameters();
        if (CameraUtils.isFocusModeAvailable(camera, Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(parameters);
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {

                }
            });
        }
    }

    /// LIFECYCLE //////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onBind(@NonNull final Call call, @NonNull final Sink.Video sink) {
        log.d("onBind()");
        // Replacing parameters means values set before binding are dropped in favour of the call's
        // own parameters, which the setters then modify.
        this.call = call;
        this.sink = sink;
        parameters = call.parameters();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure the view with the used preview size
        final Point optPreviewSize = this.previewSize;
        final Call optCall = this.call;

        if (optPreviewSize != null) {
            ViewUtils.measureWithPreviewSize(measureDim, optPreviewSize, widthMeasureSpec, heightMeasureSpec);
        } else if (optCall != null) {
            ViewUtils.measureWithVideoProfile(measureDim, optCall.parameters().videoProfile(), widthMeasureSpec, heightMeasureSpec);
        } else {
            ViewUtils.measureWithSpecs(measureDim, widthMeasureSpec, heightMeasureSpec);
        }

        setMeasuredDimension(measureDim.width, measureDim.height);
    }

    @Override
    @WorkerThread
    public void onPreviewFrame(final byte[] data, Camera camera) {
        final SenderHandler handler = senderHandler;
        // Frames are forwarded only while a sender handler exists; sendFrame then decides whether
        // to push them.
        if (null != handler && null != data) {
            SenderHandler.pushFrame(handler, data);
        }
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The transform depends on the view size, so it is recomputed whenever the size changes.
        updateScaling();
    }

    @Override
    public void onStartProducer() {
        log.d("onStart()");
        // Set before the handler exists so the START message finds isStarted true.
        isStarted = true;

        // Each start gets a new thread; onStopProducer quits it through TEARDOWN.
        final HandlerThread handlerThread = new HandlerThread("SenderHandlerThread");
        handlerThread.start();

        senderHandler = new SenderHandler(this, handlerThread);
        senderHandler.updateTimeout(parameters);
        senderHandler.sendEmptyMessage(SenderHandler.START);
    }

    @Override
    public void onStopProducer() {
        log.d("onStop()");
        // Flags are cleared at once on the calling thread, so sendFrame stops pushing before STOP
        // is processed.
        isStarted = false;
        isPaused = false;

        final SenderHandler handler = senderHandler;
        if (handler != null) {
            handler.sendEmptyMessage(SenderHandler.STOP);
            // STOP and TEARDOWN are queued in this order, and nulling the field makes later pause,
            // resume and restart calls no-ops.
            handler.sendEmptyMessage(SenderHandler.TEARDOWN);
            senderHandler = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (log.d()) log.d("onSurfaceTextureAvailable(%d, %d)", width, height);
        // If the producer is already started this START is the one that opens the camera;
        // otherwise doStart returns early and the START from onStartProducer opens it later.
        isSurfaceAvailable = true;

        final SenderHandler handler = senderHandler;
        if (handler != null) {
            handler.sendEmptyMessage(SenderHandler.START);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        log.d("onSurfaceTextureDestroyed() isStarted:" + isStarted + " isCapturing:" + isCapturing);
        isSurfaceAvailable = false;

        final SenderHandler handler = senderHandler;
        if (handler != null) {
            handler.sendEmptyMessage(SenderHandler.STOP);
        }

        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (log.d()) log.d("onSurfaceTextureSizeChanged(%d, %d)", width, height);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onUnbind() {
        log.d("onUnbind()");
        // With sink null, sendFrame and sendPause stop pushing; the relayout is needed because
        // onMeasure reads the call.
        parameters = new Call.Parameters();
        call = null;
        sink = null;
        postRequestLayout();
    }

    /**
     * Pause all capture. If capturing, it will disable
     * all frame production.
     */
    @UiThread
    public void pause() {
        log.d("pause()");

        final SenderHandler handler = senderHandler;
        if (null != handler) {
            // Only queues the request; doPause runs on the sender thread, and nothing happens
            // before onStartProducer or after onStopProducer.
            handler.sendEmptyMessage(SenderHandler.PAUSE);
        }
    }

    /**
     * Resume all capture.
     */
    @UiThread
    public void resume() {
        log.d("resume()");

        final SenderHandler handler = senderHandler;
        if (null != handler) {
            handler.sendEmptyMessage(SenderHandler.RESUME);
        }
    }

}
