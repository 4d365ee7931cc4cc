/*
 * Backs the detail screen: tracks analytics hits, persists product changes and deletes the product
 * on unpair. The screen registers through addView and receives the unpair outcome through
 * callView. On success the outcome arrives after the refresh event is sent; on failure it carries
 * the exception. Every operation runs inside the base class's execute.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.detail

import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.usecase.connectivity.lightup.DeleteLightUpProductUseCase
import com.lanteren.android.domain.usecase.connectivity.lightup.UpdateLightUpProductUseCase
import com.lanteren.android.presentation.mvvm.LVViewModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.connectivity.lightup.LightUpProductUiModel
import com.lanteren.android.presentation.screen.connectivity.lightup.models.LVLightUpTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.lightup.models.toTrackingHit
import com.lanteren.foundation.model.domain.model.connectivity.LightUpProduct
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LightUpDetailViewModel @Inject constructor(
    val deleteLightUpProductUseCase: DeleteLightUpProductUseCase,
    val updateLightUpProductUseCase: UpdateLightUpProductUseCase,
    val eventSender: LVEventSender,
    val tracker: AnalyticsTracker
) : LVViewModel<LightUpDetailView>() {

    /**
     * Track the LightUp event using [AnalyticsTracker].
     *
     * @param hit lightUp tracking event.
     */
    fun trackEvent(hit: LVLightUpTrackingUiModel) {
        // Converts the UI tracking model into a tracking hit before sending it.
        val trackingHit = hit.toTrackingHit()
        tracker.sendHit(trackingHit)
    }

    /**
     * Update the LightUp product.
     *
     * @param lightUpProduct product object to be updated
     */
    fun updateLightUpProduct(lightUpProduct: LightUpProductUiModel) {
        execute {
            // Copies each field of the UI model one to one into the domain product; a field added
            // to either model must be mapped here too.
            val product = LightUpProduct(
                deviceId = lightUpProduct.deviceId,
                type = lightUpProduct.type,
                name = lightUpProduct.name,
                powerMode = lightUpProduct.powerMode,
                deviceToString = lightUpProduct.deviceToString,
                presetName = lightUpProduct.presetName,
                presetImageUrl = lightUpProduct.presetImageUrl,
                presetId = lightUpProduct.presetId
            )
            updateLightUpProductUseCase.updateProduct(product)
        }
    }

    fun unPair(deviceId: String) {
        // Exceptions from the delete are forwarded to the view's error callback.
        execute(onError = { exception: Exception ->
            callView { it?.onErrorUnPairingProduct(exception) }
        }) {
            // The refresh event is sent only after the delete returns. The view is notified next,
            // so it can clear its device state and close.
            deleteLightUpProductUseCase.deleteProduct(deviceId).let {
                eventSender.sendEvent(AppEvent.ConnectivityRefreshFromServerEvent)
                callView {
                    it?.onProductUnpaired()
                }
            }
        }
    }
}
