/*
 * Static helpers that turn virtual try-on settings, SKUs, SKU sets and look GUIDs into data the
 * effect pipeline can apply. They resolve pattern/palette GUID pairs and color intensities from
 * the local YMK SQLite database, and they build RxJava chains that fetch metadata and download
 * SKUs, SKU sets and looks under a DownloadCacheStrategy. generateApplySkuInfo is the central
 * path: a VtoSetting and its Sku go through sku-set, sub-palette or pattern/palette resolution,
 * are checked by isInvalidSkuParameter, and then pick up intensities and radius from
 * PatternPaletteInfo rows. Palette keys of the form paletteGuid_index_index tie together
 * buildPaletteKey, buildSubPaletteKey, queryPatternPaletteInfo, extractPaletteColorIndexes and
 * fillEffectPaletteMap. Methods that call Threads.assertWorkerThread or query the database
 * synchronously must run off the main thread, and background work is registered with the
 * SkuHandler singleton through addDisposableToSkuHandler.
 */
package com.renvivel.perfectlib;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.common.PfCommons;
import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.guava.predicate.StringPredicates;
import com.renvivel.common.io.IO;
import com.renvivel.common.network.BaseDownloadHandle;
import com.renvivel.common.network.DownloadHandle;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.network.ProgressCallback;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.exceptions.LookNotFoundException;
import com.renvivel.perfectlib.exceptions.LookNotSupportedException;
import com.renvivel.perfectlib.exceptions.SkuNotFoundException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.FaceContourPayload;
import com.renvivel.perfectlib.makeupcam.camera.FaceContourSettingHelper;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.makeupcam.template.TemplateConsts;
import com.renvivel.perfectlib.makeupcam.template.TemplateWorkarounds;
import com.renvivel.perfectlib.ph.database.ymk.cachestrategy.CacheStrategyDao;
import com.renvivel.perfectlib.ph.database.ymk.idsystem.IdSystemInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupDatabaseUtils;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ph.database.ymk.palette.PaletteInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.palette.PaletteShapeInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.pattern.PatternInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.pattern.PatternPalette;
import com.renvivel.perfectlib.ph.database.ymk.pattern.PatternPaletteInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemOnly;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSet;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetListSupportedPattern;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetWearingStyle;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.IdSystemDataHelper;
import com.renvivel.perfectlib.ph.camera.panel.TemplateDownloadFactory;
import com.renvivel.perfectlib.ph.kernelctrl.sku.SkuManager;
import com.renvivel.perfectlib.photo.template.EffectTemplateHelper;
import com.renvivel.perfectlib.photo.template.PatternTemplate;
import com.renvivel.perfectlib.photo.template.SkuTemplateUtils;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.photo.template.UiStyleUtils;
import com.renvivel.perfectlib.ph.unit.sku.PageCursor;
import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;
import com.renvivel.perfectlib.ph.utility.HandParameter;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.ItemSubType;
import com.google.common.base.Joiner;
import com.google.common.base.Optional;
import com.google.common.base.Predicates;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.Uninterruptibles;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableLastSingle;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.internal.operators.observable.ObservableToListSingle;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract and holds only static methods, static fields and static nested types, so
 * callers use it through the class name and never create an instance.
 */
public abstract class ApplyEffectUtility
{
    private static final String TAG = "ApplyEffectUtility";

    /**
     * Result of generateApplySkuInfo that tells the effect code which GUIDs to apply. In every
     * return of generateApplySkuInfo, the intensities field receives a list of MakeupColor objects
     * whose intensities are already set, not a list of raw integers.
     */
    public static class ApplySkuInfo
    {
        /**
         * The reference is final but the list can still change. Collections.synchronizedList makes
         * single add and get calls thread-safe, but iterating it still needs manual
         * synchronization on the list. It starts empty for every instance.
         */
        public final List syncedItems = Collections.synchronizedList(new ArrayList<>());
        public final BeautyMode beautyMode;
        public final String skuSetGuid;
        public final String skuGuid;
        public final String paletteGuid;
        public final String patternGuid;
        public final String skuItemGuid;
        public final String subItemGuid;
        /**
         * Stored as given, without a copy, so whoever built the list and this object share the
         * same MakeupColor instances.
         */
        public final List intensities;
        /**
         * generateApplySkuInfo passes 0 here for its sku-set and sub-palette results. On the
         * pattern/palette path it passes the pattern radius from TemplateUtils.getPatternRadius,
         * or the fallback from a fresh PageCursor.Page when the radius is -1.
         */
        public final int radiusIntensity;

        public ApplySkuInfo(BeautyMode beautyMode,
                     String skuSetGuid,
                     String skuGuid,
                     String paletteGuid,
                     String patternGuid,
                     String skuItemGuid,
                     String subItemGuid,
                     List intensities,
                     int radiusIntensity)
        {
            this.beautyMode = beautyMode;
            this.skuSetGuid = skuSetGuid;
            this.skuGuid = skuGuid;
            this.paletteGuid = paletteGuid;
            this.patternGuid = patternGuid;
            this.skuItemGuid = skuItemGuid;
            this.subItemGuid = subItemGuid;
            this.intensities = intensities;
            this.radiusIntensity = radiusIntensity;
        }

        /**
         * Convenience constructor for results that are not tied to a SKU set: skuSetGuid is filled
         * with "". The remaining arguments keep the order skuGuid, paletteGuid, patternGuid,
         * skuItemGuid, subItemGuid.
         */
        public ApplySkuInfo(BeautyMode beautyMode,
                     String skuGuid,
                     String paletteGuid,
                     String patternGuid,
                     String skuItemGuid,
                     String subItemGuid,
                     List intensities,
                     int radiusIntensity)
        {
            this(beautyMode, "", skuGuid, paletteGuid, patternGuid, skuItemGuid, subItemGuid, intensities, radiusIntensity);
        }
    }

    /**
     * Builds, but does not subscribe to, a chain for a single look. Look metadata is fetched by
     * MakeupListFetcher, mapped through SkuHandlerMapper (constructed with the guid and mode 0),
     * and then flat-mapped into SkuSyncFunction, which receives the progress callback, cache
     * strategy and image source. Work starts only when the returned Single is subscribed. The one
     * exception is the cancellation check, which runs immediately.
     */
    public static io.reactivex.internal.operators.single.SingleFlatMap getLookSingleByGuid(
            ProgressCallback cb,
            Configuration.ImageSource imageSource,
            DownloadCacheStrategy cacheStrategy,
            DownloadTaskCancelable cancelable,
            String guid)
    {
        // Checked while the chain is being built, so a task that is already canceled fails here
        // before any fetch is set up.
        cancelable.throwIfCanceled();

        // An empty or null guid does not throw at this point. It becomes an error Single, so the
        // IllegalArgumentException reaches the subscriber through onError.
        final Single getMetadataSingle =
                (!TextUtils.isEmpty(guid))
                        ? new com.renvivel.perfectlib.ph.utility.networkcache.MakeupListFetcher(Collections.singletonList(guid)).fetch()
                        : Single.error(new IllegalArgumentException("Empty look guid."));

        final SkuHandlerMapper mapper = new SkuHandlerMapper(cancelable, guid, 0);
        final io.reactivex.internal.operators.single.SingleMap mappedSingle =
                new io.reactivex.internal.operators.single.SingleMap<>(getMetadataSingle, mapper);
        final SkuSyncFunction downloadFunction = new SkuSyncFunction(cancelable, cb, cacheStrategy, imageSource);
        return new io.reactivex.internal.operators.single.SingleFlatMap<>(mappedSingle, downloadFunction);
    }

    /**
     * Queries SKUs by GUID through SkuManager with NORMAL priority and the given retry count. The
     * returned Single is then expanded into an Observable by SingleFlatMapIterableObservable, with
     * MultiFunction(2) producing the iterable from the query result.
     */
    public static io.reactivex.internal.operators.single.SingleFlatMapIterableObservable fetchSkuSetSingle(int retry, Collection guids)
    {
        final SkuManager.SkuManagerOptions.SkuManagerOptionsBuilder optionsBuilder = new SkuManager.SkuManagerOptions.SkuManagerOptionsBuilder();
        optionsBuilder.priority = NetworkTaskManager.TaskPriority.NORMAL;
        final Single single = SkuManager.queryByGuids(guids, retry, new SkuManager.SkuManagerOptions(optionsBuilder));
        final MultiFunction function = new MultiFunction(2);
        return new io.reactivex.internal.operators.single.SingleFlatMapIterableObservable<>(single, function);
    }

    /**
     * The wearing styles are looked up with the suffix-stripped id, but each wearingStyleGuid is
     * compared with the original, unstripped skuSetGuid. When no style matches exactly, the first
     * style is used. It throws IllegalArgumentException when the list is null or empty, or when
     * the chosen style has neither color references nor patterns.
     */
    public static SkuSetWearingStyle getMatchedSkuSetWearingStyle(String skuSetGuid)
    {
        final List wearingStyles = EffectTemplateHelper.SkuSetHelper.getWearingStyles(SkuSetUnit.stripSkuSuffix(skuSetGuid));
        if (MoreCollections.isNullOrEmpty(wearingStyles))
        {
            throw new IllegalArgumentException("[getMatchedSkuSetWearingStyle] supportedPatterns is empty!");
        }

        SkuSetWearingStyle matched = (SkuSetWearingStyle) wearingStyles.get(0);
        for (SkuSetWearingStyle wearingStyle : (List<SkuSetWearingStyle>) wearingStyles)
        {
            if (Objects.equals(wearingStyle.wearingStyleGuid, skuSetGuid))
            {
                matched = wearingStyle;
                break;
            }
        }

        // Rejects the style only when both lists are empty. A pattern-only style, as read by
        // buildAccessoryEffects, passes, and so does a color-only style, as read by the lipstick
        // branch of getColorsForSkuSet.
        if (MoreCollections.isNullOrEmpty(matched.colorReferences) && MoreCollections.isNullOrEmpty(matched.patterns))
        {
            throw new IllegalArgumentException("[getMatchedSkuSetWearingStyle] colorReferences and patterns are empty!");
        }
        return matched;
    }

    /**
     * Same matching rules as getMatchedSkuSetWearingStyle: look up by the stripped id, match on
     * the full supportedPatternGuid, and fall back to the first entry. Here, however, a non-empty
     * colorReferences list is required, because getColorsForSkuSet reads only the color references
     * from this object.
     */
    public static SkuSetListSupportedPattern getMatchedSkuSetSupportedPattern(String skuSetGuid)
    {
        final List supportedPatterns = EffectTemplateHelper.SkuSetHelper.getSupportedPatterns(SkuSetUnit.stripSkuSuffix(skuSetGuid));
        if (MoreCollections.isNullOrEmpty(supportedPatterns))
        {
            throw new IllegalArgumentException("[getMatchedSkuSetSupportedPattern] supportedPatterns is empty!");
        }

        SkuSetListSupportedPattern matched = (SkuSetListSupportedPattern) supportedPatterns.get(0);
        for (SkuSetListSupportedPattern supportedPattern : (List<SkuSetListSupportedPattern>) supportedPatterns)
        {
            if (Objects.equals(supportedPattern.supportedPatternGuid, skuSetGuid))
            {
                matched = supportedPattern;
                break;
            }
        }

        if (MoreCollections.isNullOrEmpty(matched.colorReferences))
        {
            throw new IllegalArgumentException("[getMatchedSkuSetSupportedPattern] colorReferences is empty!");
        }
        return matched;
    }

    /**
     * Returns a present Optional only when TemplateUtils.getLook returns a look whose id equals
     * lookGuid exactly. A null or empty guid gives Optional.absent() without any lookup, and so
     * does a look that comes back with a different id.
     */
    public static Optional getLookByGuid(String lookGuid)
    {
        final boolean empty = TextUtils.isEmpty(lookGuid);
        YMKPrimitiveData.Look look = null;
        if (!empty)
        {
            final YMKPrimitiveData.Look candidate = TemplateUtils.getLook(lookGuid);
            if (candidate != null && lookGuid.equals(candidate.getId()))
            {
                look = candidate;
            }
        }
        return Optional.fromNullable(look);
    }

    /**
     * Resolves a VtoSetting and its Sku into an ApplySkuInfo. A valid sku-set GUID returns the
     * set's colors directly. Palette mode resolves a sub-palette key plus a pattern and returns
     * per-color intensities. Every other mode fixes a pattern/palette pair, replacing invalid
     * GUIDs with the first applicable item, and then reads ColorIntensities, HiddenIntensity and
     * radius for that pair. IllegalArgumentException is thrown when no usable pair is found or
     * when the SKU item is missing from the product mask. All database reads are synchronous,
     * which is why a worker thread is asserted.
     */
    public static ApplySkuInfo generateApplySkuInfo(
            VtoSetting setting,
            Sku sku)
    {
        final String skuSetGuid = setting.skuSetGuid;
        final BeautyMode beautyModeFromSku = BeautyMode.valueOfSkuFeatureType(sku.getType());
        final boolean sbpFromSku = SkuTemplateUtils.isSubItemMode(beautyModeFromSku);
        String subSubItemGuid = setting.patternGuid;
        // VtoSetting carries no sub palette key; an empty one is rebuilt from the database below.
        String subItemGuid = "";
        // setting.patternGuid is copied into subItemGuid only when the SKU type is neither
        // sub-item mode nor palette mode. For example, a plain pattern/palette type ends with
        // subItemGuid = setting.patternGuid and subSubItemGuid = "" after the next check. A
        // palette-mode type ends with subItemGuid = "" and keeps subSubItemGuid. A sub-item-mode
        // type ends with both set to "".
        if (!sbpFromSku && !SubItemInfo.isPaletteMode(beautyModeFromSku))
        {
            subItemGuid = subSubItemGuid;
        }

        final BeautyMode beautyModeForSubSubItem = BeautyMode.valueOfSkuFeatureType(sku.getType());
        // subSubItemGuid survives only for types that are in palette mode and not in sub-item
        // mode. In every other case it is cleared, so only the palette branch below sees a pattern
        // GUID through it.
        if (SkuTemplateUtils.isSubItemMode(beautyModeForSubSubItem) || !SubItemInfo.isPaletteMode(beautyModeForSubSubItem))
        {
            subSubItemGuid = "";
        }

        // There are no caller-supplied intensities. This empty list is what each later
        // applyIntensities, applyValidIntensities and getSubPaletteIntensities call receives as
        // the per-call values, so the stored or default intensities decide the result.
        final List intensities = Collections.emptyList();

        Threads.assertWorkerThread();

        // The branch decisions from here on use this beautyMode, which comes from
        // beautyModeFromFeatureName. The earlier sub-item and palette checks on the same
        // sku.getType() went through BeautyMode.valueOfSkuFeatureType instead.
        final BeautyMode beautyMode = SkuTemplateUtils.beautyModeFromFeatureName(sku.getType());
        final ItemSubType itemSubType = ItemSubType.of(beautyMode, sku.featureSubtype);

        // The validity check uses setting.skuSetGuid as given, with its suffix. getColorsForSkuSet
        // strips the suffix only for its own lookups. In this path every item GUID is "" and the
        // radius is 0.
        if (SkuSetUnit.isValidSkuValue(skuSetGuid))
        {
            Log.log(3, TAG, "[generateApplySkuInfoForSkuSetInternal] Use sku set. beautyMode=" + beautyMode + ", skuSetGuid=" + skuSetGuid);

            final List skuSetColors = getColorsForSkuSet(beautyMode, skuSetGuid);
            // The colors from getColorsForSkuSet already carry each reference's colorIntensity.
            // This call passes the empty list, with the mode's default intensity as the fallback.
            TemplateWorkarounds.applyIntensities(skuSetColors, intensities, LiveSettingCtrl.defaultIntensity(beautyMode));

            return new ApplySkuInfo(
                    beautyMode,
                    skuSetGuid,
                    "",
                    "",
                    "",
                    "",
                    "",
                    skuSetColors,
                    0);
        }

        final int defaultIntensity = LiveSettingCtrl.defaultIntensity(beautyMode);
        final String skuGuid = setting.skuGuid;
        final String skuItemGuid = setting.paletteGuid;

        // Sub-palette path. First fix paletteGuid, then subItemGuid as a palette key such as
        // "P_0_2", then the patternGuid when none was given. Only when all three are non-empty is
        // an ApplySkuInfo built; otherwise the branch throws.
        if (SubItemInfo.isPaletteMode(beautyMode)) // Sub palette
        {
            StringBuilder sb = new StringBuilder();
            sb.append("[generateSubPaletteApplySkuInfo]");
            sb.append(" Input sku parameters.");
            sb.append(" Try to find first item.");
            sb.append(" beautyMode=").append(beautyMode);
            sb.append(", skuGuid=").append(skuGuid);
            sb.append(", skuItemGuid=").append(skuItemGuid);
            sb.append(", subItemGuid=").append(subItemGuid);
            sb.append(", subSubItemGuid=").append(subSubItemGuid);
            sb.append(", patternGuid=").append(subSubItemGuid);
            sb.append(", paletteGuid=").append(skuItemGuid);
            sb.append(", intensities").append(intensities);
            final String INVALID_SKU_PARAMETER_MSG = sb.toString();

            Log.log(3, TAG, INVALID_SKU_PARAMETER_MSG);

            // setting.paletteGuid wins when it is set. Otherwise the first SKU item is used.
            // getFirstSkuItemGuid throws for a null or EMPTY sku and returns "" when the SKU has
            // no items, and "" makes the check below skip straight to the throw.
            final String paletteGuid = (!TextUtils.isEmpty(skuItemGuid))
                    ? skuItemGuid
                    : getFirstSkuItemGuid(sku);

            String patternGuid = subSubItemGuid;

            if (!TextUtils.isEmpty(paletteGuid))
            {
                boolean paletteIntensitiesAvailable = false;

                List patternPalettes = Collections.emptyList();
                if (TextUtils.isEmpty(subItemGuid))
                {
                    if (TextUtils.isEmpty(subSubItemGuid))
                    {
                        // The subItem & subSubItem are empty so add first item as subItem.
                        patternPalettes = PatternPaletteInfoDao.getByPaletteId(
                                YMKDatabase.getReadableDatabase(), paletteGuid, "1");
                        // The flag is set even when the query returns no row. That skips the
                        // index-based query below, so only this first row of the palette (limit
                        // "1") can supply the pattern.
                        paletteIntensitiesAvailable = true;
                        if (!MoreCollections.isNullOrEmpty(patternPalettes))
                        {
                            subItemGuid = buildSubPaletteKey(paletteGuid, ((PatternPalette) patternPalettes.get(0)).paletteColorIndex);
                        }
                    }
                    else
                    {
                        // When a pattern GUID is already known, only the exact palette/pattern row
                        // is used to build the key. If no row exists, subItemGuid stays "" and the
                        // branch ends in the throw.
                        final PatternPalette patternPalette = (PatternPalette) PatternPaletteInfoDao.findOne(YMKDatabase.getReadableDatabase(),
                                paletteGuid, subSubItemGuid).orNull();

                        if (patternPalette != null)
                        {
                            subItemGuid = buildSubPaletteKey(paletteGuid, patternPalette.paletteColorIndex);
                        }
                    }
                }

                // A pattern has to be looked up only when none was supplied and a palette key now
                // exists.
                if (TextUtils.isEmpty(subSubItemGuid) && !TextUtils.isEmpty(subItemGuid))
                {
                    if (!paletteIntensitiesAvailable)
                    {
                        // Turns the key back into the PaletteColorIndex text stored in the
                        // database. Example: paletteGuid "P" and key "P_0_2" give "0_2", then
                        // ["0","2"], then "0, 2". A remainder of "-1" is queried as the empty
                        // string.
                        final String[] indexes = subItemGuid.replace(paletteGuid + "_", "").split("_");
                        final StringBuilder indexBuilder = new StringBuilder(indexes.length * 3);
                        for (String index : indexes)
                        {
                            indexBuilder.append(index);
                            indexBuilder.append(", ");
                        }
                        // Drops the trailing ", ". split always returns at least one element, so
                        // the builder holds at least two characters here.
                        indexBuilder.setLength(indexBuilder.length() - 2);
                        final String joinedIndexes = indexBuilder.toString();
                        final SQLiteDatabase db = YMKDatabase.getReadableDatabase();
                        final String paletteColorIndex = "-1".equals(joinedIndexes) ? "" : joinedIndexes;

                        Cursor cursor = null;
                        try
                        {
                            // Returns at most one row (limit "1"). An exception while querying or
                            // reading is logged and treated as no match, and the cursor is closed
                            // in every case.
                            cursor = db.query("PatternPaletteInfo",
                                    Contract.PatternPaletteInfo.getAllColumns(),
                                    "PaletteGUID=? AND PaletteColorIndex=?", new String[]{paletteGuid, paletteColorIndex}, null, null, null,
                                    "1");
                            if (DBUtility.hasFirstRow(cursor))
                            {
                                patternPalettes = PatternPaletteInfoDao.readList(cursor);
                                if (MoreCollections.isNullOrEmpty(patternPalettes))
                                {
                                    patternPalettes = Collections.emptyList();
                                }
                            }
                            else
                            {
                                patternPalettes = Collections.emptyList();
                            }
                        }
                        catch (Throwable t)
                        {
                            Log.warn("PatternPaletteInfoDao", t.getMessage(), t);
                            patternPalettes = Collections.emptyList();
                        }
                        finally
                        {
                            IO.closeQuietly(cursor);
                        }

                        // No row for these exact indices, so fall back to the first row stored for
                        // the palette.
                        if (patternPalettes.isEmpty())
                        {
                            patternPalettes = PatternPaletteInfoDao.getByPaletteId(
                                    YMKDatabase.getReadableDatabase(), paletteGuid, "1");
                        }
                    }

                    // The pattern comes from the first matching PatternPalette row. If there is
                    // none, patternGuid stays empty and the request is rejected just below.
                    if (!MoreCollections.isNullOrEmpty(patternPalettes))
                    {
                        patternGuid = ((PatternPalette) patternPalettes.get(0)).patternGuid;
                    }
                }
            }

            if ((!TextUtils.isEmpty(paletteGuid)) && (!TextUtils.isEmpty(subItemGuid)) &&
                    (!TextUtils.isEmpty(patternGuid)))
            {
                // defaultIntensity fills the patternRadius parameter, which
                // getSubPaletteIntensities uses as the value for any color that has no stored
                // intensity. The returned list holds the palette's MakeupColor objects, not
                // integers.
                final List sbpIntensities = getSubPaletteIntensities(
                        patternGuid,
                        paletteGuid,
                        subItemGuid,
                        intensities,
                        defaultIntensity);

                // In this result skuItemGuid repeats paletteGuid, subItemGuid holds the
                // sub-palette key, and radiusIntensity is 0.
                return new ApplySkuInfo(
                        beautyMode,
                        skuGuid,
                        paletteGuid,
                        patternGuid,
                        paletteGuid,
                        subItemGuid,
                        sbpIntensities,
                        0);
            }
            else // fallback in case the given palette is wrong.
            {
                sb = new StringBuilder();
                sb.append("[generateSubPaletteApplySkuInfo]");
                sb.append(" Fallback sku parameters.");
                sb.append(" No item can be applied.");
                sb.append(" beautyMode=").append(beautyMode);
                sb.append(", skuGuid=").append(skuGuid);
                sb.append(", skuItemGuid=").append(skuItemGuid);
                sb.append(", subItemGuid=").append(subItemGuid);
                sb.append(", subSubItemGuid=").append(subSubItemGuid);
                sb.append(", patternGuid=").append(patternGuid);
                sb.append(", paletteGuid=").append(paletteGuid);
                final String INCOMPLETE_SKU_PARAMETER_MSG = sb.toString();
                throw new IllegalArgumentException(INCOMPLETE_SKU_PARAMETER_MSG);
            }
        }

        // The roles of the two setting fields swap with the mode. In sub-item mode the setting's
        // paletteGuid is treated as the pattern and subItemGuid as the palette. Otherwise the
        // setting's paletteGuid is the palette and subItemGuid, which holds the setting's
        // patternGuid, is the pattern.
        final boolean subItemMode = SkuTemplateUtils.isSubItemMode(SkuTemplateUtils.beautyModeFromFeatureName(sku.getType()));
        String actualPaletteGuid = subItemMode ? subItemGuid : skuItemGuid;
        String actualPatternGuid = subItemMode ? skuItemGuid : subItemGuid;
        final boolean sbp = SkuTemplateUtils.isSubItemMode(beautyMode);

        String patternGuidForRigidBodyMode = null;
        // For 3D eyewear, the pattern stored on the SKU item takes precedence during validation
        // and in the final result when it is non-empty. actualPatternGuid itself is left
        // unchanged, so the repair steps below still work from the setting values.
        if (itemSubType == ItemSubType.EYEWEAR_3D)
        {
            final SkuItemOnly item = (SkuItemOnly) SkuItemDao.findSkuItemByGuid(
                    YMKDatabase.getReadableDatabase(), skuItemGuid).get();

            final String rigidBodyPatternGuid = item.getPatternGuid();

            if (!TextUtils.isEmpty(rigidBodyPatternGuid))
            {
                patternGuidForRigidBodyMode = rigidBodyPatternGuid;
            }
        }

        // For necklaces the pattern is the item's patternGeneral GUID when extra data provides
        // one, and the item's own itemGuid otherwise.
        if (beautyMode == BeautyMode.NECKLACE)
        {
            final SkuItemOnly item = (SkuItemOnly) SkuItemDao.findSkuItemByGuid(
                    YMKDatabase.getReadableDatabase(), skuItemGuid).get();

            final SkuItemOnly.EarringsOrNailData extraData = item.getExtraData();
            actualPatternGuid = (extraData != null && extraData.patternGeneral != null) ? extraData.patternGeneral.guid : item.itemGuid;
        }

        // The first check decides whether the GUIDs need repair. Failing it only logs and then
        // tries to substitute first-available values; the second check further down is the one
        // that throws.
        if (isInvalidSkuParameter(beautyMode, patternGuidForRigidBodyMode != null ? patternGuidForRigidBodyMode : actualPatternGuid, actualPaletteGuid))
        {
            {
                StringBuilder sb = new StringBuilder();
                sb.append("[generateApplySkuInfo]");
                sb.append(" Invalid sku parameter.");
                sb.append(" Try to find first item.");
                sb.append(" beautyMode=").append(beautyMode);
                sb.append(", skuGuid=").append(skuGuid);
                sb.append(", skuItemGuid=").append(skuItemGuid);
                sb.append(", subItemGuid=").append(subItemGuid);
                sb.append(", subSubItemGuid=").append(subSubItemGuid);
                sb.append(", patternGuid=").append(actualPatternGuid);
                sb.append(", paletteGuid=").append(actualPaletteGuid);
                final String INVALID_SKU_PARAMETER_MSG = sb.toString();
                Log.log(3, TAG, INVALID_SKU_PARAMETER_MSG);
            }

            // Sub-item repair. When there is no pattern, take the first applicable one among the
            // SKU's items. The palette then comes from subItemGuid when set, or else from the
            // database. Accessory modes other than EYE_CONTACT keep whatever palette they already
            // had.
            if (sbp)
            {
                if (TextUtils.isEmpty(actualPatternGuid))
                {
                    if (sku == Sku.EMPTY)
                    {
                        throw new IllegalArgumentException("Invalid product");
                    }

                    // Each non-null SKU item is transformed by MakeupFunction(18), and the
                    // resulting strings are checked in order as pattern IDs by
                    // findFirstApplicablePattern. If none applies, "" is used.
                    final List skuItemsGuid = FluentIterable.from(SkuItemDao.getSkuItems(YMKDatabase.getReadableDatabase(), sku.getSkuGuid()))
                            .filter(Predicates.notNull())
                            .transform(new MakeupFunction(18))
                            .toList();

                    actualPatternGuid = (String) findFirstApplicablePattern(beautyMode, skuItemsGuid).or("");
                }

                if (beautyMode == BeautyMode.EYE_CONTACT)
                {
                    if (!TextUtils.isEmpty(subItemGuid))
                    {
                        actualPaletteGuid = subItemGuid;
                    }
                    else
                    {
                        // EYE_CONTACT takes the first palette id that getPaletteIds links to the
                        // pattern, or "" when there is none.
                        final List paletteCandidates = PatternPaletteInfoDao.getPaletteIds(YMKDatabase.getReadableDatabase(), Collections.singletonList(actualPatternGuid), true);
                        actualPaletteGuid = paletteCandidates.isEmpty() ? "" : (String) paletteCandidates.get(0);
                    }
                }
                else if (!beautyMode.isAccessory()) // sbp but not accessory
                {
                    if (!TextUtils.isEmpty(subItemGuid))
                    {
                        actualPaletteGuid = subItemGuid;
                    }
                    else
                    {
                        final SQLiteDatabase db = YMKDatabase.getReadableDatabase();
                        final ArrayList<String> paletteCandidates = new ArrayList<>();
                        Cursor cursor = null;
                        try
                        {
                            // The join keeps only palettes that also exist in PaletteInfo.
                            // Grouping by PaletteGUID and ordering by MIN(_id) lists each palette
                            // once, earliest-inserted first, and the first one is taken. A query
                            // failure is logged and leaves the palette empty.
                            cursor = db.query(true, "PatternPaletteInfo, PaletteInfo",
                                    new String[]{"PaletteGUID"},
                                    "PatternPaletteInfo.PatternGUID=? AND PaletteInfo.GUID = PaletteGUID",
                                    new String[]{actualPatternGuid}, "PatternPaletteInfo.PaletteGUID", null,
                                    "MIN(PatternPaletteInfo._id)", null);
                            if (DBUtility.hasFirstRow(cursor))
                            {
                                do
                                {
                                    paletteCandidates.add(cursor.getString(cursor.getColumnIndex("PaletteGUID")));
                                }
                                while (cursor.moveToNext());
                            }
                        }
                        catch (Throwable t)
                        {
                            Log.e("PatternPaletteInfoDao", "", t);
                        }
                        finally
                        {
                            IO.closeQuietly(cursor);
                        }
                        actualPaletteGuid = paletteCandidates.isEmpty() ? "" : paletteCandidates.get(0);
                    }
                }
            }
            else // non-sbp mode
            {
                // Non-sub-item repair. An empty palette becomes the first SKU item. The pattern
                // comes from subItemGuid when set, or else from the first applicable pattern
                // linked to that palette.
                if (TextUtils.isEmpty(actualPaletteGuid))
                {
                    actualPaletteGuid = getFirstSkuItemGuid(sku);
                }

                if (!TextUtils.isEmpty(subItemGuid))
                {
                    actualPatternGuid = subItemGuid;
                }
                else
                {
                    actualPatternGuid = (String) findFirstApplicablePattern(beautyMode, PatternPaletteInfoDao.getPatternIds(YMKDatabase.getReadableDatabase(), actualPaletteGuid, "", true)).or("");
                }

                // Eyebrows get one more fallback: the pattern of the palette's first stored row,
                // which skips the shouldSkipPattern filter that findFirstApplicablePattern
                // applies.
                if (beautyMode == BeautyMode.EYE_BROW && TextUtils.isEmpty(actualPatternGuid))
                {
                    actualPatternGuid = ((PatternPalette) PatternPaletteInfoDao.getByPaletteId(YMKDatabase.getReadableDatabase(), actualPaletteGuid, "1").get(0)).patternGuid;
                }
            }

            // Repair did not yield a valid pair, so the request is rejected with every GUID that
            // was tried included in the message.
            if (isInvalidSkuParameter(beautyMode, actualPatternGuid, actualPaletteGuid))
            {
                StringBuilder sb = new StringBuilder();
                sb.append("[generateApplySkuInfo]");
                sb.append(" Invalid sku parameter.");
                sb.append(" No item can be applied.");
                sb.append(" beautyMode=").append(beautyMode);
                sb.append(", skuGuid=").append(skuGuid);
                sb.append(", skuItemGuid=").append(skuItemGuid);
                sb.append(", subItemGuid=").append(subItemGuid);
                sb.append(", subSubItemGuid=").append(subSubItemGuid);
                sb.append(", patternGuid=").append(actualPatternGuid);
                sb.append(", paletteGuid=").append(actualPaletteGuid);
                final String INCOMPLETE_SKU_PARAMETER_MSG = sb.toString();
                throw new IllegalArgumentException(INCOMPLETE_SKU_PARAMETER_MSG);
            }
        }

        final String finalSkuItemGuid;
        final String finalSubItemGuid;
        // The item GUIDs follow the same role swap as above. Sub-item mode stores the pattern as
        // skuItemGuid and the palette as subItemGuid, and other modes store them the other way
        // round.
        if (sbp)
        {
            finalSubItemGuid = actualPaletteGuid;
            finalSkuItemGuid = actualPatternGuid;
        }
        else
        {
            finalSkuItemGuid = actualPaletteGuid;
            finalSubItemGuid = actualPatternGuid;
        }

        // The eyewear override is applied after the item GUIDs are fixed. In that case
        // ApplySkuInfo.patternGuid is the item's pattern, while finalSkuItemGuid and
        // finalSubItemGuid keep the earlier value.
        if (patternGuidForRigidBodyMode != null)
        {
            actualPatternGuid = patternGuidForRigidBodyMode;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("[generateApplySkuInfo]");
        sb.append(" Usable IDs :");
        sb.append(" beautyMode=").append(beautyMode);
        sb.append(", skuGuid=").append(skuGuid);
        sb.append(", skuItemGuid=").append(skuItemGuid);
        sb.append(", subItemGuid=").append(subItemGuid);
        sb.append(", subSubItemGuid=").append(subSubItemGuid);
        sb.append(", finalSkuItemGuid=").append(finalSkuItemGuid);
        sb.append(", finalSubItemGuid=").append(finalSubItemGuid);
        final String USABLE_MSG = sb.toString();
        Log.log(3, TAG, USABLE_MSG);

        final String patternGuid = actualPatternGuid;
        final String paletteGuid = actualPaletteGuid;
        List colors = EffectTemplateHelper.getMakeupColors(TemplateUtils.getPaletteByGuid(paletteGuid));

        // defaultPage ends up with the index and total of a freshly constructed Page. These two
        // values are the fallbacks used below when no hidden intensity or radius is stored.
        final PageCursor.Page defaultPageBuilder = new PageCursor.Page();
        final ImmutableList defaultIntensities = ImmutableList.copyOf(Collections.singleton(defaultIntensity));
        final PageCursor.Page defaultPage = new PageCursor.Page();
        ImmutableList.copyOf(defaultIntensities);
        defaultPage.index = defaultPageBuilder.index;
        defaultPage.total = defaultPageBuilder.total;

        // Color intensities of the pattern/palette pair.
        final SQLiteDatabase db = YMKDatabase.getReadableDatabase();
        // Reads ColorIntensities from the row whose PaletteColorIndex is empty, which is the row
        // for the whole palette. No row gives null and a query error gives "", and both lead to an
        // empty intensity list.
        String colorIntensitiesString;
        Cursor intensityCursor = null;
        try
        {
            intensityCursor = db.query("PatternPaletteInfo", new String[]{"ColorIntensities"},
                    "PatternGUID=? AND PaletteGUID=? AND PaletteColorIndex=?", new String[]{patternGuid, paletteGuid, ""}, null,
                    null, null, null);
            if (DBUtility.hasFirstRow(intensityCursor))
            {
                colorIntensitiesString = intensityCursor.getString(intensityCursor.getColumnIndex("ColorIntensities"));
            }
            else
            {
                colorIntensitiesString = null;
            }
        }
        catch (Throwable t)
        {
            Log.e("PatternPaletteInfoDao", "", t);
            colorIntensitiesString = "";
        }
        finally
        {
            IO.closeQuietly(intensityCursor);
        }

        List patternPaletteIntensities;
        if (TextUtils.isEmpty(colorIntensitiesString))
        {
            patternPaletteIntensities = Collections.emptyList();
        }
        else
        {
            // Parses comma-separated integers and trims spaces, so "80, 60" becomes [80, 60]. One
            // unparsable value discards the whole list.
            try
            {
                final ArrayList<Integer> parsed = new ArrayList<>();
                for (String value : colorIntensitiesString.split(","))
                {
                    parsed.add(Integer.valueOf(Integer.parseInt(value.trim())));
                }
                patternPaletteIntensities = parsed;
            }
            catch (Throwable t)
            {
                Log.warn("TemplateUtils", "getPatternPaletteIntensities", t);
                patternPaletteIntensities = Collections.emptyList();
            }
        }

        // The first stored intensity wins. When there is none, the palette's first color supplies
        // its own intensity, and -1 remains when the palette has no colors.
        int paletteColorIntensity = !patternPaletteIntensities.isEmpty() ? (Integer) patternPaletteIntensities.get(0) : -1;

        final YMKPrimitiveData.Palette palette = TemplateUtils.getPaletteByGuid(paletteGuid);
        if (paletteColorIntensity == -1)
        {
            final List paletteColors = EffectTemplateHelper.getMakeupColors(palette);
            paletteColorIntensity = !MoreCollections.isNullOrEmpty(paletteColors)
                    ? ((YMKPrimitiveData.MakeupColor) paletteColors.get(0)).getIntensity()
                    : -1;
        }

        final SQLiteDatabase hiddenIntensityDb = YMKDatabase.getReadableDatabase();
        String hiddenIntensityString;
        Cursor hiddenCursor = null;
        try
        {
            // HiddenIntensity is read from the first row for the pair, whatever its
            // PaletteColorIndex. A missing row (null) and a query error ("") both lead to -1,
            // which is replaced by defaultPage.index.
            hiddenCursor = hiddenIntensityDb.query("PatternPaletteInfo", new String[]{"HiddenIntensity"},
                    "PatternGUID=? AND PaletteGUID=?", new String[]{patternGuid, paletteGuid}, null, null, null, null);
            if (DBUtility.hasFirstRow(hiddenCursor))
            {
                hiddenIntensityString = hiddenCursor.getString(hiddenCursor.getColumnIndex("HiddenIntensity"));
            }
            else
            {
                hiddenIntensityString = null;
            }
        }
        catch (Throwable t)
        {
            Log.warn("PatternPaletteInfoDao", t.getMessage(), t);
            hiddenIntensityString = "";
        }
        finally
        {
            IO.closeQuietly(hiddenCursor);
        }

        final int parsedHiddenIntensity = (hiddenIntensityString != null && !hiddenIntensityString.isEmpty())
                ? Integer.parseInt(hiddenIntensityString)
                : -1;
        final int hiddenIntensity = parsedHiddenIntensity == -1 ? defaultPage.index : parsedHiddenIntensity;

        // A radius of -1 from TemplateUtils is replaced by defaultPage.total. That value becomes
        // portraitSegIntensity.total and, in the end, radiusIntensity.
        final int radius = TemplateUtils.getPatternRadius(patternGuid, paletteGuid);
        final int patternRadius = radius == -1 ? defaultPage.total : radius;

        final PageCursor.Page pageBuilder = new PageCursor.Page();
        // Wraps the single resolved intensity. Example: a stored "80, 60" gives [80], which is
        // then applied to the palette colors together with defaultIntensity.
        final ImmutableList colorIntensities = ImmutableList.copyOf(Collections.singleton(paletteColorIntensity));
        pageBuilder.index = hiddenIntensity;
        pageBuilder.total = patternRadius;
        final PageCursor.Page portraitSegIntensity = new PageCursor.Page();
        final ImmutableList pageIntensities = ImmutableList.copyOf(colorIntensities);
        portraitSegIntensity.index = pageBuilder.index;
        portraitSegIntensity.total = pageBuilder.total;

        // A contact-lens palette without colors gets one placeholder MakeupColor(0), so the
        // intensity steps below have a color to write to.
        if (beautyMode == BeautyMode.EYE_CONTACT && colors.isEmpty())
        {
            colors = Collections.singletonList(new YMKPrimitiveData.MakeupColor(0));
            TemplateWorkarounds.applyValidIntensities(colors, pageIntensities);
        }

        // Stored intensities are applied first, with defaultIntensity as the fallback. Then the
        // caller list is applied, and in this method that list is empty.
        TemplateWorkarounds.applyIntensities(colors, pageIntensities, defaultIntensity);
        TemplateWorkarounds.applyValidIntensities(colors, intensities);

        final int radiusIntensity = portraitSegIntensity.total;

        StringBuilder sb2 = new StringBuilder();
        sb2.append("[generateApplySkuInfo]");
        sb2.append(" Start apply.");
        sb2.append(" beautyMode:").append(beautyMode);
        sb2.append(", skuSetGuid:").append(skuSetGuid);
        sb2.append(", skuGuid:").append(skuGuid);
        sb2.append(", patternGuid:").append(patternGuid);
        sb2.append(", paletteGuid:").append(paletteGuid);
        sb2.append(", intensity:").append(
                MoreCollections.isNullOrEmpty(colors)
                        ? "N/A"
                        : (Object) Integer.valueOf(((YMKPrimitiveData.MakeupColor) colors.get(0)).getIntensity())
        );
        sb2.append(",radiusIntensity:").append(radiusIntensity);
        final String APPLY_GROUP_MSG = sb2.toString();

        Log.log(3, TAG, APPLY_GROUP_MSG);

        // Membership in the product mask is tested with the setting's original paletteGuid
        // (skuItemGuid), not with the resolved final GUIDs. Everything above has already run when
        // this check throws.
        if (!SkuHandler.getProductMask(skuGuid).contains(skuItemGuid))
        {
            final String msg = "The SKU isn't presented in publish list. productGuid=" + skuGuid + ", skuGuid=" + skuItemGuid;
            Log.d(TAG, "[generateApplySkuInfoInternal] " + msg);
            throw new IllegalArgumentException(msg);
        }

        return new ApplySkuInfo(
                beautyMode,
                skuGuid,
                paletteGuid,
                patternGuid,
                finalSkuItemGuid,
                finalSubItemGuid,
                colors,
                radiusIntensity);
    }

    /**
     * Bounds-checked access to one color of a palette. An index below 0 or at least the color
     * count throws IllegalArgumentException with the set and palette in the message. The returned
     * object comes from the palette's color list, and getColorsForSkuSet writes into its
     * extraData.
     */
    public static YMKPrimitiveData.MakeupColor getMakeupColorAt(int paletteColorIndex, String skuSetGuid, String paletteGuid)
    {
        final List colors = EffectTemplateHelper.getMakeupColors(TemplateUtils.getPaletteByGuid(paletteGuid));

        if (paletteColorIndex < 0 || paletteColorIndex >= colors.size())
        {
            throw new IllegalArgumentException(new StringBuilder("color index out of bounds, skuSetGuid=")
                    .append(skuSetGuid)
                    .append(", paletteGuid=").append(paletteGuid)
                    .append(", colors.size()=").append(colors.size())
                    .append(", paletteColorIndex=").append(paletteColorIndex)
                    .toString());
        }

        return (YMKPrimitiveData.MakeupColor) colors.get(paletteColorIndex);
    }

    /**
     * Turns a palette key into the stored PaletteColorIndex text and returns the first matching
     * row, or null. Example: paletteGuid "P" with "P_-1" strips to "-1" and is queried as "".
     * Other keys have their "_"-separated parts, with empty parts removed and each part passed
     * through MakeupFunction(16), joined with ", ". Any failure, including reading the first row,
     * is logged and gives null.
     */
    public static PatternPalette queryPatternPaletteInfo(
            SQLiteDatabase db,
            String patternGuid,
            String paletteGuid,
            String colorIndices)
    {
        String paletteColorIndexIn = "";
        final String stripped = colorIndices.replace(paletteGuid + "_", "");
        if (!"-1".equals(stripped.trim()))
        {
            paletteColorIndexIn = stripped;
        }

        PatternPalette row = null;
        final String joinedIndices;
        Cursor cursor;
        try
        {
            final FluentIterable indices = FluentIterable.from(Arrays.asList(paletteColorIndexIn.split("_")))
                    .filter(StringPredicates.notEmpty())
                    .transform(new MakeupFunction(16));
            final Joiner joiner = Joiner.on(", ");
            joinedIndices = joiner.join(indices);
            // Assigned inside this try so that cursor is definitely assigned before the second
            // try, whose finally block closes it.
            cursor = null;
        }
        catch (Throwable t)
        {
            Log.e(TAG, "[getPatternPaletteInfo] failed.", t);
            return null;
        }

        try
        {
            cursor = db.query(
                    "PatternPaletteInfo",
                    Contract.PatternPaletteInfo.getAllColumns(),
                    "PaletteGUID=? AND PatternGUID=? AND PaletteColorIndex=?",
                    new String[]{paletteGuid, patternGuid, joinedIndices},
                    null,
                    null,
                    null, null);

            row = (PatternPalette) PatternPaletteInfoDao.readList(cursor).get(0);
        }
        catch (Throwable t)
        {
            Log.warn("PatternPaletteInfoDao", t.getMessage(), t);
        }
        finally
        {
            IO.closeQuietly(cursor);
        }
        return row;
    }

    /**
     * Passes both arguments unchanged to CacheCleaner.deleteById, where deleteAll is forwarded as
     * is.
     */
    @Keep
    public static void cacheCleanerDeleteById(String id, boolean deleteAll)
    {
        CacheCleaner.deleteById(id, deleteAll);
    }

    /**
     * A valid, suffix-stripped sku-set id produces a synthetic Sku with the GUID "SKU_SET_SKU_ID"
     * and the set's type, lastModified and vendor, and a missing set throws
     * IllegalArgumentException. Otherwise the Sku is loaded from the database, and
     * SkuNotFoundException is thrown when the GUID is empty, equals "N/A" in any letter case, or
     * is not stored.
     */
    public static Sku getSkuFromSetting(VtoSetting setting)
    {
        Threads.assertWorkerThread();

        final String skuSetId = SkuSetUnit.stripSkuSuffix(setting.skuSetGuid);
        if (SkuSetUnit.isValidSkuValue(skuSetId))
        {
            final Optional skuSetOptional = EffectTemplateHelper.SkuSetHelper.findSkuSet(skuSetId);
            if (!skuSetOptional.isPresent())
            {
                throw new IllegalArgumentException(UiStyleUtils.concatStrings("Can't find skuSet, id=", skuSetId));
            }

            final SkuSet skuSet = (SkuSet) skuSetOptional.get();

            final Sku.Builder builder = Sku.newBuilder();
            builder.skuGuid = "SKU_SET_SKU_ID";
            builder.featureType = skuSet.type;
            builder.lastModified = skuSet.lastModified;
            builder.vendor = skuSet.vendor;
            return new Sku(builder);
        }

        // only handle skuGuid
        final String skuGuid = setting.skuGuid;
        if (TextUtils.isEmpty(skuGuid) || "N/A".equalsIgnoreCase(skuGuid))
        {
            throw new SkuNotFoundException(UiStyleUtils.concatStrings("Can't find sku=", skuGuid));
        }

        final Optional skuOptional = SkuDao.findSku(YMKDatabase.getReadableDatabase(), skuGuid, false);
        if (!skuOptional.isPresent())
        {
            throw new SkuNotFoundException(UiStyleUtils.concatStrings("Can't find sku=", skuGuid));
        }

        return (Sku) skuOptional.get();
    }

    /**
     * Returns the first id, in list order, that names a pattern stored in PatternInfo and that
     * SubItemInfo.shouldSkipPattern accepts for the mode. There is one database query per id until
     * a match. An empty list gives Optional.absent().
     */
    public static Optional findFirstApplicablePattern(BeautyMode beautyMode, List patterns)
    {
        for (String patternId : (List<String>) patterns)
        {
            final PatternTemplate pattern = PatternInfoDao.getById(YMKDatabase.getReadableDatabase(), patternId);
            if (pattern != null && !SubItemInfo.shouldSkipPattern(beautyMode, YMKPrimitiveData.TextureSupportedMode.fromName(pattern.textureSupportedMode)))
            {
                return Optional.of(patternId);
            }
        }
        return Optional.absent();
    }

    /**
     * A null or empty collection returns ObservableEmpty, which completes at once without any
     * fetch. Otherwise the SkuListFetcher result is mapped by MultiFunction(9) and then expanded
     * into items by MultiFunction(12).
     */
    public static Observable queryBackgroundMetadata(Collection skuIds)
    {
        if (MoreCollections.isNullOrEmpty(skuIds))
        {
            Log.log(3, TAG, "queryBackgroundMetadataObservable guids is empty");
            return io.reactivex.internal.operators.observable.ObservableEmpty.INSTANCE; // return empty
        }
        else
        {
            final Single single = new com.renvivel.perfectlib.ph.utility.networkcache.SkuListFetcher(skuIds).fetch();
            final MultiFunction localCheckFunction = new MultiFunction(9);
            final io.reactivex.internal.operators.single.SingleMap checkedSingle =
                    new io.reactivex.internal.operators.single.SingleMap<>(single, localCheckFunction);
            final MultiFunction backgroundFilterFunction = new MultiFunction(12);
            return new io.reactivex.internal.operators.single.SingleFlatMapIterableObservable<>(checkedSingle, backgroundFilterFunction);
        }
    }

    /**
     * A SKU that is already stored is handled by strategy. CACHE_FIRST returns it at once.
     * UPDATE_FIRST chains id-system data, RecommendationMapper and a LambdaFunction download.
     * CACHE_FIRST_THEN_UPDATE returns it at once and registers a DeferredEffectTask. A SKU that is
     * not stored is downloaded by downloadSkuByProtocol whatever the strategy. The strategy is
     * switched on only for stored SKUs, and a null strategy there throws NullPointerException.
     */
    public static Single useSkuByCacheStrategy(
            String skuGuid,
            DownloadCacheStrategy cacheStrategy,
            Configuration.ImageSource imageSource,
            DownloadTaskCancelable cancelable,
            NetworkTaskManager.TaskPriority priority,
            boolean shouldGetSkuByShadeId,
            ProgressCallback cb)
    {
        Threads.assertWorkerThread();

        final Optional localSkuOptional = SkuDao.findSku(YMKDatabase.getReadableDatabase(), skuGuid, false);
        if (localSkuOptional.isPresent())
        {
            Log.log(3, TAG, "[useSkuByCacheStrategy] Check sku download state. skuGuid=" + skuGuid +
                    ", shouldGetSkuByShadeId=" + shouldGetSkuByShadeId);

            final Sku localSku = (Sku) localSkuOptional.get();

            Log.log(3, TAG, "[useSkuByCacheStrategy] Sku downloaded. skuGuid=" + skuGuid);
            Log.log(3, TAG, "[useSkuByCacheStrategy] CacheStrategy is " + cacheStrategy);

            switch (cacheStrategy)
            {
                default:
                    throw new IllegalArgumentException("Unknown strategy=" + cacheStrategy);

                case CACHE_FIRST:
                    return Single.just(localSku);

                case UPDATE_FIRST:
                {
                    Log.log(3, TAG, "downloadIfSkuUpdated start.");

                    // The ids are those that IdSystemInfo records as referencing this SKU's GUID.
                    // They are copied into a new ArrayList before being handed to
                    // getIdSystemDataSingle.
                    final ArrayList relatedIds = new ArrayList<>(IdSystemInfoDao.getIdsByReferencedId(
                            YMKDatabase.getReadableDatabase(), localSku.getSkuGuid()));

                    final io.reactivex.internal.operators.single.SingleObserveOn idSystemSingle =
                            IdSystemDataHelper.getIdSystemDataSingle(cancelable, localSku.getType(), relatedIds);
                    final RecommendationMapper mapper = new RecommendationMapper(shouldGetSkuByShadeId, localSku, 3);
                    final io.reactivex.internal.operators.single.SingleFlatMap mappedSingle =
                            new io.reactivex.internal.operators.single.SingleFlatMap<>(idSystemSingle, mapper);
                    final LambdaFunction downloadFunction = new LambdaFunction(cancelable, imageSource, cb, 6);
                    return new io.reactivex.internal.operators.single.SingleFlatMap<>(mappedSingle, downloadFunction);
                }

                case CACHE_FIRST_THEN_UPDATE:
                {
                    // addDisposableToSkuHandler calls the task at once and stores the returned
                    // Disposable. If the SkuHandler instance is gone, this throws instead of
                    // returning the local SKU.
                    addDisposableToSkuHandler(new DeferredEffectTask(localSku, imageSource, cancelable, 4));
                    return Single.just(localSku);
                }
            }
        }
        else
        {
            Log.log(3, TAG, "[useSkuByCacheStrategy] Start download. skuGuid=" + skuGuid);
            return downloadSkuByProtocol(skuGuid, cancelable, priority, imageSource, shouldGetSkuByShadeId, cb);
        }
    }

    /**
     * SingleDefer runs ApplyEffectCallable anew on each subscription, not when this method is
     * called. subscribeOn is added only when a scheduler is passed; with null, the callable runs
     * on the subscribing thread.
     */
    public static Single handleNoSkuGuidSettings(List settings, boolean withNetworkQuery, Scheduler schedulerIfApply)
    {
        Log.log(3, TAG, "[handleNoSkuGuidSettings] withNetworkQuery=" + withNetworkQuery);

        final ApplyEffectCallable callable = new ApplyEffectCallable(settings, withNetworkQuery);
        final Single single = new io.reactivex.internal.operators.single.SingleDefer<>(callable);
        if (schedulerIfApply != null)
        {
            return single.subscribeOn(schedulerIfApply);
        }
        else
        {
            return single;
        }
    }

    public static io.reactivex.internal.operators.mixed.SingleFlatMapObservable handleSkuSetCacheFirst(
            List skuSetGuids,
            boolean thenUpdate,
            DownloadTaskCancelable cancelable)
    {
        Log.log(3, TAG, "[handleSkuSetCacheFirst] start, skuSetIds=" + skuSetGuids + " thenUpdate=" + thenUpdate);
        // Each set GUID is emitted on the io scheduler and mapped by MultiFunction(13). The
        // results are collected into one list, flattened by MultiFunction(14), and passed to a
        // RecommendationMapper that carries the thenUpdate flag.
        final Observable subscribedGuids = Observable.fromIterable(skuSetGuids).subscribeOn(Schedulers.io());
        final MultiFunction localCacheFunction = new MultiFunction(13);
        final Single localCacheList = new ObservableMap<>(subscribedGuids, localCacheFunction).toList();
        final MultiFunction flattenFunction = new MultiFunction(14);
        final io.reactivex.internal.operators.single.SingleFlatMap flattenedSingle =
                new io.reactivex.internal.operators.single.SingleFlatMap<>(localCacheList, flattenFunction);
        final RecommendationMapper updateMapper = new RecommendationMapper(cancelable, thenUpdate, 4);
        return new io.reactivex.internal.operators.mixed.SingleFlatMapObservable<>(flattenedSingle, updateMapper);
    }

    public static io.reactivex.Single downloadSkuSets(
            List skuSetIds,
            DownloadCacheStrategy strategy,
            Configuration.ImageSource imageSource,
            DownloadTaskCancelable cancelable,
            NetworkTaskManager.TaskPriority priority)
    {
        Observable apply;
        Log.log(3, TAG, "[downloadSkuSets] start");
        // CACHE_FIRST and CACHE_FIRST_THEN_UPDATE share handleSkuSetCacheFirst and differ only in
        // thenUpdate. UPDATE_FIRST queries the sets and syncs them to the database first. A null
        // strategy throws NullPointerException at this switch.
        switch (strategy)
        {
            case CACHE_FIRST: // once local cached
            {
                Log.log(3, TAG, "[downloadSkuSets] CACHE_FIRST");
                apply = handleSkuSetCacheFirst(skuSetIds, false, cancelable);
            }
            break;
            case UPDATE_FIRST: // download skuSet info once
            {
                Log.log(3, TAG, "[downloadSkuSets] UPDATE_FIRST");
                apply = transformToRelatedSkuGuidObservable(SkuSetUnit.queryAndSyncToDB(skuSetIds, false, cancelable, false));
            }
            break;
            case CACHE_FIRST_THEN_UPDATE: // try local cached firstly then download info later
            {
                Log.log(3, TAG, "[downloadSkuSets] CACHE_FIRST_THEN_UPDATE");
                apply = handleSkuSetCacheFirst(skuSetIds, true, cancelable);
            }
            break;
            default:
                throw new IllegalArgumentException("[downloadSkuSets] Unsupported strategy=" + strategy);
        }

        final SkuSyncFunction downloadFunction = new SkuSyncFunction(strategy, imageSource, cancelable, priority, 0);
        final io.reactivex.internal.operators.observable.ObservableFlatMapSingle downloaded =
                new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(apply, downloadFunction, false);
        final ModuleCleanupAction cleanupAction = new ModuleCleanupAction(0);
        // ModuleCleanupAction(0) runs once the stream completes, fails or is disposed. Results are
        // then delivered on the io scheduler and gathered into one List.
        return new io.reactivex.internal.operators.observable.ObservableDoFinally<>(downloaded, cleanupAction)
                .observeOn(Schedulers.io())
                .toList();
    }

    public static io.reactivex.internal.operators.observable.ObservableDoFinally transformToRelatedSkuGuidObservable(
            io.reactivex.internal.operators.single.SingleDoFinally single)
    {
        Log.log(3, TAG, "[transformToRelatedSkuGuidObservable] start");
        final Function identity = Functions.identity();
        // The list from the Single is emitted item by item. Each item is flat-mapped by
        // MultiFunction(7) with no limit on concurrent inner sources, then mapped by
        // MultiFunction(8), and ModuleCleanupAction(1) runs on completion, error or disposal.
        final Observable skuGuids = new io.reactivex.internal.operators.single.SingleFlatMapIterableObservable<>(single, identity)
                .flatMap(new MultiFunction(7), Integer.MAX_VALUE);
        final MultiFunction backgroundGuidFunction = new MultiFunction(8);
        final ObservableMap withBackgroundGuids = new ObservableMap<>(skuGuids, backgroundGuidFunction);
        final ModuleCleanupAction cleanupAction = new ModuleCleanupAction(1);
        return new io.reactivex.internal.operators.observable.ObservableDoFinally<>(withBackgroundGuids, cleanupAction);
    }

    public static io.reactivex.internal.operators.single.SingleDefer getDownloadAndApplyLookSingle(
            ProgressCallback cb,
            Configuration.ImageSource imageSource,
            DownloadCacheStrategy cacheStrategy,
            DownloadTaskCancelable cancelable,
            String lookGuid)
    {
        Log.log(3, TAG, "[getDownloadAndApplyLookSingle] cacheStrategy=" + cacheStrategy);
        // Each strategy wraps a LookStrategyCallable in SingleDefer, so nothing runs until
        // subscription and every subscription runs it again. CACHE_FIRST and UPDATE_FIRST use
        // modes 1 and 0 of the same constructor. An unknown strategy throws here instead of
        // returning an error Single.
        switch (cacheStrategy)
        {
            default:
                throw new IllegalArgumentException("[getDownloadAndApplyLookSingle] Unknown strategy=" + cacheStrategy);

            case CACHE_FIRST: // once local cached
                return new io.reactivex.internal.operators.single.SingleDefer<>(
                        new LookStrategyCallable(lookGuid, cb, imageSource, cancelable, 1));

            case UPDATE_FIRST: // download look info once
                return new io.reactivex.internal.operators.single.SingleDefer<>(
                        new LookStrategyCallable(lookGuid, cb, imageSource, cancelable, 0));

            case CACHE_FIRST_THEN_UPDATE: // try local cached firstly then download look info later
                return new io.reactivex.internal.operators.single.SingleDefer<>(
                        new LookStrategyCallable(lookGuid, imageSource, cancelable, cb));
        }
    }

    public static io.reactivex.internal.operators.single.SingleMap downloadLookByMetadata(
            MakeupLookMetadata metadata,
            ProgressCallback cb,
            DownloadCacheStrategy cacheStrategy,
            Configuration.ImageSource imageSource,
            DownloadTaskCancelable cancelable)
    {
        cancelable.throwIfCanceled();

        // The download task is configured from the look metadata. cacheStrategy and imageSource
        // must be non-null, and requireNonNull throws NullPointerException at this point
        // otherwise.
        final com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.DownloadMakeupHandleBuilder builder = TemplateDownloadFactory.createDownloadTask(metadata);
        Objects.requireNonNull(cacheStrategy);
        builder.cacheStrategy = cacheStrategy;
        Objects.requireNonNull(imageSource);
        builder.imageSource = imageSource;
        builder.cancelable = cancelable;

        // start() is called while this method runs, not when the returned Single is subscribed.
        final DownloadHandle handle = builder.start();
        final TaskResultConsumer progressConsumer = new TaskResultConsumer(cb, 3);
        final ObservableLastSingle progress = ((BaseDownloadHandle) handle).observe(progressConsumer, null);
        // Errors are routed through MultiFunction(3), the same resume function
        // downloadSkuByProtocol uses. On success, TaskResultConsumer(metadata, 4) runs before
        // MakeupCompleteFunction maps the result.
        final io.reactivex.Single completed =
                new io.reactivex.internal.operators.single.SingleResumeNext<>(progress, new MultiFunction(3))
                        .doOnSuccess(new TaskResultConsumer(metadata, 4));
        final MakeupCompleteFunction completeFunction = new MakeupCompleteFunction(metadata, 0);
        return new io.reactivex.internal.operators.single.SingleMap<>(completed, completeFunction);
    }

    public static io.reactivex.internal.operators.single.SingleResumeNext downloadSkuByProtocol(
            String skuGuid,
            DownloadTaskCancelable cancelable,
            NetworkTaskManager.TaskPriority priority,
            Configuration.ImageSource imageSource,
            boolean shouldGetSkuByShadeId,
            ProgressCallback cb)
    {
        Single s;
        // An empty or null GUID becomes an error Single, which still passes through the same
        // error-resume step as the download chain below.
        if (TextUtils.isEmpty(skuGuid))
        {
            s = Single.error(new IllegalArgumentException("Empty sku guid."));
        }
        else
        {
            Log.log(3, TAG, "[downloadSkuByProtocolMethod] id=" + skuGuid);

            // A null callback becomes the no-op EMPTY. EMPTY itself, or a callback that is already
            // wrapped, is kept as is, so progress is never wrapped twice. Any other callback is
            // wrapped so that its progress reports are posted to the main thread.
            ProgressCallback mainCb = ProgressCallbackMainThreadWrapper.EMPTY;
            if (cb != null)
            {
                if (cb == mainCb || cb instanceof ProgressCallbackMainThreadWrapper)
                {
                    mainCb = cb;
                }
                else
                {
                    mainCb = new ProgressCallbackMainThreadWrapper(cb);
                }
            }

            // The chain waits for the SkuHandler initialization Single and maps it to product
            // items, which are collected into one list. The list goes to DownloadApplyFunction,
            // and PartnerSelectFunction then picks the result using the GUID and
            // shouldGetSkuByShadeId.
            final io.reactivex.internal.operators.single.SingleMap handlerSingle = SkuHandler.getInitSingle();
            final SkuProductMappingFunction mappingFunction = new SkuProductMappingFunction(mainCb, shouldGetSkuByShadeId, skuGuid, 1);
            final io.reactivex.Single products = new io.reactivex.internal.operators.mixed.SingleFlatMapObservable<>(handlerSingle, mappingFunction).toList();
            final DownloadApplyFunction downloadFunction = new DownloadApplyFunction(skuGuid, imageSource, priority, cancelable, mainCb);
            final io.reactivex.internal.operators.single.SingleFlatMap downloaded =
                    new io.reactivex.internal.operators.single.SingleFlatMap<>(products, downloadFunction);
            final PartnerSelectFunction selectFunction = new PartnerSelectFunction(0, skuGuid, shouldGetSkuByShadeId);
            s = new io.reactivex.internal.operators.single.SingleMap<>(downloaded, selectFunction);
        }

        final MultiFunction errorFunction = new MultiFunction(3);
        return new io.reactivex.internal.operators.single.SingleResumeNext<>(s, errorFunction);
    }

    public static String getFirstSkuItemGuid(Sku sku)
    {
        if (sku == null || sku == Sku.EMPTY)
        {
            throw new IllegalArgumentException("Invalid product");
        }

        // SKU items are read in the order SkuItemDao returns them. Nulls are dropped and the rest
        // are transformed by MakeupFunction(17). A SKU without items gives "", while a null or
        // EMPTY sku throws.
        final ImmutableList skuItemGuids = FluentIterable.from(SkuItemDao.getSkuItems(YMKDatabase.getReadableDatabase(), sku.getSkuGuid()))
                .filter(Predicates.notNull())
                .transform(new MakeupFunction(17))
                .toList();
        if (!skuItemGuids.isEmpty())
        {
            return (String) skuItemGuids.get(0);
        }
        return "";
    }

    /**
     * Immutable set holding SKIN_SMOOTHER and TEETH_WHITENER. Any attempt to change it throws
     * UnsupportedOperationException.
     */
    public static final ImmutableSet<BeautyMode> skinAndTeethModes = ImmutableSet.copyOf(new BeautyMode[]{BeautyMode.SKIN_SMOOTHER, BeautyMode.TEETH_WHITENER});

    public static String buildSubPaletteKey(String paletteGuid, String paletteColorIndexInput)
    {
        // Lists.transform is a lazy view, so MakeupFunction(19) runs on each comma-separated part
        // while buildPaletteKey iterates. buildPaletteKey reads each element as an Integer.
        return buildPaletteKey(paletteGuid, Lists.transform(Arrays.asList(paletteColorIndexInput.split(",")), new MakeupFunction(19)));
    }

    public static String buildPaletteKey(String paletteGuid, List subPaletteColorIndices)
    {
        // The capacity is only an initial size, and the builder grows as needed.
        final StringBuilder sbpPaletteKeyBuilder = new StringBuilder(subPaletteColorIndices.size() << 1);
        for (Integer index : (List<Integer>) subPaletteColorIndices)
        {
            sbpPaletteKeyBuilder.append(index);
            sbpPaletteKeyBuilder.append("_");
        }
        // Removes the trailing "_". Example: ("P", [0, 2]) gives "P_0_2", and ("P", [3]) gives
        // "P_3". An empty list skips the trim and gives "P_".
        if (!subPaletteColorIndices.isEmpty())
        {
            sbpPaletteKeyBuilder.setLength(sbpPaletteKeyBuilder.length() - 1);
        }
        return paletteGuid + "_" + sbpPaletteKeyBuilder;
    }

    public static ArrayList buildAccessoryEffects(PerfectEffect effect,
                                                  String skuSetId)
    {
        final ArrayList result = new ArrayList<>();

        // Walks the patterns of the matched wearing style in order and adds one HandParameter for
        // each pattern whose SKU item is stored. Patterns whose item is missing are skipped. For
        // effects other than RING, BRACELET and WATCH nothing is added, although each item's mask
        // is still looked up.
        for (SkuSetWearingStyle.WearingStylePattern pattern : getMatchedSkuSetWearingStyle(skuSetId).patterns)
        {
            final String skuGuid = pattern.skuGuid;
            final String itemGuid = pattern.itemGuid;

            final Optional skuItem =
                    SkuItemDao.findSkuItemByGuid(YMKDatabase.getReadableDatabase(), itemGuid);

            if (skuItem.isPresent())
            {
                // The first mask of the item's patternGeneral pattern supplies the OBB path, plus
                // the adaptive rotation for rings or the rigid-body flag for bracelets.
                final YMKPrimitiveData.Mask mask = (YMKPrimitiveData.Mask) EffectTemplateHelper.getMasks(
                        ((SkuItemOnly) skuItem.get()).getExtraData().patternGeneral.guid).get(0);
                final HandParameter parameter;

                if (PerfectEffect.RING == effect)
                {
                    // Rings take separate back and palm distance ratios, the mask's adaptive
                    // rotation, and a RingPosition parsed from the pattern's position.
                    final HandParameter.HandBuilder builder = new HandParameter.HandBuilder(effect, skuGuid, itemGuid);
                    Objects.requireNonNull(skuSetId, "skuSetId can't be null");
                    builder.skuSetId = skuSetId;
                    builder.setObbPath(mask.getObbPath());
                    builder.objectDistanceRatioBack = pattern.objectDistanceRatioBack;
                    builder.objectDistanceRatioPalm = pattern.objectDistanceRatioPalm;
                    builder.adaptiveRotate = mask.getAdaptiveRotate();
                    builder.ringPosition = RingPosition.of(pattern.position);
                    parameter = new HandParameter(builder);
                }
                else
                {
                    final PerfectEffect bracelet = PerfectEffect.BRACELET;
                    // Watches go through the same branch as bracelets. Both get a single distance
                    // ratio and the mask's rigid-body flag.
                    if (bracelet != effect && PerfectEffect.WATCH != effect)
                    {
                        continue;
                    }

                    // Watches are built with the bracelet effect.
                    final HandParameter.HandBuilder builder = new HandParameter.HandBuilder(bracelet, skuGuid, itemGuid);
                    Objects.requireNonNull(skuSetId, "skuSetId can't be null");
                    builder.skuSetId = skuSetId;
                    builder.setObbPath(mask.getObbPath());
                    builder.objectDistanceRatio = pattern.objectDistanceRatio;
                    builder.isRigidBody = mask.isRigidBody;
                    parameter = new HandParameter(builder);
                }

                result.add(parameter);
            }
        }

        return result;
    }

    public static List getColorsForSkuSet(BeautyMode beautyMode,
                                          String skuSetGuid)
    {
        // Color-cosmetic sets read supported-pattern color references and copy shine, shimmer and
        // metallic values into each color. Lipstick sets read wearing-style color references.
        // Jewelry sets and every other type throw UnsupportedOperationException. Both color
        // branches pair each color with that reference's colorIntensity.
        if (SkuSetUnit.isColorCosmeticMode(beautyMode))
        {
            final SkuSetListSupportedPattern skuSetListSupportedPattern =
                    getMatchedSkuSetSupportedPattern(skuSetGuid);

            final ImmutableList.Builder makeupColorsBuilder = new ImmutableList.Builder<>();
            final ArrayList intensities = new ArrayList<>();

            for (final SkuSetListSupportedPattern.SupportedPatternColorReference colorReference : skuSetListSupportedPattern.colorReferences)
            {
                final String paletteGuid = colorReference.paletteGuid;

                final YMKPrimitiveData.MakeupColor makeupColor = getMakeupColorAt(colorReference.paletteColorIndex, skuSetGuid, paletteGuid);

                final int shineIntensity = colorReference.shineIntensity;
                final YMKPrimitiveData.MakeupColor.ExtraData extraData = makeupColor.extraData;
                // This writes into the extraData of the MakeupColor returned by getMakeupColorAt.
                extraData.shineIntensity = shineIntensity;
                extraData.shimmerIntensity = colorReference.shimmerIntensity;
                extraData.metallicIntensity = colorReference.metallicIntensity;

                makeupColorsBuilder.add(makeupColor);
                intensities.add(Integer.valueOf(colorReference.colorIntensity));
            }

            final ImmutableList makeupColors = makeupColorsBuilder.build();
            // Applies each reference's colorIntensity to the color at the same position, with the
            // mode's default intensity as the fallback. The ImmutableList only prevents changes to
            // the list; the colors inside it are still modified.
            TemplateWorkarounds.applyIntensities(makeupColors, intensities, LiveSettingCtrl.defaultIntensity(beautyMode));

            return makeupColors;
        }
        else if (SkuSetUnit.isLipstickMode(beautyMode))
        {
            final SkuSetWearingStyle wearingStyle = getMatchedSkuSetWearingStyle(skuSetGuid);

            final ImmutableList.Builder makeupColorsBuilder = new ImmutableList.Builder<>();
            final ArrayList intensities = new ArrayList<>();

            for (final SkuSetWearingStyle.WearingStyleColorReference colorReference : wearingStyle.colorReferences)
            {
                final String paletteGuid = colorReference.paletteGuid;

                makeupColorsBuilder.add(getMakeupColorAt(colorReference.paletteColorIndex, skuSetGuid, paletteGuid));
                intensities.add(Integer.valueOf(colorReference.colorIntensity));
            }

            final ImmutableList makeupColors = makeupColorsBuilder.build();
            TemplateWorkarounds.applyIntensities(makeupColors, intensities, LiveSettingCtrl.defaultIntensity(beautyMode));

            return makeupColors;
        }
        else if (SkuSetUnit.isJewelryMode(beautyMode))
        {
            throw new UnsupportedOperationException("no color info available for " + beautyMode.getFeatureType().toString());
        }
        else
        {
            throw new UnsupportedOperationException("unsupported SKU set type " + beautyMode.getFeatureType().toString());
        }
    }

    public static List extractPaletteColorIndexes(String paletteGuid, String paletteColorIndexInput)
    {
        // Strips the "paletteGuid_" prefix, splits on "_" and transforms each part with
        // MakeupFunction(12). FluentIterable.toList copies eagerly, so an exception from the
        // transform is raised inside the try and returns an empty list.
        final String paletteColorIndexIn = paletteColorIndexInput.replace(paletteGuid + "_", "");
        try
        {
            return FluentIterable.from(Arrays.asList(paletteColorIndexIn.split("_")))
                    .transform(new MakeupFunction(12))
                    .toList();
        }
        catch (Throwable t)
        {
            Log.e(TAG, "[extractPaletteColorIndexes] failed", t);
            return Collections.emptyList();
        }
    }

    /**
     * Returns the palette's colors with one intensity per color index. When the stored row has no
     * color indexes, the value comes from the caller list at the same index, else from the row's
     * ColorIntensities, else patternRadius. When indexes are stored, the color's position p in the
     * index list selects the value by the same order, and colors that are not listed get
     * patternRadius. Example: 3 colors, indexes [0,2], row "70,40", empty caller list,
     * patternRadius 50 gives [70,50,40].
     */
    public static List getSubPaletteIntensities(String patternGuid, String paletteGuid, String paletteColorIndices, List patternPaletteIntensitiesForSkuSet, int patternRadius)
    {
        final List colors = EffectTemplateHelper.getMakeupColors(
                TemplateUtils.getPaletteByGuid(paletteGuid));
        final int colorCount = colors.size();

        final List subPaletteSkuSetPatternPaletteIntensities;
        final PatternPalette patternPaletteForSubPalette = queryPatternPaletteInfo(
                YMKDatabase.getReadableDatabase(),
                patternGuid,
                paletteGuid,
                paletteColorIndices);

        if (patternPaletteForSubPalette != null)
        {
            final ArrayList<Integer> intensities = new ArrayList<>(colorCount);
            subPaletteSkuSetPatternPaletteIntensities = intensities;

            final String paletteColorIndexString = patternPaletteForSubPalette.paletteColorIndex;
            final String colorIntensitiesString = patternPaletteForSubPalette.colorIntensities;

            Log.log(3, TAG, "[getSubPaletteIntensities] colorIndex=[" + paletteColorIndexString + "] colorIntensities=[" + colorIntensitiesString + "]");

            final List colorIndexList = PatternPalette.splitList(paletteColorIndexString);
            List patternImgIntensityForSBP;
            try
            {
                // The transformed view is copied into an ArrayList at once, so a parse failure
                // from MakeupFunction(12) is caught here and the row intensities become empty.
                patternImgIntensityForSBP = new ArrayList<>(Lists.transform(Arrays.asList(colorIntensitiesString.split(",")), new MakeupFunction(12)));
            }
            catch (Throwable ignored)
            {
                patternImgIntensityForSBP = Collections.emptyList();
            }

            if (colorIndexList.isEmpty()) // In this case, all the colors might have intensity. We leverage the patternPaletteIntensitiesForSkuSet passed from sku set.
            {
                for (int colorIndex = 0; colorIndex < colorCount; ++colorIndex)
                {
                    final int intensity;
                    if (colorIndex < patternPaletteIntensitiesForSkuSet.size())
                    {
                        intensity = (Integer) patternPaletteIntensitiesForSkuSet.get(colorIndex);
                    }
                    else if (colorIndex >= patternImgIntensityForSBP.size())
                    {
                        intensity = patternRadius;
                    }
                    else
                    {
                        intensity = (Integer) patternImgIntensityForSBP.get(colorIndex);
                    }
                    intensities.add(Integer.valueOf(intensity));
                }
            }
            else
            {
                for (int colorIndex = 0; colorIndex < colorCount; ++colorIndex)
                {
                    int intensity = patternRadius; // No intensity values for this color by default.

                    final int paletteIntensityIndex = colorIndexList.indexOf(colorIndex);
                    if (paletteIntensityIndex >= 0) // There are intensities value for current color index.
                    {
                        if (paletteIntensityIndex < patternPaletteIntensitiesForSkuSet.size())
                        {
                            intensity = (Integer) patternPaletteIntensitiesForSkuSet.get(paletteIntensityIndex);
                        }
                        else if (paletteIntensityIndex >= patternImgIntensityForSBP.size())
                        {
                            intensity = patternRadius;
                        }
                        else
                        {
                            intensity = (Integer) patternImgIntensityForSBP.get(paletteIntensityIndex);
                        }
                    }

                    intensities.add(Integer.valueOf(intensity));
                }
            }
        }
        else
        {
            // No matching PatternPalette row, so applyIntensities receives an empty list and falls
            // back to patternRadius.
            subPaletteSkuSetPatternPaletteIntensities = Collections.emptyList();
        }

        TemplateWorkarounds.applyIntensities(colors, subPaletteSkuSetPatternPaletteIntensities, patternRadius);
        return colors;
    }

    public static void fillFaceContourParameters(
            ApplyEffectCtrl.PayloadCreatorParameters.Builder arguments,
            String skuSetId,
            String skuId,
            String patternId,
            String paletteId,
            String subPaletteId,
            List colors,
            ItemSubType itemSubType,
            boolean sbpOnly,
            List intensities,
            LiveSettingCtrl liveSettingCtrl)
    {
        final StringBuilder logBuilder = new StringBuilder("[fillFaceContourParameters] skuGuid=")
                .append(skuId)
                .append(" patternGuid=").append(patternId)
                .append(" paletteGuid").append(paletteId)
                .append(" subPaletteGuid=").append(subPaletteId)
                .append(" itemSubType=").append(itemSubType.getKey())
                .append(" colorSize=").append(colors.size());
        Log.log(3, TAG, logBuilder.toString());

        // Empty colors are rejected before any database read. Colors are then updated in place
        // with the given intensities before the highlight and contour settings are built from
        // them.
        if (MoreCollections.isNullOrEmpty(colors))
        {
            throw new IllegalArgumentException("[fillFaceContourParameters] color is empty");
        }

        final SQLiteDatabase db = YMKDatabase.getReadableDatabase();
        final PatternTemplate pattern = PatternInfoDao.getById(db, patternId);
        if (pattern == null)
        {
            throw new IllegalArgumentException(UiStyleUtils.concatStrings("[fillFaceContourParameters] pattern is not in database, guid=", patternId));
        }

        // Get colorIndex size to check pattern image on highlight/contour or both.
        final PatternPalette palette = queryPatternPaletteInfo(db, patternId, paletteId, subPaletteId);
        // Without a stored row or indexes, default indexes are built from the pattern positions.
        // Highlight plus contour gives [0,1], and only one of the two gives [0].
        List colorIndexList = Collections.emptyList();
        if (palette != null)
        {
            colorIndexList = PatternPalette.splitList(palette.paletteColorIndex);
        }

        // Check highlight & contour do all exists.
        final int positions = pattern.positions;
        final boolean withHighlight = TemplateConsts.PatternPosition.HIGHLIGHT.meet(positions);
        final boolean withContour = TemplateConsts.PatternPosition.CONTOUR.meet(positions);

        if (colorIndexList.isEmpty())
        {
            Log.log(3, TAG, "[fillFaceContourParameters] colorIndexList is empty");

            final LinkedList<Integer> defaultIndexList = new LinkedList<>();
            colorIndexList = defaultIndexList;

            if (withHighlight)
            {
                defaultIndexList.add(Integer.valueOf(defaultIndexList.size()));
            }

            if (withContour)
            {
                defaultIndexList.add(Integer.valueOf(defaultIndexList.size()));
            }
        }

        Log.log(3, TAG, "[fillFaceContourParameters] colors.size()=" + colors.size()
                + ", intensities.size()=" + intensities.size()
                + ", colorIndexList=" + colorIndexList);

        for (int intensityIndex = 0; intensityIndex < colorIndexList.size(); ++intensityIndex)
        {
            final int colorIndex = (Integer) colorIndexList.get(intensityIndex);
            // The k-th intensity goes to the color at colorIndexList[k]. An index outside the
            // colors, or a missing intensity, is logged and that color is left unchanged.
            if (colorIndex >= 0 && colorIndex < colors.size() && intensityIndex < intensities.size())
            {
                ((YMKPrimitiveData.MakeupColor) colors.get(colorIndex)).intensity = (Integer) intensities.get(intensityIndex);
            }
            else
            {
                Log.d(TAG, new StringBuilder("[fillFaceContourParameters] colorIndex=")
                        .append(colorIndex)
                        .append(", colors.size()=").append(colors.size())
                        .append(", intensityIndex=").append(intensityIndex)
                        .append(", intensities.size()=").append(intensities.size())
                        .toString());
            }
        }

        Log.log(3, TAG, "[fillFaceContourParameters] pattern withHighlight=" + withHighlight + " withContour=" + withContour);

        // When sbpOnly is false and FACE_CONTOUR is already enabled, the current highlight and
        // contour settings are the starting point. A side that is not rebuilt below keeps its live
        // setting instead of becoming null.
        final boolean needFaceContour = !sbpOnly && liveSettingCtrl.isEnabled(BeautyMode.FACE_CONTOUR);

        FaceContourPayload.Setting contourSetting = null;
        FaceContourPayload.Setting highlightSetting = needFaceContour ? FaceContourSettingHelper.getHighlightSetting(liveSettingCtrl) : null;
        if (needFaceContour)
        {
            final FaceContourPayload payload = FaceContourSettingHelper.getPayload(liveSettingCtrl);
            if (payload != null)
            {
                contourSetting = payload.getContourSetting();
            }
        }

        // With both positions but only one index, the highlight branch runs, so just the highlight
        // side is rebuilt and contour keeps its earlier value. The side argument is 0 for
        // highlight and 1 for contour in the combined case, and 0 when only one side exists.
        if (colorIndexList.size() >= 2 && withHighlight && withContour)
        {
            // Both highlight & contour side exists in pattern image.
            highlightSetting = new FaceContourPayload.Setting(
                    skuSetId,
                    skuId,
                    patternId,
                    paletteId,
                    subPaletteId,
                    colors,
                    itemSubType,
                    0,
                    ((Integer) colorIndexList.get(0)).intValue());
            contourSetting = new FaceContourPayload.Setting(
                    skuSetId,
                    skuId,
                    patternId,
                    paletteId,
                    subPaletteId,
                    colors,
                    itemSubType,
                    1,
                    ((Integer) colorIndexList.get(1)).intValue());
        }
        else if (withHighlight)
        {
            highlightSetting = new FaceContourPayload.Setting(
                    skuSetId,
                    skuId,
                    patternId,
                    paletteId,
                    subPaletteId,
                    colors,
                    itemSubType,
                    0,
                    ((Integer) colorIndexList.get(0)).intValue());
        }
        else if (withContour)
        {
            contourSetting = new FaceContourPayload.Setting(
                    skuSetId,
                    skuId,
                    patternId,
                    paletteId,
                    subPaletteId,
                    colors,
                    itemSubType,
                    0,
                    ((Integer) colorIndexList.get(0)).intValue());
        }
        else
        {
            // A pattern with neither position throws before the builder is touched, so arguments
            // keeps its previous settings.
            throw new IllegalArgumentException("[fillFaceContourParameters] itemSubType=" + itemSubType.getKey() + " is not supported");
        }
        // Both fields are written together, so a null here clears whatever setting the builder
        // held before.
        arguments.highlightSetting = highlightSetting;
        arguments.contourSetting = contourSetting;
    }

    public static void checkLookStatus(MakeupLookMetadata metadata)
    {
        // Status code 1 maps to LookNotFoundException and 2 to LookNotSupportedException. Any
        // other code still fails with LookNotFoundException when the download URL is null or
        // empty, and returns normally otherwise.
        final int statusCode = metadata.statusCode;
        if (statusCode == 1)
        {
            throw new LookNotFoundException("lookGuid=" + metadata.getGuid());
        }
        else if (statusCode == 2)
        {
            throw new LookNotSupportedException("lookGuid=" + metadata.getGuid());
        }
        else if (TextUtils.isEmpty(metadata.getDownloadUrl()))
        {
            throw new LookNotFoundException("Empty URI. lookGuid=" + metadata.getGuid() + ", statusCode=" + metadata.statusCode);
        }
    }

    /**
     * ProgressCallback that forwards each report by posting a ProgressRunnable built with this
     * wrapper to the main thread. EMPTY is a NoOpProgressCallback, not a wrapper, which is why
     * downloadSkuByProtocol tests for it by identity as well as with instanceof.
     */
    public static final class ProgressCallbackMainThreadWrapper implements ProgressCallback
    {
        public static final NoOpProgressCallback EMPTY = new NoOpProgressCallback();
        public final ProgressCallback cb;

        public ProgressCallbackMainThreadWrapper(ProgressCallback cb)
        {
            this.cb = cb;
        }

        @Override
        public final void onProgress(double progress)
        {
            // Each call posts its own runnable and returns without waiting for the main thread to
            // run it.
            PfCommons.runOnMainThread(new ProgressRunnable(this, progress, 0));
        }
    }

    /**
     * Calls the callable synchronously and stores the Disposable it returns in SkuHandler's
     * disposables, so the handler can dispose it later. A missing handler raises
     * IllegalStateException. Every throwable, including checked exceptions from call, is rethrown
     * unchanged and unwrapped through sneakyThrow.
     */
    public static void addDisposableToSkuHandler(Callable callable)
    {
        try
        {
            final SkuHandler skuHandler = SkuHandler.getInstance();

            if (skuHandler == null)
            {
                throw new IllegalStateException("SkuHandler is null. SDK might be released.");
            }

            final Disposable disposable = (Disposable) callable.call();
            skuHandler.disposables.add(disposable);
        }
        catch (Throwable e)
        {
            // sneakyThrow never returns. The throw keyword only tells the compiler that the method
            // ends here.
            throw sneakyThrow(e);
        }
    }

    // Rethrows the given throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // T is erased, so the cast never fails at runtime. At the call site T is inferred as
        // RuntimeException, which lets checked exceptions pass without a throws clause.
        throw (T) thrown;
    }

    public static void addObserverDisposable(ConsumerSingleObserver observer)
    {
        // The observer is wrapped in DispatchCallable(..., 13) and registered through
        // addDisposableToSkuHandler, so the same missing-handler failure applies.
        addDisposableToSkuHandler(new DispatchCallable(observer, 13));
    }

    public static void fillEffectPaletteMap(HashMap effectPaletteMap, ArrayList allEffectComposeByEffect)
    {
        // A single effect maps to paletteGuid_index. Two or more effects get one shared
        // sub-palette key, but only when all of them share the first effect's pattern and palette;
        // otherwise the method returns and the map stays unchanged. An empty list adds nothing.
        if (allEffectComposeByEffect.size() == 1)
        {
            final YMKPrimitiveData.Effect effect = (YMKPrimitiveData.Effect) allEffectComposeByEffect.get(0);
            effectPaletteMap.put(effect.getEffectId(), buildPaletteKey(effect.getPaletteGUID(), Collections.singletonList(effect.getPaletteColorIndex())));
        }
        else if (allEffectComposeByEffect.size() >= 2)
        {
            final Iterator iterator = allEffectComposeByEffect.iterator();
            final YMKPrimitiveData.Effect baseEffect = (YMKPrimitiveData.Effect) iterator.next();

            while (iterator.hasNext())
            {
                final YMKPrimitiveData.Effect followingEffect = (YMKPrimitiveData.Effect) iterator.next();

                if (!baseEffect.getPatternGUID().equals(followingEffect.getPatternGUID()) || !baseEffect.getPaletteGUID().equals(followingEffect.getPaletteGUID()))
                {
                    return;
                }
            }

            // Sorts the caller's list in place with SkuOrderComparator(1), so the color indexes in
            // the key follow that order.
            Collections.sort(allEffectComposeByEffect, new SkuOrderComparator(1));

            final StringBuilder sb = new StringBuilder();
            for (YMKPrimitiveData.Effect effect : (ArrayList<YMKPrimitiveData.Effect>) allEffectComposeByEffect)
            {
                sb.append(effect.getPaletteColorIndex());
                sb.append(",");
            }

            // Removes the trailing comma. The list has at least two effects here, so the builder
            // is never empty.
            sb.setLength(sb.length() - 1);

            // The comma-joined indexes are split again by buildSubPaletteKey. Example: palette "P"
            // with indexes joined as "0,2" gives a key such as "P_0_2", and that key is put for
            // every effect in the group.
            final String paletteKey = buildSubPaletteKey(baseEffect.getPaletteGUID(), sb.toString());

            for (YMKPrimitiveData.Effect effect : (ArrayList<YMKPrimitiveData.Effect>) allEffectComposeByEffect)
            {
                effectPaletteMap.put(effect.getEffectId(), paletteKey);
            }
        }
    }

    public static boolean isInvalidSkuParameter(BeautyMode beautyMode, String patternGuid, String paletteGuid)
    {
        // Returns true when the pair cannot be applied for this mode. Lipstick needs both GUIDs,
        // and it accepts any palette that has shapes; otherwise the pair must exist. Skin toner
        // and hair dye need only a stored palette. Eyewear, hair band, necklace and earrings need
        // only a stored pattern. All other modes need both GUIDs and a stored pair.
        final SQLiteDatabase db = YMKDatabase.getReadableDatabase();
        switch (beautyMode)
        {
            case LIP_STICK:
                if (TextUtils.isEmpty(paletteGuid) || TextUtils.isEmpty(patternGuid))
                {
                    return true;
                }
                else if (!PaletteShapeInfoDao.getShapeGuids(db, paletteGuid).isEmpty())
                {
                    return false;
                }
                else
                {
                    // findOne takes the palette before the pattern, the same order used in the
                    // default case below.
                    return !PatternPaletteInfoDao.findOne(db, paletteGuid, patternGuid).isPresent();
                }

            case SKIN_TONER:
            case HAIR_DYE:
                return TextUtils.isEmpty(paletteGuid) || PaletteInfoDao.getById(db, paletteGuid) == null;

            case EYE_WEAR:
            case HAIR_BAND:
            case NECKLACE:
            case EARRINGS:
                return TextUtils.isEmpty(patternGuid) || PatternInfoDao.getById(db, patternGuid) == null;

            default:
                return TextUtils.isEmpty(paletteGuid) ||
                        TextUtils.isEmpty(patternGuid) ||
                        (!PatternPaletteInfoDao.findOne(db, paletteGuid, patternGuid).isPresent());
        }
    }

    /**
     * Abstract holder for the static refresh step that reloads a cached look recorded in a
     * cache-strategy row.
     */
    public abstract static class LookCacheFirstThenUpdateStrategy
    {
        /**
         * Parses the row's JSON into look metadata, deletes the cached look, downloads it again
         * with parts and the given image source, and blocks until the download finishes. It then
         * records the update time and saves the metadata. Unreadable JSON deletes the row and
         * returns. Later failures are only logged, and the row is deleted in every case, so each
         * row gets one attempt.
         */
        public static void updateDownloadedLook(
                CacheStrategyDao.CacheStrategyRow row,
                Configuration.ImageSource imageSource)
        {
            final String lookGuid = row.guid;

            final MakeupLookMetadata metadata;
            try
            {
                metadata = new MakeupLookMetadata(new JSONObject(row.jsonString));
                Log.log(3, "LookCacheFirstThenUpdateStrategy", "[updateDownloadedLook] MakeupItemMetadata parsed.");
            }
            catch (JSONException | ParseException e)
            {
                Log.e("LookCacheFirstThenUpdateStrategy", "[updateDownloadedLook] Parse JSON failed. row=" + row, e);
                CacheStrategyDao.deleteByGuid(lookGuid);
                return;
            }

            try
            {
                // The cached copy is removed before the new download starts. If the download then
                // fails, no copy of this look remains in the cache.
                CacheCleaner.deleteById(lookGuid, true);
                Log.log(3, "LookCacheFirstThenUpdateStrategy", "[updateDownloadedLook] Old look deleted.");

                final com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.DownloadMakeupHandleBuilder builder = TemplateDownloadFactory
                        .createDownloadTask(metadata);
                builder.fetchParts = true;
                Objects.requireNonNull(imageSource);
                builder.imageSource = imageSource;
                // Blocks the calling thread until the download future completes. Interrupts do not
                // end the wait; Guava restores the interrupt flag afterwards. A failed download
                // arrives as an exception here and is caught below.
                Uninterruptibles.getUninterruptibly(((BaseDownloadHandle) builder.start()).toCompleteFuture());
                Log.log(3, "LookCacheFirstThenUpdateStrategy", "[updateDownloadedLook] Look updated.");

                LookHandler.setUpdateTime(metadata);
                Log.log(3, "LookCacheFirstThenUpdateStrategy", "[updateDownloadedLook] Modified date updated.");

                // Saves the metadata under its downloadId in the writable database, after the
                // update time is set.
                MakeupDatabaseUtils.saveMetadata(YMKDatabase.getWritableDatabase(), metadata.downloadId, metadata);
                Log.log(3, "LookCacheFirstThenUpdateStrategy", "[updateDownloadedLook] MakeupItemMetadata updated.");
            }
            catch (Throwable t)
            {
                Log.e("LookCacheFirstThenUpdateStrategy", "[updateDownloadedLook] updateDownloadedLook failed.", t);
            }
            finally
            {
                // Runs after success or logged failure alike, so a refresh that failed is not
                // retried from this row.
                CacheStrategyDao.deleteByGuid(lookGuid);
                Log.log(3, "LookCacheFirstThenUpdateStrategy", "[updateDownloadedLook] Record deleted.");
            }
        }
    }
}
