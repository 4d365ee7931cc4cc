/*
 * Adapts a ProgressCallback to one of several callback types, forwarding each progress value to
 * the target picked by kind.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressCallback;

public final class ProgressForwarder
    implements ProgressCallback
{
    public final int kind;
    public final Object target;

    public ProgressForwarder(Object obj, int i)
    {
        kind = i;
        target = obj;
    }

    @Override
    public final void onProgress(double d)
    {
        // Kinds outside 0 to 5 fall through to the DownloadProductsCallback cast after the switch;
        // a target of any other type throws ClassCastException.
        switch (kind)
        {
        case 0:
            ((JewelryVtoApplier.DownloadAndApplyCallback)target).downloadProgress(d);
            return;

        case 1:
            ((VtoApplier.DownloadAndApplyCallback)target).downloadProgress(d);
            return;

        case 2:
            ((NailVtoApplier.DownloadAndApplyCallback)target).downloadProgress(d);
            return;

        // Recommendation sync reports three quarters of the value: 0.4 becomes 0.3 and 1.0 becomes
        // 0.75. Every other kind passes the value unchanged.
        case 3:
            ((RecommendationHandler.SyncServerCallback)target).progress(d * 0.75D);
            return;

        case 4:
            ((SkuHandler.SyncServerCallback)target).progress(d);
            return;

        case 5:
            ((ProgressCallback)target).onProgress(d);
            return;
        }
        ((SkuHandler.DownloadProductsCallback)target).progress(d);
    }
}
