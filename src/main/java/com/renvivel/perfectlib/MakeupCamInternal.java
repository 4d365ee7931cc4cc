/*
 * Turns effect identifiers (EffectId) into ApplyEffectCtrl render configurations for the live
 * makeup camera, and reads the live state back into EffectIds. The static configure* methods build
 * one ConfigureData per effect: they read palettes, patterns, textures and sku items from the
 * local YMK database, shape a payload for the beauty mode, validate the configuration and attach
 * analytics EventData. createApplyObservable and createApplyObservableAll fan effect ids out
 * through RxJava groupBy/flatMap into those builders and collect the results into a list. The
 * instance methods applyEffects, applyEffectsAndStickers and downloadAndApplySkus finish that list
 * on the single-thread apply scheduler, and pass a task serial number that checkApplyTaskSN and
 * checkDownloadTaskSN compare against shared counters. createEffectConfigs works in the other
 * direction, rebuilding EffectIds from LiveSettingCtrl.
 */
package com.renvivel.perfectlib;

import io.reactivex.Scheduler;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.concurrent.NamedThreadFactory;
import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.rx.ErrorConsumers;
import com.renvivel.common.rx.Singles;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.exceptions.LookNotFoundException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.kernelctrl.networktaskmanager.DownloadImageHelper;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import com.renvivel.perfectlib.jniproxy.UIShimmer;
import com.renvivel.perfectlib.jniproxy.VN_Lipliner_Type;
import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.BackgroundPayload;
import com.renvivel.perfectlib.makeupcam.camera.BlushPayload;
import com.renvivel.perfectlib.makeupcam.camera.CubeEyewearPayload;
import com.renvivel.perfectlib.makeupcam.camera.EarringsPayload;
import com.renvivel.perfectlib.makeupcam.camera.EyeShadowLinerPayload;
import com.renvivel.perfectlib.makeupcam.camera.FaceContourPayload;
import com.renvivel.perfectlib.makeupcam.camera.FaceContourSettingHelper;
import com.renvivel.perfectlib.makeupcam.camera.FunStickerSetupTask;
import com.renvivel.perfectlib.makeupcam.camera.FunStickerTemplate;
import com.renvivel.perfectlib.makeupcam.camera.HairDyePayload;
import com.renvivel.perfectlib.makeupcam.camera.LipLinerPayload;
import com.renvivel.perfectlib.makeupcam.camera.LipstickLayer;
import com.renvivel.perfectlib.makeupcam.camera.LipstickPayload;
import com.renvivel.perfectlib.makeupcam.camera.LiveMakeupCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.perfectlib.makeupcam.camera.Real3DEyewearPayload;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.makeupcam.template.TemplateWorkarounds;
import com.renvivel.perfectlib.ph.clflurry.TryoutEvent;
import com.renvivel.perfectlib.ph.database.ymk.background.BackgroundInfo;
import com.renvivel.perfectlib.ph.database.ymk.background.BackgroundInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.palette.PaletteTexture;
import com.renvivel.perfectlib.ph.database.ymk.palette.TextureInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.pattern.PatternInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.pattern.PatternPalette;
import com.renvivel.perfectlib.ph.database.ymk.pattern.PatternPaletteInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuDbHelper;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemOnly;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetItem;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetListSupportedPattern;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetWearingStyle;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.ResourceListResponse;
import com.renvivel.perfectlib.ph.kernelctrl.sku.SkuManager;
import com.renvivel.perfectlib.photo.template.EffectTemplateHelper;
import com.renvivel.perfectlib.photo.template.PatternTemplate;
import com.renvivel.perfectlib.photo.template.SkuTemplateHelper;
import com.renvivel.perfectlib.photo.template.SkuTemplateUtils;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.ItemSubType;
import com.renvivel.perfectlib.ymk.model.YMKFeatures;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;
import com.google.common.collect.Collections2;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.gson.JsonObject;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.internal.operators.observable.ObservableToListSingle;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ListOutlines;

final class MakeupCamInternal
{
    /**
     * Process-wide pool that the static block builds. Its core and maximum size are equal and its
     * queue is unbounded, so it never grows past the core size; extra tasks wait in the queue
     * instead.
     */
    public static final ThreadPoolExecutor sharedExecutor;
    /**
     * Fixed set of three beauty modes built in the static block. combineConfigureData and
     * createTaskPair take a set of this kind as their supportedModes argument, and
     * combineConfigureData keeps one configuration for each mode in the set.
     */
    public static final ImmutableSet supportedModes;
    /**
     * applyEffects copies this field and previewHeight into locals before it builds its pipeline,
     * so a later write does not change an apply that is already assembled. The configure builders
     * copy both values into the payload creator parameters.
     */
    public int previewWidth;
    public int previewHeight;
    /**
     * Serial scheduler made by singleThreadScheduler. It is kept separate from applyScheduler, so
     * download-side work has its own thread and its own ordering.
     */
    public final Scheduler downloadScheduler = singleThreadScheduler("MakeupCamInternal#downloadTaskExecutor");
    /**
     * Counter compared by checkDownloadTaskSN. A caller that increments it makes every download
     * task built with an older value fail its check with SkipCallbackException.
     */
    public final AtomicInteger downloadTaskSN = new AtomicInteger();
    /**
     * Every configuration result is observed on this one thread (see applyEffects,
     * applyEffectsAndStickers and downloadAndApplySkus). This keeps configuration hand-off and
     * task serial checks in submission order instead of racing across the io pool.
     */
    public final Scheduler applyScheduler = singleThreadScheduler("MakeupCamInternal#applyTaskExecutor");
    /**
     * Counter read by checkApplyTaskSN. applyEffects and applyEffectsAndStickers take the expected
     * value as paramTaskSN and pass it to MakeupCamConfigureTransformer.
     */
    public final AtomicInteger applyTaskSN = new AtomicInteger();
    /**
     * Starts as the no-op cancelable, so code that reads the field gets an object rather than null
     * before any download has set one.
     */
    public DownloadTaskCancelable downloadCancelable = DownloadTaskCancelable.NOP_CANCELABLE;
    /**
     * Read from the global PerfectLib configuration once, at construction. A later change to that
     * configuration does not reach an existing instance.
     */
    public final Configuration.ImageSource imageSource = PerfectLib.config.imageSource;
    /**
     * Throttled tryout-event logger; see Logger.logEffect for the one-second rule.
     */
    public final Logger logger = new Logger();
    public final MakeupCam makeupCam;
    public final com.renvivel.perfectlib.makeupcam.camera.MakeupCam cameraMakeupCam;
    public final LiveSettingCtrl liveSettingCtrl;
    /**
     * Copied from makeupCam.effectParams.enableFunSticker when the instance is built; it does not
     * follow later changes to those params.
     */
    public final boolean featureEnabled;
    // The fun sticker on screen; cleared when a new set of beauty modes is applied.
    public final FunStickerState funStickerState = new FunStickerState();

    static
    {
        // One thread fewer than the processor count, but never fewer than two. For example, 8
        // processors give 7 threads, 2 processors give max(2, 1) = 2, and 1 processor also gives
        // 2.
        final int min = Math.max(2, Runtime.getRuntime().availableProcessors() - 1);
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(min, min, 1L, TimeUnit.MINUTES, new LinkedBlockingQueue());
        // Core threads are allowed to time out after the one-minute keep-alive, so an idle process
        // holds no threads from this pool.
        executor.allowCoreThreadTimeOut(true);
        sharedExecutor = executor;
        // copyOf from an array keeps declaration order and drops duplicates; the result cannot be
        // modified, so callers cannot change the supported set.
        supportedModes = ImmutableSet.copyOf(new BeautyMode[] {
                BeautyMode.LIP_LINER,
                BeautyMode.BRONZER,
                BeautyMode.CONCEALER });
    }

    private static Scheduler singleThreadScheduler(String name)
    {
        // One thread keeps tasks in order; it ends after one idle minute so unused instances keep no thread.
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.MINUTES, new LinkedBlockingQueue<Runnable>(), NamedThreadFactory.forFixedName(name));
        executor.allowCoreThreadTimeOut(true);
        // Wraps the single-thread executor as an RxJava Scheduler, so observeOn with it runs work
        // one item at a time, in arrival order.
        return Schedulers.from(executor);
    }

    public MakeupCamInternal(MakeupCam makeupCam)
    {
        // The order matters: liveCam is read from makeupCam first, and the live setting controller
        // is reached through it. The constructor does not check that liveCam is set before use.
        this.makeupCam = makeupCam;
        cameraMakeupCam = makeupCam.liveCam;
        liveSettingCtrl = cameraMakeupCam.getLiveMakeupCtrl().getLiveSettingCtrl();
        // A snapshot of the fun-sticker flag taken at construction.
        featureEnabled = makeupCam.effectParams.enableFunSticker;
        // Installs a picture-taken listener bound to this instance on makeupCam. Constructing a
        // MakeupCamInternal therefore also wires makeupCam's callbacks to it, and makeupCam keeps
        // a reference back to this object.
        makeupCam.pictureTakenListener = new PictureTakenHandler(this, 1);
    }

    public static void checkPatternGuid(String productGuid, String skuGuid, String patternGuid)
    {
        // An empty or invalid product guid skips validation entirely, and the method returns
        // without touching the database.
        if (TextUtils.isEmpty(EffectId.orEmptyIfInvalid(productGuid)))
        {
            return;
        }

        final PerfectEffect effect = PerfectEffect.EARRINGS;
        // Optional.get throws IllegalStateException when no sku item has this guid, so an unknown
        // skuGuid fails before the pattern check. The pattern guid must appear in the item's
        // earrings-or-nail pattern list; otherwise an IllegalArgumentException names the earrings
        // effect and all three guids.
        if (!((SkuItemOnly) SkuItemDao.findSkuItemByGuid(YMKDatabase.getReadableDatabase(), skuGuid).get()).getExtraData().earringsOrNail.patternGuids.contains(patternGuid))
        {
            throw new IllegalArgumentException("Invalid patternGuid. effect=" + effect + ", productGuid=" + productGuid + ", skuGuid=" + skuGuid + ", patternGuid=" + patternGuid);
        }
    }

    public static ConfigureData configureLipstick(ApplyEffectCtrl ctrl, LiveSettingCtrl liveSettingCtrl, PerfectEffect effect, String subtitleId, List paletteColorIndexes)
    {
        final BeautyMode beautyMode = effect.beautyMode;
        final ArrayList skuIds = new ArrayList<>();
        final ArrayList colors = new ArrayList<>();
        final HashMap paletteMap = new HashMap<>();
        // Resolves the wearing style that subtitleId names. Every color, the pattern and the
        // payload fields below come from this one style, and an empty colorReferences list leaves
        // patternId null, which fails at the requireNonNull check further down.
        final SkuSetWearingStyle skuSetWearingStyle = ApplyEffectUtility.getMatchedSkuSetWearingStyle(subtitleId);
        String patternId = null;

        for (int i = 0; i < skuSetWearingStyle.colorReferences.size(); i++)
        {
            final SkuSetWearingStyle.WearingStyleColorReference colorReference = skuSetWearingStyle.colorReferences.get(i);
            final String paletteId = colorReference.paletteGuid;
            // Only the first color reference supplies the pattern guid; the pattern guids of later
            // references are ignored.
            if (i == 0)
            {
                patternId = colorReference.patternGuid;
            }
            skuIds.add(colorReference.skuGuid);
            final YMKPrimitiveData.Palette palette;
            // The local map caches palettes by guid, so references that share a palette trigger
            // only one TemplateUtils.getPalette lookup per call.
            if (paletteMap.containsKey(paletteId))
            {
                palette = (YMKPrimitiveData.Palette) paletteMap.get(paletteId);
            }
            else
            {
                palette = TemplateUtils.getPalette(colorReference.paletteGuid);
                paletteMap.put(paletteId, palette);
            }

            final List rawColors = SkuTemplateHelper.getColors(palette);
            final int paletteColorIndex = colorReference.paletteColorIndex;
            // Out-of-range indexes fall back to the first color. For example, with three palette
            // colors an index of 5 or -1 becomes 0, while 2 is kept. A palette with no colors
            // makes the get below throw IndexOutOfBoundsException.
            final int colorIndex = paletteColorIndex >= 0 && paletteColorIndex < rawColors.size() ? colorReference.paletteColorIndex : 0;

            // A new MakeupColor is built from the palette entry, and the intensity is written to
            // that new object, not to the entry that getColors returned.
            final YMKPrimitiveData.MakeupColor color = new YMKPrimitiveData.MakeupColor((YMKPrimitiveData.MakeupColor) rawColors.get(colorIndex));
            colors.add(color);
            // The i-th entry of paletteColorIndexes, when present, overrides the style's
            // colorIntensity as this color's intensity. For example, with entries [40] and three
            // references, the first color gets 40 and the other two keep their reference
            // intensities.
            color.intensity = i < paletteColorIndexes.size() ? ((Integer) paletteColorIndexes.get(i)).intValue() : colorReference.colorIntensity;
        }

        // The lip style, gloss, shimmer, transparency, fullness and wrinkless all come from the
        // wearing style; the last two constructor arguments are passed as null.
        final LipstickPayload payload = new LipstickPayload(
                new YMKPrimitiveData.LipstickStyle(skuSetWearingStyle.styleGuid, skuSetWearingStyle.innerRatio, skuSetWearingStyle.featherStrength),
                skuSetWearingStyle.gloss,
                new UIShimmer(skuSetWearingStyle.getShimmerColorValue(), skuSetWearingStyle.shimmerIntensity, skuSetWearingStyle.shimmerDensity, skuSetWearingStyle.shimmerGranularity),
                skuSetWearingStyle.transparency,
                skuSetWearingStyle.fullness,
                skuSetWearingStyle.wrinkless,
                null,
                null);

        // Each sku guid, duplicates included, is registered as a palette under this beauty mode on
        // the live setting controller before the configuration is built.
        for (final String skuId : (ArrayList<String>) skuIds)
        {
            SkuTemplateHelper.registerPalette(liveSettingCtrl, skuId, beautyMode);
        }

        final ApplyEffectCtrl.ConfigurationBuilder configurationBuilder = new ApplyEffectCtrl.ConfigurationBuilder(ctrl, beautyMode);
        configurationBuilder.setSkuSetGuid(subtitleId);
        // The palette guid is the literal "N/A"; the real palettes travel with the individual
        // colors and were registered above.
        configurationBuilder.setPaletteGuid("N/A");
        configurationBuilder.setColors(colors);
        // When the wearing style has no color references, patternId is still null here and this
        // throws NullPointerException with the message "no pattern guid found".
        Objects.requireNonNull(patternId, "no pattern guid found");
        configurationBuilder.setPatternGuid(patternId);
        configurationBuilder.setPayload(payload);

        final ApplyEffectCtrl.Configuration configuration = configurationBuilder.build();
        // build can yield a configuration that fails isValid; it is rejected here with
        // IllegalStateException rather than returned.
        if (!configuration.isValid())
        {
            throw new IllegalStateException("configuration is not valid");
        }

        final ConfigureData configureData = new ConfigureData(beautyMode, configuration);
        // One event per color reference, in reference order. A sku guid that appears twice
        // produces two events.
        for (final String skuId : (ArrayList<String>) skuIds)
        {
            configureData.addEventData(new ConfigureData.EventData(effect.eventFeature, beautyMode, skuId));
        }
        return configureData;
    }

    public static Object createPayload(int previewWidth, int previewHeight, ApplyEffectCtrl.PayloadCreatorParameters payloadCreatorParameters)
    {
        // Copies the given parameters into a builder and changes only the preview size, so the
        // caller's parameter object is left as it was.
        final ApplyEffectCtrl.PayloadCreatorParameters.Builder builder = new ApplyEffectCtrl.PayloadCreatorParameters.Builder(payloadCreatorParameters);
        builder.previewWidth = previewWidth;
        builder.previewHeight = previewHeight;
        return SkuTemplateHelper.createPayload(new ApplyEffectCtrl.PayloadCreatorParameters(builder));
    }

    public static Pair createTaskPair(ImmutableSet supportedModes, LiveSettingCtrl liveSettingCtrl, boolean popClearSkuSet)
    {
        // The callable is wrapped in a ListenableFutureTask that nobody runs here. The caller must
        // run the first element of the returned pair; until then the chained future never
        // completes.
        final GlCallable callable = new GlCallable(5, supportedModes, liveSettingCtrl);
        final ListenableFutureTask listenableFutureTask = ListenableFutureTask.create(callable);
        // When popClearSkuSet is true, the task result goes through MakeupFunction(4) and then
        // MakeupFunction(5); otherwise it goes straight to MakeupFunction(5). Both steps run on
        // AsyncTask.THREAD_POOL_EXECUTOR once the task finishes.
        return Pair.create(listenableFutureTask,
                Futures.transform(popClearSkuSet ? Futures.transform(listenableFutureTask, new MakeupFunction(4), AsyncTask.THREAD_POOL_EXECUTOR) : listenableFutureTask,
                        new MakeupFunction(5), AsyncTask.THREAD_POOL_EXECUTOR));
    }

    public static EffectId createEffectId(VtoSetting setting, Sku sku)
    {
        // The sku's apply info supplies the beauty mode, the sku set, sku, palette, sub-item and
        // pattern guids, and the intensity list used below.
        final ApplyEffectUtility.ApplySkuInfo skuInfo = ApplyEffectUtility.generateApplySkuInfo(setting, sku);
        final String itemSubType = sku.featureSubtype;
        final BeautyMode beautyMode = skuInfo.beautyMode;
        // The effect type is derived from the beauty mode together with the sku's feature subtype,
        // so one beauty mode can map to different PerfectEffect values depending on the sku.
        final PerfectEffect perfectEffect = PerfectEffect.of(beautyMode, ItemSubType.of(beautyMode, itemSubType));

        final String paletteId = skuInfo.paletteGuid;
        final String subPaletteId = skuInfo.subItemGuid;
        // An empty index list means the sub-palette guid did not resolve; that case, like an empty
        // intensity list, ends in the IllegalArgumentException at the bottom.
        final List extractPaletteColorIndexes = ApplyEffectUtility.extractPaletteColorIndexes(paletteId, subPaletteId);

        if (!extractPaletteColorIndexes.isEmpty())
        {
            final List skuColors = skuInfo.intensities;
            if (!skuColors.isEmpty())
            {
                final ImmutableList colors;
                // A single index of -1 takes every entry of skuInfo.intensities unchanged. Any
                // other index list is mapped entry by entry through EffectBuilderFunction with
                // those entries, in index order.
                if (extractPaletteColorIndexes.size() == 1 && ((Integer) extractPaletteColorIndexes.get(0)).intValue() == -1)
                {
                    colors = ImmutableList.copyOf(skuColors);
                }
                else
                {
                    colors = FluentIterable.from(extractPaletteColorIndexes)
                            .transform(new EffectBuilderFunction(skuColors, 2))
                            .toList();
                }

                // Intensities are derived from the chosen colors through MakeupFunction(0), so the
                // two lists have the same length and order.
                final ImmutableList intensities = FluentIterable.from(colors)
                        .transform(new MakeupFunction(0))
                        .toList();

                final EffectId.Builder builder = new EffectId.Builder(perfectEffect);
                // The guid roles shift one level: the apply info's sku guid becomes productGuid,
                // the palette guid becomes skuGuid, the sub-palette becomes subItemGuid and the
                // pattern becomes subSubItemGuid. Each value goes through orEmptyIfInvalid first.
                builder.skuSetGuid = EffectId.orEmptyIfInvalid(skuInfo.skuSetGuid);
                builder.productGuid = EffectId.orEmptyIfInvalid(skuInfo.skuGuid);
                builder.skuGuid = EffectId.orEmptyIfInvalid(paletteId);
                builder.subItemGuid = EffectId.orEmptyIfInvalid(subPaletteId);
                builder.subSubItemGuid = EffectId.orEmptyIfInvalid(skuInfo.patternGuid);
                builder.setIntensities(intensities);
                builder.setColors(colors);
                return builder.build();
            }
        }
        throw new IllegalArgumentException("Invalid sub-palette GUID. paletteGuid=" + paletteId + ", subPaletteGuid=" + subPaletteId);
    }

    public static ConfigureData configureEffect(ApplyEffectCtrl applyEffectCtrl, LiveSettingCtrl liveSettingCtrl, int previewWidth, int previewHeight, EffectId effectId)
    {
        final BeautyMode beautyMode = effectId.type.beautyMode;
        final List intensities = effectId.intensities;
        final PerfectEffect effect = effectId.type;
        // Skin and teeth modes carry only a single intensity, so they skip every palette and
        // pattern lookup.
        if (ApplyEffectUtility.skinAndTeethModes.contains(beautyMode))
        {
            final BeautyMode effectMode = effect.beautyMode;
            // effectMode equals beautyMode, since both come from effectId.type. Only SKIN_SMOOTHER
            // and TEETH_WHITENER build a configuration; any other member of skinAndTeethModes
            // throws UnsupportedOperationException.
            switch (effectMode)
            {
            case SKIN_SMOOTHER:
            case TEETH_WHITENER:
            {
                final ApplyEffectCtrl.ConfigurationBuilder effectConfigBuilder = new ApplyEffectCtrl.ConfigurationBuilder(applyEffectCtrl, effectMode);
                // The payload is the first intensity alone. An EffectId with an empty intensity
                // list throws IndexOutOfBoundsException here.
                effectConfigBuilder.setPayload(intensities.get(0));
                return new ConfigureData(effectMode, effectConfigBuilder.build());
            }
            default:
                throw new UnsupportedOperationException("Unsupported feature=" + effectMode);
            }
        }
        final boolean faceOrAccessoryMode = SkuTemplateUtils.isFaceOrAccessoryMode(beautyMode);
        // Face and accessory modes swap the two roles: the palette comes from subItemGuid and the
        // pattern from skuGuid. For every other mode, skuGuid is the palette and subItemGuid is
        // the pattern.
        final String paletteId = faceOrAccessoryMode ? effectId.subItemGuid : effectId.skuGuid;
        String patternId = faceOrAccessoryMode ? effectId.skuGuid : effectId.subItemGuid;
        if (faceOrAccessoryMode)
        {
            // For 2D and 3D eyewear with a non-empty sku guid, the sku item's own pattern guid
            // replaces the pattern when it is non-empty. A missing sku item makes Optional.get
            // throw IllegalStateException.
            if ((effect == PerfectEffect.EYEWEAR || effect == PerfectEffect.EYEWEAR_3D) && !TextUtils.isEmpty(EffectId.orEmptyIfInvalid(effectId.skuGuid)))
            {
                final String patternGuid = ((SkuItemOnly) SkuItemDao.findSkuItemByGuid(YMKDatabase.getReadableDatabase(), effectId.skuGuid).get()).getPatternGuid();
                if (!TextUtils.isEmpty(patternGuid))
                {
                    patternId = patternGuid;
                }
            }
        }

        final YMKPrimitiveData.Palette palette = TemplateUtils.getPalette(paletteId);
        final String skuSetId = effectId.skuSetGuid;
        List makeupColors;
        // A valid sku set guid takes its colors from the sku set for this beauty mode. Otherwise
        // the colors come from the palette resolved above, which is still looked up either way.
        if (SkuSetUnit.isValidSkuValue(skuSetId))
        {
            makeupColors = ApplyEffectUtility.getColorsForSkuSet(beautyMode, skuSetId);
        }
        else
        {
            makeupColors = SkuTemplateHelper.getColors(palette);
        }

        final int defaultIntensity = LiveSettingCtrl.defaultIntensity(beautyMode);
        // Eye contacts with no colors get one placeholder MakeupColor(0), so later steps that read
        // the first color do not fail on an empty list.
        if (beautyMode == BeautyMode.EYE_CONTACT && makeupColors.isEmpty())
        {
            makeupColors = Collections.singletonList(new YMKPrimitiveData.MakeupColor(0));
        }
        // Merges the EffectId's intensities into the color list, using the beauty mode's default
        // intensity where no value is given.
        TemplateWorkarounds.applyIntensities(makeupColors, intensities, defaultIntensity);
        final int shineIntensity = TemplateUtils.getPatternIntensity(patternId, paletteId);
        // A pattern intensity outside 0 to 100 is replaced by 0. For example, 60 stays 60, while
        // -1 or 120 becomes 0.
        final int intensity = shineIntensity >= 0 && shineIntensity <= 100 ? shineIntensity : 0;
        // effectId.skuGuid is passed both as productGuid and as skuGuid, and subItemGuid becomes
        // the sub-palette guid.
        return configureEffectPayload(applyEffectCtrl,
                liveSettingCtrl,
                previewWidth,
                previewHeight,
                effectId.type,
                skuSetId,
                effectId.skuGuid,
                paletteId,
                patternId,
                effectId.skuGuid,
                effectId.subItemGuid,
                makeupColors,
                intensity);
    }

    public static ConfigureData configureEffectPayload(ApplyEffectCtrl applyEffectCtrl,
                                                       LiveSettingCtrl liveSettingCtrl,
                                                       int previewWidth,
                                                       int previewHeight,
                                                       PerfectEffect effect,
                                                       String skuSetGuid,
                                                       String productGuid,
                                                       String paletteGuid,
                                                       String patternGuid,
                                                       String skuGuid,
                                                       String subPaletteGuid,
                                                       List colors,
                                                       int intensity)
    {
        BeautyMode beautyMode = effect.beautyMode;
        // Common fields go into the parameter builder first; each mode block below adds only its
        // own fields. subPaletteGuid is always set to an empty string here, even though face
        // contour and lip liner still receive the subPaletteGuid argument directly.
        final ApplyEffectCtrl.PayloadCreatorParameters.Builder builder = new ApplyEffectCtrl.PayloadCreatorParameters.Builder();
        builder.beautyMode = beautyMode;
        builder.skuSetGuid = skuSetGuid;
        builder.productGuid = productGuid;
        builder.skuGuid = skuGuid;
        builder.paletteGuid = paletteGuid;
        builder.patternGuid = patternGuid;
        builder.subPaletteGuid = "";
        builder.previewWidth = previewWidth;
        builder.previewHeight = previewHeight;

        // Each brow field is taken from the pattern-palette extra JSON when present. Otherwise it
        // falls back to the first mask of the pattern; -1000 (or -1 for browdefinition) is the
        // getInt default that marks the key as missing. For example, browpositionx 12 in the JSON
        // gives 12, and a missing key gives mask.getBrowPositionX(). A pattern with no masks makes
        // get(0) throw.
        if (beautyMode == BeautyMode.EYE_BROW)
        {
            final PatternPalette.PatternExtra findPatternExtra = PatternPaletteInfoDao.getExtra(YMKDatabase.getReadableDatabase(), patternGuid, paletteGuid);
            final YMKPrimitiveData.Mask mask = (YMKPrimitiveData.Mask) TemplateUtils.getMasks(patternGuid).get(0);
            final int browPositionX = GsonHelper.getInt(findPatternExtra.json, "browpositionx", -1000);
            final JsonObject json = findPatternExtra.json;
            builder.browPositionX = (browPositionX != -1000) ? GsonHelper.getInt(json, "browpositionx", -1000) : mask.getBrowPositionX();
            builder.browPositionY = (GsonHelper.getInt(json, "browpositiony", -1000) != -1000) ? GsonHelper.getInt(json, "browpositiony", -1000) : mask.getBrowPositionY();
            builder.browThickness = (GsonHelper.getInt(json, "browthickness", -1000) != -1000) ? GsonHelper.getInt(json, "browthickness", -1000) : mask.getBrowThickness();
            builder.browCurvature = (GsonHelper.getInt(json, "browcurvature", -1000) != -1000) ? GsonHelper.getInt(json, "browcurvature", -1000) : mask.getBrowCurvature();
            builder.browDefinition = (GsonHelper.getInt(json, "browdefinition", -1) != -1) ? GsonHelper.getInt(json, "browdefinition", -1) : mask.getBrowDefinition();
            builder.browHeadLocation = (GsonHelper.getInt(json, "browheadlocation", -1000) != -1000) ? GsonHelper.getInt(json, "browheadlocation", -1000) : mask.getBrowHeadLocation();
            builder.browTailLocation = (GsonHelper.getInt(json, "browtaillocation", -1000) != -1000) ? GsonHelper.getInt(json, "browtaillocation", -1000) : mask.getBrowTailLocation();
        }
        else if (beautyMode == BeautyMode.FACE_CONTOUR)
        {
            // Face contour delegates all of its parameters. It passes false where
            // configureFaceContour passes its checkExistForPalette flag, and an empty intensity
            // list where configureFaceContour passes the EffectId's intensities.
            ApplyEffectUtility.fillFaceContourParameters(
                    builder,
                    skuSetGuid,
                    productGuid,
                    patternGuid,
                    paletteGuid,
                    subPaletteGuid,
                    colors,
                    effect.itemSubType,
                    false,
                    Collections.emptyList(),
                    liveSettingCtrl);
        }
        else if (beautyMode == BeautyMode.LIP_LINER)
        {
            final List byPaletteId = TextureInfoDao.getByPaletteId(YMKDatabase.getReadableDatabase(), paletteGuid);
            final PatternPalette.PatternExtra findPatternExtra2 = PatternPaletteInfoDao.getExtra(YMKDatabase.getReadableDatabase(), patternGuid, paletteGuid);
            final YMKPrimitiveData.Pattern pattern = TemplateUtils.getPattern(patternGuid);
            final SQLiteDatabase readableDatabase = YMKDatabase.getReadableDatabase();
            final PatternTemplate byId = PatternInfoDao.getById(readableDatabase, patternGuid);
            // The pattern row and the pattern-palette row must both exist, or the call fails with
            // IllegalArgumentException before any lip liner field is filled.
            if (byId == null)
            {
                throw new IllegalArgumentException("[fillLipLinerParameters] pattern is not in database, patternGuid=" + patternGuid);
            }

            final PatternPalette patternPaletteInfo = ApplyEffectUtility.queryPatternPaletteInfo(readableDatabase, patternGuid, paletteGuid, subPaletteGuid);
            if (patternPaletteInfo == null)
            {
                throw new IllegalArgumentException(
                        "[fillLipLinerParameters] PatternPaletteInfo is not in database, patternGuid=" + patternGuid + ", paletteGuid=" + paletteGuid + ", subPaletteGuid=" + subPaletteGuid);
            }

            final List splitList = PatternPalette.splitList(patternPaletteInfo.paletteColorIndex);
            // The setting's palette color index is the first value parsed from the pattern-palette
            // row, or 0 when that list is empty.
            final LipLinerPayload.Setting setting = new LipLinerPayload.Setting(patternGuid, paletteGuid, subPaletteGuid, !splitList.isEmpty() ? ((Integer) splitList.get(0)).intValue() : 0, byId.positions, colors);

            // The liner type is BRIGHT only when the palette's first texture has the id
            // "lip_liner_texture_satin", in any letter case. A palette with no textures, or with
            // any other first texture, gets THICK.
            final VN_Lipliner_Type lipLinerType = !MoreCollections.isNullOrEmpty(byPaletteId) && "lip_liner_texture_satin".equalsIgnoreCase(((PaletteTexture) byPaletteId.get(0)).textureId)
                    ? VN_Lipliner_Type.LIPLINER_BRIGHT
                    : VN_Lipliner_Type.LIPLINER_THICK;

            builder.lipLinerType = lipLinerType;
            // Thickness and smoothness fall back to -1 when the extra JSON lacks them. The three
            // enlarge values fall back to 0 when the pattern lookup returned null.
            builder.lipLinerThickness = GsonHelper.getInt(findPatternExtra2.json, "thickness", -1);
            builder.lipLinerSmoothness = GsonHelper.getInt(findPatternExtra2.json, "smoothness", -1);
            builder.widthEnlarge = pattern != null ? pattern.getWidthEnlarge() : 0;
            builder.upperEnlarge = pattern != null ? pattern.getUpperEnlarge() : 0;
            builder.lowerEnlarge = pattern != null ? pattern.getLowerEnlarge() : 0;
            final List settings = Collections.singletonList(setting);
            // The list was built as a singleton just above, so this argument check never fails.
            Preconditions.checkArgument(!settings.isEmpty());
            builder.lipLinerSettings = ImmutableList.copyOf(settings);
        }
        else if (beautyMode == BeautyMode.HAIR_DYE)
        {
            // Both hair dye branches read the first color, so an empty color list is rejected at
            // the start of this block.
            if (MoreCollections.isNullOrEmpty(colors))
            {
                throw new IllegalArgumentException("[fillHairDyeParameters] color is empty!");
            }

            // An empty sku set guid and the literal "N/A" both mean there is no sku set, which
            // sends the work to the single-palette branch.
            if (!TextUtils.isEmpty(skuSetGuid) && !"N/A".equals(skuSetGuid))
            {
                final SkuSetListSupportedPattern skuSetForSupportedPattern = ApplyEffectUtility.getMatchedSkuSetSupportedPattern(skuSetGuid);
                final float ombreRange = skuSetForSupportedPattern.ombreRange;
                final float ombreLineOffset = skuSetForSupportedPattern.ombreLineOffset;
                // In the sku set branch, palette guids and shine intensities come from the sku
                // set's color references, while color intensities come from the colors argument;
                // the ombre range and line offset come from the sku set.
                builder.hairDyePaletteGuids = ImmutableList.copyOf(Lists.transform(skuSetForSupportedPattern.colorReferences, new MakeupFunction(13)));
                builder.hairDyeColorIntensities = ImmutableList.copyOf(Lists.transform(colors, new MakeupFunction(14)));
                builder.hairDyeShineIntensities = ImmutableList.copyOf(Lists.transform(skuSetForSupportedPattern.colorReferences, new MakeupFunction(15)));
                builder.ombreRange = ombreRange;
                builder.ombreLineOffset = ombreLineOffset;
            }
            else
            {
                final int colorIntensity = ((YMKPrimitiveData.MakeupColor) colors.get(0)).getIntensity();
                final int shineIntensity = ((YMKPrimitiveData.MakeupColor) colors.get(0)).getShineIntensity();
                final YMKPrimitiveData.Pattern pattern2 = TemplateUtils.getPattern(patternGuid);
                // The pattern type stays NONE, and no pattern-palette row is looked up, when the
                // pattern guid does not resolve to a pattern.
                YMKPrimitiveData.HairDyePatternType patternType = YMKPrimitiveData.HairDyePatternType.NONE;
                Optional optional = Optional.absent();
                if (pattern2 != null)
                {
                    patternType = pattern2.getHairDyePatternType();
                    builder.hairDyePatternType = patternType;
                    optional = PatternPaletteInfoDao.findOne(YMKDatabase.getReadableDatabase(), paletteGuid, patternGuid);
                }

                // Only one-color ombre reads range, line offset and coloring section from the
                // extra JSON; other pattern types leave those builder fields untouched.
                if (patternType == YMKPrimitiveData.HairDyePatternType.ONE_COLOR_OMBRE)
                {
                    final PatternPalette.PatternExtra patternExtra;
                    if (optional.isPresent())
                    {
                        patternExtra = ((PatternPalette) optional.get()).extra;
                    }
                    else
                    {
                        patternExtra = PatternPalette.EMPTY_EXTRA;
                    }
                    final JsonObject rangeJson = patternExtra.json;
                    float ombreLineOffset = -1000.0F;
                    float ombreRange;
                    // A missing key and a value that cannot be read as a float both leave -1000.
                    // The catch on Throwable covers the parse failures that getAsFloat can raise.
                    try
                    {
                        if (rangeJson.has("ombre_range"))
                        {
                            ombreRange = rangeJson.get("ombre_range").getAsFloat();
                        }
                        else
                        {
                            ombreRange = -1000.0F;
                        }
                    }
                    catch (Throwable e)
                    {
                        ombreRange = -1000.0F;
                    }
                    builder.ombreRange = ombreRange;
                    final JsonObject json = patternExtra.json;
                    try
                    {
                        if (json.has("ombre_line_offset"))
                        {
                            ombreLineOffset = json.get("ombre_line_offset").getAsFloat();
                        }
                    }
                    catch (Throwable e)
                    {
                    }
                    builder.ombreLineOffset = ombreLineOffset;
                    builder.coloringSection = GsonHelper.getString(json, "coloring_section");
                }

                // The single-palette branch always yields one-element lists: the palette guid with
                // the first color's intensity and shine intensity.
                builder.hairDyePaletteGuids = ImmutableList.copyOf(Collections.singletonList(paletteGuid));
                builder.hairDyeColorIntensities = ImmutableList.copyOf(Collections.singletonList(colorIntensity));
                builder.hairDyeShineIntensities = ImmutableList.copyOf(Collections.singletonList(shineIntensity));
            }
        }
        else if (beautyMode == BeautyMode.SKIN_TONER)
        {
            if (MoreCollections.isNullOrEmpty(colors))
            {
                throw new IllegalArgumentException("[fillFoundationParameters] color is empty!");
            }

            // Foundation takes glow and skin-smooth intensity from the first color only; any later
            // colors do not affect these two fields.
            builder.glowIntensity = ((YMKPrimitiveData.MakeupColor) colors.get(0)).getGlowIntensity();
            builder.skinSmoothIntensity = ((YMKPrimitiveData.MakeupColor) colors.get(0)).getSkinSmoothIntensity();
        }
        else if (beautyMode == BeautyMode.REAL_3D_EYEWEAR)
        {
            // When the sku item exists, its pattern guid replaces the pattern set in the common
            // fields. When it does not, the sku guid itself is used as the pattern guid.
            final Optional skuItem = SkuItemDao.findSkuItemByGuid(YMKDatabase.getReadableDatabase(), skuGuid);
            if (skuItem.isPresent())
            {
                builder.patternGuid = ((SkuItemOnly) skuItem.get()).getPatternGuid();
            }
            else
            {
                builder.patternGuid = skuGuid;
            }
        }
        else if (beautyMode == BeautyMode.CONCEALER)
        {
            final PatternPalette.PatternExtra extra = PatternPaletteInfoDao.getExtra(YMKDatabase.getReadableDatabase(), patternGuid, paletteGuid);
            // Both concealer values default to -1 when the pattern-palette extra JSON does not
            // contain them.
            builder.colorUnderEyeIntensity = GsonHelper.getInt(extra.json, "color_under_eye_intensity", -1);
            builder.coverageLevel = GsonHelper.getInt(extra.json, "coverage_level", -1);
        }

        final Object payload = SkuTemplateHelper.createPayload(new ApplyEffectCtrl.PayloadCreatorParameters(builder));

        final BeautyMode faceContourMode = BeautyMode.FACE_CONTOUR;
        final ApplyEffectCtrl.ConfigurationBuilder configurationBuilder;
        // Face contour is configured only with the sku set and payload, and it updates the live
        // face contour setting. If the mode is FACE_CONTOUR but the payload is some other type,
        // the generic branch below handles it.
        if (beautyMode == faceContourMode && payload instanceof FaceContourPayload)
        {
            configurationBuilder = new ApplyEffectCtrl.ConfigurationBuilder(applyEffectCtrl, beautyMode);
            configurationBuilder.setSkuSetGuid(skuSetGuid);
            configurationBuilder.setPayload(payload);
            SkuTemplateHelper.updateFaceContourSetting(liveSettingCtrl, faceContourMode, (FaceContourPayload) payload);
        }
        else
        {
            // The mode follows the payload's actual class. A CUBE_EYEWEAR request that yields a
            // Real3DEyewearPayload is configured as REAL_3D_EYEWEAR, and the reverse also holds.
            // Any other payload class keeps the requested mode.
            if (beautyMode == BeautyMode.CUBE_EYEWEAR || beautyMode == BeautyMode.REAL_3D_EYEWEAR)
            {
                final Optional eyewearMode;
                if (payload instanceof CubeEyewearPayload)
                {
                    eyewearMode = Optional.of(BeautyMode.CUBE_EYEWEAR);
                }
                else if (payload instanceof Real3DEyewearPayload)
                {
                    eyewearMode = Optional.of(BeautyMode.REAL_3D_EYEWEAR);
                }
                else
                {
                    eyewearMode = Optional.absent();
                }
                beautyMode = (BeautyMode) eyewearMode.or(beautyMode);
            }

            configurationBuilder = new ApplyEffectCtrl.ConfigurationBuilder(applyEffectCtrl, beautyMode);
            configurationBuilder.setPatternGuid(patternGuid);
            configurationBuilder.setPaletteGuid(paletteGuid);
            configurationBuilder.setColors(colors);
            configurationBuilder.setPayload(payload);
            // Every partial configuration receives the same pattern intensity that the caller
            // already clamped.
            for (int i = 0; i < configurationBuilder.configuration.partialCount; i++)
            {
                configurationBuilder.getPartialConfiguration(i).intensity = intensity;
            }
            configurationBuilder.setSkuSetGuid(skuSetGuid);
            configurationBuilder.setProductGuid(productGuid);
            configurationBuilder.setSkuGuid(skuGuid);
            // The live setting is updated from the first partial configuration before validation,
            // so a configuration that then fails isValid still leaves the live setting changed.
            SkuTemplateHelper.updateLiveSetting(liveSettingCtrl, beautyMode, configurationBuilder.getPartialConfiguration(0));
        }

        final ApplyEffectCtrl.Configuration configuration = configurationBuilder.build();
        if (!configuration.isValid())
        {
            throw new IllegalStateException("configuration is not valid");
        }

        final ConfigureData configureData = new ConfigureData(beautyMode, configuration);
        // The event uses the original effect's feature but the mode as adjusted for eyewear, keyed
        // by productGuid.
        configureData.addEventData(new ConfigureData.EventData(effect.eventFeature, beautyMode, productGuid));
        return configureData;
    }

    public static ConfigureData configureEyeShadow(ApplyEffectCtrl applyEffectCtrl, LiveSettingCtrl liveSettingCtrl, EffectId effectId, int previewWidth, int previewHeight)
    {
        final PerfectEffect effect = effectId.type;
        final List intensities = effectId.intensities;
        // There are three paths. A plain sku set builds one setting per color reference. A look
        // sku set (one containing "_lk_") for eye shadow or eye lines goes to configureLookSkuSet.
        // Everything else, including a look sku set of another mode, falls through to the palette
        // path below.
        if (SkuSetUnit.isValidSkuValue(effectId.skuSetGuid))
        {
            final String skuSetGuid = effectId.skuSetGuid;
            if (!skuSetGuid.contains("_lk_"))
            {
                final BeautyMode beautyMode = effect.beautyMode;
                final ApplyEffectCtrl.PayloadCreatorParameters.Builder builder = new ApplyEffectCtrl.PayloadCreatorParameters.Builder();
                builder.beautyMode = beautyMode;
                builder.paletteGuid = "N/A";
                final ArrayList skuGuids = new ArrayList<>();
                final ArrayList settings = new ArrayList<>();
                final HashMap paletteMap = new HashMap<>();
                // Sku set items come from a cache keyed by the guid with its sku suffix stripped,
                // and are indexed by item guid. Two items with the same item guid make build
                // throw; that exception is rethrown with a longer message.
                final Iterator iterator = ((List) SkuTemplateHelper.skuSetItemCache.getUnchecked(SkuSetUnit.stripSkuSuffix(skuSetGuid))).iterator();
                final ImmutableMap.Builder mapBuilder = new ImmutableMap.Builder<>();
                while (iterator.hasNext())
                {
                    final Object next = iterator.next();
                    final SkuSetItem skuSetItem = (SkuSetItem) next;
                    mapBuilder.put(skuSetItem.itemGuid, next);
                }
                final Map itemsByPalette;
                try
                {
                    itemsByPalette = mapBuilder.build();
                }
                catch (IllegalArgumentException e)
                {
                    throw new IllegalArgumentException(e.getMessage()
                            + ". To index multiple values under a key, use Multimaps.index.");
                }
                final SkuSetListSupportedPattern supportedPattern = ApplyEffectUtility.getMatchedSkuSetSupportedPattern(skuSetGuid);
                final String patternGuid = supportedPattern.patternGuid;
                for (int i = 0; i < supportedPattern.colorReferences.size(); i++)
                {
                    final SkuSetListSupportedPattern.SupportedPatternColorReference colorReference = supportedPattern.colorReferences.get(i);
                    final String paletteGuid = colorReference.paletteGuid;
                    // Each color reference must match a sku set item by palette guid; a reference
                    // without one throws NullPointerException.
                    final SkuSetItem skuSetItem = (SkuSetItem) itemsByPalette.get(paletteGuid);
                    Objects.requireNonNull(skuSetItem);
                    skuGuids.add(skuSetItem.skuGuid);
                    final YMKPrimitiveData.Palette palette;
                    if (paletteMap.containsKey(paletteGuid))
                    {
                        palette = (YMKPrimitiveData.Palette) paletteMap.get(paletteGuid);
                    }
                    else
                    {
                        palette = TemplateUtils.getPalette(colorReference.paletteGuid);
                        paletteMap.put(paletteGuid, palette);
                    }
                    final List paletteColors = SkuTemplateHelper.getColors(palette);
                    final int paletteColorIndex;
                    if (colorReference.paletteColorIndex >= 0 && colorReference.paletteColorIndex < paletteColors.size())
                    {
                        paletteColorIndex = colorReference.paletteColorIndex;
                    }
                    else
                    {
                        paletteColorIndex = 0;
                    }
                    final ArrayList<YMKPrimitiveData.MakeupColor> settingColors = new ArrayList<>(paletteColors.size());
                    // Each setting carries a new MakeupColor for every palette color, but only the
                    // one at the selected index receives the reference's intensity, shimmer and
                    // metallic values. For example, with four palette colors and index 2, only
                    // settingColors[2] is changed.
                    for (int j = 0; j < paletteColors.size(); j++)
                    {
                        final YMKPrimitiveData.MakeupColor color = new YMKPrimitiveData.MakeupColor((YMKPrimitiveData.MakeupColor) paletteColors.get(j));
                        if (j == paletteColorIndex)
                        {
                            // As in configureLipstick, the i-th EffectId intensity overrides the
                            // reference intensity when it is present.
                            color.intensity = i < intensities.size() ? ((Integer) intensities.get(i)).intValue() : colorReference.colorIntensity;
                            final YMKPrimitiveData.MakeupColor.ExtraData extraData = color.extraData;
                            extraData.shimmerIntensity = colorReference.shimmerIntensity;
                            extraData.metallicIntensity = colorReference.metallicIntensity;
                        }
                        settingColors.add(color);
                    }
                    // Each setting records the pattern, the palette, a palette key built from the
                    // palette guid and the selected index, the index itself and its position i
                    // among the references.
                    settings.add(new EyeShadowLinerPayload.Setting(patternGuid, paletteGuid,
                            ApplyEffectUtility.buildPaletteKey(paletteGuid, Collections.singletonList(Integer.valueOf(paletteColorIndex))),
                            paletteColorIndex, i, settingColors));
                }
                builder.eyeShadowSettings = ImmutableList.copyOf(settings);
                // A null payload throws NullPointerException; a payload of another class throws
                // ClassCastException at the cast below.
                final Object createdPayload = SkuTemplateHelper.createPayload(new ApplyEffectCtrl.PayloadCreatorParameters(builder));
                Objects.requireNonNull(createdPayload);
                final EyeShadowLinerPayload payload = (EyeShadowLinerPayload) createdPayload;
                for (EyeShadowLinerPayload.Setting setting : payload.getSettings())
                {
                    SkuTemplateHelper.registerPattern(liveSettingCtrl, setting.getPatternId(), beautyMode);
                    SkuTemplateHelper.registerPalette(liveSettingCtrl, setting.getPaletteId(), beautyMode);
                }
                final ArrayList colors = new ArrayList<>();
                // The configuration's color list has one new MakeupColor per setting: the one at
                // that setting's selected index.
                for (EyeShadowLinerPayload.Setting setting : payload.getSettings())
                {
                    final YMKPrimitiveData.MakeupColor color = (YMKPrimitiveData.MakeupColor) setting.getColors().get(setting.getPaletteColorIndex());
                    colors.add(new YMKPrimitiveData.MakeupColor(color));
                }
                final ApplyEffectCtrl.ConfigurationBuilder configurationBuilder = new ApplyEffectCtrl.ConfigurationBuilder(applyEffectCtrl, beautyMode);
                configurationBuilder.setSkuSetGuid(skuSetGuid);
                configurationBuilder.setPaletteGuid("N/A");
                configurationBuilder.setColors(colors);
                configurationBuilder.setPatternGuid("N/A");
                configurationBuilder.setPayload(payload);
                final ApplyEffectCtrl.Configuration configuration = configurationBuilder.build();
                if (!configuration.isValid())
                {
                    throw new IllegalStateException("configuration is not valid");
                }
                final ConfigureData configureData = new ConfigureData(beautyMode, configuration);
                for (String skuGuid : (ArrayList<String>) skuGuids)
                {
                    configureData.addEventData(new ConfigureData.EventData(effect.eventFeature, beautyMode, skuGuid));
                }
                return configureData;
            }
            // The guid contains "_lk_", so it names a look sku set. Only eye shadow and eye lines
            // are sent on from here.
            Log.println(3, "MakeupCamInternal", skuSetGuid.concat(" isLookSkuSet"));
            if (effect.beautyMode == BeautyMode.EYE_SHADOW || effect.beautyMode == BeautyMode.EYE_LINES)
            {
                return configureLookSkuSet(applyEffectCtrl, liveSettingCtrl, effect, effectId.skuSetGuid, previewWidth, previewHeight);
            }
        }

        // The sub-palette colors are built with the eye shadow default intensity even when the
        // mode is EYE_LINES. The later applyIntensities call uses the default of the actual mode.
        final int eyeShadowDefaultIntensity = LiveSettingCtrl.defaultIntensity(BeautyMode.EYE_SHADOW);
        final String skuSubSubGuid = effectId.patternGuid;
        final String paletteId = effectId.skuGuid;
        final String subPaletteId = effectId.subItemGuid;
        final List subPaletteIntensities = ApplyEffectUtility.getSubPaletteIntensities(skuSubSubGuid, paletteId, subPaletteId, intensities, eyeShadowDefaultIntensity);
        final BeautyMode eyeShadowType = effect.beautyMode;
        final List extractPaletteColorIndexes = ApplyEffectUtility.extractPaletteColorIndexes(paletteId, subPaletteId);
        if (extractPaletteColorIndexes.isEmpty() || subPaletteIntensities.isEmpty())
        {
            throw new IllegalArgumentException("Invalid sub-palette GUID. paletteGuid=" + paletteId + ", subPaletteGuid=" + subPaletteId);
        }

        final ArrayList colors = new ArrayList<>();
        final ArrayList settings = new ArrayList<>();
        // A single -1 index makes one setting per color, with index and position both i. Any other
        // index list makes one setting per listed index.
        if (extractPaletteColorIndexes.size() == 1 && ((Integer) extractPaletteColorIndexes.get(0)).intValue() == -1)
        {
            for (int i = 0; i < subPaletteIntensities.size(); i++)
            {
                colors.add(new YMKPrimitiveData.MakeupColor((YMKPrimitiveData.MakeupColor) subPaletteIntensities.get(i)));
                settings.add(new EyeShadowLinerPayload.Setting(skuSubSubGuid, paletteId, subPaletteId, i, i, subPaletteIntensities));
            }
        }
        else
        {
            for (int j = 0; j < extractPaletteColorIndexes.size(); ++j)
            {
                int colorIndex = (Integer) extractPaletteColorIndexes.get(j);
                // An out-of-range index falls back to its own position, or to 0. For example,
                // indexes [1, 7] over three colors give 1 and then 1, since position 1 is below 3.
                // Indexes [0, 1, 9] over two colors give 0, 1 and then 0, since position 2 is not
                // below 2.
                if (colorIndex < 0 || colorIndex >= subPaletteIntensities.size())
                {
                    colorIndex = (j < subPaletteIntensities.size()) ? j : 0;
                }
                colors.add(new YMKPrimitiveData.MakeupColor((YMKPrimitiveData.MakeupColor) subPaletteIntensities.get(colorIndex)));
                settings.add(new EyeShadowLinerPayload.Setting(skuSubSubGuid, paletteId, subPaletteId, colorIndex, j, subPaletteIntensities));
            }
        }

        if (intensities != null)
        {
            TemplateWorkarounds.applyIntensities(colors, intensities, LiveSettingCtrl.defaultIntensity(eyeShadowType));
        }

        final ApplyEffectCtrl.PayloadCreatorParameters.Builder eyeShadowPayloadCreatorParametersBuilder = new ApplyEffectCtrl.PayloadCreatorParameters.Builder();
        final String productGuid = effectId.skuGuid;
        eyeShadowPayloadCreatorParametersBuilder.productGuid = productGuid;
        // Both productGuid and skuGuid are the EffectId's sku guid, which is also the palette id
        // here; aSkuSubSubGuid holds that same value.
        final String aSkuSubSubGuid = eyeShadowPayloadCreatorParametersBuilder.skuGuid = effectId.skuGuid;
        eyeShadowPayloadCreatorParametersBuilder.paletteGuid = paletteId;
        eyeShadowPayloadCreatorParametersBuilder.patternGuid = skuSubSubGuid;
        eyeShadowPayloadCreatorParametersBuilder.beautyMode = eyeShadowType;
        eyeShadowPayloadCreatorParametersBuilder.eyeShadowSettings = ImmutableList.copyOf(settings);
        final Object eyeShadowPayload = SkuTemplateHelper.createPayload(new ApplyEffectCtrl.PayloadCreatorParameters(eyeShadowPayloadCreatorParametersBuilder));

        final ApplyEffectCtrl.ConfigurationBuilder eyeShadowConfigurationBuilder = new ApplyEffectCtrl.ConfigurationBuilder(applyEffectCtrl, eyeShadowType);
        eyeShadowConfigurationBuilder.setPatternGuid(skuSubSubGuid);
        eyeShadowConfigurationBuilder.setPaletteGuid(paletteId);
        eyeShadowConfigurationBuilder.setColors(colors);
        eyeShadowConfigurationBuilder.setPayload(eyeShadowPayload);
        eyeShadowConfigurationBuilder.setProductGuid(productGuid);
        eyeShadowConfigurationBuilder.setSkuGuid(aSkuSubSubGuid);
        // As in configureEffectPayload, the live setting is updated from partial 0 before the
        // validity check.
        SkuTemplateHelper.updateLiveSetting(liveSettingCtrl, eyeShadowType, eyeShadowConfigurationBuilder.getPartialConfiguration(0));
        final ApplyEffectCtrl.Configuration eyeShadowConfiguration = eyeShadowConfigurationBuilder.build();
        if (!eyeShadowConfiguration.isValid())
        {
            throw new IllegalStateException("configuration is not valid");
        }

        final ConfigureData configureData = new ConfigureData(eyeShadowType, eyeShadowConfiguration);
        configureData.addEventData(new ConfigureData.EventData(effect.eventFeature, effect.beautyMode, productGuid));
        return configureData;
    }

    public static ConfigureData configureLookSkuSet(ApplyEffectCtrl applyEffectCtrl, LiveSettingCtrl liveSettingCtrl, PerfectEffect perfectEffect, String lookSkuSet, int previewWidth, int previewHeight)
    {
        // Only modes that SkuManager reports as sku-capable are accepted; others throw
        // IllegalStateException before any parsing.
        if (!SkuManager.supportsSku(perfectEffect.beautyMode))
        {
            Log.println(3, "MakeupCamInternal", "Unsupported LookSkuSet Effect.");
            throw new IllegalStateException("Unsupported LookSkuSet Effect.");
        }
        final BeautyMode beautyMode = perfectEffect.beautyMode;
        String guid;
        // The look guid is the text after "_lk_", and only when there is exactly one marker with
        // text after it. For example, "abc_lk_xyz" gives "xyz". "a_lk_b_lk_c" splits into three
        // tokens and gives "". "abc_lk_" splits into just ["abc"], because split drops trailing
        // empty strings, and also gives "". A guid without the marker gives "".
        if (lookSkuSet.contains("_lk_"))
        {
            final String[] tokens = lookSkuSet.split("_lk_");
            if (tokens.length == 2)
            {
                guid = tokens[1];
            }
            else
            {
                Log.println(3, "SkuSetUnit", "Unexpected tokens from : ".concat(lookSkuSet));
                guid = "";
            }
        }
        else
        {
            guid = "";
        }
        Log.println(3, "MakeupCamInternal", "extracted LookGuid :" + guid);

        final Optional optional = ApplyEffectUtility.getLookByGuid(guid);
        if (!optional.isPresent())
        {
            Log.println(3, "MakeupCamInternal", "can't find look : " + guid);
            // An absent look throws LookNotFoundException, which callers can tell apart from the
            // IllegalStateException failures of this method.
            throw new LookNotFoundException("Can't find look=" + guid);
        }

        final YMKPrimitiveData.Look look = (YMKPrimitiveData.Look) optional.get();
        // The look setting is written to the live setting controller before the configuration is
        // built, so a later failure in this method leaves that update in place.
        SkuTemplateHelper.updateLookSetting(look, liveSettingCtrl);
        final ApplyEffectCtrl.PayloadCreatorParameters.Builder payloadCreatorParametersBuilder = new ApplyEffectCtrl.PayloadCreatorParameters.Builder();

        final MakeupCamInternal$1 lookApiResolver = new MakeupCamInternal$1();
        // The resolver maps each look effect id to the palette guid that groupEffectsByType
        // produces; createSkuIds reads the same kind of map by effect id.
        lookApiResolver.skuIdMap = groupEffectsByType(look);
        final CacheBuilder cacheBuilder = CacheBuilder.newBuilder();
        final MakeupCamInternal$2 cacheLoader = new MakeupCamInternal$2();
        cacheLoader.applyEffectCtrl = applyEffectCtrl;
        // The loading cache is given the ApplyEffectCtrl, and each builder call below receives it.
        final LoadingCache skuIdCache = cacheBuilder.build(cacheLoader);

        final ArrayList effects = new ArrayList<>();
        // Only the look's effects of the requested mode are collected, in the look's own order.
        for (YMKPrimitiveData.Effect effect : look.getCachedEffects())
        {
            if (effect.getEffectType() == beautyMode)
            {
                effects.add(effect);
            }
        }

        final ApplyEffectCtrl.ConfigurationBuilder configurationBuilder;
        if (beautyMode == BeautyMode.LIP_STICK)
        {
            // For lipstick, one effect is chosen from the filtered list, and its sku ids are
            // resolved through createSkuIds against the look's palette map.
            final YMKPrimitiveData.Effect lipstickEffect = (YMKPrimitiveData.Effect) ListOutlines.pick(effects, 1);
            final ApplyEffectCtrl.SkuIdGetter.Ids lipStickMappedIds = createSkuIds(lipstickEffect, lookApiResolver.skuIdMap);
            configurationBuilder = ApplyEffectCtrl.createLipstickConfigurationBuilder(skuIdCache, look.getVersion(), 0, look.getId(), payloadCreatorParametersBuilder, lipstickEffect, lipStickMappedIds);
        }
        else if (beautyMode == BeautyMode.EYE_SHADOW || beautyMode == BeautyMode.EYE_LINES)
        {
            configurationBuilder = ApplyEffectCtrl.createEyeShadowConfigurationBuilder(liveSettingCtrl, skuIdCache, 0, lookApiResolver, guid, effects, payloadCreatorParametersBuilder);
        }
        else if (beautyMode == BeautyMode.BLUSH)
        {
            configurationBuilder = ApplyEffectCtrl.createBlushConfigurationBuilder(liveSettingCtrl, skuIdCache, 0, lookApiResolver, guid, effects, payloadCreatorParametersBuilder);
        }
        else
        {
            // Lipstick, eye shadow, eye lines and blush are the only look modes that get a
            // builder; every other mode throws IllegalStateException here.
            Log.println(3, "MakeupCamInternal", "Missing Configuration for LookSkuSet Effect.");
            throw new IllegalStateException("Missing Configuration for LookSkuSet Effect.");
        }

        // The builders fill payloadCreatorParametersBuilder. The payload is created from it
        // afterwards, with the preview size applied, and stored in the first partial configuration
        // before build.
        final Object payload = createPayload(previewWidth, previewHeight, new ApplyEffectCtrl.PayloadCreatorParameters(payloadCreatorParametersBuilder));
        configurationBuilder.getPartialConfiguration(0).payload = payload;
        final ApplyEffectCtrl.Configuration configuration = configurationBuilder.build();
        if (!configuration.isValid())
        {
            Log.println(3, "MakeupCamInternal", "Configuration is not valid.");
            throw new IllegalStateException("Configuration is not valid.");
        }

        // No event data is attached on this path, so the result's eventDataList is empty.
        return new ConfigureData(beautyMode, configuration);
    }

    public static ConfigureData configureFaceContour(ApplyEffectCtrl applyEffectCtrl, LiveSettingCtrl liveSettingCtrl, BeautyMode beautyMode, List effectIdList, boolean checkExistForPalette)
    {
        // One FaceContourPayload builder is shared by all EffectIds. A later id that carries a
        // highlight or contour setting replaces the earlier one, and the global intensity follows
        // the last id that had either setting.
        final FaceContourPayload.Builder builder = new FaceContourPayload.Builder();
        final ArrayList eventDataList = new ArrayList<>();

        for (EffectId effectId : (List<EffectId>) effectIdList)
        {
            final String skuSetGuid = effectId.skuSetGuid;
            final ApplyEffectCtrl.PayloadCreatorParameters.Builder payloadCreatorParametersBuilder = new ApplyEffectCtrl.PayloadCreatorParameters.Builder();
            payloadCreatorParametersBuilder.beautyMode = beautyMode;
            payloadCreatorParametersBuilder.skuSetGuid = skuSetGuid;
            final String paletteGuid = effectId.skuGuid;
            payloadCreatorParametersBuilder.paletteGuid = paletteGuid;
            final String patternGuid = effectId.patternGuid;
            payloadCreatorParametersBuilder.patternGuid = patternGuid;
            payloadCreatorParametersBuilder.subPaletteGuid = "";
            final String subPaletteGuid = effectId.subItemGuid;
            final ImmutableList intensities = effectId.intensities;
            // Sub-palette colors for face contour fall back to a default intensity of 50 where the
            // EffectId gives none.
            final List colors = ApplyEffectUtility.getSubPaletteIntensities(patternGuid, paletteGuid, subPaletteGuid, intensities, 50);
            final PerfectEffect perfectEffect = effectId.type;
            final ItemSubType itemSubType = perfectEffect.itemSubType;
            final String skuGuid = effectId.skuGuid;
            ApplyEffectUtility.fillFaceContourParameters(payloadCreatorParametersBuilder, skuSetGuid, skuGuid, patternGuid, paletteGuid, subPaletteGuid,
                    colors, itemSubType, checkExistForPalette, intensities, liveSettingCtrl);

            final Object createdPayload = SkuTemplateHelper.createPayload(new ApplyEffectCtrl.PayloadCreatorParameters(payloadCreatorParametersBuilder));
            if (createdPayload instanceof FaceContourPayload)
            {
                final FaceContourPayload faceContourPayload = (FaceContourPayload) createdPayload;
                // One serial number is taken from the global counter for each EffectId, even when
                // neither setting needs it. It is written only into settings whose applySn is
                // still -1, so a setting that already has a number keeps it.
                final int andIncrement = FaceContourPayload.Setting.applySnCounter.getAndIncrement();
                final FaceContourPayload.Setting highlightSetting = faceContourPayload.highlightSetting;
                if (highlightSetting != null && highlightSetting.applySn == -1)
                {
                    highlightSetting.applySn = andIncrement;
                }
                final FaceContourPayload.Setting contourSetting = faceContourPayload.contourSetting;
                if (contourSetting != null && contourSetting.applySn == -1)
                {
                    contourSetting.applySn = andIncrement;
                }
                final int globalIntensity = faceContourPayload.globalIntensity;
                if (highlightSetting != null)
                {
                    builder.highlightSetting = highlightSetting;
                    builder.globalIntensity = globalIntensity;
                }
                if (contourSetting != null)
                {
                    builder.contourSetting = contourSetting;
                    builder.globalIntensity = globalIntensity;
                }
            }
            final ArrayList paletteIdsData = new ArrayList<>();
            // The event settings are a snapshot of the shared builder after this id, so they
            // include settings left by earlier ids. For example, if id A yields only a highlight
            // and id B only a contour, A's event lists [highlight A] and B's lists [highlight A,
            // contour B].
            final FaceContourPayload faceContourPayload2 = builder.build();
            final FaceContourPayload.Setting faceContourSetting1 = faceContourPayload2.getHighlightSetting();
            if (faceContourSetting1 != null)
            {
                paletteIdsData.add(faceContourSetting1);
            }
            final FaceContourPayload.Setting faceContourSetting2 = faceContourPayload2.getContourSetting();
            if (faceContourSetting2 != null)
            {
                paletteIdsData.add(faceContourSetting2);
            }
            // The event is keyed by the EffectId's sku guid, which was also passed above as the
            // product guid.
            eventDataList.add(new ConfigureData.EventData(perfectEffect, skuGuid, paletteIdsData));
        }

        final FaceContourPayload faceContourPayload = builder.build();
        final ApplyEffectCtrl.ConfigurationBuilder builder2 = new ApplyEffectCtrl.ConfigurationBuilder(applyEffectCtrl, beautyMode);
        builder2.setPayload(faceContourPayload);
        // The live face contour setting is updated before validation, the same order as in
        // configureEffectPayload.
        SkuTemplateHelper.updateFaceContourSetting(liveSettingCtrl, BeautyMode.FACE_CONTOUR, faceContourPayload);
        final ApplyEffectCtrl.Configuration configuration = builder2.build();
        if (!configuration.isValid())
        {
            throw new IllegalStateException("configuration is not valid");
        }
        final ConfigureData configureData = new ConfigureData(beautyMode, configuration);
        // Events are added after the ConfigureData exists, in EffectId order, one per id.
        configureData.eventDataList.addAll(eventDataList);
        return configureData;
    }

    public static ConfigureData configureEarrings(ApplyEffectCtrl applyEffectCtrl, LiveSettingCtrl liveSettingCtrl, List effectIds)
    {
        final PerfectEffect effect = PerfectEffect.EARRINGS;
        final Optional earringEffectId = FluentIterable.from(effectIds).filter(new EffectFilter(0)).first();
        final List patternList = FluentIterable.from(effectIds).filter(new EffectFilter(1)).toList();
        final List secondaryList = FluentIterable.from(effectIds).filter(new EffectFilter(2)).toList();

        Sku2.SkuItem.SkuItemInfo.ItemPatternGroup itemPatternGroup = null;
        final EarringsPayload earringsPayload;
        // When no id passes EffectFilter(0) but some pass EffectFilter(1) or EffectFilter(2),
        // patterns are built straight from those ids with a pierced position of 0 and no set id.
        // Otherwise a wearing style is resolved from a single id.
        if (!earringEffectId.isPresent() && (!patternList.isEmpty() || !secondaryList.isEmpty()))
        {
            final ArrayList<EarringsPayload.Pattern> primaryPatterns = new ArrayList<>();
            final ArrayList<EarringsPayload.Pattern> secondaryPatterns = new ArrayList<>();
            for (final EffectId patternEffectId : (List<EffectId>) patternList)
            {
                final String skuGuid = patternEffectId.skuGuid;
                // The sku guid is passed both as the product guid and as the sku guid, so the
                // pattern check runs whenever that guid is valid.
                checkPatternGuid(patternEffectId.skuGuid, skuGuid, patternEffectId.getPatternGuid());
                primaryPatterns.add(new EarringsPayload.Pattern(patternEffectId.skuGuid, skuGuid, patternEffectId.getPatternGuid(), 0));
            }

            for (final EffectId patternEffectId : (List<EffectId>) secondaryList)
            {
                final String skuGuid = patternEffectId.skuGuid;
                checkPatternGuid(patternEffectId.skuGuid, skuGuid, patternEffectId.getPatternGuid());
                secondaryPatterns.add(new EarringsPayload.Pattern(patternEffectId.skuGuid, skuGuid, patternEffectId.getPatternGuid(), 0));
            }

            earringsPayload = new EarringsPayload(null, primaryPatterns, secondaryPatterns);
        }
        else
        {
            // The id chosen is the one passing EffectFilter(0), or else the first id. An empty
            // effectIds list throws IndexOutOfBoundsException here.
            final EffectId effectId = (EffectId) (earringEffectId.isPresent() ? earringEffectId.get() : effectIds.get(0));
            final String productGuid = effectId.skuGuid;
            final String wearingStyleGuid = EffectId.orEmptyIfInvalid(effectId.getWearingStyleGuid());
            final SQLiteDatabase readableDatabase = YMKDatabase.getReadableDatabase();
            final String skuItemGuid = effectId.skuGuid;
            final SkuItemOnly.EarringsOrNailData mExtraData = ((SkuItemOnly) SkuItemDao.findSkuItemByGuid(readableDatabase, skuItemGuid).get()).getExtraData();
            final List wearingStyles = mExtraData.earringsOrNail.getWearingStyleList();
            // A given wearing-style guid must match one of the item's styles exactly, or the call
            // throws. Without one, the first style is used, which throws when the item has no
            // styles.
            if (!TextUtils.isEmpty(wearingStyleGuid))
            {
                for (final Sku2.SkuItem.SkuItemInfo.ItemPatternGroup group : (List<Sku2.SkuItem.SkuItemInfo.ItemPatternGroup>) wearingStyles)
                {
                    if (wearingStyleGuid.equals(group.guid))
                    {
                        itemPatternGroup = group;
                        break;
                    }
                }
                if (itemPatternGroup == null)
                {
                    throw new IllegalArgumentException("Invalid wearingStyleGuid. effect=" + effect + ", productGuid=" + productGuid + ", skuGuid=" + skuItemGuid + ", wearingStyleGuid=" + wearingStyleGuid);
                }
            }
            else
            {
                itemPatternGroup = (Sku2.SkuItem.SkuItemInfo.ItemPatternGroup) wearingStyles.get(0);
            }
            Log.println(3, "MakeupCamInternal", "[getEarringsPayload] Input IDs :" +
                    " effect=" + effect +
                    ", skuGuid=" + productGuid +
                    ", skuItemGuid=" + skuItemGuid +
                    ", wearingStyleGuid=" + wearingStyleGuid +
                    ", matched wearingStyleGuid=" + itemPatternGroup.guid);
            final ArrayList<EarringsPayload.Pattern> primaryPatterns = new ArrayList<>();
            final ArrayList<EarringsPayload.Pattern> secondaryPatterns = new ArrayList<>();
            for (final Sku2.SkuItem.SkuItemInfo.ItemPatternGroup.ItemPatternDetail itemPatternDetail : itemPatternGroup.pattern)
            {
                final EarringsPayload.Pattern pattern = new EarringsPayload.Pattern(productGuid, skuItemGuid, itemPatternDetail.patternGUID, itemPatternDetail.piercedPosition);
                // Side "left" goes to the primary list and "right" to the secondary list; any
                // other side value is silently ignored.
                switch (itemPatternDetail.side)
                {
                    case "left":
                    {
                        primaryPatterns.add(pattern);
                        break;
                    }
                    case "right":
                    {
                        secondaryPatterns.add(pattern);
                        break;
                    }
                    default:
                    {
                        break;
                    }
                }
            }
            // A style whose patterns all have unknown sides ends up with two empty lists and is
            // rejected here.
            if (primaryPatterns.isEmpty() && secondaryPatterns.isEmpty())
            {
                throw new IllegalArgumentException("No pattern in wearing style. effect=" + effect + ", productGuid=" + productGuid + ", skuGuid=" + skuItemGuid + ", wearingStyleGuid=" + itemPatternGroup.guid);
            }
            earringsPayload = new EarringsPayload(itemPatternGroup.guid, primaryPatterns, secondaryPatterns);
        }

        final BeautyMode beautyMode = effect.beautyMode;
        final HashSet patterns = new HashSet<>();
        final HashSet maskList = new HashSet<>();
        final ImmutableList primaryPatterns = earringsPayload.patterns;
        final ImmutableList secondaryPatterns = earringsPayload.secondaryPatterns;
        // Iterates the primary patterns and then the secondary ones; copyOf with length 2 keeps
        // both iterables.
        for (final EarringsPayload.Pattern pattern2 : (FluentIterable<EarringsPayload.Pattern>) FluentIterable.concat(Arrays.copyOf(new Iterable[] { primaryPatterns, secondaryPatterns }, 2)))
        {
            // The HashSets drop duplicate thumbnail and mask paths, so each is registered once.
            // The thumbnail path is registered as a pattern and the mask path as a palette.
            patterns.add(pattern2.thumbnailPath);
            maskList.add(pattern2.maskPath);
        }
        for (final String thumbnailId : (HashSet<String>) patterns)
        {
            SkuTemplateHelper.registerPattern(liveSettingCtrl, thumbnailId, beautyMode);
        }
        for (final String maskId : (HashSet<String>) maskList)
        {
            SkuTemplateHelper.registerPalette(liveSettingCtrl, maskId, beautyMode);
        }
        final ApplyEffectCtrl.ConfigurationBuilder earringsConfigurationBuilder = new ApplyEffectCtrl.ConfigurationBuilder(applyEffectCtrl, effect.beautyMode);
        earringsConfigurationBuilder.setPayload(earringsPayload);
        final ApplyEffectCtrl.Configuration earringsConfiguration = earringsConfigurationBuilder.build();
        if (!earringsConfiguration.isValid())
        {
            throw new IllegalStateException("configuration is not valid");
        }
        final ConfigureData configureData = new ConfigureData(effect.beautyMode, earringsConfiguration);
        final HashSet list = new HashSet<>();
        for (final EarringsPayload.Pattern pattern3 : (FluentIterable<EarringsPayload.Pattern>) FluentIterable.concat(Arrays.copyOf(new Iterable[] { primaryPatterns, secondaryPatterns }, 2)))
        {
            // One event per distinct pattern id, in primary-then-secondary order. A pattern id
            // shared by both sides is reported once.
            if (!list.contains(pattern3.patternId))
            {
                final String patternId = pattern3.patternId;
                list.add(patternId);
                configureData.addEventData(new ConfigureData.EventData(effect.eventFeature, effect.beautyMode, patternId));
            }
        }
        return configureData;
    }

    public static ConfigureData configureHairDye(ApplyEffectCtrl applyEffectCtrl, List effectIds)
    {
        int i = 0;
        // Only the first EffectId's hair dye config sets the ombre values; the configs of the
        // other ids are ignored.
        final HairDyeEffectConfig hairDyeConfig = ((EffectId) effectIds.get(0)).effectConfig.getHairDye();
        // Lists.transform returns lazy views, so MakeupFunction(1) and MakeupFunction(2) are
        // applied again on every get.
        final List paletteGuids = Lists.transform(effectIds, new MakeupFunction(1));
        final List colors = Lists.transform(effectIds, new MakeupFunction(2));
        final List payloadColors;
        if (!MoreCollections.isNullOrEmpty(paletteGuids) && !MoreCollections.isNullOrEmpty(colors))
        {
            final ArrayList newColors = new ArrayList<>();
            payloadColors = newColors;
            for (int j = 0; j < colors.size(); j++)
            {
                final HairDyePayload.Color color = new HairDyePayload.Color();
                // A color beyond the palette list reuses the first palette guid. For example, two
                // palette guids and three colors give palettes 0, 1 and 0.
                color.palette = (String) (j < paletteGuids.size() ? paletteGuids.get(j) : paletteGuids.get(0));
                color.colorIntensity = ((YMKPrimitiveData.MakeupColor) colors.get(j)).getIntensity();
                color.shineIntensity = ((YMKPrimitiveData.MakeupColor) colors.get(j)).getShineIntensity();
                newColors.add(color);
            }
        }
        else
        {
            payloadColors = Collections.emptyList();
        }
        // The EffectId at the same position fills each payload color's sku guid and sku item guid;
        // both receive effectId.skuGuid.
        for (; i < effectIds.size(); i++)
        {
            final HairDyePayload.Color color = (HairDyePayload.Color) payloadColors.get(i);
            final EffectId effectId = (EffectId) effectIds.get(i);
            color.skuGuid = effectId.skuGuid;
            color.skuItemGuid = effectId.skuGuid;
        }
        final HairDyePayload.Builder builder = new HairDyePayload.Builder();
        builder.colors = payloadColors;
        // Blend strength is stored as a 0 to 100 value and divided by 100, so 40 gives an ombre
        // range of 0.4. createEffectConfigs multiplies by 100 and truncates to read it back, so a
        // range of 0.375 returns as 37.
        builder.ombreRange = hairDyeConfig.getBlendStrength() / 100.0F;
        builder.ombreLineOffset = hairDyeConfig.getCoverageRatio();
        final HairDyePayload payload = new HairDyePayload(builder);
        final BeautyMode beautyMode = BeautyMode.HAIR_DYE;
        final ApplyEffectCtrl.ConfigurationBuilder configurationBuilder = new ApplyEffectCtrl.ConfigurationBuilder(applyEffectCtrl, beautyMode);
        // All guid fields are set to empty strings, because the palette and sku guids for hair dye
        // travel inside the payload colors.
        configurationBuilder.setSkuSetGuid("");
        configurationBuilder.setProductGuid("");
        configurationBuilder.setSkuGuid("");
        configurationBuilder.setPaletteGuid("");
        configurationBuilder.setPatternGuid("");
        configurationBuilder.setColors(colors);
        configurationBuilder.setPayload(payload);
        final ApplyEffectCtrl.Configuration configuration = configurationBuilder.build();
        if (!configuration.isValid())
        {
            throw new IllegalStateException("configuration is not valid");
        }
        final ConfigureData configureData = new ConfigureData(beautyMode, configuration);
        for (final EffectId effectId2 : (List<EffectId>) effectIds)
        {
            // Events always use the hair dye effect with no subtype, one per EffectId, keyed by
            // its sku guid.
            final PerfectEffect perfectEffect = PerfectEffect.of(BeautyMode.HAIR_DYE, ItemSubType.NONE);
            configureData.addEventData(new ConfigureData.EventData(perfectEffect.eventFeature, perfectEffect.beautyMode, effectId2.skuGuid));
        }
        return configureData;
    }

    public static ConfigureData combineConfigureData(ImmutableSet supportedModes, ApplyEffectCtrl applyEffectCtrl, List configureDataList, boolean popClearSkuSet)
    {
        final ArrayList arrayList = new ArrayList<>();
        final ArrayList mergedConfigureDataList = new ArrayList<>();
        final ArrayList eventDataList = new ArrayList<>();

        // EnumSet.copyOf throws IllegalArgumentException when given an empty set that is not an
        // EnumSet, so supportedModes must hold at least one mode.
        final Set beautyModes = EnumSet.copyOf(supportedModes);
        for (ConfigureData configureData : (List<ConfigureData>) configureDataList)
        {
            eventDataList.addAll(configureData.eventDataList);
            // Only the first configuration of each supported mode is kept; removing the mode from
            // the set rejects later ones. For example, with the three static modes and inputs
            // [LIP_LINER a, LIP_LINER b, BLUSH c], only a's configuration is kept, while the
            // events of a, b and c are all kept.
            if (beautyModes.remove(configureData.beautyMode))
            {
                arrayList.add(configureData.configuration);
            }
        }
        if (popClearSkuSet)
        {
            // With popClearSkuSet, every supported mode that had no input is turned into an entry
            // by EffectBuilderFunction, in the set's enum order. These entries go before the kept
            // configurations.
            mergedConfigureDataList.addAll(Collections2.transform(beautyModes, new EffectBuilderFunction(applyEffectCtrl, 1)));
        }
        mergedConfigureDataList.addAll(arrayList);

        final ApplyEffectCtrl.ConfigurationWrapper configurationWrapper = new ApplyEffectCtrl.ConfigurationWrapper(mergedConfigureDataList);
        // The combined result has the UNDEFINED mode, because it wraps configurations for several
        // modes.
        final ConfigureData configureData = new ConfigureData(BeautyMode.UNDEFINED, configurationWrapper);
        configureData.eventDataList.addAll(eventDataList);
        return configureData;
    }

    public static ApplyEffectCtrl.Configuration configureBlocking(ApplyEffectCtrl applyEffectCtrl, LiveSettingCtrl liveSettingCtrl, ImmutableList effectIds)
    {
        final Observable effectIdSource = Observable.fromIterable(effectIds);
        final EffectConfigFunction configFunction = new EffectConfigFunction(applyEffectCtrl, liveSettingCtrl, 3);
        // Nothing here switches threads, so mapping and combining run on the calling thread.
        final Single configureDataList = new ObservableMap<>(effectIdSource, configFunction).toList();
        final IndexSwitchFactory combiner = new IndexSwitchFactory(17);
        // blockingGet blocks the caller until all EffectIds are configured and combined, and it
        // rethrows the first error from any configure step.
        return (ApplyEffectCtrl.Configuration) new io.reactivex.internal.operators.single.SingleMap<>(configureDataList, combiner).blockingGet();
    }

    public static ApplyEffectCtrl.ConfigurationWrapper createReshapeConfigurations(ApplyEffectCtrl applyEffectCtrl, Map enableReshapeEffectIntensities)
    {
        final ArrayList<ApplyEffectCtrl.Configuration> configurations = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) enableReshapeEffectIntensities.entrySet())
        {
            final ReshapeEffect effect = (ReshapeEffect) entry.getKey();
            final BeautyMode beautyMode = effect.beautyMode;
            final Integer newIntensity = (Integer) entry.getValue();
            // A null intensity fails with IllegalArgumentException that names the effect.
            Preconditions.checkArgument(newIntensity != null, "effect " + effect + " doesn't have intensity");
            // This call checks the intensity against the effect's valid range; its return value is
            // not used, and the unchanged newIntensity becomes the payload below.
            effect.checkAndGetValidIntensity(newIntensity, "newIntensity of " + effect);
            final ApplyEffectCtrl.ConfigurationBuilder configurationBuilder = new ApplyEffectCtrl.ConfigurationBuilder(applyEffectCtrl, beautyMode);
            configurationBuilder.setPayload(newIntensity);
            configurations.add(configurationBuilder.build());
        }
        // One configuration per map entry, in the map's iteration order.
        return new ApplyEffectCtrl.ConfigurationWrapper(configurations);
    }

    /**
     * Looks up the sku of the effect's item; when none is found the sku guid is empty and the sub-type stays NONE.
     */
    public static ApplyEffectCtrl.SkuIdGetter.Ids createSkuIds(YMKPrimitiveData.Effect effect, HashMap skuMapper)
    {
        final BeautyMode effectType = effect.getEffectType();
        final String skuItemGuid;
        // Face and accessory effects identify their item by pattern guid, all others by palette
        // guid; this matches the role swap in configureEffect.
        if (SkuTemplateUtils.isFaceOrAccessoryMode(effectType))
        {
            skuItemGuid = effect.getPatternGUID();
        }
        else
        {
            skuItemGuid = effect.getPaletteGUID();
        }

        ItemSubType subType = ItemSubType.NONE;

        final Optional optionalSkuItemGuid = SkuDbHelper.findSkuByItemGuid(skuItemGuid);
        final String itemSkuGuid;
        if (optionalSkuItemGuid.isPresent())
        {
            final Sku sku = (Sku) optionalSkuItemGuid.get();
            itemSkuGuid = sku.getSkuGuid();
            subType = ItemSubType.of(effectType, sku.featureSubtype);
        }
        else
        {
            itemSkuGuid = "";
        }

        // The third id comes from the look's palette map by effect id; an effect missing from the
        // map gets an empty string instead of null.
        final String mappedPaletteGuid = (String) skuMapper.get(effect.getEffectId());
        return new ApplyEffectCtrl.SkuIdGetter.Ids(itemSkuGuid, skuItemGuid, Strings.nullToEmpty(mappedPaletteGuid), subType);
    }

    public static ObservableToListSingle createApplyObservable(ApplyEffectCtrl applyEffectCtrl, LiveSettingCtrl liveSettingCtrl, int previewWidth, int previewHeight, List effectIds, EffectConfig effectConfig)
    {
        // The source is subscribed on the io scheduler, so database reads in the configure steps
        // do not run on the subscriber's thread.
        final Observable effectIdSource = Observable.fromIterable(effectIds).subscribeOn(Schedulers.io());
        final IndexSwitchFactory mapper = new IndexSwitchFactory(14);
        // Ids are mapped, grouped, and each group is handed to EffectApplyFunction with unbounded
        // concurrency. flatMap merges results as groups finish, so the list order follows
        // completion, not input order.
        return (ObservableToListSingle) new ObservableMap<>(effectIdSource, mapper)
                .groupBy(new IndexSwitchFactory(15))
                .flatMap(new EffectApplyFunction(applyEffectCtrl, liveSettingCtrl, previewWidth, previewHeight, effectConfig), Integer.MAX_VALUE)
                .toList();
    }

    public static ObservableToListSingle createApplyObservableAll(ApplyEffectCtrl applyEffectCtrl, LiveSettingCtrl liveSettingCtrl, boolean popClearSkuSet, ArrayList effectIds, Iterable reshapeEffects, int previewWidth, int previewHeight)
    {
        // Makeup ids are grouped and configured per group through BeautyModeGroupMapper, with
        // popClearSkuSet and the preview size.
        final Observable configureObservable = Observable.fromIterable(effectIds)
                .groupBy(new IndexSwitchFactory(16))
                .flatMap(new BeautyModeGroupMapper(applyEffectCtrl, liveSettingCtrl, popClearSkuSet, previewWidth, previewHeight), Integer.MAX_VALUE);
        final Observable reshapeSource = Observable.fromIterable(reshapeEffects);
        final MakeupConfigFunction reshapeFunction = new MakeupConfigFunction(applyEffectCtrl, 2);
        final ObservableMap reshapeObservable = new ObservableMap<>(reshapeSource, reshapeFunction);
        // concat emits every makeup result before any reshape result, so the reshape
        // configurations always come last in the list.
        return (ObservableToListSingle) Observable.concat(configureObservable, reshapeObservable).toList();
    }

    public static ArrayList createIntensityConfigurationBuilders(ApplyEffectCtrl applyEffectCtrl, LiveSettingCtrl liveSettingCtrl, Map intensities)
    {
        final ArrayList configurationBuilders = new ArrayList<>();
        int eyeLashesConfigured = 0;
        for (Map.Entry entry : (Set<Map.Entry>) intensities.entrySet())
        {
            final BeautyMode beautyMode = ((PerfectEffect) entry.getKey()).beautyMode;
            // A mode is skipped when it is disabled and is not a skin or teeth mode, when it is a
            // second EYE_LASHES entry, or when it is FACE_CONTOUR, which the second pass handles.
            // Only the first EYE_LASHES entry in map iteration order is used.
            if (!liveSettingCtrl.isEnabled(beautyMode) && !ApplyEffectUtility.skinAndTeethModes.contains(beautyMode)
                    || beautyMode == BeautyMode.EYE_LASHES && eyeLashesConfigured != 0 || beautyMode == BeautyMode.FACE_CONTOUR)
            {
                continue;
            }
            final int[] newIntensities = (int[]) entry.getValue();
            if (ApplyEffectUtility.skinAndTeethModes.contains(beautyMode))
            {
                // Skin and teeth modes use only the first intensity as their payload; a null or
                // empty array adds nothing.
                if (newIntensities != null && newIntensities.length > 0)
                {
                    final ApplyEffectCtrl.ConfigurationBuilder configurationBuilder = new ApplyEffectCtrl.ConfigurationBuilder(applyEffectCtrl, beautyMode);
                    configurationBuilder.setPayload(newIntensities[0]);
                    configurationBuilders.add(configurationBuilder);
                }
                continue;
            }
            final List effectColors = liveSettingCtrl.getEffectList(beautyMode);
            final ArrayList colors = new ArrayList<>();
            // When the live color list or the new intensity array is null, no builder is added for
            // this mode.
            if (effectColors != null && newIntensities != null)
            {
                // The first min(colors, intensities) colors are copied with their new intensities,
                // and the rest are kept as they are. For example, three live colors and [30, 60]
                // give intensities 30, 60 and the third color's original value.
                int min = Math.min(effectColors.size(), newIntensities.length);
                for (int i = 0; i < min; i++)
                {
                    final YMKPrimitiveData.MakeupColor color = new YMKPrimitiveData.MakeupColor((YMKPrimitiveData.MakeupColor) effectColors.get(i));
                    color.intensity = newIntensities[i];
                    colors.add(color);
                }
                for (; min < effectColors.size(); min++)
                {
                    colors.add((YMKPrimitiveData.MakeupColor) effectColors.get(min));
                }
                Object payload = liveSettingCtrl.payloads.get(beautyMode);
                // The lipstick payload from the live settings is changed in place, not copied:
                // fullness and wrinkless are zeroed, and layer intensities are overwritten only
                // when there are at least as many layers as live colors.
                if (payload instanceof LipstickPayload)
                {
                    final LipstickPayload lipstickPayload = (LipstickPayload) payload;
                    lipstickPayload.fullness = 0;
                    lipstickPayload.wrinkless = 0;
                    if (lipstickPayload.getLipstickLayers() != null && lipstickPayload.getLipstickLayers().size() >= effectColors.size())
                    {
                        for (int i = 0; i < newIntensities.length; i++)
                        {
                            final int layerIntensity = newIntensities[i];
                            final List layers = lipstickPayload.lipstickLayers;
                            // The bounds check skips intensities that have no matching layer, so a
                            // longer array leaves the extra values unused.
                            if (layers != null && i >= 0 && i < layers.size())
                            {
                                ((LipstickLayer) layers.get(i)).intensity = layerIntensity;
                            }
                        }
                    }
                }
                else if (payload instanceof HairDyePayload)
                {
                    final HairDyePayload hairDyePayload = (HairDyePayload) payload;
                    final HairDyePayload.Builder hairDyeBuilder = new HairDyePayload.Builder();
                    final List payloadColors = hairDyePayload.colors;
                    final ImmutableList.Builder colorsBuilder = new ImmutableList.Builder<>();
                    for (int i = 0; i < payloadColors.size(); i++)
                    {
                        final HairDyePayload.Color color = (HairDyePayload.Color) payloadColors.get(i);
                        final HairDyePayload.Color newColor = new HairDyePayload.Color(color);
                        if (newIntensities.length > i)
                        {
                            newColor.colorIntensity = newIntensities[i];
                        }
                        else
                        {
                            Log.d("HairDyePayload", "colors.size()=" + payloadColors.size() + ", newIntensities.length=" + newIntensities.length);
                        }
                        colorsBuilder.add(newColor);
                    }
                    hairDyeBuilder.colors = colorsBuilder.build();
                    hairDyeBuilder.ombreLineOffset = hairDyePayload.ombreLineOffset;
                    hairDyeBuilder.ombreRange = hairDyePayload.ombreRange;
                    hairDyeBuilder.ombreEnabled = hairDyePayload.ombreEnabled;
                    hairDyeBuilder.hairDyePatternType = hairDyePayload.hairDyePatternType;
                    payload = new HairDyePayload(hairDyeBuilder);
                }
                final ApplyEffectCtrl.ConfigurationBuilder configurationBuilder = new ApplyEffectCtrl.ConfigurationBuilder(applyEffectCtrl, beautyMode);
                // Every guid comes from the live setting getters: label is the pattern, title the
                // palette, subtitle the sku set, color the product and texture the sku.
                configurationBuilder.setPatternGuid(liveSettingCtrl.getLabel(beautyMode));
                configurationBuilder.setPaletteGuid(liveSettingCtrl.getTitle(beautyMode));
                configurationBuilder.setColors(colors);
                configurationBuilder.setPayload(payload);
                configurationBuilder.setSkuSetGuid(liveSettingCtrl.getSubtitle(beautyMode));
                configurationBuilder.setProductGuid(liveSettingCtrl.getColor(beautyMode));
                configurationBuilder.setSkuGuid(liveSettingCtrl.getTexture(beautyMode));
                // Each partial configuration takes the live size intensity, not the new color
                // intensities.
                final int sizeIntensity = liveSettingCtrl.getSizeIntensity();
                for (int i = 0; i < configurationBuilder.configuration.partialCount; i++)
                {
                    configurationBuilder.getPartialConfiguration(i).intensity = sizeIntensity;
                }
                configurationBuilders.add(configurationBuilder);
                // Set only after a builder was actually added, so an EYE_LASHES entry with null
                // lists does not block a later one.
                if (beautyMode == BeautyMode.EYE_LASHES)
                {
                    eyeLashesConfigured = 1;
                }
            }
        }

        // The second pass collects FACE_CONTOUR entries keyed by item subtype;
        // ImmutableMap.Builder throws if two entries share a subtype.
        final ImmutableMap.Builder faceContourBuilder = new ImmutableMap.Builder<>();
        for (Map.Entry entry : (Set<Map.Entry>) intensities.entrySet())
        {
            if (((PerfectEffect) entry.getKey()).beautyMode == BeautyMode.FACE_CONTOUR)
            {
                faceContourBuilder.put(((PerfectEffect) entry.getKey()).itemSubType, (int[]) entry.getValue());
            }
        }
        final ImmutableMap faceContourIntensities = faceContourBuilder.build();
        final boolean featureEnabled = liveSettingCtrl.isEnabled(FaceContourSettingHelper.faceContourMode);
        Log.println(3, "FaceContourSettingHelper",
                "[getNewPayloadBuilderIfNeed] isFeatureEnable=" + featureEnabled + " intensities.isEmpty()=" + faceContourIntensities.isEmpty());
        FaceContourPayload.Builder payloadBuilder = null;
        // This pass runs only when face contour is enabled in the live settings and at least one
        // face contour entry was given.
        if (featureEnabled && !faceContourIntensities.isEmpty())
        {
            final FaceContourPayload payload = FaceContourSettingHelper.getPayload(liveSettingCtrl);
            final FaceContourPayload.Setting highlightSetting = payload == null ? null : payload.getHighlightSetting();
            final FaceContourPayload payload1 = FaceContourSettingHelper.getPayload(liveSettingCtrl);
            final FaceContourPayload.Setting contourSetting = payload1 == null ? null : payload1.getContourSetting();
            Log.println(3, "FaceContourSettingHelper",
                    "[getNewPayloadBuilderIfNeed] highlightSetting=" + highlightSetting + " contourSetting=" + contourSetting);
            final Iterator iterator = faceContourIntensities.entrySet().iterator();
            FaceContourPayload.Setting newHighlightSetting = null;
            FaceContourPayload.Setting newContourSetting = null;
            while (iterator.hasNext())
            {
                final Map.Entry entry = (Map.Entry) iterator.next();
                final ItemSubType key = (ItemSubType) entry.getKey();
                final int[] value = (int[]) entry.getValue();
                // An empty intensity array for a subtype is logged and skipped, so that setting
                // keeps its current intensity.
                if (value.length == 0)
                {
                    Log.println(3, "FaceContourSettingHelper", "ItemSubType=" + key + " newIntensities.length=0");
                    continue;
                }
                // The HIGHLIGHT and CONTOUR subtypes each copy the current setting and set the
                // intensity of its selected palette color from the first value; a subtype with no
                // current setting is ignored.
                if (key == ItemSubType.HIGHLIGHT && highlightSetting != null)
                {
                    final int newIntensity = value[0];
                    newHighlightSetting = new FaceContourPayload.Setting(highlightSetting);
                    ((YMKPrimitiveData.MakeupColor) newHighlightSetting.getMakeupColors().get(newHighlightSetting.getPaletteColorIndex())).intensity = newIntensity;
                    continue;
                }
                if (key == ItemSubType.CONTOUR && contourSetting != null)
                {
                    final int newIntensity = value[0];
                    newContourSetting = new FaceContourPayload.Setting(contourSetting);
                    ((YMKPrimitiveData.MakeupColor) newContourSetting.getMakeupColors().get(newContourSetting.getPaletteColorIndex())).intensity = newIntensity;
                }
            }
            // A new payload is built only if at least one setting changed. An unchanged side keeps
            // its current setting, and the global intensity is carried over, or becomes 50 when
            // there is no current payload.
            if (newHighlightSetting != null || newContourSetting != null)
            {
                payloadBuilder = new FaceContourPayload.Builder();
                payloadBuilder.highlightSetting = newHighlightSetting != null ? newHighlightSetting : highlightSetting;
                payloadBuilder.contourSetting = newContourSetting != null ? newContourSetting : contourSetting;
                final FaceContourPayload payload2 = FaceContourSettingHelper.getPayload(liveSettingCtrl);
                payloadBuilder.globalIntensity = payload2 == null ? 50 : payload2.getGlobalIntensity();
            }
        }
        if (payloadBuilder != null)
        {
            final FaceContourPayload payload = payloadBuilder.build();
            final ApplyEffectCtrl.ConfigurationBuilder configurationBuilder = new ApplyEffectCtrl.ConfigurationBuilder(applyEffectCtrl, BeautyMode.FACE_CONTOUR);
            configurationBuilder.setPayload(payload);
            configurationBuilders.add(configurationBuilder);
        }
        return configurationBuilders;
    }

    /**
     * Groups the look's face contour, eye shadow, eye liner and lip liner effects into a palette map.
     */
    public static HashMap groupEffectsByType(YMKPrimitiveData.Look look)
    {
        final HashMap effectPaletteMap = new HashMap<>();
        final ArrayList faceContourEffects = new ArrayList<>();
        final ArrayList eyeShadowEffects = new ArrayList<>();
        final ArrayList eyeLinesEffects = new ArrayList<>();
        final ArrayList lipLinerEffects = new ArrayList<>();

        // Effects of any other type are not added to the map. Each effect goes into exactly one
        // group by its type.
        for (YMKPrimitiveData.Effect effect : look.getCachedEffects())
        {
            if (effect.getEffectType() == BeautyMode.FACE_CONTOUR)
                faceContourEffects.add(effect);
            else if (effect.getEffectType() == BeautyMode.EYE_SHADOW)
                eyeShadowEffects.add(effect);
            else if (effect.getEffectType() == BeautyMode.EYE_LINES)
                eyeLinesEffects.add(effect);
            else if (effect.getEffectType() == BeautyMode.LIP_LINER)
                lipLinerEffects.add(effect);
        }

        // The groups are filled one after another into the same map, in this order: face contour,
        // eye shadow, eye lines, lip liner.
        ApplyEffectUtility.fillEffectPaletteMap(effectPaletteMap, faceContourEffects);
        ApplyEffectUtility.fillEffectPaletteMap(effectPaletteMap, eyeShadowEffects);
        ApplyEffectUtility.fillEffectPaletteMap(effectPaletteMap, eyeLinesEffects);
        ApplyEffectUtility.fillEffectPaletteMap(effectPaletteMap, lipLinerEffects);
        return effectPaletteMap;
    }

    /**
     * Builds the EffectIds describing what is currently applied for the given effect.
     */
    public static List createEffectConfigs(LiveSettingCtrl liveSettingCtrl, PerfectEffect perfectEffect, BeautyMode beautyMode)
    {
        // The subtitle holds the live sku set guid; orInvalidId normalizes it before the validity
        // check below.
        final String subtitle = EffectId.orInvalidId(liveSettingCtrl.getSubtitle(beautyMode));
        FaceContourPayload.Setting contourPatternSetting = null;
        Pair subPaletteIdPair;
        // Colors and intensities are gathered only when the mode is enabled with this subtype.
        // Otherwise both lists are empty, and the EffectId still gets built with empty lists.
        if (liveSettingCtrl.isEnabledWithSubType(perfectEffect.beautyMode, perfectEffect.itemSubType))
        {
            final BeautyMode effectMode = perfectEffect.beautyMode;
            final List effectList;
            // Face contour colors come only from the highlight or contour setting whose subtype
            // matches this effect. Other modes read the live effect list.
            if (effectMode == BeautyMode.FACE_CONTOUR)
            {
                final ItemSubType itemSubType = perfectEffect.itemSubType;
                final ArrayList faceContourColors = new ArrayList<>();
                effectList = faceContourColors;
                final FaceContourPayload payload = FaceContourSettingHelper.getPayload(liveSettingCtrl);
                final FaceContourPayload.Setting highlightSetting = payload == null ? null : payload.getHighlightSetting();
                final FaceContourPayload payload1 = FaceContourSettingHelper.getPayload(liveSettingCtrl);
                final FaceContourPayload.Setting contourSetting = payload1 == null ? null : payload1.getContourSetting();
                if (highlightSetting != null && highlightSetting.getItemSubType() == itemSubType)
                {
                    faceContourColors.addAll(FaceContourSettingHelper.getPaletteColors(highlightSetting));
                }
                if (contourSetting != null && contourSetting.getItemSubType() == itemSubType)
                {
                    faceContourColors.addAll(FaceContourSettingHelper.getPaletteColors(contourSetting));
                }
            }
            else
            {
                effectList = liveSettingCtrl.getEffectList(effectMode);
            }
            if (!MoreCollections.isNullOrEmpty(effectList))
            {
                final ArrayList intensities = new ArrayList<>();
                // The intensities list is parallel to the color list: one entry per color, in
                // order.
                for (int i = 0; i < effectList.size(); ++i)
                {
                    intensities.add(Integer.valueOf(((YMKPrimitiveData.MakeupColor) effectList.get(i)).getIntensity()));
                }
                subPaletteIdPair = Pair.create(effectList, intensities);
            }
            else
            {
                subPaletteIdPair = Pair.create(Collections.emptyList(), Collections.emptyList());
            }
        }
        else
        {
            subPaletteIdPair = Pair.create(Collections.emptyList(), Collections.emptyList());
        }
        final List value = (List) subPaletteIdPair.first;
        final List value2 = (List) subPaletteIdPair.second;
        final ConcurrentHashMap payloads = liveSettingCtrl.payloads;
        final EffectId.Builder effectIdBuilder;
        // A valid sku set yields a single EffectId with only the sku set guid, colors, intensities
        // and an effect config; the other guids are left to the builder.
        if (SkuSetUnit.isValidSkuValue(subtitle))
        {
            effectIdBuilder = new EffectId.Builder(perfectEffect);
            effectIdBuilder.skuSetGuid = EffectId.orEmptyIfInvalid(subtitle);
            effectIdBuilder.setColors(value);
            effectIdBuilder.setIntensities(value2);

            Log.println(3, "MakeupCamInternal", "getEffectConfig::perfectEffect=" + perfectEffect);

            final EffectConfig effectConfig;
            if (perfectEffect.beautyMode == BeautyMode.HAIR_DYE)
            {
                final HairDyePayload hairDyePayload = (HairDyePayload) payloads.get(perfectEffect.beautyMode);
                if (hairDyePayload != null)
                {
                    // The hair dye blend strength is the payload's ombre range times 100,
                    // truncated to an int. For example, a range of 0.5 gives 50.
                    effectConfig = EffectConfig.builder().setHairDye(
                            HairDyeEffectConfig.builder()
                            .setBlendStrength((int) (hairDyePayload.getOmbreRange() * 100.0F))
                            .setCoverageRatio(hairDyePayload.getOmbreLineOffset())
                            .build())
                            .build();
                }
                else
                {
                    Log.d("MakeupCamInternal", "getEffectConfig::payload is null.");
                    effectConfig = EffectConfig.DEFAULT;
                }
            }
            else
            {
                effectConfig = EffectConfig.DEFAULT;
            }
            effectIdBuilder.effectConfig = effectConfig == null ? EffectConfig.DEFAULT : effectConfig;
        }
        else
        {
            String paletteGuid;
            String skuGuid;
            String subPaletteId;
            String skuSubSubGuid = "";
            // Each face contour field is taken from the highlight setting when its subtype
            // matches, else from the contour setting when it matches, else from "". The payload is
            // fetched again for every field.
            if (beautyMode == BeautyMode.FACE_CONTOUR)
            {
                final ItemSubType itemSubType = perfectEffect.itemSubType;
                FaceContourPayload faceContourPayload = FaceContourSettingHelper.getPayload(liveSettingCtrl);
                FaceContourPayload.Setting setting = faceContourPayload == null ? null : faceContourPayload.getHighlightSetting();
                if (setting != null && setting.getItemSubType() == itemSubType)
                {
                    skuGuid = setting.getSkuId();
                }
                else
                {
                    faceContourPayload = FaceContourSettingHelper.getPayload(liveSettingCtrl);
                    setting = faceContourPayload == null ? null : faceContourPayload.getContourSetting();
                    skuGuid = ((setting != null && setting.getItemSubType() == itemSubType) ? setting.getSkuId() : "");
                }
                final ItemSubType itemSubType2 = perfectEffect.itemSubType;
                FaceContourPayload faceContourPayload2 = FaceContourSettingHelper.getPayload(liveSettingCtrl);
                FaceContourPayload.Setting setting2 = ((faceContourPayload2 == null) ? null : faceContourPayload2.getHighlightSetting());
                if (setting2 != null && setting2.getItemSubType() == itemSubType2)
                {
                    paletteGuid = setting2.getPaletteId();
                }
                else
                {
                    faceContourPayload2 = FaceContourSettingHelper.getPayload(liveSettingCtrl);
                    setting2 = ((faceContourPayload2 == null) ? null : faceContourPayload2.getContourSetting());
                    paletteGuid = ((setting2 != null && setting2.getItemSubType() == itemSubType2) ? setting2.getPaletteId() : "");
                }
                final ItemSubType itemSubType3 = perfectEffect.itemSubType;
                FaceContourPayload faceContourPayload3 = FaceContourSettingHelper.getPayload(liveSettingCtrl);
                FaceContourPayload.Setting setting3 = ((faceContourPayload3 == null) ? null : faceContourPayload3.getHighlightSetting());
                if (setting3 != null && setting3.getItemSubType() == itemSubType3)
                {
                    subPaletteId = setting3.getSubPaletteId();
                }
                else
                {
                    faceContourPayload3 = FaceContourSettingHelper.getPayload(liveSettingCtrl);
                    setting3 = ((faceContourPayload3 == null) ? null : faceContourPayload3.getContourSetting());
                    subPaletteId = ((setting3 != null && setting3.getItemSubType() == itemSubType3) ? setting3.getSubPaletteId() : "");
                }
                final ItemSubType itemSubType4 = perfectEffect.itemSubType;
                final FaceContourPayload faceContourPayload4 = FaceContourSettingHelper.getPayload(liveSettingCtrl);
                final FaceContourPayload.Setting setting4 = ((faceContourPayload4 == null) ? null : faceContourPayload4.getHighlightSetting());
                if (setting4 != null && setting4.getItemSubType() == itemSubType4)
                {
                    skuSubSubGuid = setting4.getPatternId();
                }
                else
                {
                    final FaceContourPayload faceContourPayload5 = FaceContourSettingHelper.getPayload(liveSettingCtrl);
                    if (faceContourPayload5 != null)
                    {
                        contourPatternSetting = faceContourPayload5.getContourSetting();
                    }
                    if (contourPatternSetting != null && contourPatternSetting.getItemSubType() == itemSubType4)
                    {
                        skuSubSubGuid = contourPatternSetting.getPatternId();
                    }
                }
            }
            else if (beautyMode == BeautyMode.EYE_SHADOW || beautyMode == BeautyMode.EYE_LINES)
            {
                // Eye shadow and eye lines take the sub-palette from the first payload setting
                // only. A missing payload leaves it empty.
                final EyeShadowLinerPayload eyeShadowLinerPayload = (EyeShadowLinerPayload) payloads.get(beautyMode);
                skuGuid = liveSettingCtrl.getColor(beautyMode);
                paletteGuid = liveSettingCtrl.getTexture(beautyMode);
                subPaletteId = "";
                if (eyeShadowLinerPayload != null)
                {
                    subPaletteId = ((EyeShadowLinerPayload.Setting) eyeShadowLinerPayload.getSettings().get(0)).getSubPaletteId();
                }
                skuSubSubGuid = liveSettingCtrl.getLabel(beautyMode);
            }
            else if (beautyMode == BeautyMode.LIP_LINER)
            {
                final LipLinerPayload lipLinerPayload = (LipLinerPayload) payloads.get(beautyMode);
                skuGuid = liveSettingCtrl.getColor(beautyMode);
                paletteGuid = liveSettingCtrl.getTexture(beautyMode);
                subPaletteId = "";
                if (lipLinerPayload != null)
                {
                    subPaletteId = ((LipLinerPayload.Setting) lipLinerPayload.getSettings().get(0)).getSubPaletteId();
                }
                skuSubSubGuid = liveSettingCtrl.getLabel(beautyMode);
            }
            else if (beautyMode == BeautyMode.BLUSH)
            {
                final BlushPayload blushPayload = (BlushPayload) payloads.get(beautyMode);
                skuGuid = liveSettingCtrl.getColor(beautyMode);
                paletteGuid = liveSettingCtrl.getTexture(beautyMode);
                subPaletteId = "";
                if (blushPayload != null)
                {
                    subPaletteId = ((BlushPayload.Setting) blushPayload.getSettings().get(0)).getSubPaletteId();
                }
                skuSubSubGuid = liveSettingCtrl.getLabel(beautyMode);
            }
            else if (beautyMode == BeautyMode.HAIR_DYE)
            {
                // Hair dye returns one EffectId per color and does not reach the shared builder at
                // the end. A missing payload, an empty list, or live colors and payload colors of
                // different sizes all give an empty list.
                final HairDyePayload hairDyePayload2 = (HairDyePayload) payloads.get(perfectEffect.beautyMode);
                final String message;
                if (hairDyePayload2 == null)
                {
                    message = "createHairDyeEffectId::payload is null.";
                }
                else
                {
                    final String patternGuid = EffectId.orInvalidId(liveSettingCtrl.getLabel(perfectEffect.beautyMode));
                    final List effectColors = liveSettingCtrl.getEffectList(perfectEffect.beautyMode);
                    final List<HairDyePayload.Color> payloadColors = hairDyePayload2.getColors();
                    if (MoreCollections.isNullOrEmpty(effectColors) || MoreCollections.isNullOrEmpty(payloadColors))
                    {
                        Log.d("MakeupCamInternal", "createHairDyeEffectId::color list is empty.");
                        return Collections.emptyList();
                    }
                    if (effectColors.size() == payloadColors.size())
                    {
                        final EffectConfig effectConfig = EffectConfig.builder().setHairDye(HairDyeEffectConfig.builder()
                                .setBlendStrength((int) (hairDyePayload2.getOmbreRange() * 100.0F))
                                .setCoverageRatio(hairDyePayload2.getOmbreLineOffset()).build()).build();
                        final ImmutableList.Builder listBuilder = ImmutableList.builderWithExpectedSize(effectColors.size());
                        for (int i = 0; i < effectColors.size(); ++i)
                        {
                            final YMKPrimitiveData.MakeupColor color = (YMKPrimitiveData.MakeupColor) effectColors.get(i);
                            final HairDyePayload.Color color2 = payloadColors.get(i);
                            final EffectId.Builder builder = new EffectId.Builder(perfectEffect);
                            // Each hair dye EffectId has the payload color's sku guid as product,
                            // its sku item guid as sku, the live pattern label as sub-item, and
                            // that single color with its intensity.
                            builder.productGuid = EffectId.orEmptyIfInvalid(color2.getSkuGuid());
                            builder.skuGuid = EffectId.orEmptyIfInvalid(color2.getSkuItemGuid());
                            builder.subItemGuid = EffectId.orEmptyIfInvalid(patternGuid);
                            builder.setColors((List) Collections.singletonList(color));
                            builder.setIntensities(Collections.singletonList(color.getIntensity()));
                            builder.effectConfig = effectConfig != null ? effectConfig : EffectConfig.DEFAULT;
                            listBuilder.add(builder.build());
                        }
                        return listBuilder.build();
                    }
                    message = "createHairDyeEffectId::color list size is different.";
                }
                Log.d("MakeupCamInternal", message);
                return Collections.emptyList();
            }
            else if (beautyMode == BeautyMode.EARRINGS)
            {
                final EarringsPayload earringsPayload = (EarringsPayload) payloads.get(perfectEffect.beautyMode);
                final List result;
                if (earringsPayload == null)
                {
                    Log.d("MakeupCamInternal", "[createEarringsEffectId] payload is null.");
                    result = Collections.emptyList();
                }
                else
                {
                    final String setIdMap = earringsPayload.setId;
                    final List patterns = earringsPayload.patterns;
                    final List secondaryPatterns = earringsPayload.secondaryPatterns;
                    // With a wearing style id, a single EffectId is built from the first primary
                    // pattern, or the first secondary one when the primary list is empty. Without
                    // one, every pattern becomes its own EffectId, with isLeft true for primary
                    // and false for secondary.
                    if (!TextUtils.isEmpty(setIdMap))
                    {
                        final EffectId.Builder builder = new EffectId.Builder(perfectEffect);
                        builder.productGuid = EffectId.orEmptyIfInvalid(((EarringsPayload.Pattern) (!patterns.isEmpty() ? patterns.get(0) : secondaryPatterns.get(0))).patternId);
                        builder.skuGuid = EffectId.orEmptyIfInvalid(((EarringsPayload.Pattern) (!patterns.isEmpty() ? patterns.get(0) : secondaryPatterns.get(0))).maskPath);
                        builder.wearingStyleGuid = EffectId.orEmptyIfInvalid(setIdMap);
                        result = Collections.singletonList(builder.build());
                    }
                    else
                    {
                        final ArrayList idList = new ArrayList<>();
                        for (final EarringsPayload.Pattern pattern : (List<EarringsPayload.Pattern>) patterns)
                        {
                            final EffectId.Builder builder = new EffectId.Builder(perfectEffect);
                            builder.productGuid = EffectId.orEmptyIfInvalid(pattern.patternId);
                            builder.skuGuid = EffectId.orEmptyIfInvalid(pattern.maskPath);
                            builder.subItemGuid = EffectId.orEmptyIfInvalid(pattern.thumbnailPath);
                            builder.parameter = EarringParameter.builder().isLeft(true).build();
                            idList.add(builder.build());
                        }
                        for (final EarringsPayload.Pattern pattern2 : (List<EarringsPayload.Pattern>) secondaryPatterns)
                        {
                            final EffectId.Builder builder = new EffectId.Builder(perfectEffect);
                            builder.productGuid = EffectId.orEmptyIfInvalid(pattern2.patternId);
                            builder.skuGuid = EffectId.orEmptyIfInvalid(pattern2.maskPath);
                            builder.subItemGuid = EffectId.orEmptyIfInvalid(pattern2.thumbnailPath);
                            builder.parameter = EarringParameter.builder().isLeft(false).build();
                            idList.add(builder.build());
                        }
                        result = idList;
                    }
                }
                return result;
            }
            else if (beautyMode == BeautyMode.BACKGROUND)
            {
                final BackgroundPayload backgroundPayload = (BackgroundPayload) payloads.get(beautyMode);
                // The background sku guid is the setting id when a payload with a setting exists,
                // else "N/A". The other three fields are always "N/A".
                skuGuid = backgroundPayload != null && backgroundPayload.getBackgroundSetting() != null
                        ? backgroundPayload.getBackgroundSetting().settingId : "N/A";
                paletteGuid = "N/A";
                subPaletteId = "N/A";
                skuSubSubGuid = "N/A";
            }
            else if (SubItemInfo.isPaletteMode(beautyMode))
            {
                skuGuid = liveSettingCtrl.getColor(beautyMode);
                paletteGuid = liveSettingCtrl.getTexture(beautyMode);
                subPaletteId = liveSettingCtrl.getTitle(beautyMode);
                skuSubSubGuid = liveSettingCtrl.getLabel(beautyMode);
            }
            else
            {
                skuGuid = liveSettingCtrl.getColor(beautyMode);
                paletteGuid = liveSettingCtrl.getTexture(beautyMode);
                // Face and accessory modes use the title as the sub-palette, and other modes use
                // the label.
                subPaletteId = SkuTemplateUtils.isFaceOrAccessoryMode(beautyMode) ? liveSettingCtrl.getTitle(beautyMode) : liveSettingCtrl.getLabel(beautyMode);
                skuSubSubGuid = "N/A";
            }
            final String skuGuid2 = EffectId.orInvalidId(skuGuid);
            String paletteGuid2 = EffectId.orInvalidId(paletteGuid);
            final String subPaletteId2 = EffectId.orInvalidId(subPaletteId);
            final String skuSubSubGuid2 = EffectId.orInvalidId(skuSubSubGuid);

            // When both the product and the palette are "N/A", the palette falls back to the live
            // title (or the label for face and accessory modes), and to "N/A" when that value is
            // empty.
            if ("N/A".equals(skuGuid2) && "N/A".equals(paletteGuid2))
            {
                final String sanitized;
                if (!SkuTemplateUtils.isFaceOrAccessoryMode(beautyMode))
                {
                    sanitized = liveSettingCtrl.getTitle(beautyMode);
                }
                else
                {
                    sanitized = liveSettingCtrl.getLabel(beautyMode);
                }
                paletteGuid2 = !TextUtils.isEmpty(sanitized) ? sanitized : "N/A";
            }
            // Eyelash entries are kept only for the matching effect. When a sku exists for the
            // palette, its subtype must map back to this PerfectEffect. When no sku exists, only
            // MASCARA is kept. Any other case returns an empty list.
            if (beautyMode == BeautyMode.EYE_LASHES)
            {
                final Optional skuByItemGuid = SkuDbHelper.findSkuByItemGuid(paletteGuid2);
                if (skuByItemGuid.isPresent())
                {
                    if (PerfectEffect.of(beautyMode, ItemSubType.of(beautyMode, ((Sku) skuByItemGuid.get()).featureSubtype)) != perfectEffect)
                    {
                        return Collections.emptyList();
                    }
                }
                else if (perfectEffect != PerfectEffect.MASCARA)
                {
                    return Collections.emptyList();
                }
            }
            effectIdBuilder = new EffectId.Builder(perfectEffect);
            effectIdBuilder.skuSetGuid = EffectId.orEmptyIfInvalid(subtitle);
            // The guid roles mirror createEffectId: product, sku as palette, sub-item as
            // sub-palette and sub-sub-item as pattern, each turned to empty if invalid.
            effectIdBuilder.productGuid = EffectId.orEmptyIfInvalid(skuGuid2);
            effectIdBuilder.skuGuid = EffectId.orEmptyIfInvalid(paletteGuid2);
            effectIdBuilder.subItemGuid = EffectId.orEmptyIfInvalid(subPaletteId2);
            effectIdBuilder.subSubItemGuid = EffectId.orEmptyIfInvalid(skuSubSubGuid2);
            effectIdBuilder.setColors(value);
            effectIdBuilder.setIntensities(value2);
        }
        return Collections.singletonList(effectIdBuilder.build());
    }

    public static ConfigureData configureBlush(ApplyEffectCtrl applyEffectCtrl, LiveSettingCtrl liveSettingCtrl, int previewWidth, int previewHeight, EffectId effectId)
    {
        final PerfectEffect effect = effectId.type;
        final List intensities = effectId.intensities;
        // Blush follows the same three paths as configureEyeShadow: plain sku set, look sku set,
        // and palette. Only blush is sent on to configureLookSkuSet.
        if (SkuSetUnit.isValidSkuValue(effectId.skuSetGuid))
        {
            final String skuSetGuid = effectId.skuSetGuid;
            if (!skuSetGuid.contains("_lk_"))
            {
                final BeautyMode beautyMode = effect.beautyMode;
                final ApplyEffectCtrl.PayloadCreatorParameters.Builder builder = new ApplyEffectCtrl.PayloadCreatorParameters.Builder();
                builder.beautyMode = beautyMode;
                builder.paletteGuid = "N/A";
                final ArrayList skuGuids = new ArrayList<>();
                final ArrayList settings = new ArrayList<>();
                final HashMap paletteMap = new HashMap<>();
                // Duplicate item guids among the sku set items make the map build fail, as in
                // configureEyeShadow.
                final Iterator iterator = ((List) SkuTemplateHelper.skuSetItemCache.getUnchecked(SkuSetUnit.stripSkuSuffix(skuSetGuid))).iterator();
                final ImmutableMap.Builder mapBuilder = new ImmutableMap.Builder<>();
                while (iterator.hasNext())
                {
                    final Object next = iterator.next();
                    final SkuSetItem skuSetItem = (SkuSetItem) next;
                    mapBuilder.put(skuSetItem.itemGuid, next);
                }
                final Map itemsByPalette;
                try
                {
                    itemsByPalette = mapBuilder.build();
                }
                catch (IllegalArgumentException e)
                {
                    throw new IllegalArgumentException(e.getMessage()
                            + ". To index multiple values under a key, use Multimaps.index.");
                }
                final SkuSetListSupportedPattern supportedPattern = ApplyEffectUtility.getMatchedSkuSetSupportedPattern(skuSetGuid);
                final String patternGuid = supportedPattern.patternGuid;
                for (int i = 0; i < supportedPattern.colorReferences.size(); i++)
                {
                    final SkuSetListSupportedPattern.SupportedPatternColorReference colorReference = supportedPattern.colorReferences.get(i);
                    final String paletteGuid = colorReference.paletteGuid;
                    final SkuSetItem skuSetItem = (SkuSetItem) itemsByPalette.get(paletteGuid);
                    Objects.requireNonNull(skuSetItem);
                    skuGuids.add(skuSetItem.skuGuid);
                    final YMKPrimitiveData.Palette palette;
                    if (paletteMap.containsKey(paletteGuid))
                    {
                        palette = (YMKPrimitiveData.Palette) paletteMap.get(paletteGuid);
                    }
                    else
                    {
                        palette = TemplateUtils.getPalette(colorReference.paletteGuid);
                        paletteMap.put(paletteGuid, palette);
                    }
                    final List paletteColors = SkuTemplateHelper.getColors(palette);
                    final int paletteColorIndex;
                    if (colorReference.paletteColorIndex >= 0 && colorReference.paletteColorIndex < paletteColors.size())
                    {
                        paletteColorIndex = colorReference.paletteColorIndex;
                    }
                    else
                    {
                        paletteColorIndex = 0;
                    }
                    final ArrayList<YMKPrimitiveData.MakeupColor> settingColors = new ArrayList<>(paletteColors.size());
                    for (int j = 0; j < paletteColors.size(); j++)
                    {
                        final YMKPrimitiveData.MakeupColor color = new YMKPrimitiveData.MakeupColor((YMKPrimitiveData.MakeupColor) paletteColors.get(j));
                        // Only the selected color gets the reference or EffectId intensity. Unlike
                        // eye shadow, no shimmer or metallic values are copied.
                        if (j == paletteColorIndex)
                        {
                            color.intensity = i < intensities.size() ? ((Integer) intensities.get(i)).intValue() : colorReference.colorIntensity;
                        }
                        settingColors.add(color);
                    }
                    // Each setting records the pattern, the palette, a palette key from the guid
                    // and selected index, the index and its position.
                    settings.add(new BlushPayload.Setting(patternGuid, paletteGuid,
                            ApplyEffectUtility.buildPaletteKey(paletteGuid, Collections.singletonList(Integer.valueOf(paletteColorIndex))),
                            paletteColorIndex, i, settingColors));
                }
                builder.blushSettings = ImmutableList.copyOf(settings);
                final Object createdPayload = SkuTemplateHelper.createPayload(new ApplyEffectCtrl.PayloadCreatorParameters(builder));
                Objects.requireNonNull(createdPayload);
                final BlushPayload payload = (BlushPayload) createdPayload;
                for (BlushPayload.Setting setting : payload.getSettings())
                {
                    SkuTemplateHelper.registerPattern(liveSettingCtrl, setting.getPatternId(), beautyMode);
                    SkuTemplateHelper.registerPalette(liveSettingCtrl, setting.getPaletteId(), beautyMode);
                }
                final ArrayList colors = new ArrayList<>();
                for (BlushPayload.Setting setting : payload.getSettings())
                {
                    final YMKPrimitiveData.MakeupColor color = (YMKPrimitiveData.MakeupColor) setting.getColors().get(setting.getPaletteColorIndex());
                    colors.add(new YMKPrimitiveData.MakeupColor(color));
                }
                final ApplyEffectCtrl.ConfigurationBuilder configurationBuilder = new ApplyEffectCtrl.ConfigurationBuilder(applyEffectCtrl, beautyMode);
                configurationBuilder.setSkuSetGuid(skuSetGuid);
                configurationBuilder.setPaletteGuid("N/A");
                configurationBuilder.setColors(colors);
                configurationBuilder.setPatternGuid("N/A");
                configurationBuilder.setPayload(payload);
                final ApplyEffectCtrl.Configuration configuration = configurationBuilder.build();
                if (!configuration.isValid())
                {
                    throw new IllegalStateException("configuration is not valid");
                }
                final ConfigureData configureData = new ConfigureData(beautyMode, configuration);
                for (String skuGuid : (ArrayList<String>) skuGuids)
                {
                    configureData.addEventData(new ConfigureData.EventData(effect.eventFeature, beautyMode, skuGuid));
                }
                return configureData;
            }
            Log.println(3, "MakeupCamInternal", skuSetGuid.concat(" isLookSkuSet"));
            if (effect.beautyMode == BeautyMode.BLUSH)
            {
                return configureLookSkuSet(applyEffectCtrl, liveSettingCtrl, effect, effectId.skuSetGuid, previewWidth, previewHeight);
            }
        }

        final int blushDefaultIntensity = LiveSettingCtrl.defaultIntensity(BeautyMode.BLUSH);
        final String skuSubSubGuid = effectId.patternGuid;
        final String paletteId = effectId.skuGuid;
        final String subPaletteId = effectId.subItemGuid;
        final List subPaletteIntensities = ApplyEffectUtility.getSubPaletteIntensities(skuSubSubGuid, paletteId, subPaletteId, intensities, blushDefaultIntensity);
        final BeautyMode blushType = effect.beautyMode;
        final List extractPaletteColorIndexes = ApplyEffectUtility.extractPaletteColorIndexes(paletteId, subPaletteId);
        if (extractPaletteColorIndexes.isEmpty() || subPaletteIntensities.isEmpty())
        {
            throw new IllegalArgumentException("Invalid sub-palette GUID. paletteGuid=" + paletteId + ", subPaletteGuid=" + subPaletteId);
        }

        final ArrayList colors = new ArrayList<>();
        final ArrayList settings = new ArrayList<>();
        if (extractPaletteColorIndexes.size() == 1 && ((Integer) extractPaletteColorIndexes.get(0)).intValue() == -1)
        {
            // With a single -1 index, every color becomes a setting with index and position both
            // i. For example, three colors give settings (0,0), (1,1) and (2,2), each holding the
            // full color list.
            for (int i = 0; i < subPaletteIntensities.size(); i++)
            {
                final List byPaletteId = TextureInfoDao.getByPaletteId(YMKDatabase.getReadableDatabase(), paletteId);
                // When the first color has no texture name and the palette has textures, the first
                // color is filled from the first palette texture. This changes the list shared by
                // all settings, so every setting sees it.
                if (((YMKPrimitiveData.MakeupColor) subPaletteIntensities.get(0)).getTextureName().isEmpty() && !byPaletteId.isEmpty())
                {
                    // Fill the first color's texture data from the palette's texture when it has none
                    final PaletteTexture texture = (PaletteTexture) byPaletteId.get(0);
                    final YMKPrimitiveData.MakeupColor firstColor = (YMKPrimitiveData.MakeupColor) subPaletteIntensities.get(0);
                    firstColor.extraData.shimmerColor = texture.extraData.getShimmerColor();
                    // A missing glow_strength or shimmer_density key defaults to 0.
                    firstColor.extraData.glowIntensity = GsonHelper.getInt(texture.extraData.json, "glow_strength", 0);
                    firstColor.extraData.shimmerDensity = GsonHelper.getInt(texture.extraData.json, "shimmer_density", 0);
                    firstColor.extraData.textureName = texture.textureId;
                }
                colors.add(new YMKPrimitiveData.MakeupColor((YMKPrimitiveData.MakeupColor) subPaletteIntensities.get(i)));
                settings.add(new BlushPayload.Setting(skuSubSubGuid, paletteId, subPaletteId, i, i, subPaletteIntensities));
            }
        }
        else
        {
            for (int j = 0; j < extractPaletteColorIndexes.size(); ++j)
            {
                int colorIndex = (Integer) extractPaletteColorIndexes.get(j);
                // Out-of-range indexes fall back to their own position or to 0, using the same
                // rule and examples as the eye shadow palette path.
                if (colorIndex < 0 || colorIndex >= subPaletteIntensities.size())
                {
                    colorIndex = (j < subPaletteIntensities.size()) ? j : 0;
                }
                colors.add(new YMKPrimitiveData.MakeupColor((YMKPrimitiveData.MakeupColor) subPaletteIntensities.get(colorIndex)));
                settings.add(new BlushPayload.Setting(skuSubSubGuid, paletteId, subPaletteId, colorIndex, j, subPaletteIntensities));
            }
        }

        if (intensities != null)
        {
            TemplateWorkarounds.applyIntensities(colors, intensities, LiveSettingCtrl.defaultIntensity(blushType));
        }

        final ApplyEffectCtrl.PayloadCreatorParameters.Builder blushPayloadCreatorParametersBuilder = new ApplyEffectCtrl.PayloadCreatorParameters.Builder();
        final String productGuid = effectId.skuGuid;
        blushPayloadCreatorParametersBuilder.productGuid = productGuid;
        final String aSkuSubSubGuid = blushPayloadCreatorParametersBuilder.skuGuid = effectId.skuGuid;
        blushPayloadCreatorParametersBuilder.paletteGuid = paletteId;
        blushPayloadCreatorParametersBuilder.patternGuid = skuSubSubGuid;
        blushPayloadCreatorParametersBuilder.beautyMode = blushType;
        blushPayloadCreatorParametersBuilder.blushSettings = ImmutableList.copyOf(settings);
        final Object blushPayload = SkuTemplateHelper.createPayload(new ApplyEffectCtrl.PayloadCreatorParameters(blushPayloadCreatorParametersBuilder));

        final ApplyEffectCtrl.ConfigurationBuilder blushConfigurationBuilder = new ApplyEffectCtrl.ConfigurationBuilder(applyEffectCtrl, blushType);
        blushConfigurationBuilder.setPatternGuid(skuSubSubGuid);
        blushConfigurationBuilder.setPaletteGuid(paletteId);
        blushConfigurationBuilder.setColors(colors);
        blushConfigurationBuilder.setPayload(blushPayload);
        blushConfigurationBuilder.setProductGuid(productGuid);
        blushConfigurationBuilder.setSkuGuid(aSkuSubSubGuid);
        // The live setting is updated from partial 0 before validation, as for eye shadow.
        SkuTemplateHelper.updateLiveSetting(liveSettingCtrl, blushType, blushConfigurationBuilder.getPartialConfiguration(0));
        final ApplyEffectCtrl.Configuration blushConfiguration = blushConfigurationBuilder.build();
        if (!blushConfiguration.isValid())
        {
            throw new IllegalStateException("configuration is not valid");
        }

        final ConfigureData configureData = new ConfigureData(blushType, blushConfiguration);
        configureData.addEventData(new ConfigureData.EventData(effect.eventFeature, effect.beautyMode, productGuid));
        return configureData;
    }

    public static ConfigureData configureBackground(ApplyEffectCtrl applyEffectCtrl, List effectIdList)
    {
        final PerfectEffect effect = PerfectEffect.BACKGROUND;
        // The first id passing EffectFilter(3) supplies the background guid; having none is an
        // error, even when other ids are present.
        final Optional background = FluentIterable.from(effectIdList).filter(new EffectFilter(3)).first();
        if (!background.isPresent())
        {
            throw new IllegalArgumentException("No background data in db. effect=" + effect);
        }
        // The lookup takes the first result for that guid; an empty result throws
        // IndexOutOfBoundsException.
        final BackgroundInfo info = (BackgroundInfo) BackgroundInfoDao.INSTANCE.getByBackgroundGuids(YMKDatabase.getReadableDatabase(),
                (List) Collections.singletonList(((EffectId) background.get()).skuGuid)).get(0);

        final ResourceListResponse.ResourcePayload resourcePayload = info.getParsePayload();
        final BackgroundPayload payload;
        // A parsed resource payload builds the setting from its first background and foreground
        // images. Otherwise the stored folder, data, version and sticker lists are used.
        if (resourcePayload != null)
        {
            final Configuration.ImageSource source = Configuration.ImageSource.FILE;
            final String backgroundUrl = DownloadImageHelper.resolveImageUrl(source, resourcePayload.makeup.background.get(0).imageUrl);
            final String foregroundUrl = DownloadImageHelper.resolveImageUrl(source, resourcePayload.makeup.foreground.get(0).imageUrl);
            final String folder = backgroundUrl.substring(0, backgroundUrl.lastIndexOf("/")).replace("file://", "");
            final String backgroundName = backgroundUrl.substring(backgroundUrl.lastIndexOf("/") + 1);
            final String foregroundName = foregroundUrl.substring(foregroundUrl.lastIndexOf("/") + 1);
            final ArrayList<BackgroundPayload.BackgroundSticker> foregroundStickers = new ArrayList<>();
            final ArrayList<BackgroundPayload.BackgroundSticker> backgroundStickers = new ArrayList<>();
            // Each list holds exactly one sticker, marked "animated" or "static" from the resource
            // flag, with its align mode and best display frame.
            backgroundStickers.add(new BackgroundPayload.BackgroundSticker(backgroundName, resourcePayload.makeup.background.get(0).alignMode,
                    resourcePayload.makeup.background.get(0).animated ? "animated" : "static", resourcePayload.makeup.background.get(0).bestDisplayFrame));
            foregroundStickers.add(new BackgroundPayload.BackgroundSticker(foregroundName, resourcePayload.makeup.foreground.get(0).alignMode,
                    resourcePayload.makeup.foreground.get(0).animated ? "animated" : "static", resourcePayload.makeup.foreground.get(0).bestDisplayFrame));
            new BackgroundPayload.Builder();
            payload = new BackgroundPayload(
                    new BackgroundPayload.BackgroundSetting(info.guid, folder, "", 0, foregroundStickers, backgroundStickers));
        }
        else
        {
            new BackgroundPayload.Builder();
            payload = new BackgroundPayload(
                    new BackgroundPayload.BackgroundSetting(info.guid, info.rootFolder, info.data, info.version, info.getForegroundStickers(), info.getBackgroundStickers()));
        }

        final ApplyEffectCtrl.ConfigurationBuilder configurationBuilder = new ApplyEffectCtrl.ConfigurationBuilder(applyEffectCtrl, effect.beautyMode);
        // The payload goes straight into the first partial configuration; no guids or colors are
        // set for backgrounds.
        configurationBuilder.getPartialConfiguration(0).payload = payload;
        final ApplyEffectCtrl.Configuration configuration = configurationBuilder.build();
        if (!configuration.isValid())
        {
            throw new IllegalStateException("configuration is not valid");
        }
        final ConfigureData configureData = new ConfigureData(effect.beautyMode, configuration);
        // The event is keyed by the background setting id, which is info.guid in both branches.
        configureData.addEventData(new ConfigureData.EventData(effect.eventFeature, effect.beautyMode, payload.getBackgroundSetting().settingId));
        return configureData;
    }

    /**
     * Check whether apply task SN has changed or not
     */
    public final void checkApplyTaskSN(int expectedApplyTaskSN)
    {
        // For example, with the counter at 5 and an expected value of 4, this throws. A value that
        // still matches returns quietly.
        final int taskSN = applyTaskSN.get();
        if (taskSN != expectedApplyTaskSN)
        {
            throw new SkipCallbackException("currentApplyTaskSN(" + taskSN + ") != expectedApplyTaskSN(" + expectedApplyTaskSN + ")");
        }
    }

    public final Single applyEffects(int paramTaskSN, List paramList, EffectConfig paramEffectConfig)
    {
        // The preview size is copied into locals here, so the pipeline uses the values current at
        // this call.
        final ApplyEffectCtrl applyEffectCtrl = cameraMakeupCam.getApplyEffectCtrl();
        final int paramPreviewWidth = previewWidth;
        final int paramPreviewHeight = previewHeight;
        // The returned Single is cold: nothing is configured until it is subscribed to.
        final ObservableToListSingle configureDataList = createApplyObservable(applyEffectCtrl, liveSettingCtrl,
                paramPreviewWidth, paramPreviewHeight,
                paramList, paramEffectConfig);
        final RecommendationMapper mapper = new RecommendationMapper(this, false, 0);
        // The configure results run through RecommendationMapper without popClearSkuSet. They are
        // then moved to the apply thread for the task serial transformer, and to io for the live
        // setting transformer.
        return new io.reactivex.internal.operators.single.SingleMap<>(configureDataList, mapper)
                .observeOn(applyScheduler)
                .compose(new MakeupCamConfigureTransformer(this, paramTaskSN))
                .observeOn(Schedulers.io())
                .compose(new LiveSettingTransformer(logger, liveSettingCtrl, 0));
    }

    public final io.reactivex.internal.operators.completable.CompletableFromSingle applyEffectsAndStickers(int paramTaskSN, boolean paramPopClearSkuSet, Iterable paramEffectIds, Iterable paramEffectIds2, int paramPreviewWidth, int paramPreviewHeight, VtoApplier.FunStickerActionHintCallback paramFunStickerActionHintCallback)
    {
        final ArrayList exceptFunStickers = new ArrayList<>();
        final ArrayList onlyFunStickers = new ArrayList<>();
        // Fun stickers are separated from the other effects; only the first fun sticker id is
        // used, and the rest are ignored.
        for (EffectId effectId : (Iterable<EffectId>) paramEffectIds)
        {
            if (effectId.type != PerfectEffect.FUN_STICKER)
            {
                exceptFunStickers.add(effectId);
                continue;
            }
            onlyFunStickers.add(effectId);
        }

        // The non-sticker ids and the reshape effects go through the combined observable, with
        // popClearSkuSet passed to both it and the mapper.
        final ObservableToListSingle requestFunctionApplyObservable = createApplyObservableAll(cameraMakeupCam.getApplyEffectCtrl(), liveSettingCtrl, paramPopClearSkuSet,
                exceptFunStickers, paramEffectIds2, paramPreviewWidth, paramPreviewHeight);
        final RecommendationMapper recommendationMapper = new RecommendationMapper(this, paramPopClearSkuSet, 0);
        final Single flatMapSingle1 = new io.reactivex.internal.operators.single.SingleMap<>(requestFunctionApplyObservable, recommendationMapper)
                .observeOn(applyScheduler)
                .compose(new MakeupCamConfigureTransformer(this, paramTaskSN))
                .observeOn(Schedulers.io())
                .compose(new LiveSettingTransformer(logger, liveSettingCtrl, 0));

        final FunStickerTemplate funStickerTemplate;
        final Single flatMapSingle2;
        // A sticker id loads its template. With no sticker and popClearSkuSet, the EMPTY template
        // is loaded to the render thread. With neither, the EMPTY template is emitted without
        // render work.
        if (!onlyFunStickers.isEmpty())
        {
            funStickerTemplate = EffectTemplateHelper.queryFunStickerTemplate(((EffectId) onlyFunStickers.get(0)).funStickerGuid, true);
            // loadFunSticker posts the setup task to the render thread at once, during this call.
            // Sticker loading therefore starts even if the returned Completable is never
            // subscribed to.
            flatMapSingle2 = loadFunSticker(funStickerTemplate, paramFunStickerActionHintCallback);
        }
        else if (!paramPopClearSkuSet)
        {
            flatMapSingle2 = Single.just(FunStickerTemplate.EMPTY);
        }
        else
        {
            funStickerTemplate = FunStickerTemplate.EMPTY;
            flatMapSingle2 = loadFunSticker(funStickerTemplate, paramFunStickerActionHintCallback);
        }

        // zip completes only when both the makeup side and the sticker side have succeeded, and an
        // error from either fails the whole result.
        final Single zipped = Single.zip(flatMapSingle1, flatMapSingle2, new IndexSwitchFactory(12));
        // The Completable drops the zipped value and signals only completion or an error.
        return new io.reactivex.internal.operators.completable.CompletableFromSingle<>(zipped);
    }

    public final io.reactivex.internal.operators.single.SingleCreate loadFunSticker(FunStickerTemplate sticker, VtoApplier.FunStickerActionHintCallback callback)
    {
        final LiveMakeupCtrl makeupCtrl = cameraMakeupCam.getLiveMakeupCtrl();
        final FunStickerSetupTask setupTask = new FunStickerSetupTask(makeupCtrl, sticker);
        final ListenableFutureTask future = ListenableFutureTask.create(setupTask);
        // The setup task runs on the render thread's handler, not on an RxJava scheduler.
        makeupCtrl.renderThread.handler.post(future);
        final io.reactivex.internal.operators.single.SingleCreate futureSingle = Singles.fromFuture(future, CallingThread.ANY);
        final LookStepFunction step22 = new LookStepFunction(22);
        // A separate hint chain flattens, maps, filters and maps the setup result through the
        // LookStepFunction steps, then collects it into a list on the main thread.
        final io.reactivex.internal.operators.single.SingleFlatMapIterableObservable futureData =
                new io.reactivex.internal.operators.single.SingleFlatMapIterableObservable<>(futureSingle, step22);
        final LookStepFunction step23 = new LookStepFunction(23);
        final ObservableMap mappedObservable = new ObservableMap<>(futureData, step23);
        final LookStepFunction step6 = new LookStepFunction(6);
        final io.reactivex.internal.operators.observable.ObservableFilter filteredObservable =
                new io.reactivex.internal.operators.observable.ObservableFilter<>(mappedObservable, step6);
        final LookStepFunction step24 = new LookStepFunction(24);
        final Single hintSingle = new ObservableMap<>(filteredObservable, step24).toList().observeOn(AndroidSchedulers.mainThread());
        final TaskResultConsumer resultConsumer = new TaskResultConsumer(callback, 10);
        // The hint chain is subscribed here, at once; the callback receives the list, and errors
        // go to the shared error consumer.
        hintSingle.subscribe(new ConsumerSingleObserver<>(resultConsumer, ErrorConsumers.errorConsumer));
        // The caller receives the future-backed Single, and subscribing to it does not post the
        // task a second time.
        return futureSingle;
    }

    public final void checkDownloadTaskSN(int expectedDownloadTaskSN)
    {
        // This works like checkApplyTaskSN, but for download tasks and the download counter.
        final int taskSN = downloadTaskSN.get();
        if (taskSN != expectedDownloadTaskSN)
        {
            throw new SkipCallbackException("currentDownloadTaskSN(" + taskSN + ") != expectedDownloadTaskSN(" + expectedDownloadTaskSN + ")");
        }
    }

    public final void downloadAndApplySkus(int taskSN,
                                           int index,
                                           List downloadSkuList,
                                           EffectConfig effectConfig,
                                           DownloadCacheStrategy cacheStrategy,
                                           VtoApplier.ApplyCallback resultCallback,
                                           DownloadTaskCancelable cancelable,
                                           boolean applyOnFailure)
    {
        Log.println(3, "MakeupCamInternal", "[downloadAndApplySkusInternal] Start download. vtoSettings=" + Iterables.toString(downloadSkuList));
        final ArrayList effectIds = new ArrayList<>();
        // The sku settings are grouped by IndexSwitchFactory(13) before download.
        final Observable settings = Observable.fromIterable(downloadSkuList).groupBy(new IndexSwitchFactory(13));
        // The same effectIds list goes to the download function and to the apply function below,
        // so what the download step puts into it is what the apply step reads.
        final SkuDownloadFunction downloadFunction = new SkuDownloadFunction(this, taskSN, effectIds, cacheStrategy, cancelable, applyOnFailure, 1);
        final io.reactivex.internal.operators.single.SingleObserveOn downloaded =
                (io.reactivex.internal.operators.single.SingleObserveOn) new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(settings, downloadFunction, false).toList().observeOn(applyScheduler);
        final ApplyTaskFunction applyFunction = new ApplyTaskFunction(index, 2, this, effectIds, effectConfig);
        final Single single = new io.reactivex.internal.operators.single.SingleFlatMap<>(downloaded, applyFunction)
                .observeOn(AndroidSchedulers.mainThread());
        final ApplyResultConsumer successConsumer = new ApplyResultConsumer(resultCallback, 12);
        final ApplyErrorConsumer errorConsumer = new ApplyErrorConsumer(downloadSkuList, resultCallback, 0);
        final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
        // The subscription starts the work at once. Adding the observer to makeupCam.disposables
        // lets disposing that container cancel it.
        single.subscribeWith(observer);
        makeupCam.disposables.add(observer);
    }

    public static final class FunStickerState
    {
        /**
         * volatile makes a write on one thread visible to readers on other threads without
         * locking.
         */
        public volatile FunStickerTemplate current;
    }

    public static final class Logger
    {
        /**
         * volatile, like FunStickerState.current, for reads from other threads.
         */
        public volatile String lastMessage;
        /**
         * Created lazily on the first logEffect call; it holds the last send time of each reshape
         * effect.
         */
        public HashMap<ReshapeEffect, Date> lastLogTimes;

        public final void logEffect(ReshapeEffect effect, TryoutEvent.TryoutPage tryoutPage)
        {
            if (lastLogTimes == null)
            {
                lastLogTimes = new HashMap<>();
            }
            if (lastLogTimes.containsKey(effect))
            {
                final Date lastLogDate = lastLogTimes.get(effect);
                // Sends are throttled per effect. For example, after a send at 0 s, a call at 0.8
                // s or exactly 1.0 s is skipped, and a call at 1.2 s sends and restarts the
                // window. A skipped call does not move the timestamp.
                if ((System.currentTimeMillis() - lastLogDate.getTime()) / 1000.0f <= 1.0f)
                {
                    return;
                }
            }
            lastLogTimes.put(effect, new Date());
            final TryoutEvent event = new TryoutEvent(effect.beautyMode.getEventFeature(), tryoutPage);
            event.setBeautyModes(Collections.singletonList(effect.beautyMode));
            // This sets the event's page to the value it already holds, which came from the
            // constructor.
            event.setPage(event.page);
            event.send();
        }
    }

    public static final class ConfigureData
    {
        /**
         * CopyOnWriteArrayList lets the Rx steps add and copy events across threads;
         * combineConfigureData copies these lists with addAll.
         */
        public final CopyOnWriteArrayList eventDataList = new CopyOnWriteArrayList<>();
        public final BeautyMode beautyMode;
        /**
         * For a combined result, this holds a ConfigurationWrapper, and beautyMode is UNDEFINED.
         */
        public final ApplyEffectCtrl.Configuration configuration;

        public ConfigureData(BeautyMode beautyMode, ApplyEffectCtrl.Configuration configuration)
        {
            this.beautyMode = beautyMode;
            this.configuration = configuration;
        }

        public final void addEventData(EventData eventData)
        {
            eventDataList.add(eventData);
        }

        public static final class EventData
        {
            public final YMKFeatures.EventFeature eventFeature;
            public final BeautyMode beautyMode;
            public final String guid;
            public final List settings;

            /**
             * Used by configureFaceContour; it carries the highlight and contour settings present
             * after that EffectId.
             */
            public EventData(PerfectEffect effect, String guid, ArrayList settings)
            {
                this.eventFeature = effect.eventFeature;
                this.beautyMode = effect.beautyMode;
                this.guid = guid;
                this.settings = settings;
            }

            /**
             * Every other configure method uses this constructor; its settings list is always
             * empty.
             */
            public EventData(YMKFeatures.EventFeature eventFeature, BeautyMode beautyMode, String guid)
            {
                this.eventFeature = eventFeature;
                this.beautyMode = beautyMode;
                this.guid = guid;
                this.settings = Collections.emptyList();
            }
        }
    }
}
