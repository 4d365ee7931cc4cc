/*
 * Holds one deferred callback in three untyped slots and can be posted to run later on another
 * thread. The mode decides what each slot means. Modes 0 to 8 report a failed try-on request:
 * receiver is the applier whose tag names the log, argument is the Throwable, and extra is the
 * callback, which gets onFailure with that same Throwable after the error is logged. Mode 9 and
 * any mode outside 0 to 10 forward an analysis result and its quality check to a listener. Mode 10
 * reports sync progress.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.conditionalinfo.ConditionalInfoResponse;

import java.util.ArrayList;

public final class FailureCallbackRunnable implements Runnable {
    /**
     * Picks both the branch and the casts applied to the three slots. A receiver, argument or
     * extra of the wrong type for the mode makes run throw ClassCastException.
     */
    public final int mode;
    public final Object receiver;
    public final Object argument;
    public final Object extra;

    public FailureCallbackRunnable(Object receiver, Object argument, Object extra, int mode) {
        this.mode = mode;
        this.receiver = receiver;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        Object extra = this.extra;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (this.mode) {
            case 0:
                {
                    // The error is logged under the applier's own tag before onFailure runs, so
                    // the log line exists even if the callback throws.
                    AccessoryVtoApplierImpl impl = (AccessoryVtoApplierImpl) receiver;
                    Throwable th = (Throwable) argument;
                    Log.e(impl.logTag, "[getEffectIds] failed", th);
                    ((AccessoryVtoApplierImpl.EffectIdCallback) extra).onFailure(th);
                    return;
                }
            case 1:
                {
                    AccessoryVtoApplierImpl impl = (AccessoryVtoApplierImpl) receiver;
                    Throwable th2 = (Throwable) argument;
                    Log.e(impl.logTag, "[getProductIds] failed", th2);
                    ((AccessoryVtoApplierImpl.ProductIdCallback) extra).onFailure(th2);
                    return;
                }
            case 2:
                {
                    String tag = ((HandVtoApplierImpl) receiver).tag;
                    Throwable th3 = (Throwable) argument;
                    Log.e(tag, "[getProductIds] failed", th3);
                    ((HandVtoApplierImpl.ProductIdCallback) extra).onFailure(th3);
                    return;
                }
            case 3:
                {
                    String tag = ((HandVtoApplierImpl) receiver).tag;
                    Throwable th4 = (Throwable) argument;
                    Log.e(tag, "[getEffectIds] failed", th4);
                    ((HandVtoApplierImpl.EffectIdCallback) extra).onFailure(th4);
                    return;
                }
            case 4:
                {
                    JewelryVtoApplierImpl impl = (JewelryVtoApplierImpl) receiver;
                    Throwable th5 = (Throwable) argument;
                    Log.e(impl.name, "[apply] failed", th5);
                    ((JewelryVtoApplier.DownloadAndApplyCallback) extra).onFailure(th5);
                    return;
                }
            case 5:
                {
                    // Nail modes 5 to 8 keep the same log-then-callback order and differ only in
                    // the logged operation name and the callback type.
                    NailVtoApplierImpl impl = (NailVtoApplierImpl) receiver;
                    Throwable th6 = (Throwable) argument;
                    Log.e(impl.tag, "[apply] failed", th6);
                    ((NailVtoApplier.DownloadAndApplyCallback) extra).onFailure(th6);
                    return;
                }
            case 6:
                {
                    NailVtoApplierImpl impl = (NailVtoApplierImpl) receiver;
                    Throwable th7 = (Throwable) argument;
                    Log.e(impl.tag, "[getIntensities] failed", th7);
                    ((NailVtoApplier.IntensitiesCallback) extra).onFailure(th7);
                    return;
                }
            case 7:
                {
                    NailVtoApplierImpl impl = (NailVtoApplierImpl) receiver;
                    Throwable th8 = (Throwable) argument;
                    Log.e(impl.tag, "[getProductIds] failed", th8);
                    ((NailVtoApplier.ProductIdCallback) extra).onFailure(th8);
                    return;
                }
            case 8:
                {
                    NailVtoApplierImpl impl = (NailVtoApplierImpl) receiver;
                    Throwable th9 = (Throwable) argument;
                    Log.e(impl.tag, "[getEffectIds] failed", th9);
                    ((NailVtoApplier.EffectIdCallback) extra).onFailure(th9);
                    return;
                }
            case 9:
                {
                    int frameIdUnset = SelraTia.SelraTiaFrameProcessingThread.FRAME_ID_UNSET;
                    SelraTiaData data = (SelraTiaData) argument;
                    SelraTiaQualityCheck check = (SelraTiaQualityCheck) extra;
                    ((CaseDispatcher) receiver).onAnalyze(data, check);
                    return;
                }
            // Worked example: 3 results out of an extra list of 4 gives 3 * 0.24 / 4 + 0.75 =
            // 0.93, and all 4 give 0.99. The product is a double, so an empty extra list divides
            // by zero without throwing and yields infinity, or NaN when there are also no results.
            case 10:
                {
                    // Progress runs from 0.75 up to about 0.99 as conditional info results arrive.
                    double d = ((ConditionalInfoResponse) argument).results
                            .size() * 0.23999999463558197 / ((ArrayList) extra).size() + 0.75;
                    ((RecommendationHandler.SyncServerCallback) receiver).progress(d);
                    return;
                }
            default:
                ((MakeupCam.PupilAnalysisCallback) receiver).onAnalyze((PupilData) argument, (PupilQualityCheck) extra);
                return;
        }
    }
}
