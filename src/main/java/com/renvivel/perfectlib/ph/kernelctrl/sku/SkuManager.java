/*
 * Entry point for loading SKU metadata by guid or by shade id, plus a few static helpers for SKU
 * support and usage tracking. Each query method screens its input, builds SkuQuery options from a
 * SkuManagerOptions, and hands off to SkuQuery or SkuListQuery, whose query() returns the Single.
 * The shared scheduler and supportedModes are fixed once, in the static initializer, from
 * ModuleConfig flags. Invalid input is reported in two ways: a null or empty collection gives a
 * successful Single holding an error SkuResult, while a collection with no usable entries gives a
 * failed Single.
 */
package com.renvivel.perfectlib.ph.kernelctrl.sku;

import io.reactivex.Scheduler;
import app.text.validation.NonEmptyStringPredicate;

import com.renvivel.common.concurrent.ThreadFactoryBuilder;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.ymk.idusage.IdUsageDao;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.DownloadFolderHelper;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.google.common.base.Joiner;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import io.reactivex.Single;
import io.reactivex.internal.schedulers.ExecutorScheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

public abstract class SkuManager {

    /**
     * A single thread, so pipeline work moved onto this scheduler runs one task at a time in
     * submission order.
     */
    public static final Scheduler scheduler;

    /**
     * Immutable and built once; its content depends only on the ModuleConfig flags when the class
     * loads.
     */
    public static final List supportedModes;

    static {
        ThreadFactoryBuilder threadFactoryBuilder = new ThreadFactoryBuilder();
        threadFactoryBuilder.name = "SkuManagerThread";
        threadFactoryBuilder.priority = 10;
        threadFactoryBuilder.applyPriority = true;
        scheduler = Schedulers.from(Executors.newSingleThreadExecutor(threadFactoryBuilder.build()));
        ImmutableList.Builder modesBuilder = new ImmutableList.Builder<>();
        // Each flag adds its own block, so with none of the three set the list is empty.
        if (ModuleConfig.SUPPORT_MAKEUP) {
            modesBuilder.add(BeautyMode.EYE_SHADOW) //
                    .add(BeautyMode.EYE_LINES) //
                    .add(BeautyMode.EYE_LASHES) //
                    .add(BeautyMode.LIP_STICK) //
                    .add(BeautyMode.BLUSH) //
                    .add(BeautyMode.SKIN_TONER) //
                    .add(BeautyMode.EYE_CONTACT) //
                    .add(BeautyMode.EYE_BROW) //
                    .add(BeautyMode.FACE_CONTOUR) //
                    .add(BeautyMode.LIP_LINER) //
                    .add(BeautyMode.BACKGROUND) //
                    .add(BeautyMode.BRONZER) //
                    .add(BeautyMode.CONCEALER) //
                    .add(BeautyMode.EYE_WEAR) //
                    .add(BeautyMode.EARRINGS) //
                    .add(BeautyMode.HAIR_DYE);
        }
        if (ModuleConfig.SUPPORT_HAND) {
            modesBuilder.add(BeautyMode.NAIL) //
                    .add(BeautyMode.RING) //
                    .add(BeautyMode.BRACELET) //
                    .add(BeautyMode.WATCH);
        }
        if (ModuleConfig.SUPPORT_ACCESSORY) {
            modesBuilder.add(BeautyMode.NECKLACE);
        }
        supportedModes = modesBuilder.build();
    }

    public static Single queryByGuids(Collection guids, int limit, SkuManagerOptions options) {
        // A null or empty input is not a stream error: the Single succeeds with a SkuResult whose
        // getOrThrow throws the IllegalArgumentException.
        if (MoreCollections.isNullOrEmpty(guids)) {
            Throwable throwable = new IllegalArgumentException("guid is null or empty");
            Log.warn("SkuManager", "requestSkuMetadataByGuids error", throwable);
            return Single.just(new SkuResult<>(throwable));
        } else {
            // Guava's Collections2.filter returns a live filtered view, not a copy, so its size is
            // counted by iterating and later changes to guids show through.
            Collection filterGuids = Collections2.filter(guids, new NonEmptyStringPredicate(0));
            // A size difference means some entries were rejected; the log shows all non-null
            // inputs joined by commas, so the bad ones can be spotted.
            if (filterGuids.size() != guids.size()) {
                Log.warn("SkuManager", "guids validate failed!", new Throwable(Joiner.on(",").skipNulls().join(guids)));
            }
            // Here every entry was rejected, and unlike the check above the failure goes out as an
            // error signal of the Single.
            if (MoreCollections.isNullOrEmpty(filterGuids)) {
                return Single.error(new IllegalArgumentException("empty guid collection"));
            }
            SkuQuery.QueryOptions.QueryOptionsBuilder builder = new SkuQuery.QueryOptions.QueryOptionsBuilder();
            builder.guids = filterGuids;
            builder.limit = limit;
            builder.priority = options.priority;
            builder.cacheEnabled = options.cacheEnabled;
            builder.networkEnabled = options.networkEnabled;
            builder.retryOnFailure = options.retryOnFailure;
            // SkuQuery requests go through the limit-based holder, so the caller's limit applies
            // here.
            return new SkuQuery(new SkuQuery.QueryOptions(builder)).query();
        }
    }

    public static Single queryByShadeIds(Set shadeIds, SkuManagerOptions options) {
        if (MoreCollections.isNullOrEmpty(shadeIds)) {
            Throwable throwable = new IllegalArgumentException("guid is null or empty");
            Log.warn("SkuManager", "requestSkuMetadataByShadeIds error", throwable);
            return Single.just(new SkuResult<>(throwable));
        } else {
            // Same screening as for guids, but with a predicate built with argument 1 instead of
            // 0.
            Collection filterShadeIds = Collections2.filter(shadeIds, new NonEmptyStringPredicate(1));
            if (filterShadeIds.size() != shadeIds.size()) {
                Log.warn("SkuManager", "guids validate failed!", new Throwable(Joiner.on(",").skipNulls().join(shadeIds)));
            }
            if (MoreCollections.isNullOrEmpty(filterShadeIds)) {
                return Single.error(new IllegalArgumentException("empty guid collection"));
            }
            SkuQuery.QueryOptions.QueryOptionsBuilder builder = new SkuQuery.QueryOptions.QueryOptionsBuilder();
            builder.guids = filterShadeIds;
            // Fixed at 0; SkuListQuery's request builder never reads the limit, so the value has
            // no effect.
            builder.limit = 0;
            builder.priority = options.priority;
            builder.cacheEnabled = options.cacheEnabled;
            builder.networkEnabled = options.networkEnabled;
            builder.retryOnFailure = options.retryOnFailure;
            // The shade ids travel in the guids field and are requested through SkuListQuery's
            // list holder.
            return new SkuListQuery(new SkuQuery.QueryOptions(builder)).query();
        }
    }

    public static void recordUsage(Sku2 sku) {
        // The recorded directory is the SKU's download folder, derived from a SkuFolder built on
        // the SKU and its guid.
        String dir = DownloadFolderHelper.getDownloadDirectoryPath(new SkuFiles.SkuFolder(sku, sku.skuGUID));
        // Adds or updates a usage row of type SKU for this guid in the writable YMK database.
        IdUsageDao.addOrUpdate(//
                YMKDatabase.getWritableDatabase(), //
                new IdUsageDao.Row(sku.skuGUID, IdUsageDao.Type.SKU, dir, 0L));
    }

    /**
     * Accessory support alone does not count here, even though it adds NECKLACE to supportedModes.
     */
    public static boolean isSkuEnabled() {
        return ModuleConfig.SUPPORT_MAKEUP || ModuleConfig.SUPPORT_HAND;
    }

    public static boolean supportsSku(BeautyMode mode) {
        // True if the mode belongs to any of the three SkuSetUnit groups.
        return SkuSetUnit.isColorCosmeticMode(mode) || SkuSetUnit.isLipstickMode(mode) || SkuSetUnit.isJewelryMode(mode);
    }

    /**
     * Immutable snapshot of a builder's values, copied at construction so later builder changes do
     * not affect it.
     */
    public static final class SkuManagerOptions {

        public final boolean cacheEnabled;
        public final boolean networkEnabled;
        public final boolean retryOnFailure;
        public final NetworkTaskManager.TaskPriority priority;

        public SkuManagerOptions(SkuManagerOptionsBuilder optionsBuilder) {
            cacheEnabled = optionsBuilder.cacheEnabled;
            networkEnabled = optionsBuilder.networkEnabled;
            retryOnFailure = optionsBuilder.retryOnFailure;
            priority = optionsBuilder.priority;
        }

        public static final class SkuManagerOptionsBuilder {

            /**
             * Defaults: cache, network and retry on, with NORMAL priority.
             */
            public boolean cacheEnabled = true;
            public boolean networkEnabled = true;
            public boolean retryOnFailure = true;
            public NetworkTaskManager.TaskPriority priority = NetworkTaskManager.TaskPriority.NORMAL;
        }
    }
}
