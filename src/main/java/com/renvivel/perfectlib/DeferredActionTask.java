/*
 * Runs one deferred action chosen by actionId against a single untyped payload, which each case
 * casts to the type it needs. Cases 0 to 18 each have their own action, and any other id falls to
 * the default case. The actions cover cache cleanup, one-time eye-model setup, clearing
 * recommendation, SKU and mapping data, bulk writes of downloaded SKU data, cancelling or
 * disposing tasks, and giving callbacks empty results or license failures. Any throwable from a
 * case, checked or unchecked, is rethrown through sneakyThrow. A payload whose type does not match
 * its case fails with ClassCastException.
 */
package com.renvivel.perfectlib;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.utility.FileUtils;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.exceptions.SurveySyncingException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.hc.database.ymk.BaseDao;
import com.renvivel.perfectlib.hc.database.ymk.DatabaseTask;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageDao;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageInfo;
import com.renvivel.perfectlib.hc.database.ymk.idusage.IdUsageDao;
import com.renvivel.perfectlib.hc.preferences.LookHandlerPreferences;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.internal.NetworkTrigger;
import com.renvivel.perfectlib.jniproxy.UIMakeupJNI;
import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.EyeModel;
import com.renvivel.perfectlib.ph.database.mcsdk.ProductMappingDatabase;
import com.renvivel.perfectlib.ph.database.ymk.background.BackgroundInfo;
import com.renvivel.perfectlib.ph.database.ymk.background.BackgroundInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.idsystem.IdSystemInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ph.kernelctrl.sku.SkuManager;
import com.renvivel.perfectlib.photo.template.TemplateEntry;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.DownloadFolderHelper;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.SdkInitHandler;
import com.google.common.collect.ImmutableList;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

public final class DeferredActionTask implements Runnable {
  /**
   * Selects the switch case in run; values outside 0 to 18 go to the default branch.
   */
  public final int actionId;
  /**
   * The argument for the chosen action; the type it must have depends on actionId.
   */
  public final Object payload;

  public DeferredActionTask(Object payload, int actionId) {
    this.actionId = actionId;
    this.payload = payload;
  }

  @Override
  public final void run() {
    try {
      switch (actionId) {
        case 0: {
          // Fails fast unless the code runs on a worker thread, because the query and the
          // directory scan below block.
          Threads.assertWorkerThread();

          final SQLiteDatabase liteDatabase = CacheCleaner.getDatabase();
          final List<String> paths = (List<String>) DownloadImageDao.INSTANCE.getTextColumnByTextColumn(
              liteDatabase,
              "path",
              "path IS NOT NULL AND path !",
              "");
          // The set of referenced paths goes to the filter below, which decides which entries of
          // the image folder listFiles returns; duplicate paths collapse into one entry.
          final HashSet<String> setPaths = new HashSet<>(paths);
          final Future<?> task = (Future<?>) payload;
          // The Future payload is passed to CacheCleaner.checkCancelled before the scan and again
          // before each deletion, so cancellation is checked between files.
          CacheCleaner.checkCancelled(task);
          final String downloadImagesFolderPath = DownloadFolderHelper.getImagePath();
          final File[] files = new File(downloadImagesFolderPath).listFiles(new CacheCleanFilter(task, setPaths));

          // listFiles returns null when the folder is missing or cannot be read, and in that case
          // nothing is deleted.
          if (files != null) {
            for (final File file : files) {
              CacheCleaner.checkCancelled(task);
              Log.println(3, "CacheCleaner", "[deleteNotReferredImages] Delete file path=" + file.getAbsolutePath());
              FileUtils.deleteRecursive(file);
            }
          }
          break;
        }

        case 1: {
          final SQLiteDatabase liteDatabase = CacheCleaner.getDatabase();
          final IdUsageDao.Type type = (IdUsageDao.Type) payload;
          // All rows recorded for the type are passed to deleteByIds; the count is logged first,
          // so a type with no rows logs size=0.
          final List imageIds = IdUsageDao.getRowsByType(liteDatabase, type);
          com.renvivel.common.utility.Log.println(3, "CacheCleaner", new StringBuilder("[deleteByType] type=").append(type).append(", size=").append(imageIds.size()).toString());
          CacheCleaner.deleteByIds(imageIds, true);
          Log.println(3, "CacheCleaner", "[deleteByType] end");
          break;
        }

        case 2: {
          final SharedPreferences.Editor editor = LookHandlerPreferences.lookModifiedDatePreferences.edit();
          final List<String> lookGuids = (List<String>) payload;
          // Each look is deleted and its modified-date preference entry is removed in the same
          // pass, and all preference removals are written together by the single commit after the
          // loop.
          for (final String lookGuid : lookGuids) {
            CacheCleaner.deleteLook(lookGuid, true);
            editor.remove(lookGuid);
          }
          // commit writes synchronously and blocks until the preferences are stored; an empty list
          // still commits an unchanged editor.
          editor.commit();
          break;
        }

        case 3: {
          final PhotoMakeup.PhotoMakeupFrameProcessingThread thread = (PhotoMakeup.PhotoMakeupFrameProcessingThread) payload;
          final PhotoMakeup.LiveMakeupCtrl liveMakeupCtrl = thread.liveCtrl;
          try {
            // The ready flag skips this setup once it is done, so the native eye models are set up
            // at most once per control.
            if (!liveMakeupCtrl.ready.get()) {
              // The three native setup calls run under ApplyEffectCtrl's write lock, and the
              // finally block releases it even if a native call throws.
              ApplyEffectCtrl.writeLock.lock();
              try {
                UIMakeupJNI.CUIMakeupLive_InitialEyeModelCommonInfo(
                    liveMakeupCtrl.venus.nativePointer, liveMakeupCtrl.venus, EyeModel.eyePoints, 450, 300);
                UIMakeupJNI.CUIMakeupLive_InitialEyeContactModelCommonInfo(
                    liveMakeupCtrl.venus.nativePointer, liveMakeupCtrl.venus, 200, 200);
                UIMakeupJNI.CUIMakeupLive_GetEyeContactModelParameters(
                    liveMakeupCtrl.venus.nativePointer, liveMakeupCtrl.venus, liveMakeupCtrl.previewWidth,
                    liveMakeupCtrl.previewHeight,
                    liveMakeupCtrl.liveSettingCtrl.getEyeContactPyramidStartLevel(), liveMakeupCtrl.liveSettingCtrl.getEyeContactPyramidLevelCount(),
                    liveMakeupCtrl.liveSettingCtrl.getEyeContactModelArraySize());
              } finally {
                ApplyEffectCtrl.writeLock.unlock();
              }
              // ready is set and notifyAll is called under the flag's own monitor, so threads
              // waiting on that monitor wake only after the models exist.
              synchronized (liveMakeupCtrl.ready) {
                liveMakeupCtrl.ready.set(true);
                liveMakeupCtrl.ready.notifyAll();
              }
            }
          } catch (final OutOfMemoryError e) {
            Log.e("PhotoMakeup", "Out of memory when init eye model", e);
          }

          // Both the eye controller and the cached eye state are reset to contact index 0 whether
          // the setup ran, was skipped or ran out of memory.
          thread.liveCtrl.eyeCtrl.setContactIndex(0);
          thread.liveCtrl.eyeState.contactIndex = 0;
          break;
        }

        case 4: {
          final SkinCare3RecommendationHandler handler = (SkinCare3RecommendationHandler) payload;
          // Clearing is refused with SurveySyncingException while a sync holds a value.
          if (handler.syncing.get() != null) {
            throw new SurveySyncingException();
          }

          // compareAndSet claims the clearing flag atomically, so a second concurrent clear gets
          // IllegalStateException instead of running twice.
          if (!handler.clearing.compareAndSet(false, /* update = */true))
            throw new IllegalStateException("clearAll() is running");

          SkinCare3RecommendationHandler.clearAllInternal();
          break;
        }

        case 5: {
          final DownloadTaskCancelable task = (DownloadTaskCancelable) payload;
          task.cancel();
          break;
        }

        case 6: {
          // Completes the look download at once with two empty, immutable maps, reporting no
          // successes and no failures.
          final Map<String, LookInfo> shortSuccessMap = Collections.emptyMap();
          final Map<String, Throwable> shortFailureMap = Collections.emptyMap();
          final LookHandler.DownloadLooksCallback callback = (LookHandler.DownloadLooksCallback) payload;
          callback.onComplete(shortSuccessMap, shortFailureMap);
          break;
        }

        case 7: {
          final PerfectLib.ReleaseCallback releaseCallback = (PerfectLib.ReleaseCallback) payload;
          releaseCallback.onReleased();
          break;
        }

        case 8: {
          final SdkInitHandler sdkInitHandler = (SdkInitHandler) payload;
          Log.println(3, "SDKInitHandler", "[resetInitState] start");
          // Holding the static SdkInitHandler.lock orders this reset with every other block
          // synchronized on that lock.
          synchronized (SdkInitHandler.lock) {
            Log.println(3, "SDKInitHandler", "[resetInitState] enter critical section");
            sdkInitHandler.initFuture = null;
            Log.println(3, "SDKInitHandler", "[resetInitState] exit critical section");
          }
          Log.println(3, "SDKInitHandler", "[resetInitState] end");
          break;
        }

        case 9: {
          final NetworkTrigger networkTrigger = (NetworkTrigger) payload;
          networkTrigger.unregister();

          break;
        }

        case 10: {
          final CompositeDisposable task = (CompositeDisposable) payload;
          // Disposing a CompositeDisposable also disposes every disposable it holds, and any
          // disposable added to it later is disposed on arrival.
          task.dispose();
          break;
        }

        case 11: {
          // The mapping database is cleared before any insert, so an empty or null payload leaves
          // it empty.
          ProductMappingDatabase.getInstance().clear();
          final SQLiteOpenHelper helper = ProductMappingDatabase.getInstance();
          final LinkedList value = (LinkedList) payload;
          if (!MoreCollections.isNullOrEmpty(value)) {
            final SQLiteDatabase writableDatabase = helper.getWritableDatabase();
            // Tries the values in rowLimits in order: the first insertInBatches call that
            // completes ends run through return, and an attempt that throws moves on to the next
            // value.
            final Iterator iterator = ((ImmutableList) ProductMappingDatabase.rowLimits).listIterator(0);
            while (iterator.hasNext()) {
              final int version = (Integer) iterator.next();
              try {
                ProductMappingDatabase.insertInBatches(value, writableDatabase, version);
                return;
              } catch (final Throwable e) {
                // falls through to the next version
              }
            }
            // Runs only if every listed value threw; this final attempt uses the fixed value 125,
            // and any exception from it propagates.
            ProductMappingDatabase.insertInBatches(value, writableDatabase, 125);
            return;
          }
          // Reached only for a null or empty payload, because the non-empty path always returns
          // above.
          Log.d("ProductMappingDatabase", "[insert] insert value is empty");
          break;
        }

        case 12: {
          // Reports the license failure to the survey-form callback instead of throwing it to the
          // executor.
          final Exception exception = new UnsupportedOperationException("Doesn't have a valid license.");
          final RecommendationHandler.GetSurveyFormCallback callback = (RecommendationHandler.GetSurveyFormCallback) payload;
          callback.onFailure(exception);
          break;
        }

        case 13: {
          final SkuDataForProtocol data = (SkuDataForProtocol) payload;
          // Five tracers time the write phases: the inner four are each closed right after their
          // own loop, and the outer one is closed after all four.
          final AutoCloseable applyTask = SkuDataForProtocol.parseCounter.createTracer();
          {
            final AutoCloseable collectTask = SkuDataForProtocol.applyCounter.createTracer();
            {
              // Only pending GUIDs that have an entry in skusByGuid are written; each SKU is
              // written in its own transaction and its usage is recorded afterwards.
              for (final String guid : (Iterable<String>) data.pendingSkuGuids) {
                final Sku2 sku = (Sku2) data.skusByGuid.get(guid);
                if (sku != null) {
                  final SQLiteDatabase liteDatabase = YMKDatabase.getWritableDatabase();
                  DBUtility.runRunnableInTransaction(liteDatabase, new SkuDatabaseTasks.Task(liteDatabase, sku, 0));
                  SkuManager.recordUsage(sku);
                }
              }
            }
            collectTask.close();

            final AutoCloseable copyTask = SkuDataForProtocol.copyCounter.createTracer();
            {
              // Background infos are inserted or replaced one at a time, and the writable database
              // is fetched again for each one.
              for (final BackgroundInfo backgroundInfo : (Iterable<BackgroundInfo>) data.backgroundInfos.values()) {
                BackgroundInfoDao.INSTANCE.insertOrReplace(YMKDatabase.getWritableDatabase(), backgroundInfo);
              }
            }
            copyTask.close();

            final AutoCloseable saveTask = SkuDataForProtocol.saveCounter.createTracer();
            {
              for (final TemplateUtils.TemplateWrapper templateWrapper : (Iterable<TemplateUtils.TemplateWrapper>) data.templateWrappers.values()) {
                TemplateUtils.saveTemplate(templateWrapper);
              }
            }
            saveTask.close();

            final AutoCloseable buildTask = SkuDataForProtocol.buildCounter.createTracer();
            {
              // Each key/value pair from entries() becomes its own TemplateEntry with 0L, so a
              // pattern linked to several SKUs is merged once for each SKU.
              for (final Map.Entry<String, String> entry : (Iterable<Map.Entry<String, String>>) data.patternToSkus.entries()) {
                final SQLiteDatabase liteDatabase = YMKDatabase.getWritableDatabase();
                final TemplateEntry pattern = new TemplateEntry(entry.getKey(), entry.getValue(), 0L);
                IdSystemInfoDao.insertOrMerge(liteDatabase, pattern);
              }
            }
            buildTask.close();

            final AutoCloseable fetchTask = SkuDataForProtocol.fetchCounter.createTracer();
            {
              // Each builder is turned into a DownloadImageInfo and inserted or replaced in the
              // download-image table.
              for (final DownloadImageInfo.Builder builder : (Iterable<DownloadImageInfo.Builder>) data.imageBuilders.values()) {
                final BaseDao dao = DownloadImageDao.INSTANCE;
                dao.insertOrReplace(YMKDatabase.getWritableDatabase(), new DownloadImageInfo(builder));
              }
            }
            fetchTask.close();
          }
          applyTask.close();

          break;
        }

        case 14: {
          Log.println(3, "SkuDbHelper", "[evictAll] start");
          final SQLiteDatabase liteDatabase = (SQLiteDatabase) payload;

          // The two DatabaseTask passes run one after the other, each in its own transaction; the
          // background table is then emptied by a direct deleteAll call.
          DBUtility.runRunnableInTransaction(liteDatabase, new DatabaseTask(liteDatabase, 2));
          Log.println(3, "SkuDbHelper", "[evictAll] end");

          Log.println(3, "SkuSetUnit", "[evictAll] start");
          DBUtility.runRunnableInTransaction(liteDatabase, new DatabaseTask(liteDatabase, 3));
          Log.println(3, "SkuSetUnit", "[evictAll] end");
          BackgroundInfoDao.INSTANCE.deleteAll(liteDatabase);
          break;
        }

        case 15: {
          final Map<String, ProductInfo> shortSuccessMap = Collections.emptyMap();
          final Map<String, Throwable> shortFailureMap = Collections.emptyMap();
          // Completes the product download at once with two empty, immutable maps.
          final SkuHandler.DownloadProductsCallback callback = (SkuHandler.DownloadProductsCallback) payload;
          callback.onComplete(shortSuccessMap, shortFailureMap);
          break;
        }

        case 16: {
          final Exception exception = new UnsupportedOperationException("Doesn't have a valid license.");
          // Like the other license cases, this one hands the UnsupportedOperationException to the
          // callback rather than throwing it.
          final TagHandler.ListTagsCallback callback = (TagHandler.ListTagsCallback) payload;
          callback.onFailure(exception);
          break;
        }

        case 17: {
          final Exception exception = new UnsupportedOperationException("Doesn't have a valid license.");
          final TagHandler.SyncServerCallback callback = (TagHandler.SyncServerCallback) payload;
          callback.onFailure(exception);
          break;
        }

        case 18: {
          final Exception exception = new UnsupportedOperationException("Doesn't have a valid license.");
          final TagHandler.ListGuidsCallback callback = (TagHandler.ListGuidsCallback) payload;
          callback.onFailure(exception);
          break;
        }

        default: {
          // Any unmatched actionId arrives here, so the payload must be a ListGroupsCallback or
          // the cast throws.
          final Exception exception = new UnsupportedOperationException("Doesn't have a valid license.");
          final TagHandler.ListGroupsCallback callback = (TagHandler.ListGroupsCallback) payload;
          callback.onFailure(exception);
          break;
        }

      }
    } catch (final Throwable thrown) {
      // The throw keyword satisfies the compiler, but sneakyThrow always throws first, so nothing
      // is returned or wrapped.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions (e.g. from AutoCloseable.close()) unchanged from run().
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is erased at runtime, so this unchecked cast does nothing and the original throwable
    // leaves as it is, with its type and stack trace unchanged.
    throw (T) thrown;
  }
}
