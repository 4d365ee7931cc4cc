/*
 * Builds RxJava pipelines that turn id-system ids or download components into template data, and
 * records already-stored ids in the local database. In getIdSystemData2, ids pass through
 * filterDownloadedIds, are sent to the server in batches of 30, are narrowed by IdSystemDataFilter
 * and are turned by IdSystemDataMapper into a Pair of entries and a TemplateCallback.
 * getIdSystemDataSingle wraps that path for SKU lookups, and the download variants fan out over
 * components with HandlerTask. requestCounter numbers every request for its log lines.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import io.reactivex.Scheduler;
import android.text.TextUtils;
import android.util.Pair;

import com.renvivel.common.concurrent.ThreadFactoryBuilder;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.makeupcam.template.TemplateConsts;
import com.renvivel.perfectlib.ph.database.ymk.idsystem.IdSystemInfoDao;
import com.renvivel.perfectlib.photo.template.TemplateEntry;
import com.renvivel.perfectlib.photo.template.PaletteTemplate;
import com.renvivel.perfectlib.photo.template.PatternTemplate;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableToListSingle;
import io.reactivex.schedulers.Schedulers;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class IdSystemDataHelper {
   /**
    * getAndIncrement gives each call a distinct number even under concurrency, and that number is
    * handed on to the filter, mapper and result functions of the same request.
    */
   public static final AtomicInteger requestCounter = new AtomicInteger();
   /**
    * putIdSystemTemplate and IdSystemDataMapper convert a feature type to its BeautyMode and skip
    * the id when that mode is listed here.
    */
   public static final List excludedBeautyModes = ImmutableList.of(BeautyMode.EYE_CONTACT);
   public static final ThreadPoolExecutor insertExecutor;
   /**
    * Wraps the single-thread insertExecutor, so work observed on it from different requests runs
    * one task at a time, in submission order.
    */
   public static final Scheduler insertScheduler;

   /**
    * Filters the components with DownloadStepFunctions(5), runs each survivor through HandlerTask,
    * collects the Maybe results into a list and maps that list with resultMapper on
    * insertScheduler. An empty collection still yields one mapped empty list, and the first error
    * fails the whole Single.
    */
   public static io.reactivex.internal.operators.single.SingleMap getDownloadIdSystemSingle(Collection downloadComponents, String downloadPath, NetworkTaskManager.TaskPriority priority, DownloadTaskCancelable cancelable) {
      int requestId = requestCounter.getAndIncrement();
      Log.println(3, "IdSystemDataHelper", unnamed.StringBuilders.prefixed(requestId, "[#", "] #getDownloadIDSystemSingle(); downloadComponentMap.size()=").append(downloadComponents.size()).toString());
      Observable source = Observable.fromIterable(downloadComponents);
      DownloadStepFunctions initialAction = new DownloadStepFunctions(5);
      io.reactivex.internal.operators.observable.ObservableFilter filtered = new io.reactivex.internal.operators.observable.ObservableFilter<>(source, initialAction);
      HandlerTask extractZipAction = new HandlerTask(requestId, downloadPath, priority, cancelable);
      io.reactivex.internal.operators.single.SingleObserveOn results = new io.reactivex.internal.operators.single.SingleObserveOn<>(new ObservableToListSingle<>(new io.reactivex.internal.operators.observable.ObservableFlatMapMaybe<>(filtered, extractZipAction, false), 16), insertScheduler);
      androidx.media3.exoplayer.analytics.c_2 resultMapper = new androidx.media3.exoplayer.analytics.c_2(requestId, 2);
      return new io.reactivex.internal.operators.single.SingleMap<>(results, resultMapper);
   }

   /**
    * Returns a Maybe of Pair(entries, TemplateCallback). An empty id list completes at once with
    * an empty list, a fresh callback and no network call. ids must be an AbstractCollection such
    * as ArrayList, because it is cast before it reaches the filter and mapper.
    */
   public static Maybe getIdSystemData2(List ids, String downloadPath, BeautyMode beautyMode, YMKPrimitiveData.SourceType sourceType, float intensity, NetworkTaskManager.TaskPriority priority, DownloadTaskCancelable cancelable) {
      String skuFeatureType = TemplateConsts.getModeName(beautyMode);
      int requestId = requestCounter.getAndIncrement();
      com.renvivel.common.utility.Log.println(3, "IdSystemDataHelper", unnamed.StringBuilders.prefixed(requestId, "[#", "] #getIdSystemData(); ids.size()=").append(ids.size()).toString());
      ArrayList onlineIds = filterDownloadedIds(requestId, ids, downloadPath);
      if(onlineIds.isEmpty()) {
         Pair emptyResult = Pair.create(new ArrayList<>(), new TemplateUtils.TemplateCallback());
         io.reactivex.internal.functions.ObjectHelper.requireNonNull(emptyResult, "item is null");
         return new io.reactivex.internal.operators.maybe.MaybeJust<>(emptyResult);
      } else {
         // Query the server in batches of 30 ids.
         ObservableToListSingle batchResults = new ObservableToListSingle<>(Observable.fromIterable(Lists.partition(onlineIds, 30)).flatMapSingle(new com.batch.android.v0.q_2(requestId, 2, priority)), 16);
         // batchResults holds one element per batch; for example, 65 ids give batches of 30, 30
         // and 5, so the filter receives a three-element list.
         IdSystemDataFilter filter = new IdSystemDataFilter();
         filter.requestId = requestId;
         // The mapper shares this collection but copies it before removing ids, so its matching
         // leaves the caller's list unchanged.
         AbstractCollection requestedIds = filter.requestedIds = (AbstractCollection) ids;
         filter.priority = priority;
         filter.cancelable = cancelable;
         io.reactivex.internal.operators.single.SingleFlatMap filtered = new io.reactivex.internal.operators.single.SingleFlatMap<>(batchResults, filter);
         IdSystemDataMapper mapper = new IdSystemDataMapper();
         mapper.cancelable = cancelable;
         mapper.requestId = requestId;
         mapper.ids = requestedIds;
         mapper.downloadPath = downloadPath;
         mapper.beautyMode = beautyMode;
         mapper.sourceType = sourceType;
         mapper.skuFeatureType = skuFeatureType;
         mapper.intensity = intensity;
         io.reactivex.internal.operators.single.SingleFlatMap mapped = new io.reactivex.internal.operators.single.SingleFlatMap<>(filtered, mapper);
         // This is the conversion Single.toMaybe performs: use a fused Maybe when the Single
         // offers one, otherwise wrap it in MaybeFromSingle.
         if((Object) mapped instanceof io.reactivex.internal.fuseable.FuseToMaybe) {
            return ((io.reactivex.internal.fuseable.FuseToMaybe) (Object) mapped).fuseToMaybe();
         } else {
            return new io.reactivex.internal.operators.maybe.MaybeFromSingle<>(mapped);
         }
      }
   }

   /**
    * Records ids already present in IdSystemInfoDao as TemplateEntry rows with timestamp 0 under
    * downloadPath; with an empty or null downloadPath nothing is recorded. The returned list keeps
    * every input id in input order.
    */
   public static ArrayList filterDownloadedIds(int requestId, List ids, String downloadPath) {
      ArrayList downloadedInfos = new ArrayList<>();
      ArrayList onlineIds = new ArrayList<>();

      for(String id : (List<String>) ids) {
         if(IdSystemInfoDao.exists(YMKDatabase.getReadableDatabase(), id) && !TextUtils.isEmpty(downloadPath)) {
            downloadedInfos.add(new TemplateEntry(id, downloadPath, 0L));
         }

         onlineIds.add(id);
      }

      Log.println(3, "IdSystemDataHelper", unnamed.StringBuilders.prefixed(requestId, "[#", "] Filter out downloaded IDs; ids.size()=").append(ids.size()).append(", onlineIds.size()=").append(onlineIds.size()).toString());
      // The inserts run synchronously inside one transaction before the list is returned; taskType
      // 2 selects the plain-list branch of IdSystemInsertTask, and an empty list writes nothing.
      DBUtility.runRunnableInTransaction(YMKDatabase.getReadableDatabase(), new IdSystemInsertTask(downloadedInfos, 2));
      Log.println(3, "IdSystemDataHelper", "[#" + requestId + "] Insert downloaded IDs completed. downloadedIdSystemInfos.size()=" + downloadedInfos.size());
      return onlineIds;
   }

   /**
    * Map-based variant with no filter step: each value goes through HandlerTask as a Single, and
    * the collected list is mapped by resultMapper, which is also given the map, then emitted as a
    * one-item Observable.
    */
   public static Observable getIdSystemDataFromMap(String downloadPath, HashMap downloadComponentMap, NetworkTaskManager.TaskPriority priority, DownloadTaskCancelable cancelable, int requestId) {
      Observable source = Observable.fromIterable(downloadComponentMap.values());
      HandlerTask extractZipAction = new HandlerTask(cancelable, downloadPath, priority, requestId);
      ObservableToListSingle results = new ObservableToListSingle<>(new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(source, extractZipAction, false), 16);
      com.batch.android.v0.q_2 resultMapper = new com.batch.android.v0.q_2(requestId, 3, downloadComponentMap);
      return new io.reactivex.internal.operators.single.SingleMap<>(results, resultMapper).toObservable();
   }

   /**
    * Passes an empty download path, so filterDownloadedIds records nothing and entries carry empty
    * path lists. MaybeToSingle with a null default signals NoSuchElementException if the Maybe
    * completes empty. The pair is mapped by IdSystemResultMapper on insertScheduler, and the
    * result arrives on the io scheduler.
    */
   public static io.reactivex.internal.operators.single.SingleObserveOn getIdSystemDataSingle(DownloadTaskCancelable cancelable, String skuType, ArrayList ids) {
      Maybe idSystemData = getIdSystemData2(ids, "", TemplateConsts.getModeFromName(skuType), YMKPrimitiveData.SourceType.SKU, TemplateUtils.defaultIntensity, NetworkTaskManager.TaskPriority.LOW, cancelable);
      io.reactivex.internal.operators.single.SingleObserveOn result = new io.reactivex.internal.operators.single.SingleObserveOn<>(new io.reactivex.internal.operators.maybe.MaybeToSingle<>(idSystemData, null), insertScheduler);
      IdSystemResultMapper resultMapper = new IdSystemResultMapper(skuType, 1);
      return new io.reactivex.internal.operators.single.SingleObserveOn<>(new io.reactivex.internal.operators.single.SingleFlatMap<>(result, resultMapper), Schedulers.io());
   }

   /**
    * Adds an ID_SYSTEM entry keyed by id. An empty or null id adds nothing, and neither does a
    * feature type whose BeautyMode is excluded.
    */
   public static void putIdSystemTemplate(TemplateUtils.TemplateData templateData, String id, String skuFeatureType, YMKPrimitiveData.SourceType sourceType) {
      if(!TextUtils.isEmpty(id)) {
         List excluded = excludedBeautyModes;
         BeautyMode mode = BeautyMode.valueOfSkuFeatureType(skuFeatureType);
         if(!excluded.contains(mode)) {
            templateData.templateEntries.put(id, new TemplateUtils.TemplateEntry(id, TemplateUtils.TemplateEntry.EntryType.ID_SYSTEM, TemplateConsts.getModeFromName(skuFeatureType), sourceType));
         }
      }
   }

   /**
    * Only pattern templates are searched: any pattern whose guid equals id blocks the insert,
    * while palettes and existing entries are not consulted.
    */
   public static void addIdSystemTemplateIfAbsent(TemplateUtils.TemplateData templateData, String id, String skuFeatureType, YMKPrimitiveData.SourceType sourceType) {
      if(!TextUtils.isEmpty(id)) {
         Iterator iterator = templateData.patternTemplates.iterator();
         PatternTemplate found = null;

         while(iterator.hasNext()) {
            PatternTemplate pattern = (PatternTemplate)iterator.next();
            if(pattern.guid.equals(id)) {
               found = pattern;
               break;
            }
         }

         if(found != null) {
            return;
         }

         putIdSystemTemplate(templateData, id, skuFeatureType, sourceType);
      }
   }

   /**
    * Scans palette templates only and stops at the first guid equal to id.
    */
   public static boolean hasIdSystemEntry(TemplateUtils.TemplateData templateData, String id) {
      Iterator iterator = templateData.paletteTemplates.iterator();
      PaletteTemplate found = null;

      while(iterator.hasNext()) {
         PaletteTemplate palette = (PaletteTemplate)iterator.next();
         if(palette.guid.equals(id)) {
            found = palette;
            break;
         }
      }

      if(found != null) {
         return true;
      } else {
         return false;
      }
   }

   static {
      LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
      TimeUnit unit = TimeUnit.MINUTES;
      ThreadFactoryBuilder builder = new ThreadFactoryBuilder();
      builder.name = "IdSystemDataHelperInsertDBThread";
      builder.priority = 10;
      builder.applyPriority = true;
      ThreadFactory factory = builder.build();
      insertExecutor = new ThreadPoolExecutor(1, 1, 1L, unit, queue, factory);
      insertScheduler = Schedulers.from(insertExecutor);
      // Lets the only thread exit after one idle minute and start again for the next task. This
      // needs the non-zero keep-alive passed above; with a zero keep-alive, ThreadPoolExecutor
      // throws IllegalArgumentException.
      insertExecutor.allowCoreThreadTimeOut(true);
   }
}
