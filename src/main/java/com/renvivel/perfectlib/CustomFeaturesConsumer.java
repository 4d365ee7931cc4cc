/*
 * Handles the outcome of a custom-feature query: case 0 takes the settings on success, and any
 * other case id takes the Throwable on failure. Both paths call MakeupCam.configureCustomFeature
 * with the stored BaseVenus, so configuration happens whether or not the query succeeded, and only
 * the log line differs.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.core.BaseVenus;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.makeup.MakeupResponse;
import io.reactivex.functions.Consumer;

public final class CustomFeaturesConsumer implements Consumer {
	public final BaseVenus busy;
	public final int caseId;

	public CustomFeaturesConsumer(BaseVenus venus, int caseId) {
		this.caseId = caseId;
		busy = venus;
	}

	@Override
	public final void accept(Object object) {
		switch (caseId) {
			case 0: {
				MakeupResponse.MakeupCustomFeatureSettings settings = (MakeupResponse.MakeupCustomFeatureSettings) object;
				MakeupCam.configureCustomFeature(busy);
				com.renvivel.common.utility.Log.println(3, "MakeupCam", new StringBuilder("[queryCustomFeatures] succeeded. customFeature=").append(settings.brand).toString());
				return;
			}
			default:
				Log.e("MakeupCam", "[queryCustomFeatures] failed, using stored preferences", (Throwable) object);
				MakeupCam.configureCustomFeature(busy);
				return;
		}
	}

}
