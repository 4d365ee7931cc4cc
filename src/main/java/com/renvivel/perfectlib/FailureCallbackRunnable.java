package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.conditionalinfo.ConditionalInfoResponse;

import java.util.ArrayList;

/**
 * Each mode logs a failure on the receiver's tag and then hands the error to the matching callback
 * in extra; modes 9, 10 and the default deliver results instead.
 */
public final class FailureCallbackRunnable implements Runnable {
    public final int mode;
    public final Object receiver;
    public final Object argument;
    public final Object extra;

    public FailureCallbackRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.mode = i;
        this.receiver = obj;
        this.argument = obj2;
        this.extra = obj3;
    }

    @Override
    public final void run() {
        Object obj = this.extra;
        Object obj2 = this.argument;
        Object obj3 = this.receiver;
        switch (this.mode) {
            case 0:
                {
                    AccessoryVtoApplierImpl impl = (AccessoryVtoApplierImpl) obj3;
                    Throwable th = (Throwable) obj2;
                    Log.e(impl.logTag, "[getEffectIds] failed", th);
                    ((AccessoryVtoApplierImpl.EffectIdCallback) obj).onFailure(th);
                    return;
                }
            case 1:
                {
                    AccessoryVtoApplierImpl impl = (AccessoryVtoApplierImpl) obj3;
                    Throwable th2 = (Throwable) obj2;
                    Log.e(impl.logTag, "[getProductIds] failed", th2);
                    ((AccessoryVtoApplierImpl.ProductIdCallback) obj).onFailure(th2);
                    return;
                }
            case 2:
                {
                    String tag = ((HandVtoApplierImpl) obj3).tag;
                    Throwable th3 = (Throwable) obj2;
                    Log.e(tag, "[getProductIds] failed", th3);
                    ((HandVtoApplierImpl.ProductIdCallback) obj).onFailure(th3);
                    return;
                }
            case 3:
                {
                    String tag = ((HandVtoApplierImpl) obj3).tag;
                    Throwable th4 = (Throwable) obj2;
                    Log.e(tag, "[getEffectIds] failed", th4);
                    ((HandVtoApplierImpl.EffectIdCallback) obj).onFailure(th4);
                    return;
                }
            case 4:
                {
                    JewelryVtoApplierImpl impl = (JewelryVtoApplierImpl) obj3;
                    Throwable th5 = (Throwable) obj2;
                    Log.e(impl.name, "[apply] failed", th5);
                    ((JewelryVtoApplier.DownloadAndApplyCallback) obj).onFailure(th5);
                    return;
                }
            case 5:
                {
                    NailVtoApplierImpl impl = (NailVtoApplierImpl) obj3;
                    Throwable th6 = (Throwable) obj2;
                    Log.e(impl.tag, "[apply] failed", th6);
                    ((NailVtoApplier.DownloadAndApplyCallback) obj).onFailure(th6);
                    return;
                }
            case 6:
                {
                    NailVtoApplierImpl impl = (NailVtoApplierImpl) obj3;
                    Throwable th7 = (Throwable) obj2;
                    Log.e(impl.tag, "[getIntensities] failed", th7);
                    ((NailVtoApplier.IntensitiesCallback) obj).onFailure(th7);
                    return;
                }
            case 7:
                {
                    NailVtoApplierImpl impl = (NailVtoApplierImpl) obj3;
                    Throwable th8 = (Throwable) obj2;
                    Log.e(impl.tag, "[getProductIds] failed", th8);
                    ((NailVtoApplier.ProductIdCallback) obj).onFailure(th8);
                    return;
                }
            case 8:
                {
                    NailVtoApplierImpl impl = (NailVtoApplierImpl) obj3;
                    Throwable th9 = (Throwable) obj2;
                    Log.e(impl.tag, "[getEffectIds] failed", th9);
                    ((NailVtoApplier.EffectIdCallback) obj).onFailure(th9);
                    return;
                }
            case 9:
                {
                    // The read of FRAME_ID_UNSET is kept though its value is not used here.
                    int frameIdUnset = SelraTia.SelraTiaFrameProcessingThread.FRAME_ID_UNSET;
                    SelraTiaData data = (SelraTiaData) obj2;
                    SelraTiaQualityCheck check = (SelraTiaQualityCheck) obj;
                    ((CaseDispatcher) obj3).onAnalyze(data, check);
                    return;
                }
            case 10:
                {
                    // Progress runs from 0.75 up to about 0.99 as conditional info results arrive.
                    double d = ((ConditionalInfoResponse) obj2).results
                            .size() * 0.23999999463558197 / ((ArrayList) obj).size() + 0.75;
                    ((RecommendationHandler.SyncServerCallback) obj3).progress(d);
                    return;
                }
            // Unlisted modes deliver pupil analysis results to the PupilAnalysisCallback.
            default:
                ((MakeupCam.PupilAnalysisCallback) obj3).onAnalyze((PupilData) obj2, (PupilQualityCheck) obj);
                return;
        }
    }
}
