/*
 * Forwards the outcome of a reshape-effect-id request to a VtoApplier callback, with the case id
 * choosing both the log tag and whether the input is a result list or a Throwable. Cases 0 and 1
 * log under MakeupCamInternal and cases 2 and default log under PhotoMakeupInternal. Even ids pass
 * the list to onSuccess unchanged. The rest call onFailure unless the error is a
 * SkipCallbackException, which is only logged as a cancellation and reaches no callback.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class ReshapeEffectIdConsumer implements Consumer {
	public final VtoApplier.ReshapeEffectIdCallback callback;
	/**
	 * Must match the upstream signal: 0 and 2 expect a List, while 1 and any other value expect a
	 * Throwable.
	 */
	public final int id;

	public ReshapeEffectIdConsumer(VtoApplier.ReshapeEffectIdCallback callback, int id) {
		this.id = id;
		this.callback = callback;
	}

	@Override
	public final void accept(Object input) {
		VtoApplier.ReshapeEffectIdCallback callback = this.callback;
		switch (id) {
			case 0: {
				List input1 = (List) input;
				ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
				Log.println(3, "MakeupCamInternal", "[getReshapeEffectIds] complete");
				callback.onSuccess(input1);
				return;
			}
			case 1: {
				Throwable t1 = (Throwable) input;
				ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
				// Cancellation is logged and deliberately not reported to the callback.
				if (t1 instanceof SkipCallbackException) {
					Log.logThrowable("MakeupCamInternal", "[getReshapeEffectIds] task canceled.", t1);
					return;
				}
				Log.e("MakeupCamInternal", "[getReshapeEffectIds] failed", t1);
				callback.onFailure(t1);
				return;
			}
			case 2: {
				List input1 = (List) input;
				int mode = PhotoMakeupInternal.ZERO;
				Log.println(3, "PhotoMakeupInternal", "[getReshapeEffectIds] complete");
				callback.onSuccess(input1);
				return;
			}
			default: {
				Throwable t1 = (Throwable) input;
				int mode = PhotoMakeupInternal.ZERO;
				// Same cancellation rule as case 1, under the photo log tag.
				if (t1 instanceof SkipCallbackException) {
					Log.logThrowable("PhotoMakeupInternal", "[getReshapeEffectIds] task canceled.", t1);
					return;
				}
				Log.e("PhotoMakeupInternal", "[getReshapeEffectIds] failed", t1);
				callback.onFailure(t1);
				return;
			}
		}
	}

}
