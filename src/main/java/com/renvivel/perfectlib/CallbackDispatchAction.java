/*
 * Runs one of many completion steps chosen by kind, casting target to the type that step needs.
 * The steps are replaying cache-first-then-update rows, resetting static SDK state on release, and
 * invoking success, completion, release or cancel callbacks for tag, SKU, look, recommendation,
 * camera and photo makeup work. An instance stores only an object and a kind, so it performs the
 * same step each time run() is called.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

import com.torletro.clgpuimage.GPUImageRenderer;
import com.renvivel.common.logger.FileLogManager;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ymk.clflurry.CountlyReporter;
import com.renvivel.perfectlib.core.ApplyEffectParams;
import com.renvivel.perfectlib.developermode.WatermarkBlender;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ph.database.ymk.cachestrategy.CacheStrategyDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.functions.Action;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class CallbackDispatchAction implements Action {
    /**
     * Selects the branch in run(): 0 to 17 each have their own case, and any other value falls to
     * the tag clear-all callback in the default branch.
     */
    public final int kind;
    /**
     * The single object the chosen branch works on; its runtime type must match the cast in that
     * branch, otherwise run() fails with ClassCastException.
     */
    public final Object target;
    
    public CallbackDispatchAction(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final List<CacheStrategyDao.CacheStrategyRow> allRows = CacheStrategyDao.getRows(null, null);
                Log.log(3, "CacheStrategyContentUpdater", "[updateCacheFirstThenUpdateContent] start update rows.size=" + allRows.size());
                // Every row is read, but only DOWNLOADED rows are replayed; the delete below has
                // no where clause, so rows in any other state are dropped as well.
                for (final CacheStrategyDao.CacheStrategyRow cacheStrategyRow : allRows) {
                    // The try wraps each row on its own, so one failing update, or the
                    // UnsupportedOperationException thrown for an unknown type, is logged and the
                    // loop moves on to the next row.
                    try {
                        if (cacheStrategyRow.state != CacheStrategyDao.CacheStrategyState.DOWNLOADED) {
                            continue;
                        }
                        // Dispatches on the enum ordinal: 0 updates a SKU and 1 a look, both with
                        // the ImageSource held in target; 2 updates a SKU set, which is given no
                        // image source.
                        switch (cacheStrategyRow.type.ordinal()) {
                            case 0: {
                                SkuCacheStrategyHelper.updateSkuOnSdkInit(cacheStrategyRow, (Configuration.ImageSource)this.target);
                                continue;
                            }
                            case 2: {
                                SkuCacheStrategyHelper.updateSkuSetOnSdkInit(cacheStrategyRow);
                                continue;
                            }
                            case 1: {
                                ApplyEffectUtility.LookCacheFirstThenUpdateStrategy.updateDownloadedLook(cacheStrategyRow, (Configuration.ImageSource)this.target);
                                continue;
                            }
                            default: {
                                throw new UnsupportedOperationException("type '" + cacheStrategyRow.type + "' is not supported");
                            }
                        }
                    }
                    catch (Throwable t) {
                        Log.e("CacheStrategyContentUpdater", "[updateCacheFirstThenUpdateContent] Error occurred while updating data. row=" + cacheStrategyRow, t);
                        continue;
                    }
                }
                Log.log(3, "CacheStrategyContentUpdater", "[updateCacheFirstThenUpdateContent] update finished");
                // clear all rows of the cache strategy table
                final SQLiteDatabase database = CacheStrategyDao.getWritableDatabase2();
                // If the delete throws, setTransactionSuccessful is skipped, endTransaction in
                // finally rolls the delete back, and the error is logged and then rethrown out of
                // run().
                database.beginTransaction();
                try {
                    database.delete("CacheStrategyForCacheFirstThenUpdate", null, null);
                    database.setTransactionSuccessful();
                }
                catch (Throwable t) {
                    Log.e("CacheStrategyForCacheFirstThenUpdateDao", "clear", t);
                    throw t;
                }
                finally {
                    database.endTransaction();
                }
                Log.log(3, "CacheStrategyContentUpdater", "[updateCacheFirstThenUpdateContent] CacheStrategyForCacheFirstThenUpdateDao.clear() done");
                return;
            }
            // Kinds 17, 4 and 3 serve tag server sync: they report success, log the end of a sync
            // with target as the sync type, or remove every SyncServerCallback subscriber from a
            // syncing task's publisher.
            case 17: {
                Log.log(3, "TagHandler", "[syncServer] succeeded");
                ((TagHandler.SyncServerCallback)this.target).onSuccess();
                return;
            }
            case 4: {
                Log.log(3, "TagHandler", "[syncServerByType] end. type=" + this.target);
                return;
            }
            case 3: {
                ((TagHandler.SyncingTask)this.target).publisher.unsubscribeAll(TagHandler.SyncServerCallback.class);
                return;
            }
            case 5: {
                final int initState = FaceAttributeAnalyzer.INIT_TOKEN;
                Log.log(3, "FaceAttributeAnalyzer", "[setImage] succeeded");
                ((FaceAttributeAnalyzer.SetImageCallback)this.target).onSuccess();
                return;
            }
            case 16: {
                ((SkuHandler.DeleteProductsCallback)this.target).onComplete();
                return;
            }
            case 15: {
                ((SkuHandler.DeleteSkuSetsCallback)this.target).onComplete();
                return;
            }
            case 14: {
                ((SkuHandler.ClearCallback)this.target).onCleared();
                return;
            }
            case 13: {
                Log.log(3, "SkuCacheStrategyHelper", "[downloadThenUpdateOnNextSdkInit] end id=" + ((Sku)this.target).getSkuGuid());
                return;
            }
            case 12: {
                ((DownloadTaskCancelable)this.target).cancel();
                return;
            }
            case 11: {
                Log.log(3, "RecommendationHandler", "[clearAll] succeeded");
                ((RecommendationHandler.ClearAllCallback)this.target).onSuccess();
                return;
            }
            case 10: {
                ((PhotoMakeup.ReleaseCallback)this.target).onReleased();
                return;
            }
            case 9: {
                ((MakeupCam)this.target).stopVideoRecording();
                return;
            }
            case 8: {
                ((MakeupCam.ReleaseCallback)this.target).onReleased();
                return;
            }
            case 7: {
                ((LookHandler.DeleteLooksCallback)this.target).onComplete();
                return;
            }
            case 6: {
                ((LookHandler.ClearCallback)this.target).onCleared();
                return;
            }
            // Every static field is put back to its default before the future is set, so code
            // waiting on the future sees the released state; the future's value is the string
            // PerfectLib.
            case 2: {
                final SettableFuture b_2 = (SettableFuture)this.target;
                final ApplyEffectParams activeParams = PerfectLib.effectParams;
                PerfectLib.state = PerfectLib.State.RELEASED;
                PerfectLib.effectParams = new ApplyEffectParams();
                PerfectLib.photoMakeupParams = new ApplyEffectParams();
                PerfectLib.handFunctionalities = new HandFunctionalities();
                PerfectLib.functionalities = Collections.emptySet();
                PerfectLib.config = Configuration.DEFAULT;
                CountlyReporter.ymkForegroundModuleName = null;
                GPUImageRenderer.debugEnabled = false;
                WatermarkBlender.enabled = false;
                PerfectLib.enabledAiFaceConditions = Collections.emptySet();
                Log.log(3, "PerfectLib", "SDK released.");
                FileLogManager.uninstallAll();
                b_2.set("PerfectLib");
                return;
            }
            // Kind 1 reports a successful effect apply, passing null as the result value.
            case 1: {
                final ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                Log.log(3, "MakeupCamInternal", "[applyEffectIds] success");
                ((VtoApplier.ApplyCallback)this.target).onSuccess(null);
                return;
            }
            // Any kind without its own case, such as 18 or a negative value, lands here and must
            // carry a TagHandler.ClearAllCallback.
            default: {
                Log.log(3, "TagHandler", "[clearAll] succeeded");
                ((TagHandler.ClearAllCallback)this.target).onSuccess();
                return;
            }
        }
    }
}
