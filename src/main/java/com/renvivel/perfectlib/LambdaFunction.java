/*
 * Packs many RxJava steps for SKU, look, recommendation and background syncing into one object
 * that serves as a Function or, through test, a Predicate. A constructor fills three untyped slots
 * plus kind, and apply switches on kind and casts the slots to what that branch needs. Some
 * branches chain into new instances: kind 3 builds a kind 4 for its next step, kind 5 builds a
 * kind 10, and kind 15 builds a three-map filter whose test records statuses into a shared map and
 * collects SKU guids into a shared set. A downstream step can see those side effects only after
 * the filter has run.
 */
package com.renvivel.perfectlib;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.renvivel.common.PfCommons;
import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.network.BaseDownloadHandle;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.network.ProgressCallback;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.utility.FileUtils;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.Triple;
import com.renvivel.perfectlib.exceptions.ContentIssueException;
import com.renvivel.perfectlib.exceptions.FunStickerNotSupportedException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.hc.database.ymk.DatabaseOpenHelper;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.perfectlib.makeupcam.template.TemplateConsts;
import com.renvivel.perfectlib.ph.camera.panel.TemplateDownloadFactory;
import com.renvivel.perfectlib.ph.database.ymk.background.BackgroundInfo;
import com.renvivel.perfectlib.ph.database.ymk.background.BackgroundInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.cachestrategy.CacheStrategyDao;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSet;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.DownloadMakeupHandleBuilder;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.SkuResponse;
import com.renvivel.perfectlib.photo.template.EffectTemplateHelper;
import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;
import com.renvivel.perfectlib.ph.utility.networkcache.SkuSchedulingFetcher;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode;
import com.renvivel.perfectlib.ymk.utility.FileDownloader;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;
import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.google.common.collect.Sets;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableLastSingle;
import io.reactivex.internal.operators.observable.ObservableToListSingle;
import io.reactivex.observables.GroupedObservable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

// Shared Function/Predicate implementation; the behaviour is selected by kind.
public final class LambdaFunction implements Function, Predicate {

    /**
     * Untyped slots whose meaning depends on kind. A slot filled with the wrong type is not caught
     * here; it fails with a ClassCastException only when apply or test casts it.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Picks the branch in apply. Any value that no case names, including 11 and 16, runs the
     * default branch.
     */
    public final int kind;

    /**
     * Sets kind to 16, which no case names, so apply runs the default branch. The slot order
     * matches what that branch reads: first is the cancelable, second is the response map and
     * third is the type.
     */
    public LambdaFunction(DownloadTaskCancelable cancelable, String type, ConcurrentHashMap responses) {
        this.kind = 16;
        this.first = cancelable;
        this.third = type;
        this.second = responses;
    }

    /**
     * General form. The caller must pass the slots in the order the chosen branch casts them; for
     * example, kind 4 expects editor, callback and then the parsed recommendation setting.
     */
    public LambdaFunction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Note the rotated slots: the enum goes into first, the cancelable into second and the id into
     * third. That layout fits branches such as 7, which reads a priority from first, a cancelable
     * from second and a string from third.
     */
    public LambdaFunction(String id, Enum value, DownloadTaskCancelable cancelable, int kind) {
        this.kind = kind;
        this.third = id;
        this.first = value;
        this.second = cancelable;
    }

    /**
     * Builds the filter used by kind 15. test reads the SKU set map from first, writes statuses
     * into second and adds up-to-date SKU guids to third.
     */
    public LambdaFunction(ConcurrentHashMap skuSets, ConcurrentHashMap statuses, Set skuGuids) {
        this.kind = 11;
        this.first = skuSets;
        this.second = statuses;
        this.third = skuGuids;
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            // Error handler for fun sticker preloading. It deletes the partly written directory in
            // second before logging, so a failed preload leaves no files behind.
            case 0: {
                Throwable throwable = (Throwable) obj;
                ContentPreloader contentPreloader = (ContentPreloader) first;
                FileUtils.deleteRecursive((File) second);
                String id = (String) third;
                Log.e("ContentPreloader", "preload fun sticker content failed, id=" + id, throwable);
                PerfectLib.InitialCallbackWrapper callback = contentPreloader.callback;
                // FunStickerNotSupportedException reaches the callback as is; any other failure is
                // wrapped in ContentIssueException, so the callback can tell the two apart.
                if (throwable instanceof FunStickerNotSupportedException) {
                    callback.onFailure(id, throwable);
                } else {
                    callback.onFailure(id, new ContentIssueException(throwable));
                }
                // Returns a new Single instead of rethrowing, so the stream goes on after the
                // failure has been reported.
                return new io.reactivex.internal.operators.single.SingleFromCallable<>(new LookMetadataLoader(id, 9));
            }

            case 1: {
                // The key of the grouped stream in third supplies the beauty mode, and the grouped
                // items arrive as the list in obj.
                BeautyMode beautyMode = (BeautyMode) ((GroupedObservable) third).getKey();
                return MakeupCamInternal.configureFaceContour((ApplyEffectCtrl) first, (LiveSettingCtrl) second, beautyMode,
                        (List) obj, false);
            }

            // obj is a list of (VtoSetting, Sku) pairs. The first pair whose SKU guid is valid
            // wins and is applied on its own. A null pair throws from requireNonNull.
            case 2: {
                List list = (List) obj;
                ThreadPoolExecutor threadPoolExecutor = MakeupCamInternal.sharedExecutor;
                Optional optional = Optional.absent();
                for (Object item : list) {
                    Pair pair = (Pair) item;
                    Objects.requireNonNull(pair);
                    if (SkuSetUnit.isValidSkuValue(((VtoSetting) pair.first).skuGuid)) {
                        optional = Optional.of(item);
                        break;
                    }
                }
                ApplyEffectCtrl applyEffectCtrl = (ApplyEffectCtrl) first;
                LiveSettingCtrl liveSettingCtrl = (LiveSettingCtrl) second;
                Single single;
                if (optional.isPresent()) {
                    Pair pair2 = (Pair) optional.get();
                    io.reactivex.Single skuSingle = Single.just((Sku) pair2.second);
                    single = new io.reactivex.internal.operators.single.SingleMap<>(skuSingle,
                            new EffectApplyFunction((VtoSetting) pair2.first, applyEffectCtrl, liveSettingCtrl, 0, 0, 1));
                } else {
                    // With no valid guid, the list size decides. An empty list emits nothing; one
                    // pair is applied even though its guid is invalid; two or more are combined
                    // into one hair dye configuration. Example: guids [invalid, invalid] give size
                    // 2, so both pairs go through EffectBuilderFunction with the config in third.
                    int size = list.size();
                    if (size <= 0) {
                        return io.reactivex.internal.operators.observable.ObservableEmpty.INSTANCE;
                    }
                    if (size != 1) {
                        return Observable.just(MakeupCamInternal.configureHairDye(applyEffectCtrl,
                                FluentIterable.from(list).transform(new EffectBuilderFunction((EffectConfig) third, 0)).toList()));
                    }
                    Pair pair3 = (Pair) list.get(0);
                    io.reactivex.Single skuSingle = Single.just((Sku) pair3.second);
                    single = new io.reactivex.internal.operators.single.SingleMap<>(skuSingle,
                            new EffectApplyFunction((VtoSetting) pair3.first, applyEffectCtrl, liveSettingCtrl, 0, 0, 1));
                }
                return single.toObservable();
            }

            case 3: {
                // Stores the raw settings JSON under RECOMMENDATION_SETTING and posts a progress
                // step to the main thread before checking for cancellation. A cancelled task
                // therefore still keeps the settings and still reports the step.
                String response = (String) ((RequestTask.Response) obj).getResult();
                SharedPreferences.Editor editor = (SharedPreferences.Editor) first;
                editor.putString("RECOMMENDATION_SETTING", response);
                RecommendationHandler.SyncServerCallback callback = (RecommendationHandler.SyncServerCallback) second;
                PfCommons.runOnMainThread(new LicenseProgressTask(callback, 6));
                ((DownloadTaskCancelable) third).throwIfCanceled();
                SkinCare3RecommendationHandler.RecommendationSetting recommendationSetting =
                        (SkinCare3RecommendationHandler.RecommendationSetting) GsonHelper.plainGson.fromJson(response,
                                SkinCare3RecommendationHandler.RecommendationSetting.class);
                // Fetches the script at the parsed scriptPath with GET. The kind 4 step carries
                // the same editor, callback and parsed settings forward, so both values end up in
                // one editor.
                Single scriptSingle = new Factory.StringResponseBuilder(recommendationSetting.scriptPath, RequestTask.RequestMethod.GET)
                        .build();
                return new io.reactivex.internal.operators.single.SingleMap<>(scriptSingle,
                        new LambdaFunction(editor, callback, recommendationSetting, 4));
            }

            case 4: {
                // Stores the fetched script under RECOMMENDATION_JS, reports the next progress
                // step, then turns the productIds JSON into strings.
                String data = (String) ((RequestTask.Response) obj).getResult();
                ((SharedPreferences.Editor) first).putString("RECOMMENDATION_JS", data);
                PfCommons.runOnMainThread(new LicenseProgressTask((RecommendationHandler.SyncServerCallback) second, 8));
                SkinCare3RecommendationHandler.RecommendationSetting recommendationSetting =
                        (SkinCare3RecommendationHandler.RecommendationSetting) third;
                // The ImmutableSet removes duplicates and keeps the order in which ids first
                // appear. Example: productIds "[12, 7, 12]" gives ["12", "7"]. If the JSON parses
                // to null, the result is an empty list.
                ImmutableSet.Builder builder = new ImmutableSet.Builder<>();
                List productIds = (List) GsonHelper.plainGson.fromJson(recommendationSetting.productIds,
                        new SkinCare3RecommendationHandler$RecommendationSetting$1().getType());
                if (productIds != null) {
                    for (Long productId : (List<Long>) productIds) {
                        builder.add(Long.toString(productId.longValue()));
                    }
                }
                ImmutableSet productIdSet = builder.build();
                return new ArrayList<>(productIdSet);
            }

            case 5: {
                Sku2 metadata = (Sku2) obj;
                Sku sku = (Sku) first;
                // Downloads only when the server copy is strictly newer. Example: local
                // lastModified 100 and server 150 starts a download; equal values take the skip
                // path.
                if (sku.lastModified < metadata.lastModified) {
                    Log.println(3, "SkuCacheStrategyHelper", "start download, guid=" + sku.getSkuGuid());
                    NetworkTaskManager.TaskPriority priority = NetworkTaskManager.TaskPriority.LOW;
                    Log.println(3, "SkuCacheStrategyHelper", "[downloadSku] start id=" + metadata.skuGUID);
                    io.reactivex.internal.operators.single.SingleFromCallable metadataSingle =
                            new io.reactivex.internal.operators.single.SingleFromCallable<>(new SkuMetadataCallable(metadata, 22));
                    // The kind 10 step receives second as its image source, third as its
                    // cancelable and LOW as its priority. This rotation matches the slots that
                    // branch reads.
                    io.reactivex.internal.operators.single.SingleFlatMap downloadSingle =
                            new io.reactivex.internal.operators.single.SingleFlatMap<>(metadataSingle,
                                    new LambdaFunction(second, third, priority, 10));
                    io.reactivex.Single resultSingle =
                            new io.reactivex.internal.operators.single.SingleMap<>(downloadSingle,
                                    new SkuRxFunctions(8)).doOnSuccess(new SelraTiaSkuResultHandler(18));
                    // Error and finally hooks sit outside the success mapping, so the end action
                    // runs whether the download succeeds, fails or is disposed.
                    io.reactivex.internal.operators.single.SingleDoOnError successSingle =
                            new io.reactivex.internal.operators.single.SingleDoOnError<>(resultSingle,
                                    new TaskResultConsumer(metadata, 1));
                    return new io.reactivex.internal.operators.single.SingleDoFinally<>(successSingle,
                            new SkuDownloadEndAction(metadata, 0));
                } else {
                    Log.println(3, "SkuCacheStrategyHelper", "skip update, last modified date is the same between old and new metadata");
                    // When there is no newer version, the pending cache strategy row for this SKU
                    // is removed and the local SKU is returned unchanged.
                    SkuCacheStrategyHelper.removeCacheStrategy(sku.getSkuGuid());
                    return Single.just(sku);
                }
            }

            case 6: {
                Sku2 metadata2 = (Sku2) obj;
                // The server metadata is written in a transaction before the lookup, so the
                // metadata row is stored whether or not the SKU itself is downloaded.
                Collection collection = Collections.singleton(metadata2);
                SQLiteDatabase writableDatabase = DatabaseOpenHelper.Union.INSTANCE.getLiveDBHelper().getWritableDatabase();
                DBUtility.runInTransaction(writableDatabase, new SkuMetadataInserter(collection, writableDatabase));
                Optional localSku = SkuDao.findSku(YMKDatabase.getReadableDatabase(), metadata2.skuGUID, false);
                // If the SKU is absent locally, it is downloaded by protocol at NORMAL priority;
                // otherwise the local SKU is returned.
                Single single = !localSku.isPresent() ? ApplyEffectUtility.downloadSkuByProtocol(metadata2.skuGUID, (DownloadTaskCancelable) first,
                        NetworkTaskManager.TaskPriority.NORMAL, (Configuration.ImageSource) second, false, (ProgressCallback) third) :
                        Single.just((Sku) localSku.get());
                return single;
            }

            case 7: {
                SkuDataForProtocol.DownloadComponent dl = (SkuDataForProtocol.DownloadComponent) obj;
                // Downloads one component and, on completion, emits that component's id instead of
                // a value. The work runs on the shared SKU and look scheduler.
                return dl.download((String) third, (NetworkTaskManager.TaskPriority) first, (DownloadTaskCancelable) second)
                        .toSingleDefault(dl.getId())
                        .subscribeOn(FileDownloader.skuLookScheduler);
            }

            case 8: {
                MakeupLookMetadata metadata3 = (MakeupLookMetadata) obj;
                long lastModified = metadata3.lastModified;
                long updateTime = LookHandler.getUpdateTime(metadata3);
                String lookGuid = (String) third;
                Single single;
                // Updates only when the server's lastModified is strictly later than the look's
                // local update time. Before downloading, it records a DOWNLOADING cache strategy
                // row that holds the metadata JSON.
                if (lastModified > updateTime) {
                    CacheStrategyDao.addOrUpdate(new CacheStrategyDao.CacheStrategyRow(lookGuid, CacheStrategyDao.CacheType.LOOK,
                            metadata3.json.toString(), CacheStrategyDao.CacheStrategyState.DOWNLOADING));
                    Log.println(3, "LookCacheFirstThenUpdateStrategy", "[startLookUpdateTask] Updating outdated look. lookGuid=" + lookGuid);
                    DownloadMakeupHandleBuilder builder = TemplateDownloadFactory.createDownloadTask(metadata3);
                    // This SDK's builder has no notify/force/apply flags: a no-op monitor reports no
                    // progress, and its downloads are neither forced nor applied.
                    builder.monitor = com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.download.DownloadStateMonitors.noOp;
                    DownloadCacheStrategy strategy = DownloadCacheStrategy.CACHE_FIRST_THEN_UPDATE;
                    Objects.requireNonNull(strategy);
                    builder.cacheStrategy = strategy;
                    Configuration.ImageSource imageSource = (Configuration.ImageSource) first;
                    // requireNonNull makes a null image source fail here, before the download
                    // starts.
                    Objects.requireNonNull(imageSource);
                    builder.imageSource = imageSource;
                    DownloadTaskCancelable cancelable = (DownloadTaskCancelable) second;
                    // A null cancelable becomes DownloadTaskCancelable.NOP_CANCELABLE, because the builder
                    // expects a non-null value.
                    builder.cancelable = cancelable == null ? DownloadTaskCancelable.NOP_CANCELABLE : cancelable;
                    NetworkTaskManager.TaskPriority priority = NetworkTaskManager.TaskPriority.LOW;
                    Objects.requireNonNull(priority, "priority can't be null");
                    builder.priority = priority;
                    // Errors from the download observable are passed to MultiFunction(3) through
                    // SingleResumeNext instead of reaching the subscriber directly.
                    ObservableLastSingle downloadObservable = ((BaseDownloadHandle) builder.start()).observe(null, null);
                    single = new io.reactivex.internal.operators.single.SingleResumeNext<>(downloadObservable,
                            new MultiFunction(3));
                } else {
                    Log.println(3, "LookCacheFirstThenUpdateStrategy", "Look is up-to-date. lookGuid=" + lookGuid);
                    // An up-to-date look has its cache strategy row deleted and passes through as
                    // the same metadata.
                    CacheStrategyDao.deleteByGuid(lookGuid);
                    single = Single.just(metadata3);
                }
                return single;
            }

            case 9: {
                MakeupLookMetadata metadata4 = (MakeupLookMetadata) obj;
                LookHandler lookHandler = (LookHandler) first;
                DownloadTaskCancelable downloadTaskCancelable2 = (DownloadTaskCancelable) second;
                // Cancellation is checked before the download Single is built, so a cancelled task
                // never schedules the look download.
                downloadTaskCancelable2.throwIfCanceled();
                LookHandler.DownloadCallback downloadCallback = (LookHandler.DownloadCallback) third;
                io.reactivex.internal.operators.single.SingleFromCallable downloadLook =
                        new io.reactivex.internal.operators.single.SingleFromCallable<>(
                                new TaskCallable2(lookHandler, metadata4, downloadTaskCancelable2, downloadCallback, 2));
                // The download runs on the SKU and look scheduler, and results are delivered on
                // the io scheduler.
                return new io.reactivex.internal.operators.single.SingleMap<>(downloadLook, new LookStepFunction(15))
                        .subscribeOn(FileDownloader.skuLookScheduler).observeOn(Schedulers.io());
            }

            case 10: {
                Sku2 metadata5 = (Sku2) obj;
                Log.println(3, "SkuCacheStrategyHelper", "[downloadSkuByProtocolMethod] start id=" + metadata5.skuGUID);
                // Wraps the single metadata into protocol data with no further options, then
                // downloads its components using the priority from third and the cancelable from
                // second.
                io.reactivex.internal.operators.single.SingleJust protocolSingle =
                        new io.reactivex.internal.operators.single.SingleJust<>(SkuDataForProtocol.create(Collections.singleton(metadata5), (Configuration.ImageSource) first, null, null));
                io.reactivex.internal.operators.single.SingleFlatMap downloadSingle =
                        new io.reactivex.internal.operators.single.SingleFlatMap<>(protocolSingle,
                                new SkuComponentDownloadFunction(metadata5, (NetworkTaskManager.TaskPriority) third, (DownloadTaskCancelable) second, 0));
                io.reactivex.internal.operators.single.SingleMap resultSingle =
                        new io.reactivex.internal.operators.single.SingleMap<>(downloadSingle,
                                new CaseDispatcher(metadata5, 21));
                // Uses end action variant 1, where kind 5 uses variant 0; it runs after success,
                // failure or disposal.
                return new io.reactivex.internal.operators.single.SingleDoFinally<>(resultSingle,
                        new SkuDownloadEndAction(metadata5, 1));
            }

            case 12: {
                // Works out whether a SKU set needs updating. The set must already be in the map
                // in first, and every item's metadata must be in the map in second, or
                // requireNonNull throws.
                String skuSetGuid = (String) obj;
                SkuResponse.SkuPayload skuSet = (SkuResponse.SkuPayload) ((ConcurrentHashMap) first).get(skuSetGuid);
                Objects.requireNonNull(skuSet);
                boolean outdated = false;
                boolean missing = false;
                for (SkuResponse.SkuItemRef item : (List<SkuResponse.SkuItemRef>) skuSet.getItems()) {
                    Sku2 metadata = (Sku2) ((ConcurrentHashMap) second).get(item.skuGuid);
                    Objects.requireNonNull(metadata);
                    // An item whose server status is not OK counts as missing, and continue skips
                    // the local lookup for it.
                    if (Sku2.Status2.fromValue(metadata.statusCode) != Sku2.Status2.OK) {
                        Log.d("SkuHandler",
                                "[checkNeedToUpdateWithSkuSetGuids] SKU id=" + item.skuGuid
                                        + " not found in SKU set id=" + skuSet.skuSetId);
                        missing = true;
                        continue;
                    }
                    Optional localSku = SkuDao.findSku(YMKDatabase.getReadableDatabase(), item.skuGuid, false);
                    // An item counts as outdated if there is no local copy or the local copy is
                    // older than the server metadata.
                    if (!localSku.isPresent() || ((Sku) localSku.get()).lastModified < metadata.lastModified) {
                        com.renvivel.common.utility.Log.println(3, "SkuHandler", new StringBuilder("[checkNeedToUpdateWithSkuSetGuids] SKU id=")
                                        .append(item.skuGuid).append(" not found in SKU set id=").append(skuSet.skuSetId).toString());
                        outdated = true;
                    }
                }
                ((ConcurrentHashMap) third)
                        .put(skuSetGuid, !outdated && !missing ? MakeupItemStatus.UPDATED : MakeupItemStatus.OUTDATED);
                return skuSetGuid;
            }

            case 13: {
                String type = (String) obj;
                // Background types are fetched from the background list, other types through
                // SkuSchedulingFetcher. Each result goes into its own multimap: second for
                // background types, third for all others.
                boolean isEquals = type.equals(SkuBeautyMode.FeatureType.BACKGROUND.toString());
                DownloadTaskCancelable downloadTaskCancelable = (DownloadTaskCancelable) first;
                Single single;
                PairMultimapConsumer consumer;
                if (isEquals) {
                    single = new io.reactivex.internal.operators.single.SingleMap<>(SkuHandler.fetchBackgroundList(),
                            new SkuHandlerMapper(downloadTaskCancelable, type, 1));
                    consumer = new PairMultimapConsumer((Multimap) second, 0);
                } else {
                    single = new io.reactivex.internal.operators.single.SingleMap<>(new SkuSchedulingFetcher(type, "").fetch(),
                            new SkuHandlerMapper(downloadTaskCancelable, type, 2));
                    consumer = new PairMultimapConsumer((Multimap) third, 1);
                }
                return single.doOnSuccess(consumer);
            }

            case 14: {
                SkuDataForProtocol protocol = (SkuDataForProtocol) obj;
                // Writes every background info before the cancellation check, so a cancelled task
                // still keeps the backgrounds it has already written.
                for (BackgroundInfo backgroundInfo : (Collection<BackgroundInfo>) protocol.backgroundInfos.values()) {
                    BackgroundInfoDao.INSTANCE.insertOrReplace(YMKDatabase.getWritableDatabase(), backgroundInfo);
                }
                DownloadTaskCancelable downloadTaskCancelable3 = (DownloadTaskCancelable) first;
                downloadTaskCancelable3.throwIfCanceled();
                Set idSystemsView = protocol.idSystemsView;
                // The progress total is the id count before filtering, while the AtomicInteger in
                // third counts the ids that pass through the sync.
                int size3 = idSystemsView.size();
                ProgressCallback progressCallback = (ProgressCallback) second;
                PfCommons.runOnMainThread(new ProgressReporter(progressCallback, 5));
                Observable idObservable = Observable.fromIterable(idSystemsView);
                io.reactivex.internal.operators.observable.ObservableFilter mappedObservable =
                        new io.reactivex.internal.operators.observable.ObservableFilter<>(idObservable, new IndexMapper(1));
                // The false flag stops error delaying, so the first failed sync ends the whole
                // stream.
                io.reactivex.internal.operators.observable.ObservableFlatMapSingle syncObservable =
                        new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(mappedObservable,
                                new SkinCareSyncMapper(downloadTaskCancelable3, 2), false);
                Consumer onError = Functions.emptyConsumer();
                Action onComplete = Functions.EMPTY_ACTION;
                // Each sync event updates progress. The results are then gathered into one list,
                // and on success the protocol is passed to the kind 15 handler.
                return new io.reactivex.internal.operators.observable.ObservableDoOnEach<>(syncObservable,
                        new DownloadProgressConsumer((AtomicInteger) third, size3, progressCallback, 0), onError,
                        onComplete, onComplete).toList().doOnSuccess(new TaskResultConsumer(protocol, 15));
            }

            case 15: {
                ConcurrentHashMap skuSetMap = (ConcurrentHashMap) obj;
                Set failedSkus = Sets.newHashSet();
                Observable typeObservable = Observable.fromIterable((ImmutableList) first);
                ConcurrentHashMap statusMap = (ConcurrentHashMap) second;
                // Filters the SKU set guids in first with a kind 11 instance. That filter records
                // statuses in the shared status map and adds the item guids of up-to-date sets to
                // failedSkus.
                io.reactivex.Single toListSingle = new io.reactivex.internal.operators.observable.ObservableFilter<>(typeObservable,
                        new LambdaFunction(skuSetMap, statusMap, failedSkus)).toList();
                // ResultCollector receives failedSkus only after the filter has run over every
                // guid in the list.
                return new io.reactivex.internal.operators.single.SingleFlatMap<>(toListSingle,
                        new ResultCollector(failedSkus, (ConcurrentHashMap) third, skuSetMap, statusMap));
            }

            default: {
                // obj carries an HTTP status code, a response body and a set. Cancellation is
                // checked before either outcome is handled.
                Triple triple = (Triple) obj;
                ((DownloadTaskCancelable) first).throwIfCanceled();
                String type = (String) third;
                // A 304 answer returns version 0 with an empty list and leaves the response map
                // unchanged.
                if (((Integer) triple.first).intValue() == 304) {
                    Log.println(3, "SkuHandler", "[syncServerByProtocol] Get sku tree returned with HTTP status code 304. type=" + type);
                    return Pair.create(0, Collections.emptyList());
                }
                ((ConcurrentHashMap) second).put(type, (String) triple.second);
                return Pair.create(SkuBeautyMode.FeatureType.getMakeupVersion(type), (Set) triple.third);
            }
        }
    }

    @Override
    public boolean test(Object obj) {
        // Decides whether a SKU set needs nothing more. It returns true only for a supported set
        // whose local copy is at least as new as the server copy.
        String skuSetGuid = (String) obj;
        SkuResponse.SkuPayload skuSet = (SkuResponse.SkuPayload) ((ConcurrentHashMap) first).get(skuSetGuid);
        ConcurrentHashMap statusMap = (ConcurrentHashMap) second;
        // An unknown guid is marked NOT_FOUND and filtered out.
        if (skuSet == null) {
            statusMap.put(skuSetGuid, MakeupItemStatus.NOT_FOUND);
            return false;
        }
        // An unparseable version becomes -1, which is below 1.0 and is therefore marked
        // NOT_SUPPORTED. Example: with a supported version of 3.0 for the type, "2.0" passes this
        // check but "4.0" does not.
        float version = TemplateConsts.parseFloatOrDefault(skuSet.makeupVersion, -1.0F);
        MakeupItemStatus status;
        if (!(version > SkuBeautyMode.FeatureType.getMakeupVersion(skuSet.type)) && !(version < 1.0F)) {
            Optional localSkuSet = EffectTemplateHelper.SkuSetDbWriter.findSkuSet(skuSetGuid);
            // When the server lastModified is at or before the local one, the set's item guids are
            // added to the shared set and no status is written for it.
            if (localSkuSet.isPresent()
                    && skuSet.lastModified <= ((SkuSet) localSkuSet.get()).lastModified) {
                List skuGuids = Lists.transform(skuSet.getItems(), new GetterFunction(6));
                ((Set) third).addAll(skuGuids);
                return true;
            }
            // A supported set that is missing locally or has a newer server copy is marked
            // OUTDATED and filtered out.
            status = MakeupItemStatus.OUTDATED;
        } else {
            status = MakeupItemStatus.NOT_SUPPORTED;
        }
        statusMap.put(skuSetGuid, status);
        return false;
    }
}
