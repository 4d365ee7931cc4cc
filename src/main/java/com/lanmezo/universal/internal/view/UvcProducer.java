/*
 * Turns a USB camera into the video source of a call. The public methods run on the caller's
 * thread: they set flags and parameters and queue numbered requests on a background handler
 * thread. That thread starts, stops, reconfigures, pauses, resumes and snapshots the camera, and
 * the camera's frame callback hands it frames. Live frames go to the bound sink and are copied
 * into a buffer, so that while paused the last frame can be pushed again about every 33 ms.
 * Results reach the registered camera callback on the main thread, and data-channel actions
 * announce them. The order is onBind, onStartProducer, then a surface texture and a connected
 * device before the camera can start.
 */
package com.lanmezo.universal.internal.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.lanmezo.common.DataChannelAction;
import com.lanmezo.common.MyVideoProducer;
import com.lanmezo.pratik.logs.Logger;
import com.lanmezo.universal.internal.ui.ScreenshareProducerMode;
import com.lanmezo.universal.internal.util.Snapshots;
import com.lanmezo.universal.model.Session;
import com.lanmezo.uvc.Camera;
import com.lanmezo.uvc.Device;
import com.lanmezo.uvc.DeviceListener;
import com.lanmezo.uvc.DeviceManager;
import com.lanmezo.uvc.FrameCallback;
import com.lanmezo.uvc.Size;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

import net.midanex.sdk.Call;
import net.midanex.sdk.Rtcc;
import net.midanex.sdk.Sink;
import net.midanex.sdk.VideoModule;
import net.midanex.sdk.internal.view.VideoProducerCameraView;
import net.midanex.sdk.util.OldLogger;

/**
 * Listens for USB device events through DeviceListener and for pinch gestures through
 * OnScaleCallback; the instance registers itself as a listener in the constructor.
 */
public class UvcProducer implements MyVideoProducer, DeviceListener, MyScaleGestureDetector.OnScaleCallback {

  private static final OldLogger log = OldLogger.get(OldLogger.Internal.VIDEO_PRODUCER);
  private final Context context;
  private final Device device;
  /**
   * Only doSnapshot reads this, to point the session's screenshare at the saved image.
   */
  private final Session session;

  // region HANDLER THREAD

  public static class SenderHandler extends Handler implements FrameCallback {
    // Handler messages that will run on the HandlerThread looper (the same thread as the handler) :
    private final static int ACTION_START = 1;
    private final static int ACTION_STOP = 2;
    private final static int ACTION_PAUSE = 3;
    private final static int ACTION_RESUME = 4;
    private final static int ACTION_RESTART = 5;
    private final static int ACTION_TEARDOWN = -1; // This will cause the handler to quit (the thread will terminate)
    /**
     * Queued once by doPause with no object, then posted again by sendPausedFrame with the buffer
     * attached, for as long as the producer stays paused.
     */
    private final static int ACTION_SEND_FRAME = 6;
    private final static int ACTION_SNAPSHOT = 7;
    private final static int ACTION_UPDATE = 8;
    /**
     * Kept so that ACTION_TEARDOWN can quit the thread this handler runs on.
     */
    private final HandlerThread handlerThread;
    /**
     * Held weakly so the handler does not keep the producer alive; every path checks for null
     * before use.
     */
    private final WeakReference<UvcProducer> reference;
    /**
     * Direct-buffer copy of the most recent live frame, used for paused frames and snapshots; null
     * until the first frame arrives and again after teardown.
     */
    private ByteBuffer lastFrame;

    /**
     * The thread must already be started, as onStartProducer does, so that getLooper() returns its
     * looper.
     */
    public SenderHandler(UvcProducer producer, HandlerThread handlerThread) {
      super(handlerThread.getLooper());
      this.reference = new WeakReference<>(producer);
      this.handlerThread = handlerThread;
    }

    /**
     * Read by doSnapshot on this same thread; it returns null if no live frame has been copied
     * yet.
     */
    public static ByteBuffer getLastFrame(SenderHandler handler) {
      return handler.lastFrame;
    }

    /**
     * One step of the paused-frame loop: push the buffer, then post itself again with the same
     * buffer. The loop ends once the producer is no longer started or no longer paused, or its
     * sink or preview size is gone.
     */
    private void sendPausedFrame(@NonNull ByteBuffer bytes) {
      UvcProducer producer = reference.get();
      if (producer == null) return;
      Sink.Video sink = getSinkFor(producer);
      if (sink == null) return;
      Point previewSize = getPreviewSizeFor(producer);
      if (previewSize == null) return;

      if (!isStartedFor(producer) || !isPausedFor(producer)) {
        return;
      }

      // With TIMEOUT = 1000 / 30 = 33 ms: a push taking 10 ms gives a 23 ms delay, a push taking
      // 40 ms gives 0, and a failed push waits the full 33 ms.
      long delay = TIMEOUT;
      long startTime = SystemClock.elapsedRealtime();

      // Pushes with the same dimensions and trailing arguments that onFrame uses for live frames.
      boolean pushed = sink.push(bytes,
          previewSize.x,
          previewSize.y,
          0,
          0,
          2);

      if (pushed) {
        long endTime = SystemClock.elapsedRealtime();
        long timeSpent = endTime - startTime;
        delay = Math.max(0, TIMEOUT - timeSpent);
      }

      // The buffer rides in msg.obj, so the next step reuses it rather than reading lastFrame
      // again.
      sendMessageDelayed(
          Message.obtain(
              this,
              SenderHandler.ACTION_SEND_FRAME,
              bytes
          ),
          delay
      );
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);

      UvcProducer producer = this.reference.get();
      switch (msg.what) {

        // Dropping any START still queued collapses duplicate requests, for example from a surface
        // callback and a permission callback arriving together.
        case ACTION_START:
          removeMessages(ACTION_START);
          if (producer != null) {
            runStart(producer);
          }
          break;

        case ACTION_STOP:
          removeMessages(ACTION_STOP);
          if (producer != null) {
            runStop(producer);
          }
          break;

        case ACTION_UPDATE:
          if (producer != null) {
            runUpdate(producer);
          }
          break;

        case ACTION_PAUSE:
          if (producer != null) {
            runPause(producer);
          }
          break;

        case ACTION_RESUME:
          if (producer != null) {
            runResume(producer);
          }
          break;

        case ACTION_SNAPSHOT:
          if (producer != null) {
            runSnapshot(producer);
          }
          break;

        // The first paused message has no object and falls back to lastFrame; if no frame was ever
        // captured, nothing is pushed and the loop never starts.
        case ACTION_SEND_FRAME:
          Object msgObj = msg.obj;
          if (msgObj instanceof ByteBuffer) {
            ByteBuffer last = (ByteBuffer) msgObj;
            sendPausedFrame(last);
          } else if (lastFrame != null) {
            sendPausedFrame(lastFrame);
          }
          break;

        // Stop and start run back to back on this thread, so no other request can run between
        // them.
        case ACTION_RESTART:
          if (producer != null) {
            runStop(producer);
            runStart(producer);
          }
          break;

        // Clears every pending message, which also ends a paused-frame loop, then quits the
        // looper; requests sent after this are not delivered.
        case ACTION_TEARDOWN:
          removeCallbacksAndMessages(null);
          lastFrame = null;
          handlerThread.quit();
          break;

        default:
          break;

      }
    }

    /**
     * Live path: frames are dropped before the producer is started, while paused, or when bytes,
     * the sink or the preview size is null.
     */
    @Override
    public void onFrame(ByteBuffer bytes) {
      UvcProducer producer = reference.get();
      if (producer == null) return;
      Sink.Video sink = getSinkFor(producer);
      if (sink == null) return;
      Point previewSize = getPreviewSizeFor(producer);
      if (previewSize == null) return;

      if (!isStartedFor(producer) || isPausedFor(producer) || bytes == null) {
        return;
      }
      // Allocates a new copy buffer only when the frame size changes, for example after a profile
      // update, and keeps the source byte order; otherwise it rewinds and overwrites.
      if (lastFrame == null || lastFrame.capacity() != bytes.capacity()) {
        lastFrame = ByteBuffer.allocateDirect(bytes.capacity());
        lastFrame.order(bytes.order());
      } else {
        lastFrame.rewind();
      }

      // The push comes before the copy because put() advances the source buffer's position to its
      // limit.
      sink.push(bytes,
          previewSize.x,
          previewSize.y,
          0,
          0,
          2);

      lastFrame.put(bytes);
    }

    /**
     * Requests are handled one at a time, in the order sent, on the handler thread.
     */
    public void request(int what) {
      sendEmptyMessage(what);
    }

    /**
     * Timeout used when sending a paused frame.
     */
    private static final long TIMEOUT = 1000 / 30;
  }

  // region RUN ON HANDLER THREAD

  public static void runPause(@NonNull UvcProducer producer) {
    // These static helpers are how the nested handler reaches the producer's private methods and
    // fields; each takes the instance it resolved from its weak reference.
    producer.doPause();
  }

  public static void runResume(@NonNull UvcProducer producer) {
    producer.doResume();
  }

  public static void runSnapshot(@NonNull UvcProducer producer) {
    producer.doSnapshot();
  }

  public static void runStart(@NonNull UvcProducer producer) {
    producer.doStart();
  }

  public static void runStop(@NonNull UvcProducer producer) {
    producer.doStop();
  }

  public static void runUpdate(@NonNull UvcProducer producer) {
    producer.doUpdate();
  }

  /**
   * Written by doPause, doResume, doStop and doUpdate on the handler thread and read there by the
   * frame paths.
   */
  public static boolean isPausedFor(@NonNull UvcProducer producer) {
    return producer.isPaused;
  }

  public static boolean isStartedFor(@NonNull UvcProducer producer) {
    return producer.isStarted;
  }

  /**
   * Null before the first successful start and after stop or a failed update, and the frame paths
   * drop frames while it is null.
   */
  public static Point getPreviewSizeFor(@NonNull UvcProducer producer) {
    return producer.previewSize;
  }

  public static Sink.Video getSinkFor(@NonNull UvcProducer producer) {
    return producer.sink;
  }

  /**
   * Returns the raw reference; callers cast what get() returns to the callback type.
   */
  public static WeakReference getCameraCallbackRef(@NonNull UvcProducer producer) {
    return producer.cameraCallback;
  }

  // endregion

  private final Handler uiHandler = new Handler(Looper.getMainLooper());
  // endregion

  private Point previewSize;
  /**
   * True only after the camera preview has started successfully; it is cleared by stop, by a
   * failed resume and while doUpdate reconfigures.
   */
  private boolean isCapturing;
  private boolean isPaused;
  /**
   * Set and cleared on the caller's thread by onStartProducer and onStopProducer, before any
   * request is queued.
   */
  private boolean isStarted;

  private Call call;
  /**
   * Stand-alone defaults until onBind swaps in the call's parameters; onUnbind restores fresh
   * defaults, so setters called while unbound change only this local copy.
   */
  private Call.Parameters parameters = new Call.Parameters();

  /**
   * Non-null from onStartProducer until onStopProducer; every public request method does nothing
   * when it is null.
   */
  private SenderHandler senderHandler;
  private Sink.Video sink;
  @Nullable
  private WeakReference<MyVideoProducerCameraView.OnCameraCallback> cameraCallback;
  /**
   * Seeded with the call's zoom in onBind; its gestures come back through onScale.
   */
  @NonNull
  MyScaleGestureDetector scaleDetector;
  @NonNull
  private WeakReference<TextureView> textureViewReference = new WeakReference<>(null);
  private SurfaceTexture surfaceTexture;
  /**
   * Wraps surfaceTexture for the camera preview; it is released when the texture changes or the
   * producer stops.
   */
  private Surface surface;

  /**
   * Logs the size first, so previewSize must be non-null; an IOException is printed and turned
   * into a null result.
   */
  @Nullable
  @WorkerThread
  private static File saveSnapshot(@NonNull Context context, ByteBuffer lastFrame, Point previewSize) {
    log.d("Snapshot PictureSize:" + previewSize.x + "x" + previewSize.y);
    try {
      return Snapshots.save(context, lastFrame, previewSize);
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Pausing needs an active capture and a connected device; nothing happens otherwise.
   */
  private void doPause() {
    Logger.INSTANCE.d("doPause() called", null);
    if (!isCapturing || senderHandler == null || device == null || !device.isConnected()) {
      return;
    }

    isPaused = true;

    // Detaching the display stops the on-screen preview, while the frame callback stays set and
    // onFrame now discards frames because isPaused is true.
    device.getCamera().setPreviewDisplay((Surface) null);
    senderHandler.request(SenderHandler.ACTION_SEND_FRAME);
    DataChannelAction.STARTED_HOLD.send();

    // Camera callbacks are invoked on the main thread, and only if a callback is still registered
    // and reachable.
    uiHandler.post(new Runnable() {
      @Override
      public void run() {
        if (getCameraCallbackRef(UvcProducer.this) != null) {
          VideoProducerCameraView.OnCameraCallback cameraCallback = (VideoProducerCameraView.OnCameraCallback) getCameraCallbackRef(UvcProducer.this).get();
          if (cameraCallback != null) {
            cameraCallback.onCameraPause();
          }
        }
      }
    });
  }

  /**
   * Checks the same state as doStart, except that it requires capture to be running and does not
   * check whether the device is connected.
   */
  private void doResume() {
    Logger.INSTANCE.d("doResume() called", null);
    if (call == null) {
      Logger.INSTANCE.e("doResume: call is null", null);
      return;
    }
    if (!isStarted) {
      Logger.INSTANCE.e("doResume: !isStarted", null);
      return;
    }
    if (!isCapturing) {
      Logger.INSTANCE.e("doResume: !isCapturing", null);
      return;
    }
    if (surfaceTexture == null) {
      Logger.INSTANCE.e("doResume: surfaceTexture is null", null);
      return;
    }
    if (surface == null) {
      Logger.INSTANCE.e("doResume: surface is null", null);
      return;
    }
    if (device == null) {
      Logger.INSTANCE.e("doResume: device is null", null);
      return;
    }

    // Cleared before the display is reattached, so the paused-frame loop stops at its next step
    // and onFrame starts pushing again.
    isPaused = false;

    try {
      device.getCamera().setPreviewDisplay(surface);
      DataChannelAction.STOPPED_HOLD.send();
    } catch (Exception e) {
      log.e("Error while resuming the preview", e);
      isCapturing = false;
      // A failed reattach marks capture as stopped and clears the size, so later frames are
      // dropped until a new start.
      previewSize = null;
    }

    uiHandler.post(new Runnable() {
      @Override
      public void run() {
        if (getCameraCallbackRef(UvcProducer.this) != null) {
          VideoProducerCameraView.OnCameraCallback cameraCallback = (VideoProducerCameraView.OnCameraCallback) getCameraCallbackRef(UvcProducer.this).get();
          if (cameraCallback != null) {
            cameraCallback.onCameraResume();
          }
        }
      }
    });
  }

  /**
   * Saves the last live frame to a file and, when a call exists and is not receiving a
   * screenshare, offers that file to the camera callback.
   */
  private void doSnapshot() {
    Logger.INSTANCE.d("doSnapshot() called", null);
    if (!isCapturing || senderHandler == null || device == null || !device.isConnected()) {
      return;
    }

    final File file = saveSnapshot(context, SenderHandler.getLastFrame(senderHandler), previewSize);
    // Looks up the current call through the Rtcc singleton, not the call field set by onBind.
    Call call = Rtcc.instance().call().get();
    if (call == null || file == null) return;
    if (call.screenshare().isReceiving()) return;

    // set the screenshare options
    if (session != null) {
      // Sets the session to share the saved image as the screenshare content.
      session.parameters.screenshareProducerMode = ScreenshareProducerMode.IMAGE_CAMERA;
      session.parameters.screenshareContentUri = Uri.fromFile(file);
    }

    uiHandler.post(new Runnable() {
      @Override
      public void run() {
        if (getCameraCallbackRef(UvcProducer.this) != null) {
          MyVideoProducerCameraView.OnCameraCallback cameraCallback = (MyVideoProducerCameraView.OnCameraCallback) getCameraCallbackRef(UvcProducer.this).get();
          if (cameraCallback != null) {
            cameraCallback.onCameraSnapshot(file);
          }
        }
      }
    });
  }

  /**
   * Each guard logs and returns without retrying; later onSurfaceTextureAvailable or
   * onDevicePermissionGranted calls queue another start.
   */
  private void doStart() {
    Logger.INSTANCE.d("doStart() called", null);
    if (call == null) {
      Logger.INSTANCE.e("doStart: call is null", null);
      return;
    }
    if (!isStarted) {
      Logger.INSTANCE.e("doStart: !isStarted", null);
      return;
    }
    if (isCapturing) {
      Logger.INSTANCE.e("doStart: isCapturing", null);
      return;
    }
    if (surfaceTexture == null) {
      Logger.INSTANCE.e("doStart: surfaceTexture is null", null);
      return;
    }
    if (surface == null) {
      Logger.INSTANCE.e("doStart: surface is null", null);
      return;
    }
    if (device == null) {
      Logger.INSTANCE.e("doStart: device is null", null);
      return;
    }
    if (!device.isConnected()) {
      Logger.INSTANCE.e("doStart: device is not connected", null);
      return;
    }

    Camera camera = device.getCamera();

    try {
      camera.setPreviewDisplay(surface);

      // The profile's high and low are passed as width and height. If the camera settles on
      // another size, that size is applied instead, so asking for 1280x720 when it reports 640x480
      // sets 640x480.
      VideoModule.Profile profile = parameters.videoProfile();
      if (profile != null) {
        camera.setPreviewSize(profile.high, profile.low);
        final Size previewSizeTmp = camera.getPreviewSize();
        if (previewSizeTmp != null && (previewSizeTmp.width != profile.high || previewSizeTmp.height != profile.low)) {
          camera.setPreviewSize(previewSizeTmp.width, previewSizeTmp.height);
        }
      }

      camera.startPreview();
      camera.updateCameraParams();
      // From here the camera hands frames to the handler's onFrame.
      camera.setFrameCallback(senderHandler, 4);
      // Zoom is stored as a float and given to the camera as a whole number: 0.5 becomes 50.
      camera.setZoom((int) (parameters.cameraZoom() * 100));
      camera.setAutoFocus(parameters.cameraAutofocus());
      // Capture is marked active only after every camera call has succeeded; any exception leaves
      // the flags unchanged.
      isCapturing = true;
      isPaused = false;
    } catch (Exception e) {
      Logger.INSTANCE.e("doStart: ", e);
      return;
    }

    // Read after the start so the recorded size matches what the camera reports, with 640x480 when
    // it reports none.
    Size sizeTmp = camera.getPreviewSize();
    previewSize = (sizeTmp == null)
        ? new Point(640, 480) // default when the camera reports no size
        : new Point(sizeTmp.width, sizeTmp.height);

    DataChannelAction.STARTED_CAMERA.send();
    uiHandler.post(new Runnable() {
      @Override
      public void run() {
        if (getCameraCallbackRef(UvcProducer.this) != null) {
          VideoProducerCameraView.OnCameraCallback cameraCallback = (VideoProducerCameraView.OnCameraCallback) getCameraCallbackRef(UvcProducer.this).get();
          if (cameraCallback != null) {
            cameraCallback.onCameraStart();
          }
        }
      }
    });
  }

  /**
   * Also called as the first half of a restart. When the device is null or disconnected it returns
   * before resetting any state or notifying the callback.
   */
  private void doStop() {
    Logger.INSTANCE.d("doStop() called", null);
    if (device == null) {
      Logger.INSTANCE.e("doStart: device is null", null);
      return;
    }
    if (!device.isConnected()) {
      Logger.INSTANCE.e("doStop: device is not connected", null);
      return;
    }

    DataChannelAction.STOPPED_CAMERA.send();
    Camera camera = device.getCamera();

    try {
      // The frame callback is detached before the preview stops.
      camera.setFrameCallback(null, 4);
      camera.stopPreview();
      // Cleared only when stopPreview succeeds, while previewSize and isPaused are reset either
      // way, which stops both frame paths.
      isCapturing = false;
    } catch (Exception e) {
      Logger.INSTANCE.e("doStop: ", e);
    }
    previewSize = null;
    isPaused = false;
    uiHandler.post(new Runnable() {
      @Override
      public void run() {
        if (getCameraCallbackRef(UvcProducer.this) != null) {
          VideoProducerCameraView.OnCameraCallback cameraCallback = (VideoProducerCameraView.OnCameraCallback) getCameraCallbackRef(UvcProducer.this).get();
          if (cameraCallback != null) {
            cameraCallback.onCameraStop();
          }
        }
      }
    });
  }

  /**
   * Applies new profile, zoom and autofocus values to a running capture by stopping and restarting
   * the preview on the same surface.
   */
  private void  doUpdate() {
    Logger.INSTANCE.d("doUpdate() called", null);
    if (device == null) {
      Logger.INSTANCE.e("doStart: device is null", null);
      return;
    }
    if (!device.isConnected()) {
      Logger.INSTANCE.e("doUpdate: device is not connected", null);
      return;
    }
    if (!isCapturing) {
      Logger.INSTANCE.e("doUpdate: !isCapturing", null);
      return;
    }

    Camera camera = device.getCamera();
    try {
    // stopPreview also runs while paused; the display then stays detached when the preview restarts.
    camera.stopPreview();
    camera.setFrameCallback(null, 4);
    // While this is false, setZoom on the caller's thread does not touch the camera in
    // mid-reconfiguration.
    isCapturing = false;
    // A paused producer keeps its display detached through the restart.
    camera.setPreviewDisplay(isPaused ? null : surface);

    VideoModule.Profile profile = parameters.videoProfile();
    if (profile != null) {
      camera.setPreviewSize(profile.high, profile.low);
      final Size previewSizeTmp = camera.getPreviewSize();
      if (previewSizeTmp != null && (previewSizeTmp.width != profile.high || previewSizeTmp.height != profile.low)) {
        camera.setPreviewSize(previewSizeTmp.width, previewSizeTmp.height);
      }
    }

    // get the preview size
    Size size = camera.getPreviewSize();

    // restart the preview
    camera.startPreview();
    camera.updateCameraParams();
    camera.setFrameCallback(senderHandler, 4);
    camera.setZoom((int) (parameters.cameraZoom() * 100));
    camera.setAutoFocus(parameters.cameraAutofocus());

    // Keeps the copy and push dimensions in step with the possibly new preview size.
    previewSize = (size == null)
        ? new Point(640, 480) // default when the camera reports no size
        : new Point(size.width, size.height);

    isCapturing = true;
    } catch (Exception e) {
      Logger.INSTANCE.e("doUpdate: ", e);
      // After a failure, capture stays stopped until a new start, since doUpdate itself requires
      // isCapturing.
      isCapturing = false;
      previewSize = null;
    }
  }
  // endregion

  private void restartOnlyIfAlreadyStarted() {
    // Queues a restart only when the producer is started, capturing and still has its handler
    // thread.
    if (isStarted && isCapturing && senderHandler != null) {
      senderHandler.request(SenderHandler.ACTION_RESTART);
    }
  }

  // region PUBLIC METHODS

  public UvcProducer(Context context, Device device, Session session) {
    this.context = context;
    this.device = device;
    scaleDetector = new MyScaleGestureDetector(context, this);
    this.session = session;
    // Registers for device events; onDeviceDetached unregisters when this producer's device goes
    // away.
    DeviceManager.instance(context).addDeviceListener(this);
  }

  @Nullable
  public Device device() {
    return device;
  }

  @Override
  public Point getPreviewSize() {
    return previewSize;
  }

  public VideoModule.Profile getProfile() {
    return parameters.videoProfile();
  }

  /**
   * Turns the camera's whole-number zoom back into a fraction, so 50 reads as 0.5; it returns 0
   * when no connected device exists.
   */
  public float getZoom() {
    if (device != null && device.isConnected()) {
      return device.getCamera().getZoom() / (float) 100;
    }
    return 0;
  }

  public boolean isAutofocusAvailable() {
    return true;
  }

  public boolean isAutofocusEnabled() {
    return parameters.cameraAutofocus();
  }

  @Override
  public boolean isPaused() {
    return isPaused;
  }

  @Override
  public boolean isStarted() {
    return isStarted;
  }

  /**
   * Follows only the started flag, not whether the camera is capturing.
   */
  public boolean isZoomAvailable() {
    return isStarted();
  }

  @Override
  public void onBind(@NonNull Call call, @NonNull Sink.Video sink) {
    Logger.INSTANCE.d("onBind() called with: call = [" + call + "], sink = [" + sink + "]", null);
    this.call = call;
    this.sink = sink;
    // From now on, setter calls write into the call's own parameters.
    this.parameters = call.parameters();
    Call.Parameters callParams = call.parameters();
    scaleDetector.configure(callParams.cameraZoom());
  }

  @Override
  public void onDeviceAttached(@NonNull Device device) {
  }

  /**
   * Reacts only to this producer's own device, compared by identity, and stops listening for
   * further device events.
   */
  @Override
  public void onDeviceDetached(@NonNull Device device) {
    if (this.device != device) return;
    DeviceManager.instance(context).removeDeviceListener(this);

    // If it's the current producer, release it
    final VideoModule video = call != null ? call.video() : null;
    // Releases the producer from the call's video module only if it is still the module's current
    // producer.
    if (video != null && video.producer() == this) {
      video.releaseProducer();
    }
  }

  @Override
  public void onDevicePermissionDenied(@NonNull Device device) {
  }

  @Override
  public void onDevicePermissionGranted(@NonNull Device device) {
    Logger.INSTANCE.d("onDevicePermissionGranted() called with: device = [" + device + "]", null);
    // A start that failed for lack of permission is queued again once access is granted.
    if (isStarted && !isCapturing) {
      senderHandler.request(SenderHandler.ACTION_START);
    }
  }

  @Override
  public void onScale(@FloatRange float fraction) {
    // Passes the gesture's fraction straight through as the new zoom.
    setZoom(fraction);
  }

  @Override
  public void onStartProducer() {
    Logger.INSTANCE.d("onStart() called", null);
    isStarted = true;
    // Each start creates a new thread and handler; the first START may do nothing if no surface
    // exists yet.
    final HandlerThread handlerThread = new HandlerThread("UsbSenderHandlerThread");
    handlerThread.start();
    this.senderHandler = new SenderHandler(this, handlerThread);
    senderHandler.request(SenderHandler.ACTION_START);
    DataChannelAction.USB_CAMERA_ENABLED.send();
  }

  @SuppressLint("WrongThread")
  @Override
  public void onStopProducer() {
    Logger.INSTANCE.d("onStop() called", null);
    isStarted = false;
    if (senderHandler != null) {
      // STOP is queued ahead of TEARDOWN so it still runs before the teardown clears the queue and
      // quits the thread.
      senderHandler.request(SenderHandler.ACTION_STOP);
      senderHandler.request(SenderHandler.ACTION_TEARDOWN);
      // Dropping the handler makes later pause, resume, update and snapshot calls do nothing.
      senderHandler = null;
    }
    textureViewReference.clear();
    // The texture is only dropped, not released; the Surface that wraps it is released below.
    if (surfaceTexture != null) {
      surfaceTexture = null;
    }
    if (surface != null) {
      Logger.INSTANCE.d("onStop: surface.release()", null);
      surface.release();
      surface = null;
    }
  }

  public void onSurfaceTextureAvailable(TextureView textureView, SurfaceTexture surfaceTexture) {
    Logger.INSTANCE.d("onSurfaceTextureAvailable() called with: textureView = [" + textureView + "], surface = [" + surfaceTexture + "]", null);
    textureViewReference = new WeakReference<>(textureView);
    // The Surface is rebuilt only for a different texture, and the old one is released first.
    if (this.surfaceTexture != surfaceTexture) {
      this.surfaceTexture = surfaceTexture;
      if (this.surface != null) {
        this.surface.release();
      }
      this.surface = new Surface(surfaceTexture);
    }
    // If the producer was started but could not capture yet, for example because there was no
    // surface, a start is queued now.
    if (isStarted && !isCapturing) {
      senderHandler.request(SenderHandler.ACTION_START);
    }
  }

  @Override
  public void onUnbind() {
    Logger.INSTANCE.d("onUnbind() called", null);
    this.call = null;
    this.sink = null;
    // Resets to fresh defaults so later setters do not write into the unbound call's parameters.
    this.parameters = new Call.Parameters();
    if (cameraCallback != null) {
      // Clearing the reference makes callbacks already posted to the main thread find nothing to
      // notify.
      cameraCallback.clear();
    }
  }

  @Override
  public void pause() {
    if (senderHandler != null) {
      senderHandler.request(SenderHandler.ACTION_PAUSE);
    }
  }

  public void resetZoom() {
    log.d("resetZoom()");
    // Resets the gesture detector's state before zeroing the camera zoom, keeping the two
    // consistent.
    scaleDetector.reset();
    setZoom(0);
  }

  @Override
  public void resume() {
    if (senderHandler != null) {
      senderHandler.request(SenderHandler.ACTION_RESUME);
    }
  }

  public void setAutoFocusEnabled(boolean autoFocus) {
    if (log.d()) log.d("setAutoFocusEnabled(%b)", autoFocus);
    parameters.cameraAutofocus(autoFocus);
    // Stores the value, then queues an update that restarts the preview to apply it.
    update();
  }

  public void setOnCameraCallback(MyVideoProducerCameraView.OnCameraCallback cameraCallback) {
    this.cameraCallback = new WeakReference<>(cameraCallback);
  }

  public void setProfile(VideoModule.Profile profile) {
    if (log.d()) log.d("setProfile(%s)", profile);
    parameters.videoProfile(profile);
    update();
  }

  /**
   * Runs on the caller's thread. While capturing, the camera zoom is set directly and read back,
   * so the percent sent reflects the camera's own value.
   */
  public void setZoom(float zoom) {
    if (log.d()) log.d("setZoom(%f)", zoom);
    parameters.cameraZoom(zoom);
    if (isCapturing && device != null && device.isConnected()) {
      device.getCamera().setZoom((int) (zoom * 100));
      zoom = getZoom();
    }
    DataChannelAction.ZOOMED_CAMERA.send(ViewUtils.floatPercentToIntPercent(zoom));
  }

  private void update() {
    if (senderHandler != null) {
      // Sends the same message as request(ACTION_UPDATE); it does nothing when no handler exists.
      senderHandler.sendEmptyMessage(SenderHandler.ACTION_UPDATE);
    }
  }

  public void snapshot() {
    if (senderHandler != null) {
      senderHandler.sendEmptyMessage(SenderHandler.ACTION_SNAPSHOT);
    }
  }

  public SurfaceTexture surfaceTexture() {
    return surfaceTexture;
  }
  // endregion
}
