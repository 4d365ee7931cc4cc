/*
 * Serves as one RxJava consumer for six separate completion steps, chosen by caseId. These are
 * reshape results for the live camera and for photo editing, look-usage tracking, a skin care
 * product sync comparison, a SKU database reset with queued follow-up work, and storing a SKU list
 * status. The owner, payload and callback fields are untyped and cast differently in each case.
 * The objects given to the constructor must therefore match the caseId, or a ClassCastException
 * follows when accept runs.
 */
package com.renvivel.perfectlib;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.renvivel.common.PfCommons;
import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.ymk.idusage.IdUsageDao;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.perfectlib.ph.clflurry.TryoutEvent;
import com.renvivel.perfectlib.storage.database.ymk.skincare.SkinCare3Product;
import com.renvivel.perfectlib.storage.database.ymk.skincare.SkinCareProductDao;
import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.skincare.ProductIdsResponse;
import com.renvivel.perfectlib.ymk.model.YMKFeatures;
import com.google.common.collect.ImmutableMap;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskDispatchConsumer implements Consumer {
   public final int caseId;
   public final Object owner;
   public final Object payload;
   public final Object callback;

   public TaskDispatchConsumer(Object owner, Object payload, Object callback, int caseId) {
      this.caseId = caseId;
      this.owner = owner;
      this.payload = payload;
      this.callback = callback;
   }

   @Override
   public final void accept(Object input) {
       switch (this.caseId) {
           case 0: {
               // Live camera reshape is done: each ReshapeEffect key of the payload map is logged
               // for the live camera page, then the callback succeeds with null rather than an
               // image.
               ApplyEffectCtrl.Configuration configuration = (ApplyEffectCtrl.Configuration) input;
               ThreadPoolExecutor sharedExecutor = MakeupCamInternal.sharedExecutor;
               MakeupCamInternal owner = (MakeupCamInternal) this.owner;
               owner.getClass();
               Log.println(3, "MakeupCamInternal", "[setReshapeIntensities] complete");
               Iterator iterator = ((Map) this.payload).keySet().iterator();
               while (iterator.hasNext()) {
                   ReshapeEffect effect = (ReshapeEffect) iterator.next();
                   owner.logger.logEffect(effect, TryoutEvent.TryoutPage.LIVE_CAM);
               }
               ((VtoApplier.ApplyCallback) this.callback).onSuccess(null);
               break;
           }
           case 1: {
               Bitmap bitmap = (Bitmap) input;
               int zero = PhotoMakeupInternal.ZERO;
               PhotoMakeupInternal owner = (PhotoMakeupInternal) this.owner;
               owner.getClass();
               SQLiteDatabase writableDatabase = YMKDatabase.getWritableDatabase();
               long currentTimeMillis = System.currentTimeMillis();
               String lookGuid = (String) this.payload;
               // Stamps the look GUID's usage time in the database before sending the tryout
               // event. The event carries the GUID, the live settings, and the list held in the
               // AtomicReference callback at this moment.
               IdUsageDao.updateTimestamp(writableDatabase, lookGuid, currentTimeMillis);
               List list = (List) ((AtomicReference) this.callback).get();
               MakeupCamInternal.Logger logger = owner.logger;
               LiveSettingCtrl liveSettingCtrl = owner.liveSettingCtrl;
               logger.lastMessage = lookGuid;
               TryoutEvent tryoutEvent = new TryoutEvent(YMKFeatures.EventFeature.Looks, TryoutEvent.TryoutPage.LIVE_CAM);
               tryoutEvent.params.put("look_guid", lookGuid);
               tryoutEvent.putLiveSettings(liveSettingCtrl, list);
               tryoutEvent.applyParams(tryoutEvent.params);
               tryoutEvent.send();
               break;
           }
           case 2: {
               Bitmap bitmap = (Bitmap) input;
               int zero = PhotoMakeupInternal.ZERO;
               PhotoMakeupInternal owner = (PhotoMakeupInternal) this.owner;
               owner.getClass();
               // Photo edit reshape is done: the per-effect logging matches case 0 but uses the
               // photo editing page, and the callback receives the input bitmap.
               Log.println(3, "PhotoMakeupInternal", "[setReshapeIntensities] complete");
               Iterator iterator = ((Map) this.payload).keySet().iterator();
               while (iterator.hasNext()) {
                   ReshapeEffect effect = (ReshapeEffect) iterator.next();
                   owner.logger.logEffect(effect, TryoutEvent.TryoutPage.PHOTO_EDITING);
               }
               ((VtoApplier.ApplyCallback) this.callback).onSuccess(bitmap);
               break;
           }
           case 3: {
               Map map = (Map) input;
               Log.println(3, "SkinCare3RecommendationHandler", map.size() + " product metadata queried");
               SkinCareProductDao productDao = SkinCareProductDao.instance;
               // owner starts as a list of every local ProductId. Server IDs are removed from it
               // below, so what remains are local products absent from the server response.
               List products = productDao.getTextColumnByTextColumn(YMKDatabase.getReadableDatabase(), "ProductId", null, null);
               List productList = (List) this.owner;
               productList.addAll(products);
               SQLiteDatabase readableDatabase = YMKDatabase.getReadableDatabase();
               // Fails fast when called off a worker thread, before the cursor is opened.
               Threads.assertWorkerThread();
               Objects.requireNonNull(readableDatabase);
               Cursor cursor = null;
               // On failure the error is logged and rethrown after the cursor is closed; on
               // success the cursor is closed right after the list is read.
               try {
                   cursor = productDao.queryByColumn(readableDatabase, null, null, productDao.columns);
                   products = productDao.toList(cursor);
               } catch (Throwable e) {
                   try {
                       Log.e(productDao.tag, "[getAll] failed", e);
                       throw e;
                   } finally {
                       IO.closeQuietly(cursor);
                   }
               }
               IO.closeQuietly(cursor);
               Iterator cloudProductIter = products.iterator();
               // Indexes local products by productId. A repeated productId makes build() throw,
               // and that message is rethrown with a hint about Multimaps.index.
               ImmutableMap.Builder productMap = new ImmutableMap.Builder<>();
               while (cloudProductIter.hasNext()) {
                   Object element;
                   Object obj = element = cloudProductIter.next();
                   SkinCare3Product product = (SkinCare3Product) element;
                   product.getClass();
                   productMap.put(product.productId, obj);
               }

               final ImmutableMap<String, SkinCare3Product> productMapImmutable;
               try {
                   productMapImmutable = productMap.build();
               } catch (IllegalArgumentException e) {
                   String str = e.getMessage();
                   throw new IllegalArgumentException(str + ". To index multiple values under a key, use Multimaps.index.");
               }

               Iterator serverProductIter = map.entrySet().iterator();
               ConcurrentHashMap updateMap = (ConcurrentHashMap) this.payload;
               while (true) {
                   boolean iterBoolean = serverProductIter.hasNext();
                   SkinCare3Product cloud;
                   if (!iterBoolean) break;
                   Map.Entry serverEntry = (Map.Entry) serverProductIter.next();
                   String serverId = (String) serverEntry.getKey();
                   ProductIdsResponse.ProductPayload serverProduct = (ProductIdsResponse.ProductPayload) serverEntry.getValue();
                   productList.remove(serverId);
                   cloud = productMapImmutable.get(serverId);
                   // A server product is queued for update when no local copy exists or the local
                   // lastModified is older. For example, local A at 5 and B at 9 against server A
                   // at 7 and C at 1 gives updates A and C and leaves B as removed. An equal
                   // timestamp is not an update.
                   if (cloud == null || cloud.lastModified < serverProduct.lastModified) {
                       updateMap.put(serverId, serverProduct);
                   }
               }
               String msg = updateMap.size() + " new products; " + productList.size() + " removed products";
               Log.println(3, "SkinCare3RecommendationHandler", msg);
               // The sync callback is notified on the UI thread only after both counts are final.
               PfCommons.runOnUiThread(new LicenseProgressTask((RecommendationHandler.SyncServerCallback) this.callback, 7));
               break;
           }
           // The cancel check comes before clearing the database, so a canceled task throws
           // without clearing anything or running the queue.
           case 4: {
               List list = (List) input;
               ((DownloadTaskCancelable) this.owner).throwIfCanceled();
               ((SkuDataForProtocol) this.payload).clearDatabase();

               // Runs every queued Runnable in FIFO order on this thread until poll returns null;
               // items added while draining are run as well.
               while (true) {
                   Runnable item = (Runnable) ((ConcurrentLinkedQueue) this.callback).poll();
                   if (item == null) {
                       break;
                   }
                   item.run();
               }
               break;
           }
           default: {
               List sku = (List) input;
               SkuHandler this_ = (SkuHandler) this.owner;
               this_.getClass();
               // Records the status currently held in the AtomicReference under the effect given
               // as payload.
               SkuHandler.ListStatus status = ((AtomicReference<SkuHandler.ListStatus>) this.callback).get();
               this_.listStatusByEffect.put((PerfectEffect) this.payload, status);
               break;
           }
       }
   }
}
