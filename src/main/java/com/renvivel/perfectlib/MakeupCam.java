/*
 * Wraps a live camera makeup pipeline behind one handle. The constructor loads native libraries,
 * resolves face, hair, background and accessory model files into a BaseVenus engine, and builds an
 * inner camera-level MakeupCam whose live GPU filter gets pre-, output and overlay filters,
 * including the video encoder and an optional streaming sink. The static create methods run that
 * constructor on an IO scheduler and hand the result to a callback on the main thread. Host
 * lifecycle calls forward to the LiveMakeupCtrl, and sendCameraBuffer queues frames whose results
 * fan out through frameListeners to the recorder and any plugins. release publishes one cached
 * release task, after which methods that call checkNotReleased throw.
 */
package com.renvivel.perfectlib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.torletro.clgpuimage.CLMakeupLivePluginFilter;
import com.torletro.clgpuimage.GPUImageRenderer;
import com.torletro.clgpuimage.cosmetic.CLMakeupLiveFilter;
import com.torletro.clgpuimage.cosmetic.CLShowAlignFilter;
import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.PfCommons;
import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.reflect.Proxies;
import com.renvivel.common.utility.BasicPreferences;
import com.renvivel.common.utility.DatabaseSharedPreferences;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.PreferenceStore;
import com.renvivel.perfectlib.core.ApplyEffectParams;
import com.renvivel.perfectlib.core.BaseVenus;
import com.renvivel.perfectlib.core.FrameProcessingThread;
import com.renvivel.perfectlib.core.VenusModel$Assets;
import com.renvivel.perfectlib.core.VenusModel$Files;
import com.renvivel.perfectlib.exceptions.ModuleLoadFailedException;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.perfectlib.internal.NecklaceFilter;
import com.renvivel.perfectlib.jniproxy.UIMakeupJNI;
import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.GPUImageFilterBuilder;
import com.renvivel.perfectlib.makeupcam.camera.LiveMakeupCtrl;
import com.renvivel.perfectlib.makeupcam.camera.MakeupTaskRunnable;
import com.renvivel.perfectlib.makeupcam.video.EncodingEngine;
import com.renvivel.perfectlib.makeupcam.video.RecordingController;
import com.renvivel.perfectlib.makeupcam.video.VideoRecorder;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.makeup.MakeupResponse;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.utility.Nulls;
import com.getkeepsafe.relinker.ReLinker;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Threading is split by method: creation, picture capture, release and the CameraView lifecycle
 * callbacks assert the main thread, while recording, onCameraOpened and sendCameraBuffer assert a
 * worker thread. Most operations reach the engine through liveCam.getLiveMakeupCtrl(), so that
 * controller holds the shared live state.
 */
@KeepPublicClassMembers
@Keep
public final class MakeupCam implements ApplierTarget, CameraOperator {
  /**
   * The settings store is backed by a database-based shared preference named "MakeupPreferences".
   * configureCustomFeature reads it as the local fallback when the remote custom-feature lookup in
   * loadModels throws.
   */
  public abstract static class Preferences {
    public static final BasicPreferences settings = new BasicPreferences(DatabaseSharedPreferences.create("MakeupPreferences"));
  }

  @FunctionalInterface
  @KeepPublicClassMembers
  @Keep
  public interface OnPictureTakenListener {
    /**
     * This is the default value of pictureTakenListener, so the volatile field starts non-null and
     * callers can invoke it without a null check.
     */
    OnPictureTakenListener NOP = () -> {
    };

    void onTaken();
  }

  /**
   * An IllegalStateException subtype that carries only a message, so callers can catch it apart
   * from other state errors.
   */
  public static final class GpuFilterNotReadyException extends IllegalStateException {
    public GpuFilterNotReadyException(final String s) {
      super(s);
    }
  }

  /**
   * Adapts a MakeupPlugin into the live filter chain. Each GPU filter callback is forwarded to the
   * plugin unchanged. Once setPlugin registers the wrapper, it also receives camera frames through
   * frameListeners and face alignment results from LiveMakeupCtrl, which the plugin gets as a
   * timestamp and as metadata.
   */
  public static final class MakeupPluginFilter extends CLMakeupLivePluginFilter implements GPUImageRenderer.OnFrameAvailableListener<GPUImageRenderer.YUVBuffer>, LiveMakeupCtrl.FaceAlignmentListener {

    public final MakeupPlugin plugin;

    public MakeupPluginFilter(final MakeupPlugin plugin) {
      this.plugin = plugin;
    }

    @Override
    public void onFrameAvailable(final GPUImageRenderer.YUVBuffer frame) {
      // Only the frame timestamp reaches the plugin; the YUV data itself is not passed on.
      plugin.onFrameReady(frame.getTimestamp());
    }

    @Override
    public boolean GetEnabled() {
      // The filter chain asks this to decide whether the plugin stage runs, so enabling and
      // disabling is left entirely to the plugin.
      return plugin.isEnabled();
    }

    @Override
    public void onInit() {
      plugin.onInit();
    }

    @Override
    public void onDraw(final int textureId,
                       final FloatBuffer vertexBuffer,
                       final FloatBuffer textureBuffer) {
      plugin.onDraw(textureId, vertexBuffer, textureBuffer);
    }

    @Override
    public void onOutputSizeChanged(final int width, final int height) {
      plugin.onOutputSizeChanged(width, height);
    }

    @Override
    public void onDestroy() {
      plugin.onDestroy();
    }

    @Override
    public void onFaceAlignment(final CLShowAlignFilter.ShowAlignData[] alignData, final List[] faceShapes) {
      // Only the first face's alignment and shape are used. Both arrays must have at least one
      // element; an empty array throws ArrayIndexOutOfBoundsException here.
      final CLShowAlignFilter.ShowAlignData data = alignData[0];
      final List face = faceShapes[0];

      // A face counts only when the alignment entry is non-null, its m_is_data_valid flag is set
      // and its shape list is non-null. Otherwise the shared INVALID constant is passed, so
      // setMetadata receives a non-null value.
      final FaceAlignmentData align = data != null && data.m_is_data_valid && face != null
          ? new FaceAlignmentData.Impl(data, face)
          : FaceAlignmentData.INVALID;

      plugin.setMetadata(align);
    }
  }

  /**
   * A snapshot built by getCurrentFrameInfo. faceCount is always filled, but faceRect is filled
   * only when the caller asks for it through the options bit mask.
   */
  @KeepPublicClassMembers
  @Keep
  public static class FrameInfo {
    /**
     * A bit flag tested with a bitwise AND in getCurrentFrameInfo; when the bit is clear, faceRect
     * stays null.
     */
    public static final int OPTION_FACE_RECT = 1;

    /**
     * The detected face count.
     */
    public int faceCount;
    /**
     * The face rects, with values normalized to 0~1.
     */
    public RectF[] faceRect;
  }

  /**
   * startRecording wraps both methods in Runnables posted to the main thread, so implementations
   * run there and not on the encoder's thread.
   */
  @KeepPublicClassMembers
  @Keep
  public interface VideoCallback {
    void onFrameEncoded(long msTime);

    void onFailure(Throwable failure);
  }

  /**
   * This method starts video recording.
   *
   * @param videoFilePath The target file path of the video.
   * @param width         The output video width.
   * @param height        The output video height.
   * @param framerate     The output video frame rate.
   * @param bitrate       The output video bitrate.
   * @param callback      see {@link VideoCallback}
   * @see #stopRecording()
   */
  public void startRecording(final String videoFilePath,
                             final int width, final int height,
                             final int framerate,
                             final int bitrate,
                             final VideoCallback callback) {
    // Every precondition is checked before the recorder is touched: worker thread, not released,
    // and a non-null callback. A failed check leaves the current recording state as it was.
    Threads.assertWorkerThread();
    Log.println(3, TAG, "startRecording");
    Threads.assertWorkerThread();
    checkNotReleased();
    Objects.requireNonNull(callback, "videoCallback can't be null.");

    // Landscape is read from the application's resource configuration, not from the display
    // rotation, and the two are combined below.
    final boolean isLandscape =
        PfCommons.getApplicationContext().getResources().getConfiguration().orientation ==
            android.content.res.Configuration.ORIENTATION_LANDSCAPE;

    final Object displayService = PfCommons.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    Objects.requireNonNull(displayService, "Can't get WINDOW_SERVICE.");
    final int rotation;
    // Surface rotation constants map to degrees, and any other value becomes 0. For example,
    // ROTATION_270 gives 270.
    final int rotationValue = ((WindowManager) displayService).getDefaultDisplay().getRotation();
    switch (rotationValue) {
      case Surface.ROTATION_90:
        rotation = 90;
        break;
      case Surface.ROTATION_180:
        rotation = 180;
        break;
      case Surface.ROTATION_270:
        rotation = 270;
        break;
      default:
        rotation = 0;
    }

    // This is 0 when the sensor orientation plus the display rotation is a multiple of 180, and 90
    // otherwise. For example, a sensor at 90 with the display at ROTATION_0 gives 90; a sensor at
    // 270 with ROTATION_90 gives 360 % 180 = 0.
    final int cameraAngle = (liveCam.getLiveMakeupCtrl().cameraOrientation + rotation) % 180;

    // Tracing all four branches shows that the dimension order depends only on cameraAngle: 0
    // configures (height, width) and 90 configures (width, height), whether landscape or not. For
    // example, portrait with cameraAngle 90 calls configure(path, width, height).
    if (isLandscape && cameraAngle == 0 || !isLandscape && cameraAngle != 0) {
      if (isLandscape) {
        videoRecorder.configure(videoFilePath, height, width, framerate, bitrate);
      } else {
        videoRecorder.configure(videoFilePath, width, height, framerate, bitrate);
      }
    } else {
      if (!isLandscape) {
        videoRecorder.configure(videoFilePath, height, width, framerate, bitrate);
      } else {
        videoRecorder.configure(videoFilePath, width, height, framerate, bitrate);
      }
    }

    // Each start installs a new listener that replaces the previous one. stopVideoRecording later
    // swaps it for NO_OP so that no ticks or errors reach a stale callback.
    final VideoRecorder recorder = videoRecorder;
    recorder.listener = new VideoRecorder.Callback() {
      @Override
      public void onTick(final long msTime) {
        PfCommons.postToMainThread(new Runnable() {
          @Override
          public void run() {
            callback.onFrameEncoded(msTime);
          }
        });
      }

      @Override
      public void onError(final Exception e) {
        PfCommons.postToMainThread(new Runnable() {
          @Override
          public void run() {
            callback.onFailure(e);
          }
        });
      }
    };

    // A controller left in STOP or in an unknown state is stopped first so that it starts from a
    // reset point. toggle then advances its state machine; stopVideoRecording uses the same toggle
    // when the state is START or RESUME.
    final RecordingController.RecordingState state = recorder.controller.state;
    if (state == RecordingController.RecordingState.STOP || state.isUnknown()) {
      recorder.controller.stop();
    }
    recorder.controller.toggle();
  }

  /**
   * Stop video recording.
   *
   * @see #startRecording(String, int, int, int, int, VideoCallback)
   */
  public void stopRecording() {
    Threads.assertWorkerThread();
    Log.println(3, TAG, "stopRecording");
    Threads.assertWorkerThread();
    checkNotReleased();
    // The shared stop routine asserts the worker thread again and leaves the controller in the
    // UNKNOWN state, which the next startRecording treats as needing a stop before toggling.
    stopVideoRecording();
  }

  @KeepPublicClassMembers
  @Keep
  public interface PictureCallback {
    void onPictureTaken(Bitmap fullImage, Bitmap sampleImage);

    void onFailure(Throwable failure);
  }

  @KeepPublicClassMembers
  @Keep
  public interface CreateCallback2 {
    void onSuccess(MakeupCam handle, FramebufferRenderer renderer);

    void onFailure(Throwable failure);
  }

  @KeepPublicClassMembers
  @Keep
  public interface CreateCallback {
    void onSuccess(MakeupCam handle);

    void onFailure(Throwable failure);
  }

  @KeepPublicClassMembers
  @Keep
  public interface ReleaseCallback {
    void onReleased();
  }

  /**
   * Kept as a plain Object. enableComparison finds methods on it by reflection, so any applier
   * with a compatible clearAllEffectsExceptSkinSmooth method works; when none is set, that
   * reflective step is skipped.
   */
  public Object applier;

  @Keep
  public void setApplier(final Object applier) {
    this.applier = applier;
  }

  @Keep
  public void removeApplier() {
    this.applier = null;
  }

  @KeepPublicClassMembers
  @Keep
  public interface QualityCheckCallback {
    void onAnalyze(QualityCheck quality);
  }

  /**
   * A non-null callback is wrapped in a CaseDispatcher installed on the controller, and the check
   * flag is enabled. Null clears both the listener and the flag together, so the controller is not
   * left enabled with no listener. This method does not call checkNotReleased.
   */
  public void setQualityCheckCallback(final QualityCheckCallback callback) {
    Log.println(3, TAG, "setQualityCheckCallback");

    final LiveMakeupCtrl ctrl = liveCam.getLiveMakeupCtrl();
    if (callback != null) {
      ctrl.qualityCheckListener = new CaseDispatcher(callback, 14);
      ctrl.qualityCheckEnabled = true;
    } else {
      ctrl.qualityCheckListener = null;
      ctrl.qualityCheckEnabled = false;
    }
  }

  /**
   * Skin smoother is removed from the enabled set before the count is taken, so it never affects
   * which task is chosen. The liveCam override of createCallable calls this after each
   * configuration is applied.
   */
  public void updateEffects() {
    Set<BeautyMode> enabledEffects = liveCam.getLiveMakeupCtrl().getLiveSettingCtrl().getEnabledEffects();
    enabledEffects.remove(BeautyMode.SKIN_SMOOTHER);
    // Task variant 3 is used only when hair dye is the sole remaining effect and fun stickers are
    // off; every other case uses variant 4. For example, {SKIN_SMOOTHER, HAIR_DYE} without
    // stickers gives 3, while HAIR_DYE plus any other mode, or with stickers enabled, gives 4.
    AsyncTask.THREAD_POOL_EXECUTOR.execute((enabledEffects.size() == 1 && enabledEffects.contains(BeautyMode.HAIR_DYE) && !effectParams.enableFunSticker) ?
            new LiveMakeupRotationTask(this, 3) :
            new LiveMakeupRotationTask(this, 4));
  }

  /**
   * The constructor fills this from the library defaults, and loadModels then writes resolved
   * model file paths into it. The inner camera receives the same instance.
   */
  public final ApplyEffectParams effectParams = new ApplyEffectParams();
  /**
   * Holds the observers from takePicture and takePictureByBuffer. onDestroyed disposes it, which
   * cancels delivery of pending picture results; an RxJava CompositeDisposable that is already
   * disposed also disposes anything added later.
   */
  public final CompositeDisposable disposables = new CompositeDisposable();
  public volatile OnPictureTakenListener pictureTakenListener = OnPictureTakenListener.NOP;
  /**
   * The fan-out listener attached to every frame that sendCameraBuffer submits. The recorder
   * listener is added in the constructor, and setPlugin adds and removes plugin wrappers.
   */
  public final OnFrameAvailableListenerWrapper frameListeners = new OnFrameAvailableListenerWrapper();
  /**
   * Null while the instance is live. release stores the cached release Single here exactly once
   * through compareAndSet, and checkNotReleased treats any non-null value as released.
   */
  public final AtomicReference releaseTask = new AtomicReference<>();

  /**
   * The local fallback for custom-feature settings. It marks the engine as configured and sets
   * three engine fields. loadModels reads eyeContactEnabled right after this to choose between the
   * alternate and the default face-tracking model set, and faceRegionOccluded changes how the
   * comparison methods drive the filter.
   */
  public static void configureCustomFeature(BaseVenus venus) {
    final String CUSTOM_FEATURE_BRAND = "CUSTOM_FEATURE_BRAND";
    final String CUSTOM_FEATURE_BAD_LIGHTING_LV = "CUSTOM_FEATURE_BAD_LIGHTING_LV";
    final String CUSTOM_FEATURE_SKINSMOOTH_LV = "CUSTOM_FEATURE_SKINSMOOTH_LV";
    final String CUSTOM_FEATURE_LOOK_COMPARISON_LV = "CUSTOM_FEATURE_LOOK_COMPARISON_LV";

    final PreferenceStore settings = Preferences.settings;
    // An empty default brand never equals the brand constant, so a store without the key falls
    // through to the default branch.
    String brand = settings.getString(CUSTOM_FEATURE_BRAND, "");
    boolean isBadLightingEnabled = settings.getBoolean(CUSTOM_FEATURE_BAD_LIGHTING_LV, false);
    boolean isSkinSmoothEnabled = settings.getBoolean(CUSTOM_FEATURE_SKINSMOOTH_LV, false);
    boolean isLookComparisonEnabled = settings.getBoolean(CUSTOM_FEATURE_LOOK_COMPARISON_LV, false);

    final String CUSTOM_BRAND = "LV";
    boolean isCustomBrand = CUSTOM_BRAND.equals(brand);

    venus.customFeatureConfigured = true;
    if (isCustomBrand) {
      // When the brand matches, the bad-lighting flag lowers lightingLevel from 50 to 40, and the
      // other two stored flags are copied directly into the engine fields.
      venus.lightingLevel = isBadLightingEnabled ? 40 : 50;
      venus.eyeContactEnabled = isSkinSmoothEnabled;
      venus.faceRegionOccluded = isLookComparisonEnabled;
      Log.println(4, TAG, "Brand " + brand + ", LV Lighting: " + (isBadLightingEnabled ? "ON" : "OFF")
              + ", LV Skinsmooth: " + (isSkinSmoothEnabled ? "ON" : "OFF")
              + ", LV Look Comparison: " + (isLookComparisonEnabled ? "ON" : "OFF"));
    } else {
      // These are the same values a matching brand gets with all three flags off.
      venus.lightingLevel = 50;
      venus.eyeContactEnabled = false;
      venus.faceRegionOccluded = false;
    }
  }

  private static final String TAG = "MakeupCam";
  public final BaseVenus venus;
  /**
   * The result of loadModels: the licensed functionalities whose models loaded, plus hair color,
   * background and necklace whenever their own conditions hold. getAvailableFunctionalities
   * returns it.
   */
  public final ImmutableSet<Functionality> availableFunctionalities;
  /**
   * The inner camera-level MakeupCam built in the constructor, with its createCallable and post
   * methods overridden. Every engine call here goes through its LiveMakeupCtrl.
   */
  public final com.renvivel.perfectlib.makeupcam.camera.MakeupCam liveCam;
  public final VideoRecorder videoRecorder;
  /**
   * Holds at most one wrapper for each plugin position. It also serves as the lock for setPlugin,
   * so the filter, listener and map updates for a change happen as one unit.
   */
  public final EnumMap<PluginPosition, MakeupPluginFilter> pluginsByPosition = new EnumMap<>(PluginPosition.class);

  /**
   * Created only when the constructor is asked for video capture; otherwise it stays null.
   */
  public VideoCaptureSourceImpl videoCaptureSource;

  /**
   * A null plugin only removes whatever is at that position. Face alignment listeners are reset
   * for all positions, and afterwards only the newly set plugin receives alignment, even if a
   * plugin stays at the other position.
   */
  public void setPlugin(MakeupPlugin plugin, PluginPosition pluginPosition) {
    Objects.requireNonNull(pluginPosition, "pluginPosition can't be null");

    synchronized (pluginsByPosition) {
      switch (pluginPosition) {
        case FRONT:
          // The position's plugins are cleared from the GPU filter before the new wrapper is
          // built, so the old and new plugin never run in the chain at the same time.
          liveCam.getLiveMakeupCtrl().getFilter().clearFrontPlugins();
          break;
        case BACK:
          liveCam.getLiveMakeupCtrl().getFilter().clearBackPlugins();
          break;
        default:
          break;
      }

      liveCam.getLiveMakeupCtrl().setFaceAlignmentListeners(Collections.emptyList());
      MakeupPluginFilter oldPlugin = pluginsByPosition.remove(pluginPosition);
      // When the position was empty, oldPlugin is null and the ConcurrentLinkedQueue remove simply
      // returns false.
      frameListeners.listeners.remove(oldPlugin);
      if (plugin != null) {
        MakeupPluginFilter newPlugin = new MakeupPluginFilter(plugin);
        switch (pluginPosition) {
          case FRONT:
            liveCam.getLiveMakeupCtrl().getFilter().setFrontPlugins(Collections.singletonList(newPlugin));
            break;
          case BACK:
            liveCam.getLiveMakeupCtrl().getFilter().setBackPlugins(Collections.singletonList(newPlugin));
            break;
          default:
            break;
        }
        liveCam.getLiveMakeupCtrl().setFaceAlignmentListeners(Collections.singletonList(newPlugin));
        pluginsByPosition.put(pluginPosition, newPlugin);
        frameListeners.listeners.add(newPlugin);
      }
    }
  }

  /**
   * This callback is invoked when there is pupil data prepared.
   */
  @KeepPublicClassMembers
  @Keep
  public interface PupilAnalysisCallback {
    void onAnalyze(PupilData data, PupilQualityCheck quality);
  }

  /**
   * This method sets the callback that receives the pupil analysis data of the input.
   *
   * @param callback see {@link PupilAnalysisCallback}
   */
  public void setPupilAnalysisCallback(final PupilAnalysisCallback callback) {
    // Enabling starts rotation task 1 on the shared AsyncTask pool and installs a CaseDispatcher
    // listener with the enabled flag. Disabling clears the listener and flag first, then posts
    // rotation task 2 through liveCam.post, which goes to the runnable sink given to the
    // constructor.
    Log.println(3, TAG, "setPupilAnalysisCallback");

    final com.renvivel.perfectlib.makeupcam.camera.MakeupCam cam = liveCam;
    if (callback != null) {
      AsyncTask.THREAD_POOL_EXECUTOR.execute(new LiveMakeupRotationTask(this, 1));
      final LiveMakeupCtrl ctrl = cam.getLiveMakeupCtrl();
      ctrl.pupilAnalysisListener = new CaseDispatcher(callback, 15);
      ctrl.pupilAnalysisEnabled = true;
    } else {
      final LiveMakeupCtrl ctrl = cam.getLiveMakeupCtrl();
      ctrl.pupilAnalysisListener = null;
      ctrl.pupilAnalysisEnabled = false;
      cam.post(new LiveMakeupRotationTask(this, 2));
    }
  }

  /**
   * In occluded-face mode the filter's ratio is written directly as the complement of the
   * position, so 0.3 becomes 0.7. Otherwise the filter's own setter interprets the position.
   */
  public void setComparisonPosition(final float position) {
    Log.println(3, TAG, "setComparisonPosition::position=" + position);
    checkNotReleased();

    final LiveMakeupCtrl ctrl = liveCam.getLiveMakeupCtrl();
    BaseVenus venus = ctrl.getBaseVenus();
    final CLMakeupLiveFilter gpuFilter = ctrl.getFilter();
    if (venus.faceRegionOccluded) {
      gpuFilter.comparisonRatio = 1f - position;
    } else {
      gpuFilter.setComparisonPosition(position);
    }
  }

  /**
   * Resolves each model group that effectParams enables, loads it into venus, and returns the
   * functionalities it could enable. Most of them are added only when they are also in
   * supportedFunctionalities; HAIR_COLOR, BACKGROUND and NECKLACE are added without that check. It
   * also writes resolved file paths into effectParams and reports through
   * outHasFaceTrackingModels. Any Throwable after the custom-feature step comes out as
   * ModuleLoadFailedException.
   */
  public static ImmutableSet<Functionality> loadModels(Set<Functionality> supportedFunctionalities,
                                                       BaseVenus venus,
                                                       ApplyEffectParams effectParams,
                                                       boolean needFunSticker,
                                                       AccessoryCamWrapper arWrapper,
                                                       AtomicBoolean outHasFaceTrackingModels) {
    final Context context = PfCommons.getApplicationContext();
    final PerfectLib.ModelPath modelPath = PerfectLib.config.modelPath;

    // The custom-feature settings are fetched by blocking on a Single that runs on the IO
    // scheduler. If that fails, the locally stored preferences are used instead. This step must
    // come first because it decides venus.eyeContactEnabled, which the face-tracking block reads
    // to choose the model set.
    try {
      Log.v(TAG, "Custom feature applied: "
              + ((MakeupResponse.MakeupCustomFeatureSettings) Single.fromCallable(new DispatchCallable(venus, 18)).subscribeOn(Schedulers.io()).blockingGet()).brand);
    } catch (Exception e) {
      Log.e(TAG, "Error applying custom feature", e);
      configureCustomFeature(venus);
    }

    try {
      final ImmutableSet.Builder<Functionality> removedUnavailableFunctionalities = ImmutableSet.builder();
      // Reset before any branch, so a caller that reuses the AtomicBoolean never sees a stale true
      // when face tracking is skipped or fails.
      outHasFaceTrackingModels.set(false);

      // Face tracking models.
      if (effectParams.enableMakeup || effectParams.enableFaceArt || effectParams.enableFunSticker || effectParams.enableFaceShaper
              || effectParams.enableCubeEyewear || effectParams.enableReal3DEyewear || effectParams.enableEarrings) {
        // In the alternate model set, the face skin, segmentation and mouth models are all
        // required, and a missing one throws. The eye model is optional.
        if (venus.eyeContactEnabled) {
          final String[] alternateModelVersions = new String[4];
          // The engine fills the four version slots in the order face skin, segmentation, eye,
          // mouth. A false return fails checkState, and the outer catch rewraps that as
          // ModuleLoadFailedException.
          Preconditions.checkState(venus.getAlternateInternalModelVersions(alternateModelVersions));
          Log.v(TAG, "internal LV model versions=" + Arrays.toString(alternateModelVersions));

          // Model paths come from app assets or from the file system according to the configured
          // model path. A null or empty result means not found, because TextUtils.isEmpty treats
          // null as empty.
          final String faceSkinModelFilePath = modelPath.isAsset
                  ? VenusModel$Assets.getOptionalModelPath(context, modelPath.path, new VenusModel$Assets(alternateModelVersions[0]))
                  : VenusModel$Files.resolveOptionalModelPath(modelPath.path, new VenusModel$Files(alternateModelVersions[0]));
          final String segmentationModelFilePath = modelPath.isAsset
                  ? VenusModel$Assets.getOptionalModelPath(context, modelPath.path, new VenusModel$Assets(alternateModelVersions[1]))
                  : VenusModel$Files.resolveOptionalModelPath(modelPath.path, new VenusModel$Files(alternateModelVersions[1]));
          final String eyeModelFilePath = modelPath.isAsset
                  ? VenusModel$Assets.getOptionalModelPath(context, modelPath.path, new VenusModel$Assets(alternateModelVersions[2]))
                  : VenusModel$Files.resolveOptionalModelPath(modelPath.path, new VenusModel$Files(alternateModelVersions[2]));
          final String mouthModelFilePath = modelPath.isAsset
                  ? VenusModel$Assets.getOptionalModelPath(context, modelPath.path, new VenusModel$Assets(alternateModelVersions[3]))
                  : VenusModel$Files.resolveOptionalModelPath(modelPath.path, new VenusModel$Files(alternateModelVersions[3]));

          boolean faceTrackingReady = !TextUtils.isEmpty(faceSkinModelFilePath) && !TextUtils.isEmpty(segmentationModelFilePath)
                  && !TextUtils.isEmpty(mouthModelFilePath);

          if (!faceTrackingReady) {
            Log.d(TAG, "No face tracking model(s) found.");
            Log.d(TAG, "Please take the models from CSM : "
                    + faceSkinModelFilePath + ", " + segmentationModelFilePath + ", " + mouthModelFilePath);
            // This exception is caught by the outer catch Throwable and wrapped again in a new
            // ModuleLoadFailedException.
            throw new ModuleLoadFailedException("Makeup module load failed. Please take the models from CSM.");
          }
          if (TextUtils.isEmpty(eyeModelFilePath)) {
            Log.i(TAG, "No second step eye model found.");
          }

          // nanoTime is used only to log the load time in milliseconds; the value does not affect
          // loading.
          long startMs = System.nanoTime();

          venus.setAlternateInternalModelPaths(faceSkinModelFilePath, segmentationModelFilePath, eyeModelFilePath,
                  mouthModelFilePath);

          Log.v(TAG, "SetInternalLVModelPaths in " + TimeUnit.NANOSECONDS
                  .toMillis(System.nanoTime() - startMs) + " ms");

          // The engine must report its model as loaded before face tracking is marked available; a
          // false result aborts the whole load.
          Preconditions.checkState(UIMakeupJNI.CUIMakeupLive_IsModelLoaded(venus.nativeHandle, venus));

          outHasFaceTrackingModels.set(true);

          // Called only after the native model check passes, so the alternate settings are applied
          // to a loaded model.
          venus.applyAlternateModelSettings();

          if (supportedFunctionalities.contains(Functionality.MAKEUP))
            removedUnavailableFunctionalities.add(Functionality.MAKEUP);

          if (supportedFunctionalities.contains(Functionality.RESHAPE))
            removedUnavailableFunctionalities.add(Functionality.RESHAPE);

          // Fun stickers are offered only when the caller asks for them; the constructor always
          // passes true.
          if (needFunSticker && supportedFunctionalities.contains(Functionality.FUN_STICKER))
            removedUnavailableFunctionalities.add(Functionality.FUN_STICKER);
        } else {
          // In the default set, only face skin and segmentation are required. Unlike the alternate
          // set, missing models here only log, and face tracking stays unavailable without
          // throwing.
          final String[] versionArray = new String[4];
          Preconditions.checkState(venus.getInternalModelVersions(versionArray));
          Log.v(TAG, "internal model versions=" + Arrays.toString(versionArray));

          final String faceSkinModelFilePath = modelPath.isAsset
                  ? VenusModel$Assets.getOptionalModelPath(context, modelPath.path, new VenusModel$Assets("YMK_Davinci_", ".mnn", versionArray[0]))
                  : VenusModel$Files.resolveOptionalModelPath(modelPath.path, new VenusModel$Files(versionArray[0]));
          final String segmentationModelFilePath = modelPath.isAsset
                  ? VenusModel$Assets.getOptionalModelPath(context, modelPath.path, new VenusModel$Assets("YMK_Venus_", ".mnn", versionArray[1]))
                  : VenusModel$Files.resolveOptionalModelPath(modelPath.path, new VenusModel$Files(versionArray[1]));
          final String eyeModelFilePath = modelPath.isAsset
                  ? VenusModel$Assets.getOptionalModelPath(context, modelPath.path, new VenusModel$Assets("second_step_eye_model_", ".mnn", versionArray[2]))
                  : VenusModel$Files.resolveOptionalModelPath(modelPath.path, new VenusModel$Files(versionArray[2]));
          final String mouthModelFilePath = modelPath.isAsset
                  ? VenusModel$Assets.getOptionalModelPath(context, modelPath.path, new VenusModel$Assets("second_step_mouth_model_", ".mnn", versionArray[3]))
                  : VenusModel$Files.resolveOptionalModelPath(modelPath.path, new VenusModel$Files(versionArray[3]));

          boolean faceTrackingReady = !TextUtils.isEmpty(faceSkinModelFilePath) && !TextUtils.isEmpty(segmentationModelFilePath);

          if (!faceTrackingReady) {
            Log.i(TAG, "No face tracking model(s) found.");
          } else {
            if (TextUtils.isEmpty(eyeModelFilePath)) {
              Log.i(TAG, "No second step eye model found.");
            }
            // A missing mouth model only logs here, and the paths are still passed to
            // setInternalModelPaths.
            if (TextUtils.isEmpty(mouthModelFilePath)) {
              Log.i(TAG, "No second step mouth model found.");
            }

            long startMs = System.nanoTime();

            venus.setInternalModelPaths(faceSkinModelFilePath, segmentationModelFilePath, eyeModelFilePath,
                mouthModelFilePath);

            Log.v(TAG, "SetInternalModelPaths in " + TimeUnit.NANOSECONDS
                .toMillis(System.nanoTime() - startMs) + " ms");

            Preconditions.checkState(UIMakeupJNI.CUIMakeupLive_IsModelLoaded(venus.nativeHandle, venus));

            outHasFaceTrackingModels.set(true);

            if (supportedFunctionalities.contains(Functionality.MAKEUP))
              removedUnavailableFunctionalities.add(Functionality.MAKEUP);

            if (supportedFunctionalities.contains(Functionality.RESHAPE))
              removedUnavailableFunctionalities.add(Functionality.RESHAPE);

            if (needFunSticker && supportedFunctionalities.contains(Functionality.FUN_STICKER))
              removedUnavailableFunctionalities.add(Functionality.FUN_STICKER);
          }
        }
      }

      // After this point outHasFaceTrackingModels is final and gates the eyewear functionalities
      // in the pose step.
      Log.v(TAG, "hasFaceTrackingModels=" + outHasFaceTrackingModels.get());

      // Hair color model.
      if (effectParams.enableHairDye) {
        final String[] versionArray = new String[1];
        Preconditions.checkState(venus.getHairColorModelVersions(versionArray));
        Log.v(TAG, "hair color model versions=" + Arrays.toString(versionArray));

        final String hairModelFilePath = modelPath.isAsset
            ? VenusModel$Assets.getOptionalModelPath(context, modelPath.path, new VenusModel$Assets("seg_init_net_", ".mnn", versionArray[0]))
            : VenusModel$Files.resolveOptionalModelPath(modelPath.path, new VenusModel$Files(versionArray[0]));

        if (TextUtils.isEmpty(hairModelFilePath)) {
          Log.i(TAG, "No hair color model found.");
        } else {
          final long startMs = System.nanoTime();

          Preconditions.checkState(venus.setHairColorModelPath(hairModelFilePath));

          Log.v(TAG, "SetHairColorModelPath in " + TimeUnit.NANOSECONDS
              .toMillis(System.nanoTime() - startMs) + " ms");

          removedUnavailableFunctionalities.add(Functionality.HAIR_COLOR);
        }
      }

      // Background works like hair color: one model, and BACKGROUND is added whenever its file
      // resolves and the engine accepts it.
      if (effectParams.enableBackground) {
        final String[] versionArray = new String[1];
        Preconditions.checkState(venus.getBackgroundModelVersions(versionArray));
        Log.v(TAG, "background model versions=" + Arrays.toString(versionArray));

        final String backgroundModelFilePath = modelPath.isAsset
          ? VenusModel$Assets.getOptionalModelPath(context, modelPath.path, new VenusModel$Assets(versionArray[0]))
          : VenusModel$Files.resolveOptionalModelPath(modelPath.path, new VenusModel$Files(versionArray[0]));

        if (TextUtils.isEmpty(backgroundModelFilePath)) {
          Log.i(TAG, "No Background model found.");
        } else {
          final long startMs = System.nanoTime();

          Preconditions.checkState(venus.setBackgroundModelPath(backgroundModelFilePath));

          Log.v(TAG, "SetBackgroundModelPath in " + TimeUnit.NANOSECONDS
            .toMillis(System.nanoTime() - startMs) + " ms");

          removedUnavailableFunctionalities.add(Functionality.BACKGROUND);
        }
      }

      // 3D face pose model.
      boolean hasPoseModel = false;
      if (effectParams.enableMakeup || effectParams.enableFaceArt || effectParams.enableCubeEyewear || effectParams.enableReal3DEyewear || effectParams.enableEarrings) {
        final String[] versionArray = new String[1];
        Preconditions.checkState(venus.getFace3dPoseModelVersions(versionArray));
        Log.v(TAG, "face 3D pose model versions=" + Arrays.toString(versionArray));

        final String faceModelFilePath = modelPath.isAsset
            ? VenusModel$Assets.getOptionalModelPath(context, modelPath.path, new VenusModel$Assets("pose_", ".mtnet", versionArray[0]))
            : VenusModel$Files.resolveOptionalModelPath(modelPath.path, new VenusModel$Files(versionArray[0]));

        if (TextUtils.isEmpty(faceModelFilePath)) {
          Log.i(TAG, "No face pose model found.");
        } else {
          final long startMs = System.nanoTime();

          Preconditions.checkState(venus.setFace3dPoseModelPath(faceModelFilePath));

          Log.v(TAG, "SetFace3DPoseModelPath in " + TimeUnit.NANOSECONDS
              .toMillis(System.nanoTime() - startMs) + " ms");

          // Eyewear needs both face tracking and the pose model. A pose model without face
          // tracking enables neither eyewear functionality.
          if (outHasFaceTrackingModels.get()) {
            if (supportedFunctionalities.contains(Functionality.EYEWEAR))
              removedUnavailableFunctionalities.add(Functionality.EYEWEAR);

            if (supportedFunctionalities.contains(Functionality.EYEWEAR_3D))
              removedUnavailableFunctionalities.add(Functionality.EYEWEAR_3D);
          }

          hasPoseModel = true;
        }
      }

      // 3D eyebrow model.
      if (effectParams.enableMakeup || effectParams.enableFaceArt) {
        final String[] versionArray = new String[1];
        Preconditions.checkState(venus.getEyebrow3dModelVersions(versionArray));
        Log.v(TAG, "eyebrow 3D model versions=" + Arrays.toString(versionArray));

        final String eyebrowModelFilePath = modelPath.isAsset
            ? VenusModel$Assets.getOptionalModelPath(context, modelPath.path, new VenusModel$Assets("eyebrow_", ".model", versionArray[0]))
            : VenusModel$Files.resolveOptionalModelPath(modelPath.path, new VenusModel$Files(versionArray[0]));
        if (TextUtils.isEmpty(eyebrowModelFilePath)) {
          Log.i(TAG, "No eyebrow model found.");
        } else {
          final long startMs = System.nanoTime();

          Preconditions.checkState(venus.set3dEyebrowModelPath(eyebrowModelFilePath));

          Log.v(TAG, "Set3DEyebrowModelPath in " + TimeUnit.NANOSECONDS
              .toMillis(System.nanoTime() - startMs) + " ms");
        }
      }

      // 3D face art model.
      if (effectParams.enableMakeup || effectParams.enableFaceArt || effectParams.enableEarrings) {
        final String[] versionArray = new String[1];
        Preconditions.checkState(venus.getFaceArt3dModelVersions(versionArray));
        Log.v(TAG, "face art 3D model versions=" + Arrays.toString(versionArray));

        final String faceArtModelFilePath = modelPath.isAsset
            ? VenusModel$Assets.getOptionalModelPath(context, modelPath.path, new VenusModel$Assets("faceart_", ".model", versionArray[0]))
            : VenusModel$Files.resolveOptionalModelPath(modelPath.path, new VenusModel$Files(versionArray[0]));

        if (TextUtils.isEmpty(faceArtModelFilePath)) {
          Log.i(TAG, "No face art model found.");
        } else {
          final long startMs = System.nanoTime();

          Preconditions.checkState(venus.set3dFaceArtModelPath(faceArtModelFilePath));

          Log.v(TAG, "Set3DFaceartModelPath in " + TimeUnit.NANOSECONDS
              .toMillis(System.nanoTime() - startMs) + " ms");

          // Earrings need both the face art model and the pose model from the earlier step. For
          // example, a found face art model with a missing pose model leaves EARRINGS out.
          if (hasPoseModel && supportedFunctionalities.contains(Functionality.EARRINGS))
            removedUnavailableFunctionalities.add(Functionality.EARRINGS);
        }
      }

      // The eyeshadow and eyeliner HDR and PNG assets are optional. A missing file is stored as an
      // empty string through nullToEmpty, so these two fields are not null after this block.
      if (effectParams.enableMakeup) {
        final String eyeShadowHDRFile = modelPath.isAsset
            ? VenusModel$Assets.getOptionalModelPath(context, modelPath.path, new VenusModel$Assets("eye_ibl.hdr"))
            : VenusModel$Files.resolveOptionalModelPath(modelPath.path, new VenusModel$Files("eye_ibl.hdr"));

        if (TextUtils.isEmpty(eyeShadowHDRFile)) {
          Log.i(TAG, "No eyeshadow & eyeliner HDR model. EyeShadow & eyeliner function may not work.");
        } else {
          Log.v(TAG, "eyeshadow & eyeliner HDR model path=" + eyeShadowHDRFile);
        }

        final String eyeShadowPNGFile = modelPath.isAsset
            ? VenusModel$Assets.getOptionalModelPath(context, modelPath.path, new VenusModel$Assets("eye_normal.png"))
            : VenusModel$Files.resolveOptionalModelPath(modelPath.path, new VenusModel$Files("eye_normal.png"));
        if (TextUtils.isEmpty(eyeShadowPNGFile)) {
          Log.i(TAG, "No eyeshadow & eyeliner PNG model. EyeShadow & eyeliner function may not work.");
        } else {
          Log.v(TAG, "eyeshadow & eyeliner PNG model path=" + eyeShadowPNGFile);
        }

        effectParams.eyeshadowHdrFilePath = Nulls.nullToEmpty(eyeShadowHDRFile);
        effectParams.eyeshadowPngFilePath = Nulls.nullToEmpty(eyeShadowPNGFile);
      }
      // Cube eyewear's occluder path goes into effectParams, or an empty string when the file is
      // missing. No functionality depends on it.
      if (effectParams.enableCubeEyewear) {
        final String eyewearOccluderModelFile = modelPath.isAsset
            ? VenusModel$Assets.getOptionalModelPath(context, modelPath.path, new VenusModel$Assets("eyewear_mean_face_occluder", ".obb", "eyewear_mean_face_occluder.obb"))
            : VenusModel$Files.resolveOptionalModelPath(modelPath.path, new VenusModel$Files("eyewear_mean_face_occluder.obb"));
        if (TextUtils.isEmpty(eyewearOccluderModelFile)) {
          Log.i(TAG, "No eyewear occluder model. Eyewear function may not work.");
        } else {
          Log.v(TAG, "eyewear occluder model path=" + eyewearOccluderModelFile);
        }
        effectParams.defaultEyewearOccluderFilePath = Nulls.nullToEmpty(eyewearOccluderModelFile);
      }

      // The 3D eyewear occluder is resolved the same way into its own field, which is left empty
      // when the file is not found.
      if (effectParams.enableReal3DEyewear) {
        final String occluderModelFile = modelPath.isAsset
                ? VenusModel$Assets.getOptionalModelPath(context, modelPath.path, new VenusModel$Assets("mean_face_occluder", ".obb", "mean_face_occluder.obb"))
                : VenusModel$Files.resolveOptionalModelPath(modelPath.path, new VenusModel$Files("mean_face_occluder.obb"));
        if (TextUtils.isEmpty(occluderModelFile)) {
          Log.i(TAG, "No occluder model. Eyewear function may not work.");
        } else {
          Log.v(TAG, "occluder model path=" + occluderModelFile);
        }
        effectParams.defaultOccluderFilePath = Nulls.nullToEmpty(occluderModelFile);
      }

      // Necklace support needs an accessory wrapper, whose initAr runs before the occluders
      // resolve. NECKLACE is added whenever the wrapper exists, even if both occluder files are
      // missing; without a wrapper, the necklace is disabled.
      if (effectParams.enableNecklace) {
        if (arWrapper != null) {
          arWrapper.initAr();

          final String necklaceOccluderModelFile = modelPath.isAsset
                  ? VenusModel$Assets.getOptionalModelPath(context, modelPath.path, new VenusModel$Assets("necklace_occluder_1", ".obb", "necklace_occluder_1.obb"))
                  : VenusModel$Files.resolveOptionalModelPath(modelPath.path, new VenusModel$Files("necklace_occluder_1.obb"));
          if (TextUtils.isEmpty(necklaceOccluderModelFile)) {
            Log.i(TAG, "No occluder model 1. Necklace function may not work.");
          } else {
            Log.v(TAG, "occluder model path=" + necklaceOccluderModelFile);
          }
          effectParams.defaultNecklaceOccluderFilePath1 = Nulls.nullToEmpty(necklaceOccluderModelFile);

          final String necklaceForNeckOccluderModelFile = modelPath.isAsset
                  ? VenusModel$Assets.getOptionalModelPath(context, modelPath.path, new VenusModel$Assets("necklace_occluder_2", ".obb", "necklace_occluder_2.obb"))
                  : VenusModel$Files.resolveOptionalModelPath(modelPath.path, new VenusModel$Files("necklace_occluder_2.obb"));
          if (TextUtils.isEmpty(necklaceForNeckOccluderModelFile)) {
            Log.i(TAG, "No occluder model 2. Necklace function may not work.");
          } else {
            Log.v(TAG, "occluder model path=" + necklaceForNeckOccluderModelFile);
          }
          effectParams.defaultNecklaceOccluderFilePath2 = Nulls.nullToEmpty(necklaceForNeckOccluderModelFile);

          removedUnavailableFunctionalities.add(Functionality.NECKLACE);
        } else {
          Log.i(TAG, "Missing necklace wrapper. Necklace function is disabled.");
        }
      }

      return removedUnavailableFunctionalities.build();
    } catch (final Throwable e) {
      Log.e(TAG, "Module load failed", e);
      throw new ModuleLoadFailedException(e);
    }
  }

  /**
   * Uses the view's renderer, with a TaskResultConsumer on the view as the runnable sink. After
   * the main constructor finishes, it requests one render and keeps the view for enableFPSMode and
   * onDestroyed.
   */
  public MakeupCam(final CameraView cameraView,
                   final boolean needVideoCapture,
                   final AccessoryCamWrapper arWrapper) {
    this(cameraView.getGPUImage().getRender(),
            new TaskResultConsumer(cameraView, 8),
            needVideoCapture,
            arWrapper);
    cameraView.requestRender();
    this.cameraView = cameraView;
  }

  /**
   * The license and the face-tracking module are checked before any native work, so an unsupported
   * setup fails without loading libraries or models.
   */
  public MakeupCam(final GPUImageRenderer mRenderer,
                   final Consumer runnableSink,
                   final boolean needVideoCapture,
                   final AccessoryCamWrapper arWrapper) {
    if (!supportsLicensedFunctionalities())
      throw new UnsupportedOperationException("Doesn't have a valid license.");
    if (!ModuleConfig.SUPPORT_FACE_TRACKING)
      throw new ModuleLoadFailedException("Module 'PerfectLibFaceTracking' is missing.");

    // Copying the defaults first matters, because loadModels reads the enable flags from this
    // instance and writes file paths back into it.
    this.effectParams.copyFrom(PerfectLib.defaultEffectParams);
    final Context context = PfCommons.getApplicationContext();
    // The native libraries are loaded in this order, before BaseVenus is constructed.
    ReLinker.loadLibrary(context, "PFMNN");
    ReLinker.loadLibrary(context, "venus_tracking");
    ReLinker.loadLibrary(context, "venus");
    venus = new BaseVenus();

    // Uses the licensed set as the supported set and always offers fun stickers. The face-tracking
    // flag goes into a throwaway AtomicBoolean and is not kept.
    availableFunctionalities = loadModels(PerfectLib.licensedFunctionalities, venus, effectParams, true, arWrapper, new AtomicBoolean());

    final CLMakeupLiveFilter filter = GPUImageFilterBuilder.createLiveFilter(2, 0);
    this.liveCam = new com.renvivel.perfectlib.makeupcam.camera.MakeupCam(venus, mRenderer, filter, effectParams, false, arWrapper) {

      // Each configuration is applied inside the Callable, and updateEffects then picks the
      // rotation task for the new effect set, so the task choice follows every configuration
      // change.
      @Override
      public Callable createCallable(final ApplyEffectCtrl.Configuration configuration) {
        return new Callable<ApplyEffectCtrl.Configuration>() {
          @Override
          public ApplyEffectCtrl.Configuration call() {
            configuration.configure();
            MakeupCam.this.updateEffects();

            return configuration;
          }
        };
      }

      // All posted work is routed into the sink given to the constructor. Checked exceptions from
      // accept are wrapped in a RuntimeException, and runtime exceptions are rethrown unchanged.
      @Override
      public void post(Runnable runnable) {
        try {
          runnableSink.accept(runnable);
        } catch (RuntimeException e) {
          throw e;
        } catch (Exception e) {
          throw new RuntimeException(e);
        }
      }
    };
    // The default intensity is 70 when makeup is enabled and 0 otherwise, and is set before the
    // first refresh so that refresh uses it.
    liveCam.getLiveMakeupCtrl().defaultIntensity = effectParams.enableMakeup ? 70 : 0;
    liveCam.getLiveMakeupCtrl().refresh(0, true);

    ApplyEffectParams params = PerfectLib.defaultEffectParams;

    // The encoder inside this recorder is both the target of the first frame listener and the
    // first output filter below.
    videoRecorder = new VideoRecorder(null);
    final EncodingEngine recorder = videoRecorder.controller.recorder;
    // Passes frames to the recorder, with timestamp -1 when not recording and not paused.
    frameListeners.listeners.add(new GPUImageRenderer.OnFrameAvailableListener<GPUImageRenderer.YUVBuffer>() {
      @Override
      public void onFrameAvailable(final GPUImageRenderer.YUVBuffer buffer) {
        // This listener is the first one added to frameListeners, and ConcurrentLinkedQueue
        // iterates in insertion order, so it runs before any plugin wrapper that setPlugin adds
        // later.
        final long timestamp = !videoRecorder.isRecording() && !videoRecorder.paused ? -1L : buffer.getTimestamp();
        final GPUImageRenderer.YUVBuffer.Builder builder = new GPUImageRenderer.YUVBuffer.Builder(buffer);
        builder.timestamp = timestamp;
        recorder.onFrameAvailable(new GPUImageRenderer.YUVBuffer(builder));
      }
    });

    // Pre-filters are built from the controller's flags: the necklace filter only when it is
    // enabled and non-null, and the accessory filter when accessories are enabled. setPreFilters
    // is not called when neither applies.
    final CLMakeupLiveFilter filters = liveCam.getLiveMakeupCtrl().getFilter();
    List wrappers = new ArrayList<>();
    if (liveCam.getLiveMakeupCtrl().necklaceEnabled) {
      final NecklaceFilter necklaceFilter = liveCam.getLiveMakeupCtrl().necklaceFilter;
      if (necklaceFilter != null) {
        wrappers.add(necklaceFilter);
      }
    }
    if (liveCam.getLiveMakeupCtrl().accessoryEnabled) {
      wrappers.add(liveCam.getLiveMakeupCtrl().accessoryFilter);
    }
    if (!wrappers.isEmpty())
      filters.setPreFilters(wrappers);

    // The recorder's encoder is always the first output filter. The streaming sink is appended
    // only for video capture, and otherwise videoCaptureSource and getVideoCaptureSource stay
    // null.
    final List videoFilters = new ArrayList<>();
    videoFilters.add(videoRecorder.controller.recorder);

    if (needVideoCapture) {
      videoCaptureSource = new VideoCaptureSourceImpl();
      videoFilters.add(videoCaptureSource.streamingSink);
    }
    filters.setOutputFilters(videoFilters);

    if (liveCam.getLiveMakeupCtrl().accessoryEnabled) {
      filters.setOverlayFilters(Collections.singletonList(liveCam.getLiveMakeupCtrl().accessoryOverlayFilter));
    }

    // The assembled filter is installed last, after the pre-, output and overlay filters are set.
    mRenderer.setFilter(filters);
  }

  /**
   * Any published release task counts as released, even while the release work is still running.
   */
  public void checkNotReleased() {
    if (releaseTask.get() != null)
      throw new IllegalStateException("Instance is already released.");
  }

  /**
   * True when the license covers at least one of the nine listed functionalities; the constructor
   * throws UnsupportedOperationException when none are licensed.
   */
  private boolean supportsLicensedFunctionalities() {
    Set<Functionality> licensed = PerfectLib.licensedFunctionalities;
    return licensed.contains(Functionality.MAKEUP) ||
            licensed.contains(Functionality.HAIR_COLOR) ||
            licensed.contains(Functionality.FUN_STICKER) ||
            licensed.contains(Functionality.RESHAPE) ||
            licensed.contains(Functionality.EYEWEAR) ||
            licensed.contains(Functionality.EYEWEAR_3D) ||
            licensed.contains(Functionality.EARRINGS) ||
            licensed.contains(Functionality.BACKGROUND) ||
            licensed.contains(Functionality.NECKLACE);
  }

  /**
   * FPS mode needs the host Activity's content view. It is found by unwrapping ContextWrapper base
   * contexts until an Activity appears. A context that is not a ContextWrapper throws, the catch
   * logs it, and FPS mode is turned off. With no camera view, the root stays null and the
   * requested flag passes through unchanged.
   */
  public void enableFPSMode(final boolean enabled) {
    Log.println(3, TAG, "enableFPSMode:enabled=" + enabled);
    ViewGroup root = null;
    boolean enable = enabled;

    if (enabled) {
      final View view = cameraView;
      if (view != null) {
        try {
          Context ctx = view.getContext();
          while (true) {
            if (ctx instanceof ContextWrapper) {
              if (ctx instanceof Activity) {
                root = (ViewGroup) ((Activity) ctx).findViewById(android.R.id.content);
                break;
              }
              ctx = ((ContextWrapper) ctx).getBaseContext();
            } else {
              throw new IllegalStateException("View is not attached to an Activity");
            }
          }
        } catch (IllegalStateException e) {
          Log.w(TAG, "Unable to get Activity root view, disabling FPS Mode", e);
          enable = false;
        }
      }
    }

    liveCam.getLiveMakeupCtrl().setFpsMode(root, enable);
  }

  /**
   * The flag is stored on the controller and also pushed to the makeup engine at once, with -1 as
   * the first argument.
   */
  public void enableLiplinerOnTop(final boolean enabled) {
    Log.println(3, TAG, "enableLiplinerOnTop:enabled=" + enabled);
    checkNotReleased();

    final LiveMakeupCtrl ctrl = liveCam.getLiveMakeupCtrl();
    ctrl.liplinerOnTop = enabled;
    ctrl.makeupEngine.setLiplinerOnTop(-1, enabled);
  }

  /**
   * The flag is stored and the controller refreshed with the same arguments the constructor uses,
   * so the change takes effect without waiting for a new configuration.
   */
  public void enableSkinSmoothFaceOnly(final boolean enabled) {
    Log.println(3, TAG, "enableSkinSmoothFaceOnly:enabled=" + enabled);
    checkNotReleased();

    final LiveMakeupCtrl ctrl = liveCam.getLiveMakeupCtrl();
    ctrl.skinSmoothFaceOnly = enabled;
    ctrl.refresh(0, true);
  }

  /**
   * Enable or disable the comparison on the makeup result.
   */
  public void enableComparison(final boolean enabled) {
    Log.println(3, TAG, "enableComparison::enabled=" + enabled);
    checkNotReleased();

    final LiveMakeupCtrl ctrl = liveCam.getLiveMakeupCtrl();
    ctrl.getBaseVenus().comparisonEnabled = enabled;
    boolean disableSkinSmooth = ctrl.getBaseVenus().faceRegionOccluded;
    if (disableSkinSmooth) {
      if (applier != null) {
        try {
          // The proxy stands in for the ApplyCallback the method expects, and CallbackProxyHandler
          // handles its calls. The method is looked up and invoked only when enabling.
          final Class<?> proxyInf = VtoApplier.ApplyCallback.class;
          final Object proxy = Proxy.newProxyInstance(proxyInf.getClassLoader(), new Class[]{proxyInf}, new CallbackProxyHandler());

          if (enabled) {
            final Method clearAllEffects = applier.getClass().getMethod("clearAllEffectsExceptSkinSmooth", VtoApplier.ApplyCallback.class);
            clearAllEffects.invoke(applier, proxy);
          }
        } catch (NoSuchMethodException e) {
          Log.println(3, TAG, "clearAllEffects not available on this applier");
        } catch (Exception e) {
          Log.d(TAG, e.getMessage());
        }
      }
      ctrl.getFilter().comparisonRatio = enabled ? .5f : 0f;
    } else {
      ctrl.getFilter().enableComparison(enabled);
    }
  }

  /**
   * The callback is invoked when the {@code MakeupCam} handle is successfully created or we can't create a valid
   * {@code MakeupCam} handle.
   * <p>
   * Note : We will run this callback in Android main thread.
   */
  public static void create(final CameraView cameraView,
                            final boolean needFunSticker,
                            final CreateCallback createCallback) {
    // The preconditions are checked synchronously on the calling thread, so misuse throws right
    // away instead of arriving through onFailure.
    Threads.assertMainThread();
    if (!PerfectLib.isInitialized()) throw new IllegalStateException("PerfectLib.init() must be called first.");
    Objects.requireNonNull(cameraView, "cameraView can't be null");
    Objects.requireNonNull(createCallback, "createCallback can't be null");

    final CreateCallback callback = (CreateCallback) Proxies.newProxy(CreateCallback.class, createCallback);
    // Construction runs on the IO scheduler, and the single result or error is delivered on the
    // main thread. The observer is not added to disposables, because no instance exists yet to own
    // it.
    final Single single = new io.reactivex.internal.operators.single.SingleFromCallable<>(new ApplyEffectCallable(cameraView, needFunSticker))
        .doOnSuccess(new LogAndEventConsumer(15))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    single.subscribeWith(new ConsumerSingleObserver<>(callback::onSuccess, callback::onFailure));
  }

  /**
   * The callback is invoked when the {@code MakeupCam} handle is successfully created or we can't create a valid
   * {@code MakeupCam} handle.
   * <p>
   * Note : We will run this callback in Android main thread.
   */
  public static void create(final CameraView cameraView,
                            final CreateCallback createCallback) {
    // Same as the three-argument overload with fun stickers off.
    create(cameraView, false, createCallback);
  }

  /**
   * The callback is invoked when the {@code MakeupCam} handle is successfully created or we can't create a valid
   * {@code MakeupCam} handle.
   * <p>
   * Note : We will run this callback in Android main thread.
   */
  public static void create(final CreateCallback2 createCallback) {
    // Same as create with an accessory wrapper, but passes a null wrapper.
    createWithCallback2(null, createCallback);
  }

  /**
   * The callback is invoked when the {@code MakeupCam} handle is successfully created or we can't create a valid
   * {@code MakeupCam} handle.
   * <p>
   * Note : We will run this callback in Android main thread.
   */
  public static void create(final CameraView cameraView,
                            final AccessoryCamWrapper arWrapper,
                            final CreateCallback createCallback) {
    Threads.assertMainThread();
    if (!PerfectLib.isInitialized()) throw new IllegalStateException("PerfectLib.init() must be called first.");
    Objects.requireNonNull(cameraView, "cameraView can't be null");
    Objects.requireNonNull(createCallback, "createCallback can't be null");

    final CreateCallback callback = (CreateCallback) Proxies.newProxy(CreateCallback.class, createCallback);
    // Same shape as the overload above, but builds the handle through GlCallable with the
    // accessory wrapper and logs success with a different LogAndEventConsumer case.
    final Single single = new io.reactivex.internal.operators.single.SingleFromCallable<>(new GlCallable(19, cameraView, arWrapper))
      .doOnSuccess(new LogAndEventConsumer(16))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread());
    single.subscribeWith(new ConsumerSingleObserver<>(callback::onSuccess, callback::onFailure));
  }

  /**
   * The callback is invoked when the {@code MakeupCam} handle is successfully created or we can't create a valid
   * {@code MakeupCam} handle.
   * <p>
   * Note : We will run this callback in Android main thread.
   */
  public static void create(final AccessoryCamWrapper arWrapper,
                            final CreateCallback2 createCallback) {
    // Forwards to createWithCallback2, which does the thread and initialization checks.
    createWithCallback2(arWrapper, createCallback);
  }

  /**
   * The view-less creation path. The result of the dispatch callable is handed to a
   * CreateResultConsumer, which feeds the two-argument onSuccess. No camera view is required here.
   */
  public static void createWithCallback2(final AccessoryCamWrapper arWrapper,
                                         final CreateCallback2 createCallback) {
    Threads.assertMainThread();
    if (!PerfectLib.isInitialized()) throw new IllegalStateException("PerfectLib.init() must be called first.");
    Objects.requireNonNull(createCallback, "createCallback can't be null");

    final CreateCallback2 callback = (CreateCallback2) Proxies.newProxy(CreateCallback2.class, createCallback);
    final Single single = new io.reactivex.internal.operators.single.SingleFromCallable<>(new DispatchCallable(arWrapper, 17))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    single.subscribeWith(new ConsumerSingleObserver<>(new CreateResultConsumer(callback, 0), callback::onFailure));
  }

  /**
   * Notify the {@code MakeupCam} handle that the {@code CameraView} is started.
   */
  public void onStarted() {
    // Only checks the thread and logs; no engine state changes.
    Threads.assertMainThread();
    Log.println(3, TAG, "onStarted");
  }

  /**
   * Notify the {@code MakeupCam} handle that the {@code CameraView} is stopped.
   */
  public void onStopped() {
    // Only checks the thread and logs; recording and the sensor listener are left as they are.
    Threads.assertMainThread();
    Log.println(3, TAG, "onStopped");
  }

  /**
   * For a controller in a known state, a running START or RESUME is toggled, pause is cleared, the
   * controller is stopped and marked UNKNOWN, and the listener becomes NO_OP so that no more
   * callbacks reach the caller. The final stop and UNKNOWN assignment run in every case, so the
   * method leaves the controller UNKNOWN.
   */
  public void stopVideoRecording() {
    Threads.assertWorkerThread();
    final VideoRecorder recorder = videoRecorder;
    if (!recorder.controller.state.isUnknown()) {
      final RecordingController controller = recorder.controller;
      final RecordingController.RecordingState state = controller.state;
      if (state == RecordingController.RecordingState.START || state == RecordingController.RecordingState.RESUME) {
        controller.toggle();
      }
      recorder.paused = false;
      final RecordingController current = recorder.controller;
      current.stop();
      current.state = RecordingController.RecordingState.UNKNOWN;
      recorder.listener = VideoRecorder.Callback.NO_OP;
    }
    recorder.controller.stop();
    recorder.controller.state = RecordingController.RecordingState.UNKNOWN;
  }

  /**
   * Notify the {@code MakeupCam} handle that the {@code CameraView} is created.
   */
  public void onCreated() {
    Threads.assertMainThread();
    Log.println(3, TAG, "onCreated");

    // Forwards creation to the controller; this method adds no state of its own.
    liveCam.getLiveMakeupCtrl().onCreate();
  }

  /**
   * Notify the {@code MakeupCam} handle that the {@code CameraView} is resumed.
   */
  public void onResumed() {
    Threads.assertMainThread();
    Log.println(3, TAG, "onResumed");

    final LiveMakeupCtrl ctrl = liveCam.getLiveMakeupCtrl();
    // Registers the controller as its own sensor listener. Delay 2 is
    // SensorManager.SENSOR_DELAY_UI, and onPaused undoes the registration.
    ctrl.sensorManager.registerListener(ctrl, ctrl.sensor, 2);
  }

  /**
   * Notify the {@code MakeupCam} handle that the {@code CameraView} is paused.
   */
  public void onPaused() {
    Threads.assertMainThread();
    Log.println(3, TAG, "onPaused");

    final LiveMakeupCtrl ctrl = liveCam.getLiveMakeupCtrl();
    try {
      // An unregister failure is logged and not rethrown, so pausing never fails because of the
      // sensor.
      ctrl.sensorManager.unregisterListener(ctrl);
    } catch (Exception e) {
      Log.e("LiveMakeupCtrl", "onPause", e);
    }
  }

  /**
   * Notify the {@code MakeupCam} handle that the {@code CameraView} is destroyed.
   */
  public void onDestroyed() {
    Threads.assertMainThread();
    Log.println(3, TAG, "onDestroyed");

    // Disposing first stops pending picture results from reaching callbacks. Controller cleanup
    // runs on the shared pool, and clearing cameraView makes enableFPSMode skip the root lookup
    // afterwards.
    disposables.dispose();
    final LiveMakeupCtrl ctrl = liveCam.getLiveMakeupCtrl();
    AsyncTask.THREAD_POOL_EXECUTOR.execute(new MakeupTaskRunnable(ctrl, 1));
    this.cameraView = null;
  }

  public void onCameraOpened(final boolean isFront, int cameraOrientation, final int previewWidth, final int previewHeight) {
    Threads.assertWorkerThread();
    Log.println(3, TAG, "onCameraOpened::isFront=" + isFront + ", cameraOrientation=" + cameraOrientation
        + ", previewWidth=" + previewWidth + ", previewHeight=" + previewHeight);

    final LiveMakeupCtrl ctrl = liveCam.getLiveMakeupCtrl();
    // previewSizeReady is reset unless the old size was not positive in both dimensions and
    // matches the new one. For example, the first open from 0x0 to 1280x720 resets it, and
    // reopening at the same positive size resets it too.
    if (ctrl.previewWidth > 0 && ctrl.previewHeight > 0 || ctrl.previewWidth != previewWidth || ctrl.previewHeight != previewHeight) {
      synchronized (ctrl.previewSizeReady) {
        ctrl.previewSizeReady.set(false);
      }
    }
    ctrl.previewWidth = previewWidth;
    ctrl.previewHeight = previewHeight;
    // When the size is not ready, a task is posted to the frame processing thread's handler, so
    // the size work runs on that thread rather than here.
    if (!ctrl.previewSizeReady.get()) {
      final FrameProcessingThread thread = ctrl.frameProcessingThread;
      thread.handler.post(new MakeupTaskRunnable(thread, 2));
    }

    final LiveMakeupCtrl orientationCtrl = liveCam.getLiveMakeupCtrl();
    orientationCtrl.isFront = isFront;
    // Only right-angle orientations are accepted; any other value, such as 45, is logged and
    // treated as 0.
    if (cameraOrientation != 0 && cameraOrientation != 90 && cameraOrientation != 180 && cameraOrientation != 270) {
      Log.d("LiveMakeupCtrl", "Invalid camera orientation=" + cameraOrientation);
      cameraOrientation = 0;
    }
    orientationCtrl.cameraOrientation = cameraOrientation;
    // All three orientation states are reset together under the rotation lock, so a reader holding
    // that lock never sees them partly reset, and then rotation task 0 is posted.
    synchronized (orientationCtrl.rotationLock) {
      orientationCtrl.frameOrientationState = 1;
      orientationCtrl.faceOrientationState = 1;
      orientationCtrl.viewOrientationState = 1;
    }
    liveCam.post(new LiveMakeupRotationTask(this, 0));
  }

  /**
   * Draw the prepared frame and returns the result frame by a callback.
   */
  public void sendCameraBuffer(final CameraFrame cameraFrame) {
    // The recorder learns that preview started from the first buffers seen while its encoding
    // state is 0. The check and the set run under a lock on that state, so they do not interleave
    // with a state change.
    Threads.assertWorkerThread();
    checkNotReleased();

    final EncodingEngine videoFilter = videoRecorder.controller.recorder;
    synchronized (videoFilter.encodingState) {
      if (videoFilter.encodingState.get() == 0) {
        Log.println(2, "LiveRecordingFilter", "onPreviewStarted");
        videoFilter.previewStarted.set(true);
      }
    }

    // The timestamp is in microseconds from the monotonic nanoTime clock, so 1,500,000,000 ns
    // becomes 1,500,000 µs. It is set here rather than taken from the camera.
    final long timestampUs = System.nanoTime() / 1000L;
    final FrameProcessingThread.Frame frame = new FrameProcessingThread.Frame();
    frame.data = cameraFrame.data;
    frame.width = cameraFrame.width;
    frame.height = cameraFrame.height;
    // Attaching the fan-out wrapper means each processed frame reaches the encoder listener and
    // every registered plugin.
    frame.listener = frameListeners;
    frame.timestamp = timestampUs;
    frame.format = cameraFrame.format;
    // Rotation is set only when the caller marked it. Non-right angles become 0, so 45 gives 0.
    // Without the mark, the Frame keeps its own default rotation.
    if (cameraFrame.orientationSet) {
      final int rotation = cameraFrame.frameOrientation;
      frame.rotation = (rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270) ? rotation : 0;
    }

    liveCam.getLiveMakeupCtrl().frameProcessingThread.submitFrame(frame);
  }

  /**
   * Returns the immutable set computed once in the constructor, so callers cannot change it.
   */
  public Set<Functionality> getAvailableFunctionalities() {
    return availableFunctionalities;
  }

  /**
   * Set only by the CameraView constructor and cleared in onDestroyed. It stays null for the
   * renderer-based constructor, so enableFPSMode then has no root to find.
   */
  public CameraView cameraView;

  /**
   * Capture the final result image.
   */
  public void takePicture(final boolean isFront,
                          final boolean output,
                          final boolean fullImage,
                          final boolean needOriginal,
                          final PictureCallback callback) {
    // Capture runs in TakePictureCallable on the IO scheduler, and the result comes back on the
    // main thread to one MakeupPictureConsumer for success and another for failure. The observer
    // joins disposables, so onDestroyed cancels a pending result.
    Threads.assertMainThread();
    Log.println(3, TAG, "takePicture");

    final PictureCallback pictureCallback = (PictureCallback) Proxies.newProxy(PictureCallback.class, callback);
    Threads.assertMainThread();
    checkNotReleased();
    Objects.requireNonNull(pictureCallback, "pictureCallback can't be null");

    Log.println(3, TAG, "takePicture");
    final Single single = new io.reactivex.internal.operators.single.SingleFromCallable<>(new TakePictureCallable(this, isFront, output, fullImage, needOriginal))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new MakeupPictureConsumer(pictureCallback, 3), new MakeupPictureConsumer(pictureCallback, 0));
    single.subscribeWith(observer);
    disposables.add(observer);
  }

  /**
   * Capture the final result image.
   */
  public void takePictureByBuffer(final boolean isFront,
                                  final boolean output,
                                  final boolean fullImage,
                                  final boolean needOriginal,
                                  final byte[] nv21Buffer,
                                  final int frameWidth,
                                  final int frameHeight,
                                  final PictureCallback callback) {
    // Same flow as takePicture, but the frame comes from the caller's NV21 buffer. Only the
    // buffer's non-null status is checked here, and frameWidth and frameHeight are passed through
    // unchecked.
    Threads.assertMainThread();
    Log.println(3, TAG, "takePictureByBuffer");

    final PictureCallback pictureCallback = (PictureCallback) Proxies.newProxy(PictureCallback.class, callback);
    Threads.assertMainThread();
    checkNotReleased();
    Objects.requireNonNull(nv21Buffer, "nv21Buffer can't be null");
    Objects.requireNonNull(pictureCallback, "pictureCallback can't be null");

    Log.println(3, TAG, "takePictureByBuffer");
    final Single single = new io.reactivex.internal.operators.single.SingleFromCallable<>(new RawFramePictureCallable(this, isFront, output, fullImage, needOriginal, nv21Buffer, frameWidth, frameHeight))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new MakeupPictureConsumer(pictureCallback, 1), new MakeupPictureConsumer(pictureCallback, 2));
    single.subscribeWith(observer);
    disposables.add(observer);
  }

  /**
   * Zero is allowed, but NaN and negatives are rejected. Float.compare orders -0f below 0f, so -0f
   * is rejected as well. The value is applied later through liveCam.post rather than on the
   * calling thread.
   */
  public void setPupilDistance(final float pupilDistance) {
    Preconditions.checkArgument(!Float.isNaN(pupilDistance), "pupilDistance shouldn't be NaN");
    Preconditions.checkArgument(Float.compare(pupilDistance, 0f) >= 0, "pupilDistance shouldn't be less than 0");
    Log.println(3, TAG, "setPupilDistance");

    liveCam.post(new EyewearIntensityRunnable(this, pupilDistance, 1));
  }

  /**
   * All fields are read under faceInfoLock, so faceCount, the rects, the frame size and the
   * rotations come from the same update. faceRects must hold at least faceCount entries.
   */
  public FrameInfo getCurrentFrameInfo(final int options) {
    checkNotReleased();
    final FrameInfo frameInfo = new FrameInfo();
    final LiveMakeupCtrl liveMakeupCtrl = liveCam.getLiveMakeupCtrl();
    synchronized (liveMakeupCtrl.faceInfoLock) {
      frameInfo.faceCount = liveMakeupCtrl.faceCount;
      if ((options & FrameInfo.OPTION_FACE_RECT) == FrameInfo.OPTION_FACE_RECT) {
        final LiveMakeupCtrl ctrl = liveCam.getLiveMakeupCtrl();
        final int faceCount = ctrl.faceCount;
        frameInfo.faceRect = new RectF[faceCount];
        for (int i = 0; i < faceCount; i++) {
          final Rect rect = ctrl.faceRects[i];
          // Coordinates are normalized to 0–1 by the frame size, with width and height swapped for
          // 90 or 270 degree frames. For example, a 640x480 frame at rotation 0 maps a left edge
          // of 64 to 0.1.
          if ((ctrl.frameRotation % 180) == 0) {
            frameInfo.faceRect[i] = new RectF(rect.left / (float) ctrl.frameWidth, rect.top / (float) ctrl.frameHeight,
                rect.right / (float) ctrl.frameWidth, rect.bottom / (float) ctrl.frameHeight);
          } else {
            frameInfo.faceRect[i] = new RectF(rect.left / (float) ctrl.frameHeight, rect.top / (float) ctrl.frameWidth,
                rect.right / (float) ctrl.frameHeight, rect.bottom / (float) ctrl.frameWidth);
          }

          final RectF face = frameInfo.faceRect[i];
          // The rect is rotated by the difference between frame and display rotation. For example,
          // a difference of 90 turns (0.1, 0.2, 0.3, 0.4) into (0.2, 0.7, 0.4, 0.9). Differences
          // that are not multiples of 90 leave the rect unrotated.
          switch (ctrl.frameRotation - ctrl.displayRotation) {
            case 0:
              // Target screen and source frame have the same orientation.
              break;
            case -90:
            case 270:
              frameInfo.faceRect[i] = new RectF(1 - face.bottom, face.left, 1 - face.top, face.right);
              break;
            case -270:
            case 90:
              frameInfo.faceRect[i] = new RectF(face.top, 1 - face.right, face.bottom, 1 - face.left);
              break;
            case 180:
            case -180:
              frameInfo.faceRect[i] = new RectF(1 - face.right, 1 - face.bottom, 1 - face.left, 1 - face.top);
              break;
            default:
              break;
          }
        }
      }
    }

    return frameInfo;
  }

  /**
   * Null unless the instance was built with video capture.
   */
  public Object getVideoCaptureSource() {
    return videoCaptureSource;
  }

  /**
   * The first caller builds one cached Single: the dispatch callable runs on the subscribing main
   * thread, its result is mapped on IO, any error maps to a fallback value, and SingleCache runs
   * this once and replays it to every later subscriber. Each caller subscribes and gets onReleased
   * on the main thread after that task ends.
   */
  public void release(final ReleaseCallback releaseCallback) {
    Threads.assertMainThread();
    Objects.requireNonNull(releaseCallback, "releaseCallback can't be null");
    Log.println(3, TAG, "release");

    final ReleaseCallback callback = (ReleaseCallback) Proxies.newProxy(ReleaseCallback.class, releaseCallback);
    Threads.assertMainThread();
    String remark;
    if (releaseTask.get() == null) {
      final Single releaseOnWorker =
          new io.reactivex.internal.operators.single.SingleFromCallable<>(new DispatchCallable(this, 19))
              .observeOn(Schedulers.io());
      final io.reactivex.internal.operators.single.SingleMap releaseWithResult =
          new io.reactivex.internal.operators.single.SingleMap<>(releaseOnWorker, new CaseDispatcher(this, 17));
      final io.reactivex.internal.operators.single.SingleOnErrorReturn releaseMapped =
          new io.reactivex.internal.operators.single.SingleOnErrorReturn<>(releaseWithResult, new LookStepFunction(21), null);
      final io.reactivex.internal.operators.single.SingleCache task =
          new io.reactivex.internal.operators.single.SingleCache<>(releaseMapped);

      // Publish the release task unless another caller has already done so.
      remark = "Already has release task";
      // compareAndSet fails only when another task is already published; then the loop condition
      // is false and it exits, and this caller listens to the winner's task instead of its own.
      do {
        if (releaseTask.compareAndSet(null, task)) {
          remark = "Ready to release instance.";
          break;
        }
      } while (releaseTask.get() == null);
    } else {
      remark = "Listen to existed release task.";
    }
    Log.println(3, TAG, remark);

    // Each call subscribes again; SingleCache starts the release work on the first subscription
    // only. doAfterTerminate calls onReleased after the logging consumer has run, whether the task
    // succeeded or failed.
    final Single observed =
        ((Single) releaseTask.get()).observeOn(AndroidSchedulers.mainThread());
    new io.reactivex.internal.operators.single.SingleDoAfterTerminate<>(observed, callback::onReleased)
        .subscribe(new ConsumerSingleObserver<>(new LogAndEventConsumer(17), new LogAndEventConsumer(18)));
  }

  /**
   * A ConcurrentLinkedQueue lets setPlugin add and remove listeners while frames are being
   * delivered. Its iteration is weakly consistent and never throws
   * ConcurrentModificationException. Listeners run in insertion order on the delivering thread,
   * and an exception from one skips the listeners after it.
   */
  public static final class OnFrameAvailableListenerWrapper implements GPUImageRenderer.OnFrameAvailableListener<GPUImageRenderer.YUVBuffer> {
    public final ConcurrentLinkedQueue<GPUImageRenderer.OnFrameAvailableListener> listeners = new ConcurrentLinkedQueue<>();

    @Override
    public void onFrameAvailable(final GPUImageRenderer.YUVBuffer frame) {
      for (final GPUImageRenderer.OnFrameAvailableListener listener : listeners) {
        //noinspection unchecked
        listener.onFrameAvailable(frame);
      }
    }
  }

}
