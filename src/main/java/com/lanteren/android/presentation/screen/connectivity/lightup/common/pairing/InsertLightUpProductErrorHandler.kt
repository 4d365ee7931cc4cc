package com.lanteren.android.presentation.screen.connectivity.lightup.common.pairing

/**
 * Class which invokes the appropriate actions on view according to the use case result
 */
internal class InsertLightUpProductErrorHandler(private val model: DeviceDetectedViewModel) {
/**
 * Every exception maps to the same error signal; postValue allows calling from a background
 * coroutine.
 */
suspend operator fun invoke(throwable: Exception) {  model._productSavedError.postValue(Unit) }
}
