/*
 * Requests the classic checkout URL under a monitored root action tagged with the OTHER open
 * context. On success it emits the URL as an event; on failure it logs and reports the error.
 */
package com.lanteren.android.presentation.screen.cart

import com.lanteren.android.domain.monitoring.cart.NativeCartMonitoring

internal suspend fun NativeCartViewModelImpl.getClassicCheckoutUrl() {
    val action = monitor.startRootAction(inAppDispatch, NativeCartMonitoring.Action.CheckoutUrl)
    val context = NativeCartMonitoring.Action.CheckoutUrl.Context.OTHER
    // The context is recorded before loading starts, so it is attached even when the request
    // fails.
    action.process(context.value, label = "checkoutOpenContext")
    loadingState.value = true
    getCheckoutUrlUseCase.run()
        .onSuccess { url ->
            checkoutEnabledState.value = false
            checkoutUrlEvents.emit(url)
        }.onFailure { throwable ->
            logger.logSafeE("NativeCartViewModelImpl", throwable.message)
            checkoutEnabledState.value = true
            action.reportError(NativeCartMonitoring.Error.CheckoutUrlError(throwable))
        }
    loadingState.value = false
    action.clear()
}
