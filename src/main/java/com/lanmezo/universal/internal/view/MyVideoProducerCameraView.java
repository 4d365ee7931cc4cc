/*
 * Shows the camera preview on a TextureView and sends each NV21 preview frame to a call's video
 * sink. Public methods usually run on the UI thread and only post messages to a SenderHandler. The
 * handler runs on its own HandlerThread and calls the synchronized doStart, doStop, doPause,
 * doResume, doSnapshot and doOcr methods, so the camera is opened and released on one worker
 * thread. Opening the camera needs both a started producer and an available surface, whichever
 * comes last. While paused, the last frame is pushed again at the framerate interval. The view
 * also reports camera state over the data channel, positions the annotation overlay, and can scan
 * frames for barcodes, remembering reported codes per call key in SharedPreferences.
 */
package com.lanmezo.universal.internal.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.Size;
import android.util.SparseArray;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.AnyThread;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.lanmezo.advancedannotations.AdvancedAnnotationsAPI;
import com.lanmezo.advancedannotations.AdvancedAnnotationsWrapper;
import com.lanmezo.capabilities.CapabilitiesRepository;
import com.lanmezo.common.DataChannelAction;
import com.lanmezo.common.MyVideoProducer;
import com.lanmezo.universal.R;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.di.SDKInjector;
import com.lanmezo.universal.internal.util.Snapshots;
import com.lanmezo.universal.internal.util.Utils;
import com.lanmezo.universal.model.Session;
import com.lanmezo.universal.ocr.OcrClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

import javax.inject.Inject;
import javax.inject.Named;

import net.midanex.sdk.Call;
import net.midanex.sdk.DataChannelModule;
import net.midanex.sdk.Rtcc;
import net.midanex.sdk.Sink;
import net.midanex.sdk.VideoModule;
import net.midanex.sdk.VideoProducer;
import net.midanex.sdk.internal.view.VideoProducerCameraView;
import net.midanex.sdk.util.CameraUtils;
import net.midanex.sdk.util.Dimension;
import net.midanex.sdk.util.OldLogger;
import net.midanex.sdk.util.ScaleType;

import org.json.JSONObject;

/**
 * Binding supplies the call, sink and parameters, and producer start and stop create and retire
 * the sender thread. Camera state fields are written by the worker thread in the do* methods and
 * read by UI-thread getters and by the frame path.
 */
@Keep
public class MyVideoProducerCameraView extends TextureView implements
    VideoProducer,
    TextureView.SurfaceTextureListener,
    Camera.PreviewCallback, MyVideoProducer, MyScaleGestureDetector.OnScaleCallback {
  private static final OldLogger log = OldLogger.get(OldLogger.Internal.VIDEO_PRODUCER);
  /**
   * Two callback buffers per Call, reused across restarts of the same call. The map holds its keys
   * weakly, so the pair can be reclaimed once the Call is no longer referenced. The buffers are
   * recreated when a larger preview size is seen for that call.
   */
  private final static WeakHashMap<Call, Pair<ByteBuffer, ByteBuffer>> buffers = new WeakHashMap<>(1);
  private Call call;
  @NonNull
  private Call.Parameters parameters = new Call.Parameters();
  private Sink.Video sink;
  private DataChannelModule dc;
  /**
   * isStarted follows the producer lifecycle, isSurfaceAvailable follows the texture callbacks,
   * and isCapturing is true only while a camera is open; doStart needs the first two true and the
   * third false.
   */
  private boolean isStarted;
  private boolean isPaused;
  private boolean isSurfaceAvailable;
  private boolean isCapturing;
  private Handler uiHandler;
  private Camera camera;
  /**
   * Preview size in display orientation, with width and height swapped when the camera and display
   * axes differ. It is null while not capturing and drives both measurement and the scaling
   * transform.
   */
  private Point previewSize;
  /**
   * Native camera preview size, used to read the NV21 buffers and passed to the sink with each
   * frame.
   */
  private Camera.Size previewSizeRaw;
  /**
   * Rotation sent to the sink with every frame and used by snapshot() to rotate its bitmap.
   */
  private int internalCorrection;
  private OrientationEventListener orientationEventListener;
  private
  @Nullable
  SenderHandler senderHandler;
  private
  @Nullable
  MyVideoProducerCameraView.OnCameraCallback cameraCallback;
  private ScaleType scaleType = ScaleType.FIT;
  /**
   * Reused by updateScaling on every layout change instead of being allocated each time.
   */
  private final Matrix matrix = new Matrix();
  private final RectF src = new RectF();
  private final RectF dst = new RectF();
  private final
  @NonNull
  Dimension measureDim = new Dimension();
  /**
   * Configured with the call's zoom on bind; its onScale callback feeds setZoom.
   */
  @NonNull
  MyScaleGestureDetector scaleDetector;

  @Inject
  AdvancedAnnotationsWrapper advancedAnnotationsWrapper;
  @Inject
  @Named("advancedAnnotationsContainer")
  ViewGroup advancedAnnotationsContainer;
  @Inject
  CapabilitiesRepository capabilitiesRepository;

  /**
   * Static, so it is shared by all instances. It counts frames since the last barcode scan.
   */
  private static int frameCount = 0;
  private static boolean isLiveQrActivated = false;
  /**
   * Codes already reported for the current call key. It is restored from preferences in loadQr and
   * extended by saveQr.
   */
  private static Set<String> qrSet = new HashSet<>();
  private SharedPreferences liveQrPrefs;
  /**
   * Last unreported code seen once. A code is reported only when a later scan sees it again while
   * it is still this value.
   */
  private static String previousCode = "";

  /**
   * Each constructor ends in init(), which skips all setup when shown in the layout editor.
   */
  public MyVideoProducerCameraView(Context context) {
    super(context);
    init();
  }

  public MyVideoProducerCameraView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public MyVideoProducerCameraView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  @SuppressLint("WrongThread")
  @Override
  public void onBind(final @NonNull Call call, @NonNull Sink.Video sink) {
    log.d("onBind()");
    this.call = call;
    this.sink = sink;
    this.parameters = call.parameters();
    this.dc = Rtcc.instance().dataChannel();
    this.scaleDetector.configure(call.parameters().cameraZoom());
    loadQr();
  }

  @Override
  public void onUnbind() {
    // Asks for a layout because onMeasure uses the call's video profile only while call is set.
    log.d("onUnbind()");
    this.parameters = new Call.Parameters();
    this.call = null;
    this.sink = null;
    this.dc = null;
    postRequestLayout();
  }

  @Override
  public void onStartProducer() {
    // Each start builds a new HandlerThread and handler. If the surface is not ready yet, this
    // START does nothing and onSurfaceTextureAvailable sends another one later.
    log.d("onStart()");
    isStarted = true;
    capabilitiesRepository.activateVideo();
    HandlerThread handlerThread = new HandlerThread("SenderHandlerThread");
    handlerThread.start();
    senderHandler = new SenderHandler(this, handlerThread);
    // Sets the paused-frame interval from the current framerate before any STILL loop can begin.
    senderHandler.updateTimeout(parameters);
    senderHandler.sendEmptyMessage(SenderHandler.START);
  }

  @Override
  public void onStopProducer() {
    // STOP is queued before TEARDOWN so the camera is released on the worker thread before the
    // handler empties its queue and quits. The field is nulled at once so later UI calls stop
    // posting to this handler.
    log.d("onStop()");
    isStarted = false;
    isPaused = false;
    capabilitiesRepository.stopVideo();
    if (senderHandler != null) {
      senderHandler.sendEmptyMessage(SenderHandler.STOP);
      senderHandler.sendEmptyMessage(SenderHandler.TEARDOWN);
      senderHandler = null;
    }
  }

  @Override
  @Nullable
  public Point getPreviewSize() {
    return previewSize;
  }

  @Override
  public boolean isStarted() {
    return isStarted;
  }

  @Override
  public boolean isPaused() {
    return isPaused;
  }

  public @Nullable
  VideoModule.CameraSource getSource() {
    return parameters.cameraSource();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Fields are copied to locals because the worker thread can null them during measurement. The
    // order is the live preview size first, then the call's video profile together with the
    // portrait resource, then the specs alone.
    Point previewSize = this.previewSize;
    Call call = this.call;
    if (previewSize!=null) {
      net.midanex.sdk.util.ViewUtils.measureWithPreviewSize(measureDim, previewSize, widthMeasureSpec, heightMeasureSpec);
    } else if (call!= null) {
      net.midanex.sdk.util.ViewUtils.measureWithVideoProfile(
          measureDim,
          call.parameters().videoProfile(),
          getResources().getBoolean(R.bool.universal_isPortrait),
          widthMeasureSpec,
          heightMeasureSpec);
    } else {
      net.midanex.sdk.util.ViewUtils.measureWithSpecs(measureDim, widthMeasureSpec, heightMeasureSpec);
    }
    setMeasuredDimension(measureDim.width, measureDim.height);
  }

  public boolean isFlashAvailable() {
    return CameraUtils.isFlashAvailable(camera);
  }

  @Override
  @UiThread
  public void resume() {
    log.d("resume()");
    final SenderHandler senderHandler = this.senderHandler;
    if (senderHandler != null) {
      senderHandler.sendEmptyMessage(SenderHandler.RESUME);
    }
  }

  @Override
  @UiThread
  public void pause() {
    log.d("pause()");
    final SenderHandler senderHandler = this.senderHandler;
    if (senderHandler != null) {
      senderHandler.sendEmptyMessage(SenderHandler.PAUSE);
    }
  }

  public ScaleType getScaleType() {
    return scaleType;
  }

  @UiThread
  public void setScaleType(@NonNull ScaleType val) {
    if (log.d()) log.d("setScaleType(%s)", val);
    this.scaleType = val;
    updateScaling();
  }

  public VideoModule.Profile getProfile() {
    return parameters.videoProfile();
  }

  public void setProfile(VideoModule.Profile profile) {
    if (log.d()) log.d("setProfile(%s)", profile);
    // The stored profile is applied by reopening the camera, and only while started and capturing;
    // otherwise the value just stays in parameters.
    this.parameters.videoProfile(profile);
    restartOnlyIfAlreadyStarted();
  }

  public int getFramerate() {
    return parameters.videoFramerate();
  }

  public void setSource(@NonNull VideoModule.CameraSource source) {
    // Reports the new side over the data channel and resets zoom, which stores and reports 0,
    // before a restart is queued.
    log.d("setSource(%s)", source);
    this.parameters.cameraSource(source);
    if (source.isFront()) {
      DataChannelAction.SETTED_CAMERA_FRONT.send(dc);
    } else {
      DataChannelAction.SETTED_CAMERA_REAR.send(dc);
    }
    resetZoom();
    restartOnlyIfAlreadyStarted();
  }

  /**
   * If the view is started: stops the producer and restart it.
   */
  private void restartOnlyIfAlreadyStarted() {
    // Without an open camera there is nothing to reopen, so no RESTART is queued.
    if (isStarted && isCapturing) {
      final SenderHandler senderHandler = this.senderHandler;
      if (senderHandler != null) {
        senderHandler.sendEmptyMessage(SenderHandler.RESTART);
      }
    }
  }

  public void setOnCameraCallback(OnCameraCallback cameraCallback) {
    this.cameraCallback = cameraCallback;
  }

  @AnyThread
  private void postRequestLayout() {
    post(new Runnable() {
      @Override
      public void run() {
        requestLayout();
      }
    });
  }

  @Override
  @WorkerThread
  public void onPreviewFrame(byte[] data, Camera camera) {
    final SenderHandler senderHandler = this.senderHandler;
    if (senderHandler != null && data != null) {
      senderHandler.sendFrame(data);
    }
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    if (log.d()) {
      log.d("onSurfaceTextureAvailable(%d, %d)", width, height);
    }
    isSurfaceAvailable = true;
    if(senderHandler != null){
      senderHandler.sendEmptyMessage(SenderHandler.START);
    }
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    log.d("onSurfaceTextureDestroyed() isStarted:"+isStarted + " isCapturing:"+isCapturing);
    isSurfaceAvailable = false;
    if(senderHandler != null) {
      senderHandler.sendEmptyMessage(SenderHandler.STOP);
    }
    return true;
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    if (log.d()) {
      log.d("onSurfaceTextureSizeChanged(%d, %d)", width, height);
    }
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {
  }

  @UiThread
  public void requestSnapshot() {
    log.d("snapshot()");
    final SenderHandler senderHandler = this.senderHandler;
    if (senderHandler != null) {
      senderHandler.sendEmptyMessage(SenderHandler.SNAPSHOT);
    }
  }

  @UiThread
  public void requestOcr(int orientation) {
    log.d("requestOcr()");
    SenderHandler senderHandler = this.senderHandler;
    if (senderHandler != null) {
      senderHandler.sendMessage(senderHandler.obtainMessage(SenderHandler.OCR, orientation, 0));
    }
  }

  @SuppressLint("WrongThread")
  @WorkerThread
  private synchronized void doStart() {
    log.d("doStart()");

    if (isStarted && isSurfaceAvailable && !isCapturing) {
      Session session = Session.get();
      if (session != null && Utils.videoProducerToFullscreen(session, call)) {
        advancedAnnotationsWrapper.setAnchor(this);
        advancedAnnotationsWrapper.layoutOver(this, this);
        advancedAnnotationsWrapper.resumeAnnotations(this);
        advancedAnnotationsWrapper.selectStandaloneMode(this, AdvancedAnnotationsAPI.StandaloneMode.Pointer);
      }
      final VideoModule.CameraSource source = parameters.cameraSource();
      // With no source nothing is opened and isCapturing stays false, so a later START can try
      // again.
      if (source == null) {
        return;
      }

      // Set before opening so a reentrant start is blocked. Every failure path below resets it.
      isCapturing = true;
      isPaused = false;
      Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
      Camera camera = null;
      try {
        // Asks CameraUtils for the larger size only when the session's use case takes UHD
        // snapshots.
        if(session != null && session.usecase.takeUhdSnapshot)
          camera = CameraUtils.initCamera(parameters,new Size(2160,3840), display);
        else
          camera = CameraUtils.initCamera(parameters,new Size(1080,1920), display);
      } catch (RuntimeException e) {
        log.e("Unable to init Camera", e);
        // Toast needs a looper thread, so the error is posted to the main looper from this worker
        // thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
            Toast.makeText(getContext(), R.string.universal_error_camera_unavailable,
                Toast.LENGTH_LONG).show();
          }
        });
      }

      if (camera == null) {
        // it means initialization failed
        isCapturing = false;
        log.e("Invalid Camera");
        return;
      }

      Camera.Size previewSizeRaw = null;
      try {
        previewSizeRaw = camera.getParameters().getPreviewSize();
        camera.setPreviewTexture(getSurfaceTexture());

        Pair<ByteBuffer, ByteBuffer> pair = buffers.get(call);
        // NV21 uses 12 bits per pixel. For a 1920x1080 preview, that is 1920*1080*12/8 = 3,110,400
        // bytes. Cached buffers are reused only when the first is at least that large; otherwise
        // both are recreated and replace the call's entry.
        if (pair == null || pair.first.capacity() < previewSizeRaw.width * previewSizeRaw.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8) {
          pair = Pair.create(CameraUtils.createYuvByteBuffer(previewSizeRaw.width, previewSizeRaw.height), CameraUtils.createYuvByteBuffer(previewSizeRaw.width, previewSizeRaw.height));
          buffers.put(call, pair);
        }
        // Two buffers rotate, so the camera can fill one while the other is being pushed.
        // sendFrame returns each one after use.
        camera.addCallbackBuffer(pair.first.array());
        camera.addCallbackBuffer(pair.second.array());
        camera.setPreviewCallbackWithBuffer(this);

        camera.startPreview();
        camera.enableShutterSound(false);
      } catch (Exception e) {
        log.e("Error while starting the preview", e);
        isCapturing = false;
        // This.camera is not assigned yet, so doStop could not reach this instance; it must be
        // released here.
        camera.release();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
            Toast.makeText(getContext(), R.string.universal_error_camera_unavailable,
                Toast.LENGTH_LONG).show();
          }
        });
        return;
      }

      // OK, camera is now initialized and started.

      final Camera.Size finalPreviewSizeRaw = previewSizeRaw;
      // Fields are published only after the preview runs, so other threads never see a camera
      // whose start failed.
      this.camera = camera;
      this.previewSizeRaw = previewSizeRaw;
      this.internalCorrection = CameraUtils.getInternalPreviewCorrection(source, display);

      final int rotation = display.getRotation();
      // Example: raw preview 1920x1080 and source orientation 90, so angle is 90. At ROTATION_90
      // the raw order is kept. At ROTATION_0 it is swapped to 1080x1920.
      final int angle = source.orientation % 180;
      if (angle == 0 && (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) ||
          angle == 90 && (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270)) {
        this.previewSize = new Point(finalPreviewSizeRaw.width, finalPreviewSizeRaw.height);
      } else {
        this.previewSize = new Point(finalPreviewSizeRaw.height, finalPreviewSizeRaw.width);
      }


      // Tells the remote side that the camera started, whether a torch exists, and whether it is
      // lit.
      DataChannelAction.STARTED_CAMERA.send();
      if (isFlashAvailable()) {
        DataChannelAction.TORCH_AVAILABLE.send();
      } else {
        DataChannelAction.TORCH_UNAVAILABLE.send();
      }

      if (isFlashEnabled()) {
        DataChannelAction.STARTED_LIGHT.send();
      }

      // we need to update UI
      uiHandler.post(new Runnable() {
        @Override
        public void run() {
          // update scaling (and request a measure)
          updateScaling();

          requestLayout();

          // tell to the user
          if (MyVideoProducerCameraView.this.cameraCallback != null) {
            MyVideoProducerCameraView.this.cameraCallback.onCameraStart();
          }
        }
      });

      // Enabled only while capturing; doStop disables it again.
      orientationEventListener.enable();

      // Annotations pause on the front camera and resume on the back one, and the capability state
      // records which side is in use.
      if (source.isFront()) {
        advancedAnnotationsWrapper.pauseAnnotations(this);
        capabilitiesRepository.frontCamera();
      } else {
        advancedAnnotationsWrapper.resumeAnnotations(this);
        capabilitiesRepository.backCamera();
      }

    }
  }

  @AnyThread
  @NonNull
  private Camera.PictureCallback emptyPictureCallback() {
    return new Camera.PictureCallback() {
      @Override
      public void onPictureTaken(byte[] data, Camera camera) {
      }
    };
  }

  @AnyThread
  @NonNull
  private Camera.ShutterCallback emptyShutterCallback() {
    return new Camera.ShutterCallback() {
      @Override
      public void onShutter() {

      }
    };
  }

  @WorkerThread
  private synchronized void doSnapshot(@NonNull final Context context) {
    log.d("doSnapshot()");

    if (!isCapturing) return;
    if (isPaused) return;
    if (senderHandler == null) return;
    final Camera camera = this.camera;
    if (camera == null) return;

    final VideoModule.CameraSource source = parameters.cameraSource();
    if (source == null) {
      return;
    }

    final Camera.PictureCallback saveCallbackJpeg = new Camera.PictureCallback() {
      @Override
      public void onPictureTaken(byte[] data, Camera camera) {
        final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        final File file = saveSnapshot(context, source, data, camera);
        // If saving fails, nothing is reported to the camera callback, but the preview still
        // resumes.
        if (file != null) {
          uiHandler.post(new Runnable() {
            @Override
            public void run() {
              if (cameraCallback != null) {
                cameraCallback.onCameraSnapshot(file);
              }
            }
          });
        }
        doResume();
      }
    };

    try {
      camera.takePicture(null, emptyPictureCallback(), saveCallbackJpeg);
    } catch (Exception e) {
      Universal.logger().e(e);
    }
  }

  @WorkerThread
  private synchronized void doOcr(@NonNull final Context context, final int orientation) {
    log.d("doOcr()");

    if (!isCapturing || isPaused || senderHandler == null || camera == null) {
      DataChannelAction.OCR_ERROR.send(dc);
      return;
    }

    Session session = Session.get();
    final VideoModule.CameraSource source = parameters.cameraSource();
    if (session == null || source == null) {
      DataChannelAction.OCR_ERROR.send(dc);
      return;
    }

    Camera.PictureCallback callback = new Camera.PictureCallback() {
      @Override
      public void onPictureTaken(byte[] data, Camera camera) {
        try {
          OcrClient.UploadCallback uploadCallback = new OcrClient.UploadCallback() {
            @Override
            public void onUploadFailure() {
              DataChannelAction.OCR_ERROR.send(dc);
            }

            @Override
            public void onUploadSuccess() {
              DataChannelAction.OCR_SUCCESS.send(dc);
            }

            @Override
            public void onUploadError() {
              DataChannelAction.OCR_ERROR.send(dc);
            }
          };
          // Uploads the JPEG for the session along with the source and the orientation from the
          // request. The outcome arrives later through uploadCallback.
          OcrClient.upload(session, data, source, orientation, uploadCallback);
        } catch (Exception e) {
          DataChannelAction.OCR_ERROR.send(dc);
        }

        // Restarts the preview that takePicture stopped, whether or not the upload call threw.
        doResume();
      }
    };
    try {
      camera.takePicture(emptyShutterCallback(), emptyPictureCallback(), callback);
    } catch (Exception e) {
      Universal.logger().e(e);
      DataChannelAction.OCR_ERROR.send(dc);
    }
  }

  @Nullable
  private static File saveSnapshot(@NonNull final Context context, @NonNull final VideoModule.CameraSource source, final byte[] data, final Camera camera) {
    Camera.Size pictureSize = null;
    try {
      Camera.Parameters parameters = camera.getParameters();
      pictureSize = parameters.getPictureSize();
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    log.d("Snapshot PictureSize:" + pictureSize.width + "x" + pictureSize.height);
    log.d("Snapshot orientation:" + source.orientation);

    File file = null;
    try {
      file = Snapshots.save(context, data);
      Snapshots.setExifOrientation(context, file, source);
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
    return file;
  }

  @WorkerThread
  private synchronized void doStop() {
    log.d("doStop()");
    // Does nothing when not capturing, so the STOP from a destroyed surface and the STOP from
    // onStopProducer do not both release the camera.
    if (!isCapturing) return;

    orientationEventListener.disable();

    isCapturing = false;
    isPaused = false;
    previewSize = null;
    previewSizeRaw = null;
    DataChannelAction.STOPPED_CAMERA.send();
    if (camera != null) {
      final Camera camera = this.camera;
      // The field is nulled first so frame and getter paths see no camera. The preview callback is
      // cleared before stopPreview so no further frames reach sendFrame.
      this.camera = null;
      camera.setPreviewCallbackWithBuffer(null);
      camera.stopPreview();
      camera.release();
    }


    // previewSize is now null, so the relayout falls back to profile or spec measurement.
    uiHandler.post(new Runnable() {
      @Override
      public void run() {

        requestLayout();

        // tell to the user
        if (MyVideoProducerCameraView.this.cameraCallback != null) {
          MyVideoProducerCameraView.this.cameraCallback.onCameraStop();
        }
      }
    });
  }

  @WorkerThread
  private synchronized void doPause() {
    log.d("doPause()");

    // Switches annotations to draw-and-drop mode even when no camera is open.
    advancedAnnotationsWrapper.selectStandaloneMode(this, AdvancedAnnotationsAPI.StandaloneMode.DrawDrop);

    SenderHandler senderHandler = this.senderHandler;
    if (!(isCapturing && senderHandler!= null && camera != null)) return;

    // The preview stops but the call keeps getting video: sendPause pushes lastFrame and schedules
    // STILL, repeating every timeout milliseconds. The flash is turned off during the hold.
    isPaused = true;
    camera.stopPreview();
    senderHandler.sendPause();
    CameraUtils.setFlashEnabled(camera, false);
    capabilitiesRepository.pauseVideo();
    DataChannelAction.STARTED_HOLD.send(dc);
    uiHandler.post(new Runnable() {
      @Override
      public void run() {
        if (MyVideoProducerCameraView.this.cameraCallback != null) {
          MyVideoProducerCameraView.this.cameraCallback.onCameraPause();
        }
      }
    });

  }

  @WorkerThread
  private synchronized void doResume() {
    log.d("doResume()");

    // Returns annotations to pointer mode before the guard, so this happens even when no camera is
    // open.
    advancedAnnotationsWrapper.selectStandaloneMode(this, AdvancedAnnotationsAPI.StandaloneMode.Pointer);

    Camera camera = this.camera;
    SenderHandler senderHandler = this.senderHandler;
    if (!(isCapturing && senderHandler!= null && camera != null)) return;

    isPaused = false;
    capabilitiesRepository.resumeVideo();
    // Clears any pending STILL message, which stops the paused-frame loop. Other queued messages,
    // such as a STOP and TEARDOWN posted meanwhile, are kept.
    senderHandler.removeMessages(SenderHandler.STILL);
    try {
      // lastFrame is given back to the camera as a callback buffer before preview restarts. The
      // flash is restored from parameters because doPause turned it off.
      camera.addCallbackBuffer(senderHandler.lastFrame);
      camera.setPreviewCallbackWithBuffer(this);
      camera.startPreview();
      if (this.parameters.cameraFlash()) {
        CameraUtils.setFlashEnabled(this.camera, true);
      }
      DataChannelAction.STOPPED_HOLD.send(dc);
      uiHandler.post(new Runnable() {
        @Override
        public void run() {
          if (MyVideoProducerCameraView.this.cameraCallback != null) {
            MyVideoProducerCameraView.this.cameraCallback.onCameraResume();
          }
        }
      });
    } catch (Exception e) {
      log.e("Error while resuming the preview", e);
      // On failure the camera is released and the fields are cleared directly, without doStop's
      // disabling of the listener or its UI callbacks.
      isCapturing = false;
      this.camera = null;
      previewSize = null;
      previewSizeRaw = null;
      camera.release();
    }
  }

  public float getZoom() {
    return CameraUtils.getZoom(camera);
  }

  public void setZoom(float val) {
    // The value is always stored. While capturing it is applied to the camera, and the camera's
    // actual zoom is what gets reported. The data channel receives it as an integer percent.
    if (log.d()) log.d("setZoom(%f)", val);
    parameters.cameraZoom(val);
    if (isCapturing) {
      CameraUtils.setZoom(camera, val);
      val = getZoom();
    }
    DataChannelAction.ZOOMED_CAMERA.send(dc, ViewUtils.floatPercentToIntPercent(val));
  }

  public void resetZoom() {
    // Resets the gesture detector too, so the next pinch starts from zero rather than from the old
    // scale.
    log.d("resetZoom()");
    scaleDetector.reset();
    setZoom(0f);
  }

  public boolean isZoomAvailable() {
    return CameraUtils.isZoomAvailable(camera);
  }

  public void setFlashEnabled(boolean val) {
    if (log.d()) log.d("setFlashEnabled(%b)", val);

    // Stored so doResume can turn the flash back on after a hold, then applied to the current
    // camera.
    parameters.cameraFlash(val);
    CameraUtils.setFlashEnabled(camera, val);
  }

  public boolean isFlashEnabled() {
    return CameraUtils.isFlashEnabled(camera);
  }

  public void setAutoFocusEnabled(boolean val) {
    if (log.d()) log.d("setAutoFocusEnabled(%b)", val);

    parameters.cameraAutofocus(val);

    CameraUtils.setAutoFocusEnabled(camera, val);
  }

  public boolean isAutofocusEnabled() {
    return CameraUtils.isAutoFocusEnabled(camera);
  }

  public boolean isAutofocusAvailable() {
    return CameraUtils.isAutofocusAvailable(camera);
  }

  public void setFramerate(int val) {
    if (log.d()) log.d("setFramerate(%d)", val);

    // Also updates the sender's pause interval. For example, 15 fps gives 1000/15, which is about
    // 66 ms between repeated still frames.
    parameters.videoFramerate(val);
    CameraUtils.setPreviewFps(camera, val);

    final SenderHandler senderHandler = this.senderHandler;
    if (senderHandler != null) {
      senderHandler.updateTimeout(parameters);
    }
  }

  public void setColorEffect(String val) {
    if (log.d()) log.d("setEffect(%s)", val);

    // Each of these setters stores the value in parameters first and then applies it to the
    // current camera.
    parameters.cameraEffect(val);
    CameraUtils.setEffect(camera, val);
  }

  public String getColorEffect() {
    return CameraUtils.getEffect(camera);
  }

  public boolean isColorEffectAvailable(String val) {
    return CameraUtils.isEffectAvailable(camera, val);
  }

  public void setStabilizationEnabled(boolean val) {
    if (log.d()) log.d("setStabilizationEnabled(%b)", val);

    parameters.cameraStabilization(val);
    CameraUtils.setStabilizationEnabled(camera, val);
  }

  public boolean isStabilizationEnabled() {
    return CameraUtils.isStabilizationEnabled(camera);
  }

  public boolean isStabilizationAvailable() {
    return CameraUtils.isStabilizationAvailable(camera);
  }

  public String dump() {
    return CameraUtils.dump(camera);
  }

  private void init() {
    // Skipped in the layout editor, where handlers, preferences and injection are not set up.
    if (isInEditMode()) {
      return;
    }

    this.uiHandler = new Handler();
    this.scaleDetector = new MyScaleGestureDetector(getContext(), this);
    setSurfaceTextureListener(this);
    liveQrPrefs = getContext().getSharedPreferences("lanmezo_live_qr", Context.MODE_PRIVATE);

    // Fills the annotation, container and capabilities fields; later methods use them without null
    // checks.
    SDKInjector.getSdkInjector().getCallComponent().inject(this);

    orientationEventListener = new OrientationEventListener(getContext(), SensorManager.SENSOR_DELAY_NORMAL) {
      private final Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
      private int previousRotation = display.getRotation();

      @Override
      public void onOrientationChanged(int orientation) {
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
          return;
        }

        int currentRotation = display.getRotation();
        // Example: previous ROTATION_90 (1) and current ROTATION_270 (3) give a difference of 2,
        // so capture restarts. Moving from 0 to 1 gives a difference of 1 and only records the new
        // rotation.
        int rotationDif = Math.abs(previousRotation - currentRotation);
        // Restart capture only when the display flips by 180 degrees
        // (rotation difference of 2).
        if (rotationDif == 2) {
          restartOnlyIfAlreadyStarted();
        }

        previousRotation = currentRotation;
      }
    };
  }

  @UiThread
  private void updateScaling() {
    Point previewSize = this.previewSize;
    if (previewSize == null) {
      matrix.setScale(0f, 0f);
      setTransform(matrix);
    } else {
      src.right = getWidth();
      src.bottom = getHeight();
      net.midanex.sdk.util.ViewUtils.applyScalingTo(scaleType, dst, (float) previewSize.x, (float) previewSize.y, src.right, src.bottom);
      matrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
      setTransform(matrix);
    }
  }

  public void onRequestFocus() {
    // Requests one autofocus pass, only when auto focus mode is supported. The result callback is
    // ignored.
    Universal.logger().d("onRequestFocus ");
    if (camera == null) return;
    Camera.Parameters params = camera.getParameters();

    if (CameraUtils.isFocusModeAvailable(camera, Camera.Parameters.FOCUS_MODE_AUTO)) {
      params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

      camera.setParameters(params);
      camera.autoFocus(new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean b, Camera camera) {
        }
      });
    }
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    // Rescales the texture and repositions the annotation overlay over the new bounds.
    super.onSizeChanged(w, h, oldw, oldh);
    updateScaling();
    advancedAnnotationsWrapper.layoutOver(this, this);
  }

  @Nullable
  public Bitmap snapshot() {
    SenderHandler senderHandler = this.senderHandler;
    if (senderHandler == null) return null;

    final byte[] frame = senderHandler.lastFrame;
    final Camera.Size size = previewSizeRaw;
    if (frame == null || frame.length == 0 || size == null) {
      return null;
    }

    YuvImage image = new YuvImage(frame, ImageFormat.NV21, size.width, size.height, null);

    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    image.compressToJpeg(new Rect(0, 0, size.width, size.height), 100, stream);

    byte[] snapshot = stream.toByteArray();
    net.midanex.sdk.util.Utils.closeSilently(stream);

    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inMutable = true;
    Bitmap bitmap = BitmapFactory.decodeByteArray(snapshot, 0, snapshot.length, options);

    if (internalCorrection == 90 || internalCorrection == 180 || internalCorrection == 270) {
      Matrix matrix = new Matrix();
      matrix.postRotate(internalCorrection);
      bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    Canvas canvas = new Canvas(bitmap);
    advancedAnnotationsContainer.draw(canvas);

    return bitmap;
  }
  public Bitmap getResizedBitmap(Bitmap bm, int maxSize) {
    // Fits the longer side to maxSize, keeping the aspect ratio. Example: 1920x1080 with maxSize
    // 960 gives a ratio of 1.78 and a result of 960x540. Square or portrait bitmaps set the height
    // to maxSize instead.
    int width = bm.getWidth();
    int height = bm.getHeight();
    float ratio = width / (float) height;

    if (ratio > 1) {
      width = maxSize;
      height = (int )(width / ratio);
    } else {
      height = maxSize;
      width = (int)(height * ratio);
    }

    Bitmap resizedBitmap = Bitmap.createScaledBitmap(bm, width, height, true);
    return resizedBitmap;
  }
  public Bitmap getResizedBitmapFromMaxPixels(Bitmap bm, int maxPixels) {
    // Keeps the aspect ratio while aiming at a pixel count. Example: 1920x1080 with maxPixels
    // 518400 gives 518400/1.78 = 291600, so the height is 540 and the width is 960. A larger
    // maxPixels scales the bitmap up.
    int width = bm.getWidth();
    int height = bm.getHeight();
    float ratio = width / (float) height;

    double newHeight = Math.sqrt(maxPixels / ratio);
    int newWidth = (int) (ratio * newHeight);

    Bitmap resizedBitmap = Bitmap.createScaledBitmap(bm, newWidth, (int) newHeight, true);

    return resizedBitmap;
  }

  @Override
  public void onScale(float scale) {
    setZoom(scale);
  }

  /**
   * Holds the view weakly, so queued messages do not keep a detached view alive. Camera messages
   * run only while the view still exists; TEARDOWN and STILL are handled either way.
   */
  public static class SenderHandler extends Handler {
    private final WeakReference<MyVideoProducerCameraView> reference;
    private final HandlerThread handlerThread;
    /**
     * Milliseconds between repeated pushes of the paused frame. It stays 1000 until updateTimeout
     * runs.
     */
    private long timeout = 1000;
    /**
     * Most recently pushed frame buffer. It is used by the pause loop, given back to the camera on
     * resume, and read by snapshot().
     */
    private byte[] lastFrame;

    private static final int START = 1;
    private static final int RESUME = 2;
    private static final int PAUSE = 4;
    private static final int RESTART = 3;
    private static final int STOP = 5;
    private static final int TEARDOWN = 6;
    private static final int STILL = 7;
    private static final int SNAPSHOT = 8;
    private static final int OCR = 9;


    public SenderHandler(MyVideoProducerCameraView view, HandlerThread handlerThread) {
      super(handlerThread.getLooper());
      this.reference = new WeakReference<>(view);
      this.handlerThread = handlerThread;
    }

    /**
     * Called directly from onPreviewFrame, not through the queue, so it runs on the camera
     * callback thread.
     */
    private void sendFrame(@NonNull byte[] data) {
      final MyVideoProducerCameraView view = reference.get();
      if (view == null) return;

      final Sink.Video sink = view.sink;
      final Camera.Size previewSizeRaw = view.previewSizeRaw;
      if (view.isStarted && !view.isPaused && sink != null && previewSizeRaw != null) {
        // Updated only for frames actually pushed, so a paused view keeps the frame from before
        // the pause.
        lastFrame = data;
        // Barcode scanning runs synchronously before the push and is throttled inside detectQr.
        view.detectQr(view.getContext().getApplicationContext(), data, previewSizeRaw.width, previewSizeRaw.height);
        sink.push(data , previewSizeRaw.width, previewSizeRaw.height, Sink.STRIDE_UNKNOWN, view.internalCorrection, Sink.FORMAT_YUV);
      }
      // Every frame is handed back to the camera, whether it was pushed or not.
      final Camera camera = view.camera;
      if (camera != null) {
        camera.addCallbackBuffer(data);
      }
    }

    private void sendPause() {
      final MyVideoProducerCameraView view = reference.get();
      if (view == null) return;

      final Sink.Video sink = view.sink;
      final Camera.Size previewSizeRaw = view.previewSizeRaw;
      if (view.isStarted && view.isPaused && lastFrame != null && sink != null && previewSizeRaw != null) {
        // Subtracts the push time from the next delay so the rate stays steady. Example: timeout
        // 66 ms and a 10 ms push give 56 ms. A rejected push waits the full 66 ms. The loop ends
        // when the view is no longer paused or STILL is removed.
        final long elapsed = SystemClock.elapsedRealtime();
        final boolean pushed = sink.push(lastFrame, previewSizeRaw.width, previewSizeRaw.height, Sink.STRIDE_UNKNOWN, view.internalCorrection, Sink.FORMAT_YUV);
        final long duration = SystemClock.elapsedRealtime() - elapsed;
        final long nextTimeout = pushed ? Math.max(0, timeout - duration) : timeout;
        sendEmptyMessageDelayed(STILL, nextTimeout);
      }
    }

    @Override
    public synchronized void handleMessage(Message msg) {
      final MyVideoProducerCameraView view = reference.get();
      if (view != null) {
        switch (msg.what) {
          case START:
            view.doStart();
            return;
          case RESUME:
            view.doResume();
            return;
          case RESTART:
            view.doStop();
            view.doStart();
            return;
          case PAUSE:
            view.doPause();
            return;
          case STOP:
            view.doStop();
            return;
          case SNAPSHOT:
            view.doSnapshot(view.getContext().getApplicationContext());
            return;
          case OCR:
            view.doOcr(view.getContext().getApplicationContext(), msg.arg1);
            return;
        }
      }
      switch (msg.what) {
        case TEARDOWN:
          // Drops pending messages, including STILL, then quits the looper. Messages sent
          // afterwards are not delivered.
          removeCallbacksAndMessages(null);
          lastFrame = null;
          handlerThread.quit();
          return;
        case STILL:
          sendPause();
          return;
      }
      super.handleMessage(msg);
    }

    public void updateTimeout(Call.Parameters parameters) {
      // Example: 30 fps gives 1000/30 = 33.3, truncated to 33 ms.
      timeout = (long) (1000f / parameters.videoFramerate());
    }
  }

  @WorkerThread
  private void detectQr(Context context, byte[] data, int width, int height) {
    // The flag is static, so starting live scanning on one view enables it for every instance.
    if(!isLiveQrActivated){
      return;
    }

    // Scans only once per ten frames: the counter returns below 10, and on the tenth frame it
    // resets and scans.
    frameCount++;
    if(frameCount < 10) {
      return;
    }
    frameCount = 0;

    // Create the BarcodeDetector and process the frame
    BarcodeDetector qrcodeDetector = new BarcodeDetector.Builder(context).setBarcodeFormats(Barcode.ALL_FORMATS).build();
    if (qrcodeDetector.isOperational()) {
      // Create the Frame from the ByteBuffer data
      Frame frame = new Frame.Builder()
              .setImageData(ByteBuffer.wrap(data), width, height, ImageFormat.NV21).build();

      SparseArray<Barcode> qrcodes = qrcodeDetector.detect(frame);

      try {
        for (int i = 0; i < qrcodes.size(); i++) {
          Barcode qrcode = qrcodes.valueAt(i);
          String code = qrcode.rawValue;

          // A code not yet reported is announced only when a scan sees it again while it is still
          // previousCode. Example: scan one sees A, so previousCode becomes A; scan two sees A
          // again, so it is shown, sent as JSON and saved, and is never reported again for this
          // call key.
          if (!qrSet.contains(code)) {
            if (previousCode.equals(code)) {
              String type;
              if (qrcode.format == Barcode.QR_CODE) {
                type = "qr";
              } else {
                type = "bar";
              }
              Toast.makeText(context, type + ": " + code, Toast.LENGTH_SHORT).show();
              JSONObject jsonQr = new JSONObject();
              jsonQr.put("type", type);
              jsonQr.put("content", code);
              DataChannelAction.LIVE_QR_DETECTED.send(jsonQr.toString());
              saveQr(code);
            } else {
              previousCode = code;
            }
          }
        }
      } catch (Exception e) {
      }
    }
    qrcodeDetector.release();
  }

  private void saveQr(String qrcode){
    // Stores the call key with the set so loadQr can tell whether the saved codes belong to the
    // current call.
    qrSet.add(qrcode);
    SharedPreferences.Editor editor = liveQrPrefs.edit();
    editor.putString("pincode", this.call.key());
    editor.putStringSet("values", qrSet);
    editor.apply();
  }

  private void loadQr(){
    // A different call key clears both the memory set and the preferences. The stored set is then
    // copied because a set returned by getStringSet must not be modified.
    String pincode = liveQrPrefs.getString("pincode", "");
    if (!pincode.equals(call.key())) {
      qrSet.clear();
      SharedPreferences.Editor editor = liveQrPrefs.edit();
      editor.clear().apply();
    }
    qrSet = new HashSet<String>(liveQrPrefs.getStringSet("values", new HashSet<String>()));
  }

  public void startLiveQr(){
    // Announces the start to the remote side; stopLiveQr sends the matching stop.
    isLiveQrActivated = true;
    DataChannelAction.LIVE_QR_STARTED.send();
  }

  public void stopLiveQr(){
    isLiveQrActivated = false;
    DataChannelAction.LIVE_QR_STOPPED.send();
  }

  /**
   * Clears the shared flag without any data channel message, unlike stopLiveQr.
   */
  public static void shutdownLiveQr(){
    isLiveQrActivated = false;
  }

  /**
   * Adds the saved-snapshot notification to the base camera callbacks. This view invokes all of
   * them on the UI thread through uiHandler.
   */
  public interface OnCameraCallback extends VideoProducerCameraView.OnCameraCallback {
    void onCameraSnapshot(@NonNull File imageFile);
  }
}
