/*
 * Error handler for the SKU download-and-apply flow of HandVtoApplierImpl: it logs the failure
 * with the VTO settings rendered through Iterables.toString and then reports it to the apply
 * callback. caseIndex picks both the log message and the code passed to CallbackFailureRunnable.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.PfCommons;
import com.renvivel.common.utility.Log;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import io.reactivex.functions.Consumer;

public final class VtoApplyErrorConsumer implements Consumer
{
    public final int caseIndex;
    public final HandVtoApplierImpl applier;
    public final ImmutableList vtoSettings;
    public final HandVtoApplierImpl.ApplyCallback callback;

    public VtoApplyErrorConsumer(HandVtoApplierImpl handVtoApplierImpl, ImmutableList list, HandVtoApplierImpl.ApplyCallback applyCallback, int i)
    {
        caseIndex = i;
        applier = handVtoApplierImpl;
        vtoSettings = list;
        callback = applyCallback;
    }

    @Override
    public final void accept(Object obj)
    {
        Throwable thr;
        String message;
        // Cases 0 and 2 log the same SKU-mapping message, and case 1 and the default the same
        // product-GUID message; they differ only in the code 2, 3, 1 or 0 handed to
        // CallbackFailureRunnable. Any index outside 0 to 2 takes the default.
        switch (caseIndex)
        {
            case 0:
                thr = (Throwable)obj;
                message = "[downloadAndApplySkus] mapping SKUs failed. vtoSettings=" + Iterables.toString(vtoSettings);
                Log.e(applier.tag, message, thr);
                // The callback is posted through PfCommons.runOnMainThread rather than invoked
                // directly on the thread that delivered the error.
                PfCommons.runOnMainThread(new CallbackFailureRunnable(callback, thr, 2));
                return;

            case 1:
                thr = (Throwable)obj;
                message = "[downloadAndApplySkus] find product GUIDs failed. copiedVtoSettings=" + Iterables.toString(vtoSettings);
                Log.e(applier.tag, message, thr);
                PfCommons.runOnMainThread(new CallbackFailureRunnable(callback, thr, 1));
                return;

            case 2:
                thr = (Throwable)obj;
                message = "[downloadAndApplySkus] mapping SKUs failed. vtoSettings=" + Iterables.toString(vtoSettings);
                Log.e(applier.tag, message, thr);
                PfCommons.runOnMainThread(new CallbackFailureRunnable(callback, thr, 3));
                return;

            default:
                thr = (Throwable)obj;
                message = "[downloadAndApplySkus] find product GUIDs failed. copiedVtoSettings=" + Iterables.toString(vtoSettings);
                Log.e(applier.tag, message, thr);
                PfCommons.runOnMainThread(new CallbackFailureRunnable(callback, thr, 0));
                return;
        }
    }
}
