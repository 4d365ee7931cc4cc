package com.lanteren.android.presentation.screen.connectivity.lightup.common.pairing

import com.lanteren.foundation.model.domain.model.connectivity.LightUpProduct

/**
 * Class which invokes the appropriate actions on view according to the use case result
 */
internal class InsertLightUpProductAction(  private val model: DeviceDetectedViewModel,  private val product: LightUpProduct) {
/**
 * The success value is posted only after the insert returns, so a throwing insert never reports
 * success.
 */
suspend operator fun invoke() {  model.insertLightUpProductUseCase.insertLightUpProduct(product)
  model._productSavedSuccess.postValue(product) }
}
