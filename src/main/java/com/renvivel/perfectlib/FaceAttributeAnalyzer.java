/*
 * Runs face attribute analysis on a still image for a set of named features. create builds an
 * instance asynchronously once PerfectLib is initialized, doing the work on the io scheduler and
 * reporting to the main thread. Each instance owns a one-thread executor, so its setImage and
 * analyze pipelines run one at a time in submission order. Condition turns requested feature names
 * into model flags and into the region data assembled by FaceAnalysisData, and PredictionCache
 * lists the model files those features need. Public mutable fields hold per-instance image and
 * tracking state next to the fixed configuration.
 */
package com.renvivel.perfectlib;

import io.reactivex.Scheduler;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.PfCommons;
import com.renvivel.common.concurrent.NamedThreadFactory;
import com.renvivel.common.reflect.Proxies;
import com.renvivel.common.utility.BasicPreferences;
import com.renvivel.common.utility.DatabaseSharedPreferences;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.ToastUtils;
import com.renvivel.perfectlib.core.VenusModel$Assets;
import com.renvivel.perfectlib.core.VenusModel$Files;
import com.renvivel.perfectlib.jniproxy.CUITracking;
import com.renvivel.perfectlib.jniproxy.UIMakeupLiveFaceAlignData;
import com.renvivel.perfectlib.jniproxy.faceshape.FacePredictResult;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableSet;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Keep
@KeepPublicClassMembers
public final class FaceAttributeAnalyzer
{
    @Keep
    @KeepPublicClassMembers
    public interface CreateCallback
    {
        void onSuccess(FaceAttributeAnalyzer faceAttributeAnalyzer);

        void onFailure(Throwable throwable);
    }

    @Keep
    @KeepPublicClassMembers
    public interface SetImageCallback
    {
        void onSuccess();

        void onFailure(Throwable cause);
    }

    @Keep
    @KeepPublicClassMembers
    public interface AnalyzeCallback
    {
        void onSuccess(FaceAnalysisData result);

        void onFailure(Throwable cause);
    }

    public static final int INIT_TOKEN;

    public static final long PREDICTION_TIMEOUT_NANOS;

    public static final long ANALYZE_TIMEOUT_NANOS;

    /**
     * The timeouts are 1500 ms = 1,500,000,000 ns and 15000 ms = 15,000,000,000 ns, stored as
     * nanoseconds.
     */
    static
    {
        INIT_TOKEN = 0;
        PREDICTION_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(1500L);
        ANALYZE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(15000L);
    }


    public static final class Condition
    {
        /**
         * Closed list of feature names this class recognizes; the constructor filters the
         * configured features against it, so a name missing here is never offered by
         * getAvailableFeatures.
         */
        public static final ImmutableSet<String> allFeatures = FluentIterable
                .from(Arrays.asList(new String[]{
                        "faceShape",
                        "skinTone",
                        "eyeShape",
                        "eyeSize",
                        "eyeAngle",
                        "eyeDistance",
                        "eyelid",
                        "eyeColor",
                        "eyebrowShape",
                        "eyebrowThinness",
                        "eyebrowShortness",
                        "eyebrowThickness",
                        "eyebrowDistance",
                        "eyebrowColor",
                        "lipShape",
                        "lipColor",
                        "noseWidth",
                        "noseLength",
                        "cheekbones",
                        "hairColor",
                        "age",
                        "gender"}))
                .toSet();
        /**
         * Stored as given, without copying; analyze passes an ImmutableSet copy of the caller's
         * set.
         */
        public final Set<String> features;

        public Condition(Set<String> features)
        {
            this.features = features;
        }

        /**
         * Returns eleven flags whose meaning is purely positional: eye features, eyebrow features,
         * face shape, cheekbones, lip shape, nose width or length, lip color, "eyeColor" in two
         * slots, age-gender model availability, and a constant false. Example:
         * {"lipColor","noseLength"} sets the sixth and seventh slots; the tenth depends only on
         * the model file.
         */
        public final boolean[] modelFlags()
        {
            final boolean eyeFeatures = hasEyeFeatures();
            final boolean eyebrowFeatures = hasEyebrowFeatures();
            return new boolean[]{
                    eyeFeatures,
                    eyebrowFeatures,
                    features.contains("faceShape"),
                    features.contains("cheekbones"),
                    features.contains("lipShape"),
                    features.contains("noseWidth") || features.contains("noseLength"),
                    features.contains("lipColor"),
                    features.contains("eyeColor"),
                    features.contains("eyeColor"),
                    getAgeGender(),
                    false,
            };
        }

        /** Whether the age and gender model is available. */
        public static boolean getAgeGender()
        {
            // Ignores the requested features: the result depends only on whether the optional
            // age-gender model resolves to a non-empty path, from assets or files per the
            // configured ModelPath. It is resolved again on every call, including those from
            // modelFlags and prepareModels.
            final Context context = PfCommons.getApplicationContext();
            final PerfectLib.ModelPath modelPath = PerfectLib.config.modelPath;
            final String ageGenderAvailable = modelPath.isAsset
                    ? VenusModel$Assets.getOptionalModelPath(context, modelPath.path, new VenusModel$Assets("ageGender_model_fp16.mnn"))
                    : VenusModel$Files.resolveOptionalModelPath(modelPath.path, new VenusModel$Files("ageGender_model_fp16.mnn"));
            return !TextUtils.isEmpty(ageGenderAvailable);
        }

        public final boolean hasEyeFeatures()
        {
            // Covers shape, size, angle, distance and eyelid only; "eyeColor" is not part of this
            // check.
            return features.contains("eyeShape")
                    || features.contains("eyeSize")
                    || features.contains("eyeAngle")
                    || features.contains("eyeDistance")
                    || features.contains("eyelid");
        }

        public final boolean hasEyebrowFeatures()
        {
            // Covers the five shape-related eyebrow features; "eyebrowColor" is not part of this
            // check.
            return features.contains("eyebrowShape")
                    || features.contains("eyebrowThinness")
                    || features.contains("eyebrowShortness")
                    || features.contains("eyebrowThickness")
                    || features.contains("eyebrowDistance");
        }
    }

    /**
     * When true, analyze shows the developer-mode toast before each run.
     */
    @SuppressWarnings("WeakerAccess") public final boolean showToast;
    @SuppressWarnings("WeakerAccess") public final Scheduler scheduler;
    @SuppressWarnings("WeakerAccess") public final String name;
    /**
     * False after construction; within this class only loadBrandFlag can set it true, and
     * EyeAttributeData uses it to choose which eye color result to report.
     */
    @SuppressWarnings("WeakerAccess") public boolean brandFaceAttributeEnabled;
    @SuppressWarnings("WeakerAccess") public PredictionCache predictionCache;
    public UIMakeupLiveFaceAlignData liveFaceAlignData;
    public CUITracking tracking;
    public Bitmap bitmap;

    public static void create(CreateCallback createCallback)
    {
        // Checked on the caller's thread before any scheduling, so an uninitialized library throws
        // IllegalStateException synchronously instead of reaching onFailure.
        if (!PerfectLib.isInitialized())
        {
            throw new IllegalStateException("PerfectLib.init() must be called first.");
        }
        Objects.requireNonNull(createCallback, "createCallback can't be null");
        // The callback is replaced by a proxy of the same interface, and both result paths go
        // through that proxy.
        createCallback = (CreateCallback) Proxies.newProxy(CreateCallback.class, createCallback);
        final boolean showToast = PerfectLib.config.developerMode;
        final io.reactivex.internal.operators.completable.CompletableFromAction createCompletable =
                new io.reactivex.internal.operators.completable.CompletableFromAction(new ModuleCleanupAction(10));
        final io.reactivex.internal.operators.single.SingleResumeNext initSingle = SelraTia.createInitSingle();
        // The init single is subscribed only after the cleanup completable completes; if that
        // completable fails, the error reaches onFailure and init never starts.
        final io.reactivex.internal.operators.single.SingleDelayWithCompletable delayedSingle =
                new io.reactivex.internal.operators.single.SingleDelayWithCompletable<>(initSingle, createCompletable);
        // The whole chain is subscribed on the io scheduler and delivers onSuccess or onFailure on
        // the Android main thread.
        final Single single = new io.reactivex.internal.operators.single.SingleMap<>(delayedSingle, new TaskFunction(showToast, 0))
                .doOnSuccess(new LogAndEventConsumer(11))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        single.subscribeWith(new ConsumerSingleObserver<>(createCallback::onSuccess, createCallback::onFailure));
    }

    public FaceAttributeAnalyzer(boolean showToast, String modelPath)
    {
        // One core thread and a maximum of one make the executor strictly serial; with core
        // timeout allowed, the thread exits after 5 s idle and a new one starts for the next task.
        final ThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1 /* corePoolSize */, NamedThreadFactory.forFixedName("FaceAttributeAnalyzerSerialExecutor"));
        executor.setKeepAliveTime(5L, TimeUnit.SECONDS);
        executor.setMaximumPoolSize(1);
        executor.allowCoreThreadTimeOut(true);
        this.scheduler = Schedulers.from(executor);
        this.showToast = showToast;
        this.name = modelPath;
        this.brandFaceAttributeEnabled = false;
        // Keeps the enabled names this class recognizes, in enabled order; for example, enabled
        // {"skinTone","foo","age"} gives {"skinTone","age"}.
        this.availableFeatures = FluentIterable.from(PerfectLib.enabledAiFaceConditions)
                .filter(Condition.allFeatures::contains)
                .toSet();
    }

    @SuppressWarnings("WeakerAccess")
    public final void loadBrandFlag()
    {
        // Both values come from the shared Preferences store, defaulting to an empty string and
        // false when absent.
        final String defaultCustomFeatureBrand = Preferences.store.getString("CUSTOM_FEATURE_BRAND", "");
        final boolean defaultCustomFaceAttribute = Preferences.store.getBoolean("CUSTOM_FEATURE_FACE_ATTRIBUTE_LV", false);
        // Only the exact brand string "LV" lets the boolean preference through; any other brand,
        // including the empty default, forces the flag off without logging.
        final boolean isBrand = "LV".equals(defaultCustomFeatureBrand);
        if (isBrand)
        {
            this.brandFaceAttributeEnabled = defaultCustomFaceAttribute;
            Log.println(4, "FaceAttributeAnalyzer", "Brand " + defaultCustomFeatureBrand + ", ACME FaceAttribute: "
                    + (defaultCustomFaceAttribute ? "ON" : "OFF"));
        }
        else
        {
            this.brandFaceAttributeEnabled = false;
        }
    }

    public final void analyze(Set<String> features, AnalyzeCallback analyzeCallback)
    {
        // A null callback throws immediately; a null feature set makes ImmutableSet.copyOf throw
        // NullPointerException on the caller's thread as well.
        Objects.requireNonNull(analyzeCallback, "callback can't be null");
        analyzeCallback = (AnalyzeCallback) Proxies.newProxy(AnalyzeCallback.class, analyzeCallback);
        Log.println(3, "FaceAttributeAnalyzer", "[analyze] start");

        if (showToast)
            ToastUtils.showDeveloperModeToast();

        // Copying freezes the request, so changing the caller's set afterwards cannot alter a
        // queued run; the same copy feeds the prediction callable and the success consumer.
        final ImmutableSet<String> safeFeatures = ImmutableSet.copyOf(features);
        // The callable runs on this instance's serial scheduler, so overlapping analyze calls
        // queue rather than run concurrently.
        final Single single = new io.reactivex.internal.operators.single.SingleFromCallable<>(new GlCallable(3, this, safeFeatures))
                .doOnSuccess(new TaskResultConsumer(safeFeatures, 5))
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread());
        final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(analyzeCallback::onSuccess, analyzeCallback::onFailure);
        single.subscribeWith(observer);
        PerfectLib.disposables.add(observer);
    }

    public final Set<String> getAvailableFeatures()
    {
        return availableFeatures;
    }

    /**
     * Computed once in the constructor; later changes to PerfectLib.enabledAiFaceConditions do not
     * affect it.
     */
    public final ImmutableSet<String> availableFeatures;

    public final void setImage(Bitmap src, SetImageCallback callback)
    {
        Objects.requireNonNull(src, "src can't be null");
        Objects.requireNonNull(callback, "callback can't be null");
        callback = (SetImageCallback) Proxies.newProxy(SetImageCallback.class, callback);
        Log.println(3, "FaceAttributeAnalyzer", "[setImage] start");
        final Single dispatchSingle =
                new io.reactivex.internal.operators.single.SingleDefer<>(new DispatchCallable(this, 16))
                        .subscribeOn(Schedulers.io());
        // The outer subscription starts on the serial scheduler, but the deferred dispatch single
        // has its own nearer subscribeOn, so it subscribes on the io scheduler.
        final Completable setImageCompletable =
                new io.reactivex.internal.operators.single.SingleFlatMapCompletable<>(dispatchSingle, new SetImageFunction(11, this, src))
                        .subscribeOn(scheduler);
        final Completable completable = new io.reactivex.internal.operators.completable.CompletableObserveOn(setImageCompletable,
                AndroidSchedulers.mainThread());
        // CallbackCompletableObserver takes the error consumer first and the completion action
        // second, so TaskResultConsumer handles failure and CallbackDispatchAction handles
        // success.
        final CallbackCompletableObserver observer = new CallbackCompletableObserver(new TaskResultConsumer(callback, 6),
                new CallbackDispatchAction(callback, 5));
        completable.subscribeWith(observer);
        PerfectLib.disposables.add(observer);
    }

    public static abstract class Preferences
    {
        public static final BasicPreferences store;

        static
        {
            // Opened when the class is first initialized, that is on the first access to store.
            store = new BasicPreferences(DatabaseSharedPreferences.create("FaceAttributePreferences"));
        }
    }

    /**
     * Mutable holder grouping a prediction result, its Extra and a flags array; nothing here keeps
     * the three consistent.
     */
    public static final class PredictionCache
    {
        public FacePredictResult predictResult;
        public FaceAnalysisData.Extra extra;
        public boolean[] modelFlags;

        /** Makes sure the models needed by the condition are available and returns the model directory. */
        public static String prepareModels(FaceAttributeAnalyzer.Condition condition)
        {
            final Context context = PfCommons.getApplicationContext();
            final PerfectLib.ModelPath modelPathConfig = PerfectLib.config.modelPath;
            // In asset mode the returned directory comes from VenusModel$Assets, while file
            // lookups still use the configured path; in file mode the configured path is returned
            // as is.
            final String modelPath = (modelPathConfig.isAsset)
                    ? VenusModel$Assets.getModelDirectory(context)
                    : modelPathConfig.path;
            final int initToken = FaceAttributeAnalyzer.INIT_TOKEN;
            // Cheekbones add one file, any eye feature one, any eyebrow feature one, faceShape
            // four, hairColor two, and one more when the age-gender model is available. Example:
            // {"faceShape","hairColor"} with that model present gives 4 + 2 + 1 = 7 files.
            final List<String> modelFileList = new ArrayList<>();
            if (condition.features.contains("cheekbones")) modelFileList.add("[FP16]cheekbone_1210_1_output_graph[tf112].mnn");
            if (condition.hasEyeFeatures()) modelFileList.add("[FP16]eyelid_20220718[tf112].mnn");
            if (condition.hasEyebrowFeatures()) modelFileList.add("eyebrow_st_net_v1-20191121-1574330695_fp16.mnn");
            if (condition.features.contains("faceShape"))
            {
                modelFileList.add("[FP16]1568105590.mnn");
                modelFileList.add("[FP16]1568623014.mnn");
                modelFileList.add("[FP16]output_graph_tf112.mnn");
                modelFileList.add("20220517_fp16.mnn");
            }
            if (condition.features.contains("hairColor"))
            {
                modelFileList.add("haitone_init_net_241213_cross1.mnn");
                modelFileList.add("seg_init_net_20200814_android.mnn");
            }
            if (Condition.getAgeGender()) modelFileList.add("ageGender_model_fp16.mnn");

            // Each file is resolved in the same asset-or-file mode getAgeGender uses; resolved
            // paths are not kept, only the directory is returned.
            if (modelPathConfig.isAsset)
            {
                for (String modelFile : modelFileList)
                    VenusModel$Assets.getModelPath(context, modelPathConfig.path, new VenusModel$Assets(modelFile));
            }
            else
            {
                for (String modelFile : modelFileList)
                    VenusModel$Files.resolveModelPath(modelPathConfig.path, new VenusModel$Files(modelFile));
            }
            return modelPath;
        }
    }
}
