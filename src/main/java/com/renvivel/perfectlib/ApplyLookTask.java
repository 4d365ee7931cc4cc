/*
 * Runs one download-and-apply-look job synchronously and returns the resulting Look for a jewelry,
 * makeup-camera, nail or photo-makeup target chosen by taskMode. Each mode casts the untyped
 * target, input and callback to the types that mode expects, then checks that its download
 * sequence number is still current. It then turns ApplyEffectUtility's Single into a Future and
 * takes the result through MoreFutures.getUnchecked. The jewelry and nail modes also reject a
 * downloaded look whose type does not match. MakeupApplyMapper wraps modes 1 and 4 in a
 * SingleFromCallable, so this blocking work runs on a download scheduler.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.guava.MoreFutures;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2.LookType2;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.google.common.base.Preconditions;

import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;


public final class ApplyLookTask implements Callable {
    /**
     * 0 is jewelry with a String guid, 1 is makeup camera with metadata, 2 is makeup camera with a
     * String guid, 3 is nail with a String guid, 4 is photo makeup with metadata, and any other
     * value is photo makeup with a String guid; a target, input or callback of the wrong type
     * fails with ClassCastException.
     */
    public final int taskMode;

    public ApplyLookTask(Object target, int downloadTaskSn, Object input, DownloadCacheStrategy strategy, Object callback, DownloadTaskCancelable cancelable, int taskMode) {
        this.taskMode = taskMode;
        this.target = target;
        this.downloadTaskSn = downloadTaskSn;
        this.input = input;
        this.cacheStrategy = strategy;
        this.callback = callback;
        this.cancelable = cancelable;
    }

    public final Object target;
    /**
     * Sequence number captured when the task was created; each mode compares it with the target's
     * current value before downloading anything.
     */
    public final int downloadTaskSn;
    public final Object input;
    public final DownloadCacheStrategy cacheStrategy;
    public final Object callback;
    public final DownloadTaskCancelable cancelable;

    @Override
    public final Object call() {
        DownloadTaskCancelable cancelable = this.cancelable;
        DownloadCacheStrategy cacheStrategy = this.cacheStrategy;
        Object input = this.input;
        Object callback = this.callback;
        Object target = this.target;
        int downloadTaskSn = this.downloadTaskSn;
        switch (taskMode) {
            case 0:
                // Example: if the applier's counter has moved on to 5 while this task carries 4,
                // the throw reports currentDownloadTaskSN(5) != expectedDownloadTaskSN(4) and no
                // download starts.
                int currentDownloadTaskSN = ((JewelryVtoApplierImpl) target).downloadTaskSn.get();
                if (currentDownloadTaskSN != downloadTaskSn) {
                    throw new SkipCallbackException(("currentDownloadTaskSN(" + currentDownloadTaskSN + ") != expectedDownloadTaskSN(" + downloadTaskSn + ")"));
                }
                JewelryVtoApplierImpl jewelryVtoApplierImpl = ((JewelryVtoApplierImpl) target);
                JewelryVtoApplier.DownloadAndApplyCallback downloadAndApplyCallback = (JewelryVtoApplier.DownloadAndApplyCallback) callback;
                // call returns a finished Look rather than a Single, so the download and apply
                // happen on whatever thread runs call.
                YMKPrimitiveData.Look look = (YMKPrimitiveData.Look) MoreFutures.getUnchecked(ApplyEffectUtility.getDownloadAndApplyLookSingle(new ProgressForwarder(downloadAndApplyCallback, 0), jewelryVtoApplierImpl.imageSource, cacheStrategy, cancelable, (String) input).toFuture());
                // The type check runs only after the look has been fetched; a look of another type
                // ends in IllegalArgumentException instead of being returned.
                Preconditions.checkArgument(LookType2.fromString(look.getType()) == LookType2.JEWELRY, "This is not a jewelry look.");
                return look;
            case 1:
                ThreadPoolExecutor threadPoolExecutor = MakeupCamInternal.sharedExecutor;
                MakeupCamInternal makeupCamInternal = (MakeupCamInternal) target;
                makeupCamInternal.checkDownloadTaskSN(downloadTaskSn);
                // Unlike case 2, input here is MakeupLookMetadata, and only its guid is passed on.
                return (YMKPrimitiveData.Look) MoreFutures.getUnchecked(ApplyEffectUtility.getDownloadAndApplyLookSingle(new ProgressForwarder((VtoApplier.DownloadAndApplyCallback) callback, 1), ((MakeupCamInternal) target).imageSource, cacheStrategy, cancelable, ((MakeupLookMetadata) input).getGuid()).toFuture());
            case 2:
                ThreadPoolExecutor threadPoolExecutor2 = MakeupCamInternal.sharedExecutor;
                MakeupCamInternal makeupCamInternal2 = (MakeupCamInternal) target;
                makeupCamInternal2.checkDownloadTaskSN(downloadTaskSn);
                return (YMKPrimitiveData.Look) MoreFutures.getUnchecked(ApplyEffectUtility.getDownloadAndApplyLookSingle(new ProgressForwarder((VtoApplier.DownloadAndApplyCallback) callback, 1), ((MakeupCamInternal) target).imageSource, cacheStrategy, cancelable, (String) input).toFuture());
            case 3:
                NailVtoApplierImpl nailVtoApplierImpl = (NailVtoApplierImpl) target;
                // The nail applier's own checkDownloadTaskSN does the sequence check before
                // downloading, as the makeup-camera cases do.
                nailVtoApplierImpl.checkDownloadTaskSN(downloadTaskSn);
                NailVtoApplierImpl nailVtoApplierImplR = (NailVtoApplierImpl) target;
                NailVtoApplier.DownloadAndApplyCallback downloadAndApplyCallback2 = (NailVtoApplier.DownloadAndApplyCallback) callback;
                YMKPrimitiveData.Look look2 = (YMKPrimitiveData.Look) MoreFutures.getUnchecked(ApplyEffectUtility.getDownloadAndApplyLookSingle(new ProgressForwarder(downloadAndApplyCallback2, 2), nailVtoApplierImplR.imageSource, cacheStrategy, cancelable, (String) input).toFuture());
                Preconditions.checkArgument(LookType2.fromString(look2.getType()) == LookType2.NAIL, "This is not a nail look.");
                return look2;
            case 4:
                int ignored = PhotoMakeupInternal.ZERO;
                ((PhotoMakeupInternal) target).checkDownloadTask(downloadTaskSn);
                // Mirrors case 1 with a PhotoMakeupInternal target; the default branch is the same
                // but takes input as a String guid.
                return (YMKPrimitiveData.Look) MoreFutures.getUnchecked(ApplyEffectUtility.getDownloadAndApplyLookSingle(new ProgressForwarder((VtoApplier.DownloadAndApplyCallback) callback, 1), ((PhotoMakeupInternal) target).imageSource, cacheStrategy, cancelable, ((MakeupLookMetadata) input).getGuid()).toFuture());
            default:
                int ignored2 = PhotoMakeupInternal.ZERO;
                ((PhotoMakeupInternal) target).checkDownloadTask(downloadTaskSn);
                return (YMKPrimitiveData.Look) MoreFutures.getUnchecked(ApplyEffectUtility.getDownloadAndApplyLookSingle(new ProgressForwarder((VtoApplier.DownloadAndApplyCallback) callback, 1), ((PhotoMakeupInternal) target).imageSource, cacheStrategy, cancelable, (String) input).toFuture());
        }
    }
}
