/*
 * Backs the light-up scan screen: getPairedObjects loads objects through GetLightUpObjectsUseCase
 * inside execute and passes their deviceToString values to the attached LightUpScanView, while
 * trackHit converts a tracking model into a hit and sends it to AnalyticsTracker.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.scan

import com.lanteren.android.domain.usecase.connectivity.lightup.GetLightUpObjectsUseCase
import com.lanteren.android.presentation.mvvm.LVViewModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.connectivity.lightup.models.LVLightUpTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.lightup.models.toTrackingHit
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LightUpScanViewModel @Inject constructor(
    private val getLightUpObjectsUseCase: GetLightUpObjectsUseCase,
    private val tracker: AnalyticsTracker,
) : LVViewModel<LightUpScanView>() {

    fun getPairedObjects() {
        execute {
            val objects = getLightUpObjectsUseCase.run()
            // The safe call means the list is simply not delivered when callView hands over a null
            // view.
            callView {
                it?.onLightUpPairedObjectListReceived(objects.map { product -> product.deviceToString })
            }
        }
    }

    fun trackHit(hit: LVLightUpTrackingUiModel) {
        val trackingHit = hit.toTrackingHit()
        tracker.sendHit(trackingHit)
    }

}
