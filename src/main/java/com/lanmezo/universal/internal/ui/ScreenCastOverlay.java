/*
 * Captures the device screen with MediaProjection and pushes each frame to the SDK's screenshare
 * sink, acting as the SDK's screenshare producer through a single process-wide instance. The
 * static load method stores the user's projection consent in the Recorder and registers the
 * instance with the screenshare module. onBind then supplies the sink and size profile, and
 * onStart builds the pipeline: projection, handler thread, ImageReader and virtual display. Frames
 * arrive on the handler thread and go to the sink. onStop tears the pipeline down. Only a start or
 * stop that succeeds sends a data channel action and a package-local broadcast. The Recorder's
 * lock guards frame handling against teardown.
 */
package com.lanmezo.universal.internal.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.capabilities.CapabilitiesRepository;
import com.lanmezo.common.DataChannelAction;
import com.lanmezo.pratik.logs.Logger;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.di.SDKInjector;

import java.nio.ByteBuffer;
import java.util.concurrent.Semaphore;

import javax.inject.Inject;

import net.midanex.sdk.Call;
import net.midanex.sdk.ScreenshareModule;
import net.midanex.sdk.ScreenshareProducer;
import net.midanex.sdk.Sink;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenCastOverlay implements ScreenshareProducer {
    /**
     * Volatile so the double-checked locking in instance publishes a fully built object to other
     * threads.
     */
    private static volatile ScreenCastOverlay singleton;

    public enum Status {
        SCREEN_CAST_STARTED, SCREEN_CAST_STOPPED
    }

    /**
     * Keeps the projection consent (resultCode, data) apart from the capture pipeline. load and
     * unload manage the consent, and start and stop build and release the pipeline, so one consent
     * can back several recordings.
     */
    public static class Recorder {
        private final Context context;

        private int resultCode;
        private Intent data;

        /**
         * Held while a frame is handled and while stop releases resources, so teardown waits for
         * any frame in progress.
         */
        private final Object lock = new Object();
        private ImageReader imageReader;
        private Sink.Screenshare sink;
        private HandlerThread handlerThread;
        private Handler handler;
        private MediaProjection projection;
        private VirtualDisplay virtualDisplay;
        private boolean isRecording;
        /**
         * Size cap supplied by the call on bind. While it is null, only the 1920 by 1080 pixel cap
         * applies.
         */
        @Nullable private ScreenshareModule.Profile profile;

        public Recorder(Context context) {
            this.context = context;
        }

        /**
         * Caps the pixel count, not each side. A 1080 by 2400 display has 2,592,000 pixels, over
         * 1920*1080 = 2,073,600, so both sides are scaled by the same factor. A profile of 1280 by
         * 720 lowers the cap to 921,600.
         */
        private static Point getRecordingSize(DisplayMetrics metrics, @Nullable ScreenshareModule.Profile profile) {
            final int width = metrics.widthPixels, height = metrics.heightPixels;
            final int max = profile == null ? 1920 * 1080 : Math.min(1920 * 1080, profile.high * profile.low);
            // A 1080 by 1920 display has exactly 2,073,600 pixels, which is not over the cap, so
            // its native size is kept.
            if (width * height > max) {
                // Size constrained: Resize bitmap size
                final double scale = Sink.scalingFactor(width, height, max);
                // The scale factor is computed against max, so a smaller profile also decides
                // how much to scale.
                return new Point((int)(width * scale), (int)(height * scale));
            } else {
                // Source video size fits constraints
                return new Point(width, height);
            }
        }

        /**
         * Only the consent Intent is checked; resultCode is not examined here.
         */
        public boolean isReady() {
            return null != data;
        }

        public void load(int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }

        public void onBind(Sink.Screenshare sink) {
            this.sink = sink;
        }

        public void onUnbind() {
            this.sink = null;
        }

        /**
         * Returns false only when no consent is loaded. A running pipeline is stopped first, and
         * true is returned even if the new start fails.
         */
        public boolean restart() {
            if (!isReady()) {
                return false;
            }
            if (isRecording) {
                stop();
            }
            start();
            return true;
        }

        public void setProfile(@Nullable ScreenshareModule.Profile profile) {
            this.profile = profile;
        }

        /**
         * Builds the pipeline in order: projection, handler thread, reader, then virtual display.
         * Returns false when not ready or already recording. isRecording is set last, so frames
         * arriving earlier are dropped.
         */
        @SuppressLint("WrongConstant")
        public boolean start() {
            if (!isReady() || isRecording) {
                return false;
            }

            final DisplayMetrics metrics = new DisplayMetrics();
            final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // included navigation bar
            @SuppressWarnings("ConstantConditions") final Display defaultDisplay = wm.getDefaultDisplay();
            defaultDisplay.getRealMetrics(metrics);

            // Get reduced size
            final Point size = getRecordingSize(metrics, profile);

            // Resulting video size
            final int width = size.x, height = size.y;

            final MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            // This throws or returns null if the consent data was already used or revoked. Both
            // happen before the handler thread is started.
            projection = mediaProjectionManager.getMediaProjection(resultCode, data);
            // The projection is checked before the handler thread exists, so an early return
            // leaves no thread to quit.
            if (null == projection) {
                return false;
            }

            // A dedicated looper thread runs frame callbacks and projection callbacks off the main
            // thread.
            handlerThread = new HandlerThread("ScreencastHandlerThread");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());

            projection.registerCallback(mediaProjectionCallback, handler);

            // Two buffers are allocated, and acquireLatestImage skips older ones, so a slow sink
            // drops frames instead of queuing them.
            imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
            imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                // Holds one permit. tryAcquire skips a frame while another push holds the permit,
                // instead of waiting for it.
                private final Semaphore semaphore = new Semaphore(1);

                @Override
                public void onImageAvailable(final ImageReader reader) {
                    synchronized (lock) {
                        // Assigned only after a permit is taken, so the release below happens only
                        // when a permit is actually held.
                        Semaphore semaphore = null;
                        try {
                            final Image image = reader.acquireLatestImage();
                            if (null == image) {
                                return;
                            } else {
                                try {
                                    // The early return still runs the finally block, so the image
                                    // is closed, and no permit is released because none was taken.
                                    if (!isRecording || !this.semaphore.tryAcquire()) return;
                                    semaphore = this.semaphore;
                                    final int height = reader.getHeight();
                                    final int width = reader.getWidth();
                                    final Image.Plane plane = image.getPlanes()[0];
                                    final ByteBuffer buffer = plane.getBuffer();
                                    if (null != sink && null != buffer) {
                                        // The row stride is passed because rows in the plane
                                        // buffer may be wider than width times four bytes.
                                        sink.push(buffer, width, height, plane.getRowStride(), Sink.ORIENTATION_0, Sink.FORMAT_BGR);
                                    }
                                } finally {
                                    // Returns the buffer to the reader. Without this the reader
                                    // runs out of its two slots and delivers no more frames.
                                    image.close();
                                }
                            }
                        } catch (Exception e) {
                            // Any error is logged and swallowed so the handler thread keeps
                            // receiving frames.
                            Universal.logger().e(e);
                        }
                        if (null != semaphore) {
                            semaphore.release();
                        }
                    }
                }
            }, handler);

            // Uses the reduced size with the real screen density, rendering into the reader's
            // surface so each composed frame reaches onImageAvailable.
            virtualDisplay = projection.createVirtualDisplay("universal_screencast", width, height, metrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY,
                    imageReader.getSurface(),
                    null, null);

            isRecording = true;

            return true;
        }

        public boolean stop() {
            // Returns false, and skips the broadcast in doStop, when nothing is recording.
            if (!isRecording) {
                return false;
            }

            // Cleared first so any frame callback that still runs returns without pushing.
            isRecording = false;

            imageReader.setOnImageAvailableListener(null, null);
            // Waits for a frame in progress. The display is released before the projection is
            // stopped and the reader closed, so nothing is rendered into a closed surface.
            synchronized (lock) {
                virtualDisplay.release();
                virtualDisplay = null;

                projection.stop();
                projection = null;

                imageReader.close();
                imageReader = null;

                handlerThread.quit();
                handlerThread = null;

                handler = null;
            }

            return true;
        }

        /**
         * After this, isReady is false and start or restart refuse. A recording already running is
         * not stopped.
         */
        public void unload() {
            resultCode = 0;
            data = null;
        }

        /**
         * Only logs when the projection ends; the recorder's state and isRecording are left
         * unchanged.
         */
        private final MediaProjection.Callback mediaProjectionCallback = new MediaProjection.Callback() {
            @Override
            public void onStop() {
                Logger.INSTANCE.e("screenShare stopped");
                super.onStop();
            }
        };

    }

    private final Recorder recorder;
    /**
     * Follows the producer's onStart and onStop calls, not whether the recorder really started.
     */
    private boolean isStarted;

    @Inject CapabilitiesRepository capabilitiesRepository;

    /**
     * Injection runs first so capabilitiesRepository is set before any producer callback uses it.
     */
    private ScreenCastOverlay(@NonNull Context context) {
        SDKInjector.getSdkInjector().inject(this);
        this.recorder = new Recorder(context);
    }

    /**
     * Announces the start on the data channel and by broadcast only when the recorder actually
     * began recording.
     */
    private void doStart() {
        if (!recorder.start()) {
            return;
        }

        DataChannelAction.STARTED_SCREENCAST.send();
        notifyScreenCastEvent(Status.SCREEN_CAST_STARTED);
    }

    private void doStop() {
        if (!recorder.stop()) {
            return;
        }

        DataChannelAction.STOPPED_SCREENCAST.send();
        notifyScreenCastEvent(Status.SCREEN_CAST_STOPPED);
    }

    @NonNull
    public static ScreenCastOverlay instance(@NonNull Context context) {
        if (null == singleton) {
            synchronized (ScreenCastOverlay.class) {
                if (null == singleton) {
                    singleton = new ScreenCastOverlay(context);
                }
            }
        }

        return singleton;
    }

    /**
     * Stores the consent before registering as producer, so the module's later onStart finds the
     * recorder ready.
     */
    public static void load(Context context, int resultCode, Intent data, ScreenshareModule screenshareModule) {
        final ScreenCastOverlay instance = instance(context);
        instance.recorder.load(resultCode, data);

        screenshareModule.producer(instance);
    }

    public static void unload(Context context) {
        instance(context).recorder.unload();
    }

    @Override
    public boolean isStarted() {
        return isStarted;
    }

    /* Screen cast event */

    public void notifyScreenCastEvent(Status status) {
        // setPackage limits delivery to this app's receivers. The status is sent as the enum
        // constant's name, such as SCREEN_CAST_STARTED.
        final Context context = Universal.context();
        final Intent intent = new Intent("com.lanmezo.SCREENCAST_EVENT");
        intent.setPackage(context.getPackageName());
        intent.putExtra("status", status.name());
        context.getApplicationContext().sendBroadcast(intent);
    }

    /* ScreenShareProducer implementation */

    @Override
    public void onBind(@NonNull Call call, @NonNull Sink.Screenshare sink) {
        // The profile is read when a start builds the pipeline, so a new profile takes effect on
        // the next start.
        recorder.onBind(sink);
        recorder.setProfile(call.parameters().shareProfile());
    }

    @Override
    public void onStart() {
        // Set before doStart, so isStarted reports true even when the recorder could not start.
        isStarted = true;
        capabilitiesRepository.activateScreencast();
        doStart();
    }

    @Override
    public void onStop() {
        doStop();
        isStarted = false;
        capabilitiesRepository.stopScreencast();
    }

    @Override
    public void onUnbind() {
        recorder.onUnbind();
    }
}
