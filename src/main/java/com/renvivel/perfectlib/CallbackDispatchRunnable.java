/*
 * Implements a Runnable dispatcher in which mode selects one of eighteen actions, numbered 0 to
 * 17, with handler and payload cast differently for each. Some modes forward a failure, a progress
 * value or a result to a callback. Others write ID-system, conditional-info or SKU rows to the
 * database. Mode 0 clears cached looks across three look handlers. The roles of handler and
 * payload swap between modes: in modes 1 to 4 handler is the Throwable, while in most other modes
 * handler is the callback or database. Any mode outside 0 to 17 reports payload as a failure to a
 * TagHandler callback.
 */
package com.renvivel.perfectlib;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.network.DownloadReport;
import com.renvivel.common.network.ProgressCallback;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.hc.database.ymk.BaseDao;
import com.renvivel.perfectlib.hc.preferences.JewelryLookHandlerPreferences;
import com.renvivel.perfectlib.hc.preferences.LookHandlerPreferences;
import com.renvivel.perfectlib.hc.preferences.NailLookHandlerPreferences;
import com.renvivel.perfectlib.ph.database.ymk.idsystem.IdSystemInfoDao;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.SkuResponse;
import com.renvivel.perfectlib.photo.template.EffectTemplateHelper;
import com.renvivel.perfectlib.photo.template.SkuDeleteTask;
import com.renvivel.perfectlib.photo.template.TemplateEntry;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.storage.database.ymk.conditionalinfo.ConditionalInfoDao;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CallbackDispatchRunnable implements Runnable {
    /**
     * Any value without its own case, including negatives and values above 17, runs the default
     * branch.
     */
    public final int mode;
    public final Object handler;
    public final Object payload;

    public CallbackDispatchRunnable(final int mode, final Object handler, final Object payload) {
        this.mode = mode;
        this.handler = handler;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object payload = this.payload;
        Object handler = this.handler;
        switch (this.mode) {

            // In the default branch, handler must be a TagHandler.SyncServerCallback and payload a
            // Throwable.
            default:
                ((TagHandler.SyncServerCallback) handler).onFailure((Throwable) payload);

                return;

            case 17:

                // Runs the template callback held in payload, then records the zip's id as a
                // TemplateEntry in the writable database.
                SkuDataForProtocol.IdSystemContentZip zip =
                        (SkuDataForProtocol.IdSystemContentZip) handler;
                zip.getClass();
                TemplateUtils.execute((TemplateUtils.TemplateCallback)payload);
                SQLiteDatabase writableDatabase = YMKDatabase.getWritableDatabase();
                String id = zip.id;
                IdSystemInfoDao.insertOrMerge(writableDatabase, new TemplateEntry(id));

                return;

            case 16:

                SkuResponse.SkuEntry skuEntry = (SkuResponse.SkuEntry) payload;
                String payloadGuid = skuEntry.guid;
                // The database work must run off the UI thread, and this assertion fails on any
                // other thread.
                Threads.assertWorkerThread();
                SQLiteDatabase database = (SQLiteDatabase) handler;
                // Rows for this guid are deleted in their own transaction before the new SKU-set
                // payload is written. The write therefore happens only after the delete has run.
                DBUtility.runRunnableInTransaction(database,
                        new SkuDeleteTask(0, database, payloadGuid));
                EffectTemplateHelper.SkuSetDbWriter.write(database, skuEntry.payload);

                return;

            case 15:
                BaseDao dao = ConditionalInfoDao.instance;
                ArrayList conditionalInfos = (ArrayList) payload;
                // Writes the whole list through the shared ConditionalInfoDao in one
                // insert-or-replace call, using the database passed in as handler.
                dao.insertOrReplaceAll((SQLiteDatabase) handler, (ArrayList) conditionalInfos);

                return;

            case 14:

                // Modes 14 and 13 differ only in the callback type. Each wraps the unsupported
                // RecommendationType in an IllegalArgumentException and reports it through
                // onFailure.
                String message = "Unsupported type=" + (RecommendationType) payload;
                IllegalArgumentException e = new IllegalArgumentException(message);
                ((RecommendationHandler.SyncServerCallback) handler).onFailure(e);

                return;

            case 13:

                String message2 = "Unsupported type=" + (RecommendationType) payload;
                IllegalArgumentException e2 = new IllegalArgumentException(message2);
                ((RecommendationHandler.GetSurveyFormCallback) handler).onFailure(e2);

                return;

            case 12:

                final Exception e3 = (Exception) payload;
                ((MakeupCam.VideoCallback) handler).onFailure(e3);

                return;

            case 11:
                ((MakeupCam.QualityCheckCallback) handler).onAnalyze((QualityCheck) payload);

                return;
            case 10:

                // Converts the download report to its progress value and passes it to the look
                // download callback.
                double progress5 = ((DownloadReport.ProgressReport) payload).getProgress();
                ((LookHandler.DownloadCallback) handler).progress(progress5);

                return;
            case 9:
                // Works like mode 17, except that the callback is in handler and the id is the
                // payload string. Mode 8 skips the template step and writes to the database passed
                // in as handler.
                TemplateUtils.execute((TemplateUtils.TemplateCallback) handler);
                SQLiteDatabase writableDatabase2 = YMKDatabase.getWritableDatabase();
                String payloadString = (String) payload;
                IdSystemInfoDao.insertOrMerge(writableDatabase2, new TemplateEntry(payloadString));

                return;
            case 8:

                String payloadString5 = (String) payload;
                TemplateEntry loadFromGUID = new TemplateEntry(payloadString5);
                IdSystemInfoDao.insertOrMerge((SQLiteDatabase) handler, loadFromGUID);

                return;

            case 7:

                ImmutableSet immutableSet = ApplyEffectUtility.skinAndTeethModes;
                // Mode 7 forwards download progress like mode 10, but to a generic
                // ProgressCallback.
                double progress6 = ((DownloadReport.ProgressReport) payload).getProgress();
                ((ProgressCallback) handler).onProgress(progress6);

                return;

            case 6:
                VtoPalette.PatternMajor patternMajor = (VtoPalette.PatternMajor) handler;
                patternMajor.getClass();
                Log.println(3, "VtoPalette$PatternMajor", "[getPatterns] singleton list");
                ProductInfo productInfo = patternMajor.productInfo;
                SkuInfo skuInfo = patternMajor.skuInfo;
                // Modes 6 and 5 do the same thing for the palette and detail variants. Each wraps
                // the product and SKU info in one VtoPattern.PatternMajor and returns it as an
                // immutable one-element list through the callback.
                List list2 = Collections.singletonList(new VtoPattern.PatternMajor(productInfo, skuInfo));
                ((VtoObject.Callback) payload).onSuccess(list2);

                return;

            case 5:
                int patternTypeId = VtoDetail.PatternMajor.TYPE_ID;
                VtoDetail.PatternMajor detailPatternMajor = (VtoDetail.PatternMajor) handler;
                detailPatternMajor.getClass();
                Log.println(3, "VtoDetailPatternMajor", "[getPatterns] singleton list");
                ProductInfo detailProductInfo = detailPatternMajor.productInfo;
                SkuInfo detailSkuInfo = detailPatternMajor.skuInfo;
                List list3 = Collections.singletonList(new VtoPattern.PatternMajor(detailProductInfo, detailSkuInfo));
                ((VtoObject.Callback) payload).onSuccess(list3);

                return;

            case 4:

                int reshapeIntensitiesZERO = PhotoMakeupInternal.ZERO;
                // In modes 1 to 4, handler is the error and payload the callback. Each logs under
                // the name of the failed getter and then calls that callback's onFailure.
                Throwable reshapeIntensitiesError = (Throwable) handler;
                Log.e("PhotoMakeupInternal", "[getReshapeIntensities] failed", reshapeIntensitiesError);
                ((VtoApplier.ReshapeIntensitiesCallback) payload).onFailure(reshapeIntensitiesError);

                return;

            case 3:

                int effectIdsZERO = PhotoMakeupInternal.ZERO;
                Throwable effectIdsError = (Throwable) handler;
                Log.e("PhotoMakeupInternal", "[getEffectIds] failed", effectIdsError);
                ((VtoApplier.EffectIdCallback) payload).onFailure(effectIdsError);

                return;

            case 2:
                int productIdsZERO = PhotoMakeupInternal.ZERO;
                Throwable productIdsError = (Throwable) handler;
                Log.e("PhotoMakeupInternal", "[getProductIds] failed", productIdsError);
                ((VtoApplier.ProductIdCallback) payload).onFailure(productIdsError);

                return;

            case 1:
                int getIntensitiesZERO = PhotoMakeupInternal.ZERO;
                Throwable getIntensitiesError = (Throwable) handler;
                Log.e("PhotoMakeupInternal", "[getIntensities] failed", getIntensitiesError);
                ((VtoApplier.IntensitiesCallback) payload).onFailure(getIntensitiesError);

                return;

            case 0:
                // For each guid in payload, this clears the cached look files, drops the entry
                // from the in-memory cache and removes its modified-date preference. The same
                // steps then repeat for the nail and jewelry handlers, each with its own
                // preferences file. As a result, clearLookCache runs three times per guid.
                LookHandler lookHandler = (LookHandler) handler;
                SharedPreferences.Editor edit = LookHandlerPreferences.lookModifiedDatePreferences
                        .edit();
                List list = (List) payload;
                for (String id4 : (List<String>) list) {
                    CacheCleaner.clearLookCache(id4, true);
                    lookHandler.lookCache.remove(id4);
                    edit.remove(id4);
                }
                // A single commit after the loop persists all removals together. commit writes
                // synchronously on the current thread.
                edit.commit();

                NailLookHandler nailLookHandler = lookHandler.nailLookHandler;
                nailLookHandler.getClass();
                SharedPreferences.Editor edit3 = NailLookHandlerPreferences.lookModifiedDatePreferences
                        .edit();
                for (String id3 : (List<String>) list) {
                    CacheCleaner.clearLookCache(id3, true);
                    nailLookHandler.cache.remove(id3);
                    edit3.remove(id3);
                }
                edit3.commit();

                JewelryLookHandler jewelLookHandler = lookHandler.jewelryLookHandler;
                jewelLookHandler.getClass();
                SharedPreferences.Editor edit2 = JewelryLookHandlerPreferences.lookModifiedDatePreferences
                        .edit();
                for (String id2 : (List<String>) list) {
                    CacheCleaner.clearLookCache(id2, true);
                    jewelLookHandler.cache.remove(id2);
                    edit2.remove(id2);
                }
                edit2.commit();

                return;
        }
    }

}
