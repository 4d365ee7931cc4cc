/*
 * Delivers the result of applying a nail look to a caller's callback, serving as the success
 * handler (cases 0 and 2) or the error handler (case 1 and any other id) for the apply-by-GUID and
 * download-and-apply flows. Success unwraps an Optional bitmap, passing null when it is absent.
 * Failures are logged against the look GUID; a SkipCallbackException counts as cancellation, so
 * the callback then receives neither onSuccess nor onFailure.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import com.google.common.base.Optional;
import io.reactivex.functions.Consumer;

public final class LookApplyConsumer implements Consumer {
	public final NailVtoApplierImpl impl;
	/**
	 * 0 and 1 label the apply-by-GUID flow; 2 and any other value label the download-and-apply
	 * flow.
	 */
	public final int lookApplyType;
	public final String lookGuid;
	public final NailVtoApplier.DownloadAndApplyCallback callback;

	public LookApplyConsumer(NailVtoApplierImpl impl, String lookGuid, NailVtoApplier.DownloadAndApplyCallback callback, int lookApplyType) {
		this.lookApplyType = lookApplyType;
		this.impl = impl;
		this.lookGuid = lookGuid;
		this.callback = callback;
	}

	@Override
	public final void accept(Object input) {
		switch (lookApplyType) {
			case 0: {
				Optional optional = (Optional) input;
				Log.println(3, impl.logTag, "[applyLookGuid] complete. lookGuid=" + lookGuid);
				Bitmap bitmap = (Bitmap) optional.orNull();
				callback.onSuccess(bitmap);
				return;
			}
			case 1: {
				Throwable t1 = (Throwable) input;
				String tag = impl.logTag;
				// A canceled task is only logged, and the callback is skipped.
				if (t1 instanceof SkipCallbackException) {
					Log.logThrowable(tag, "[applyLookGuid] task canceled. lookGuid=" + lookGuid, t1);
					return;
				}
				Log.e(tag, "[applyLookGuid] failed. lookGuid=" + lookGuid, t1);
				callback.onFailure(t1);
				return;
			}
			case 2: {
				Optional optional = (Optional) input;
				Log.println(3, impl.logTag, "[downloadAndApplyLook] complete. lookGuid=" + lookGuid);
                Bitmap bitmap = (Bitmap) optional.orNull();
                callback.onSuccess(bitmap);
				return;
			}
			default: {
				Throwable t1 = (Throwable) input;
				String tag = impl.logTag;
				// Same cancellation rule as case 1.
				if (t1 instanceof SkipCallbackException) {
					Log.logThrowable(tag, "[downloadAndApplyLook] task canceled. lookGuid=" + lookGuid, t1);
					return;
				}
				Log.e(tag, "[downloadAndApplyLook] failed. lookGuid=" + lookGuid, t1);
				callback.onFailure(t1);
				return;
			}
		}
	}

}
