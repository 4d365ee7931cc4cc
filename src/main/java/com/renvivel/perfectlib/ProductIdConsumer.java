/*
 * Delivers getProductIds outcomes to a VtoApplier.ProductIdCallback, and the mode chooses both the
 * log tag and the kind of event. Modes 0 and 2 pass a product id list to onSuccess, logging under
 * the MakeupCamInternal and PhotoMakeupInternal tags respectively. Mode 1 and any other mode
 * handle a failure for those same two tags.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class ProductIdConsumer implements Consumer {
    public final int mode;
    public final VtoApplier.ProductIdCallback callback;

    public ProductIdConsumer(VtoApplier.ProductIdCallback productIdCallback, int mode) {
        this.mode = mode;
        this.callback = productIdCallback;
    }

    @Override
    public void accept(Object object) {
        switch (this.mode) {
            case 0: {
                List list = (List) object;
                Log.println(3, "MakeupCamInternal", "[getProductIds] success");
                this.callback.onSuccess(list);
                return;
            }
            case 1: {
                Throwable throwable = (Throwable) object;
                // A SkipCallbackException marks a canceled task, so it is only logged as a warning
                // and the callback receives neither onFailure nor onSuccess.
                if (throwable instanceof SkipCallbackException) {
                    Log.w("MakeupCamInternal", "[getProductIds] task canceled.", throwable);
                } else {
                    Log.e("MakeupCamInternal", "[getProductIds] failed", throwable);
                    this.callback.onFailure(throwable);
                }
                return;
            }
            case 2: {
                List list = (List) object;
                Log.println(3, "PhotoMakeupInternal", "[getProductIds] success");
                this.callback.onSuccess(list);
                return;
            }
            default: {
                Throwable throwable = (Throwable) object;
                // This is the same cancel rule as in mode 1, applied under the photo makeup tag.
                if (throwable instanceof SkipCallbackException) {
                    Log.w("PhotoMakeupInternal", "[getProductIds] task canceled.", throwable);
                } else {
                    Log.e("PhotoMakeupInternal", "[getProductIds] failed", throwable);
                    this.callback.onFailure(throwable);
                }
                return;
            }
        }
    }
}
