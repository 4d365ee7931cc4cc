/*
 * Handles errors from the two steps of downloadAndApplySkus that come before applying: SKU mapping
 * and product GUID lookup, in camera form (kinds 0 and 1, tag "MakeupCamInternal") and photo form
 * (kind 2 and the default, tag "PhotoMakeupInternal"). Each case logs the throwable together with
 * the settings list being processed, then hands a VtoApplyFailureRunnable to PfCommons.post, which
 * reports the failure to the callback.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.PfCommons;
import com.renvivel.common.utility.Log;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import io.reactivex.functions.Consumer;

/**
 * Logs a failed SKU mapping or product GUID lookup and reports it to the callback.
 */
public final class SkuMappingFailureConsumer implements Consumer {

    /**
     * Used only to build the log message through Iterables.toString.
     */
    public final ImmutableList settings;
    public final VtoApplier.ApplyCallback callback;
    /**
     * Chooses the log tag, the message and the VtoApplyFailureRunnable variant: 0 and 1 for
     * camera, 2 and any other value for photo.
     */
    public final int kind;

    public SkuMappingFailureConsumer(final ImmutableList settings, final VtoApplier.ApplyCallback applyCallback, final int kind) {
        this.kind = kind;
        this.settings = settings;
        this.callback = applyCallback;
    }

    @Override
    public final void accept(final Object o) {
        final VtoApplier.ApplyCallback callback = this.callback;
        final ImmutableList copiedVtoSettings = this.settings;
        switch (this.kind) {
            case 0: {
                final Throwable t = (Throwable) o;
                Log.e("MakeupCamInternal", "[downloadAndApplySkus] mapping SKUs failed. vtoSettings=" + Iterables.toString(copiedVtoSettings), t);
                // The callback goes through PfCommons.post rather than being called directly. The
                // last argument picks the variant of VtoApplyFailureRunnable; it differs on each
                // path and is passed on unchanged.
                PfCommons.post(new VtoApplyFailureRunnable(callback, t, 0));
                return;
            }
            case 1: {
                final Throwable t2 = (Throwable) o;
                Log.e("MakeupCamInternal", "[downloadAndApplySkus] find product GUIDs failed. copiedVtoSettings=" + Iterables.toString(copiedVtoSettings), t2);
                PfCommons.post(new VtoApplyFailureRunnable(callback, t2, 1));
                return;
            }
            case 2: {
                final Throwable t3 = (Throwable) o;
                Log.e("PhotoMakeupInternal", "[downloadAndApplySkus] mapping SKUs failed. vtoSettings=" + Iterables.toString(copiedVtoSettings), t3);
                // The photo paths pass variants 10 and 9, distinct from the camera paths' 0 and 1.
                PfCommons.post(new VtoApplyFailureRunnable(callback, t3, 10));
                return;
            }
            // Any kind other than 0, 1 or 2 is handled as the photo product GUID failure.
            default: {
                final Throwable t4 = (Throwable) o;
                Log.e("PhotoMakeupInternal", "[downloadAndApplySkus] find product GUIDs failed. copiedVtoSettings=" + Iterables.toString(copiedVtoSettings), t4);
                PfCommons.post(new VtoApplyFailureRunnable(callback, t4, 9));
                return;
            }
        }
    }
}
