/*
 * Saves a paired light-up product through a use case and reports the outcome through two LiveData
 * streams. insertLightUpProduct runs inside the base class's execute. There,
 * InsertLightUpProductAction calls the use case and then posts the product to
 * _productSavedSuccess, and InsertLightUpProductErrorHandler, passed as onError, posts Unit to
 * _productSavedError. The mutable fields and the use case are internal so that these two helper
 * classes can reach them.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.pairing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanteren.android.domain.usecase.connectivity.lightup.InsertLightUpProductUseCase
import com.lanteren.android.presentation.mvvm.LVViewModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.connectivity.lightup.models.LVLightUpTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.lightup.models.toTrackingHit
import com.lanteren.foundation.model.domain.model.connectivity.LightUpProduct
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DeviceDetectedViewModel @Inject constructor(
    internal val insertLightUpProductUseCase: InsertLightUpProductUseCase,
    private val tracker: AnalyticsTracker
) : LVViewModel<DeviceDetectedView>() {

    /**
     * Written only by InsertLightUpProductAction, with postValue, so the write may come from a
     * background coroutine.
     */
    internal val _productSavedSuccess = MutableLiveData<LightUpProduct?>()

    val productSavedSuccess: LiveData<LightUpProduct?>
        get() = _productSavedSuccess

    /**
     * Carries no data; each posted Unit only signals a failed save.
     */
    internal val _productSavedError = MutableLiveData<Unit>()

    val productSavedError: LiveData<Unit>
        get() = _productSavedError

    fun postHit(hit: LVLightUpTrackingUiModel) {
        // Converts the UI tracking model into a tracking hit before sending it.
        tracker.sendHit(hit.toTrackingHit())
    }

    /** Saves the paired product; the outcome arrives on productSavedSuccess or productSavedError. */
    fun insertLightUpProduct(lightUpProduct: LightUpProduct) {
        // The action posts success only after the use case call returns, so a use case that throws
        // never reaches the success post.
        execute(onError = { InsertLightUpProductErrorHandler(this@DeviceDetectedViewModel)(it) }) {
            InsertLightUpProductAction(this@DeviceDetectedViewModel, lightUpProduct)()
        }
    }
}
