/*
 * Runs several steps of SKU and look synchronization as one RxJava Function: kind picks the step,
 * and four Object slots carry that step's inputs. Kind 3 starts a sync for one feature type: it
 * fetches the SKU list and passes the response to a new kind 4 instance. That instance compares
 * message digests, marks SKUs deleted and returns the IDs to download. Kind 2 enriches a list
 * through a local SKU query, kinds 0 and 1 start SKU and look downloads, and the default saves
 * fetched SKUs and then continues with a SkuDataCallable. The meaning of each slot differs per
 * kind, so the constructor's argument order must match the body that reads it.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.renvivel.common.PfCommons;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.network.ProgressCallback;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.hc.preferences.SkuHandlerPreferences;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuDao;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.SkuListResponse;
import com.renvivel.perfectlib.ph.kernelctrl.sku.SkuManager;
import com.renvivel.perfectlib.ph.utility.networkcache.SkuSchedulingFetcher;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode.FeatureType;
import com.renvivel.perfectlib.ymk.utility.FileDownloader;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Multimap;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.mixed.SingleFlatMapObservable;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableCollectSingle;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleFlatMapIterableObservable;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleMap;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class SkuSyncFunction implements Function {

    // Selects which body of apply() runs.
    public final int kind;

    /**
     * Untyped slots whose meaning depends on kind. Each case casts them to the type it expects, so
     * a mismatched constructor call fails with ClassCastException only when apply runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * This constructor and the next differ only in parameter order, and both take kind explicitly.
     * Kind 3 builds its kind 4 step through this one, leaving the old digest in second, the
     * feature type in third and the shared digest map in fourth.
     */
    public SkuSyncFunction(final DownloadTaskCancelable first, final Serializable second, final Object third, final Object fourth, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public SkuSyncFunction(final Object second, final Object third, final DownloadTaskCancelable first, final Serializable fourth, final int kind) {
        this.kind = kind;
        this.second = second;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
    }

    /**
     * Fixes kind 2: second is the GUID set to query, third is the map collected into, and first
     * and fourth go to the final mapping step.
     */
    public SkuSyncFunction(final Set second, final ConcurrentHashMap third, final ConcurrentHashMap first, final ConcurrentHashMap fourth) {
        this.kind = 2;
        this.second = second;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
    }

    /**
     * Fixes kind 1 and stores the cancel token, progress callback, cache strategy and image source
     * used for the look download.
     */
    public SkuSyncFunction(final DownloadTaskCancelable first, final ProgressCallback fourth, final DownloadCacheStrategy second, final Configuration.ImageSource third) {
        this.kind = 1;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            case 0:
                // Nothing downloads at apply time: SingleFromCallable runs SkuDownloadCallable2
                // only on subscription, and subscribeOn moves that work onto
                // FileDownloader.skuLookScheduler.
                return new SingleMap<>(new SingleFromCallable<>(new SkuDownloadCallable2((String)object, (DownloadCacheStrategy)second, (Configuration.ImageSource)third, (DownloadTaskCancelable)this.first, (NetworkTaskManager.TaskPriority)this.fourth)), new MultiFunction(5)).subscribeOn(FileDownloader.skuLookScheduler);
            case 1:
                object = (MakeupLookMetadata)object;
                ((DownloadTaskCancelable)this.first).throwIfCanceled();
                return ApplyEffectUtility.downloadLookByMetadata((MakeupLookMetadata)object, (ProgressCallback)this.fourth, (DownloadCacheStrategy)this.second, (Configuration.ImageSource)this.third, (DownloadTaskCancelable)this.first);
            case 3: {
                final String type = (String)object;
                final DownloadTaskCancelable cancelable = (DownloadTaskCancelable)this.first;
                final ConcurrentHashMap messageDigests = (ConcurrentHashMap)second;
                // The BACKGROUND type skips the digest protocol: its list comes from
                // SkuHandler.fetchBackgroundList(), and its results go into the third multimap,
                // while every other type ends in the fourth.
                if (type.equals(FeatureType.BACKGROUND.toString())) {
                    final Single single = new SingleMap<>(SkuHandler.fetchBackgroundList(), new LambdaFunction(cancelable, type, messageDigests));
                    return single.doOnSuccess(new MultimapHandler((Multimap)third, 2));
                }
                // The digest last stored for this type, or the default when none was saved, is
                // passed to the kind 4 step, which compares it with the server's digest.
                final String messageDigest = SkuHandlerPreferences.statusPreferences.getString("KEY_LIST_MESSAGE_DIGEST_".concat(type), "");
                Log.println(3, "SkuHandler", "[syncServerByProtocol] type=" + type + ", messageDigest=" + messageDigest);
                final Single single = new SingleMap<>(new SkuSchedulingFetcher(type, "").fetch(), new SkuSyncFunction(cancelable, messageDigest, type, messageDigests, 4));
                return single.doOnSuccess(new MultimapHandler((Multimap)fourth, 3));
            }
            case 2: {
                final List list = (List)object;
                final Collection guids = (Set)second;
                // With no GUIDs to look up, the list is returned unchanged and SkuManager is not
                // queried.
                if (guids.isEmpty()) {
                    return Single.just(list);
                }
                final SkuManager.SkuManagerOptions.SkuManagerOptionsBuilder builder = new SkuManager.SkuManagerOptions.SkuManagerOptionsBuilder();
                builder.priority = NetworkTaskManager.TaskPriority.NORMAL;
                builder.cacheEnabled = false;
                builder.networkEnabled = false;
                builder.retryOnFailure = false;
                final Single skus = SkuManager.queryByGuids(guids, 0, new SkuManager.SkuManagerOptions(builder));
                final Observable observable = new SingleFlatMapIterableObservable<>(skus, new SkuRxFunctions(20));
                final ConcurrentHashMap map = (ConcurrentHashMap)third;
                // collectInto fills the shared map held in third. SingleFlatMapObservable
                // subscribes to its inner source only after collected succeeds, so the
                // LambdaFunction below receives the map after collection has finished.
                final Single collected = observable.collectInto(map, new SkuRxFunctions(21));
                final SingleFlatMapObservable flatMapped = new SingleFlatMapObservable<>(collected, new LookSyncFunction(list, 4));
                // Each emitted item is mapped and the results are gathered with toList, so both
                // branches of this case return a Single.
                return new ObservableMap<>(flatMapped, new LambdaFunction((ConcurrentHashMap)this.first, map, (ConcurrentHashMap)this.fourth, 12)).toList();
            }
            case 4: {
                final RequestTask.Response response = (RequestTask.Response)object;
                ((DownloadTaskCancelable)this.first).throwIfCanceled();
                final SkuListResponse result = (SkuListResponse)response.getResult();
                Objects.requireNonNull(result);
                final String messageDigest = result.getMessageDigest();
                final String type = (String)third;
                // Example: when the stored digest equals the response digest, the step returns (0,
                // empty list) and leaves the database and the digest map untouched.
                if (Objects.equals((String)second, messageDigest)) {
                    Log.println(3, "SkuHandler", "[syncServerByProtocol] Get sku tree returned with the same message digest. type=" + type);
                    return Pair.create(0, Collections.emptyList());
                }
                Log.println(3, "SkuHandler", "[syncServerByProtocol] Get sku tree returned with response. type=" + type + ", responseCode=" + response.getResponseCode());
                final List skus = result.getSkus();
                Log.println(3, "SkuHandler", "[syncServerByProtocol] Get sku tree returned skus.size()=" + skus.size());
                ((ConcurrentHashMap)this.fourth).put(type, messageDigest);
                final Map skuModifiedDate = SkuDao.getModifiedDates(YMKDatabase.getReadableDatabase(), type);
                final ImmutableSet skuGuids = FluentIterable.from(skus).transform(new GetterFunction(13)).toSet();
                // retiredIdList holds the stored GUIDs of this type that ContainsPredicate selects
                // against the response's GUID set. They are marked deleted in one transaction
                // before the download set is computed.
                final List retiredIdList = FluentIterable.from(skuModifiedDate.keySet()).filter(new ContainsPredicate(2, skuGuids)).toList();
                final SQLiteDatabase writableDatabase = YMKDatabase.getWritableDatabase();
                Log.println(3, "SkuDbHelper", "[markAsDeleted] start, skuGuids=" + retiredIdList);
                DBUtility.runRunnableInTransaction(writableDatabase, new app.database.sku.SkuDeleteTask(0, writableDatabase, retiredIdList));
                // SKUs from the response are tested by SkuLookupPredicate against the stored
                // modified dates, and the IDs of those that pass are returned together with the
                // type's makeup version.
                final Set toBeDownloadedSkuIds = FluentIterable.from(skus).filter(new SkuLookupPredicate(skuModifiedDate, 1)).transform(new GetterFunction(14)).toSet();
                Log.println(3, "SkuHandler", "[syncServerByProtocol] retiredIdList.size()=" + retiredIdList.size() + ", toBeDownloadedSkuIds.size()=" + toBeDownloadedSkuIds.size());
                return Pair.create(FeatureType.getMakeupVersion(type), toBeDownloadedSkuIds);
            }
            default: {
                final List list = (List)object;
                final SkuHandler handler = (SkuHandler)second;
                // Saving happens at once inside apply, one transaction per SKU, before the
                // returned Observable is subscribed; SkuDataCallable runs only on subscription.
                for (final Sku2 sku : (List<Sku2>)list) {
                    final SQLiteDatabase writableDatabase = YMKDatabase.getWritableDatabase();
                    DBUtility.runRunnableInTransaction(writableDatabase, new app.database.sku.SkuSaveTask(writableDatabase, sku, 1));
                }
                final ProgressCallback callback = (ProgressCallback)third;
                // The progress update is posted to the main thread only after every SKU in the
                // list has been saved.
                PfCommons.runOnMainThread(new ProgressReporter(callback, 2));
                final DownloadTaskCancelable cancelable = (DownloadTaskCancelable)this.first;
                final SkuDataCallable skuDataCallable = new SkuDataCallable(handler, cancelable, list, 0);
                // The shared AtomicInteger from fourth goes to the flatMap step together with the
                // cancel token and the callback.
                return new SingleFlatMap<>(new SingleFromCallable<>(skuDataCallable), new LambdaFunction(cancelable, callback, (AtomicInteger)this.fourth, 14)).toObservable();
            }
        }
    }
}
