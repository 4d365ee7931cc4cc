/*
 * Forwards the outcome of an intensities request to a VtoApplier.IntensitiesCallback, and the type
 * code chooses both the log tag and whether obj is a result or an error. Types 0 and 2 pass a Map
 * to onSuccess. Type 1 and any other value receive a Throwable.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

public final class VtoIntensitiesConsumer implements Consumer
{
	/**
	 * Type 0 is the success path tagged MakeupCamInternal and type 2 the one tagged
	 * PhotoMakeupInternal; type 1 and any other value are the matching error paths.
	 */
	public final int type;
	public final VtoApplier.IntensitiesCallback callback;

	public VtoIntensitiesConsumer(VtoApplier.IntensitiesCallback intensitiesCallback, int type) {
		this.type = type;
		this.callback = intensitiesCallback;
	}

	@Override
	public final void accept(Object obj) {
		VtoApplier.IntensitiesCallback intensitiesCallback = this.callback;
		switch (this.type) {
			case 0:
				Map map = (Map) obj;
				ThreadPoolExecutor threadPoolExecutor = MakeupCamInternal.sharedExecutor;
				Log.println(Log.DEBUG, "MakeupCamInternal", "[getIntensities] complete");
				intensitiesCallback.onSuccess(map);
				break;
			case 1:
				Throwable th = (Throwable) obj;
				ThreadPoolExecutor threadPoolExecutor2 = MakeupCamInternal.sharedExecutor;
				// A SkipCallbackException marks a cancelled task, so it is only logged and the
				// callback is never told; after cancelling, a caller should not wait for onSuccess
				// or onFailure.
				if (th instanceof SkipCallbackException) {
					Log.logSkipped("MakeupCamInternal", "[getIntensities] task canceled.", th);
				} else {
					Log.e("MakeupCamInternal", "[getIntensities] failed", th);
					intensitiesCallback.onFailure(th);
				}
				break;
			case 2:
				Map map2 = (Map) obj;
				int zero = PhotoMakeupInternal.ZERO;
				Log.println(Log.DEBUG, "PhotoMakeupInternal", "[getIntensities] complete");
				intensitiesCallback.onSuccess(map2);
				break;
			default:
				Throwable th2 = (Throwable) obj;
				int zero2 = PhotoMakeupInternal.ZERO;
				if (th2 instanceof SkipCallbackException) {
					Log.logSkipped("PhotoMakeupInternal", "[getIntensities] task canceled.", th2);
				} else {
					Log.e("PhotoMakeupInternal", "[getIntensities] failed", th2);
					intensitiesCallback.onFailure(th2);
				}
				break;
		}
	}
}
