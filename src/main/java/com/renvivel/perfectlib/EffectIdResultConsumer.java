/*
 * Routes the outcome of an effect-id lookup to a VtoApplier.EffectIdCallback, logging under either
 * the live-camera or the photo tag, with kind choosing both the tag and whether the value is a
 * result list or an error.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class EffectIdResultConsumer
    implements Consumer
{
    public final int kind;
    public final VtoApplier.EffectIdCallback callback;

    public EffectIdResultConsumer(VtoApplier.EffectIdCallback effectidcallback, int i)
    {
        kind = i;
        callback = effectidcallback;
    }

    @Override
    public final void accept(Object obj)
    {
        VtoApplier.EffectIdCallback effectIdCallback = callback;
        // 0 and 2 are successes for the camera and photo paths and 1 is a camera failure; any
        // other kind is treated as a photo failure, so obj must then be a Throwable or the cast
        // throws.
        switch (kind)
        {
        case 1:
            Throwable thr = (Throwable)obj;
            ThreadPoolExecutor threadpoolexecutor = MakeupCamInternal.sharedExecutor;
            Log.e("MakeupCamInternal", "[getEffectIds] failed", thr);
            effectIdCallback.onFailure(thr);
            return;

        case 0:
            List<EffectId> list = (List<EffectId>)obj;
            ThreadPoolExecutor threadpoolexecutor1 = MakeupCamInternal.sharedExecutor;
            Log.println(3, "MakeupCamInternal", "[getEffectIds] success");
            effectIdCallback.onSuccess(list);
            return;

        case 2:
            List list1 = (List)obj;
            int i = PhotoMakeupInternal.ZERO;
            Log.println(3, "PhotoMakeupInternal", "[getEffectIds] success");
            effectIdCallback.onSuccess(list1);
            return;

        default:
            Throwable thr1 = (Throwable)obj;
            int i1 = PhotoMakeupInternal.ZERO;
            Log.e("PhotoMakeupInternal", "[getEffectIds] failed", thr1);
            effectIdCallback.onFailure(thr1);
            return;
        }
    }
}
