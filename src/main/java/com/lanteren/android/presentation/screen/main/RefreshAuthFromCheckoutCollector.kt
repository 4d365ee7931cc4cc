/*
 * Starts an auth refresh for the checkout web view's URL when given a checkout auth refresh event,
 * and ignores every other app event.
 */
package com.lanteren.android.presentation.screen.main

import com.lanteren.android.core.events.AppEvent

internal class RefreshAuthFromCheckoutCollector(
    private val activity: MainActivity,
) {
    suspend fun handle(appEvent: AppEvent) {
        if (appEvent is AppEvent.RefreshAuthFromCheckoutEvent) {
            activity.refreshAuthFromCheckoutUseCase.run(appEvent.currentWebViewUrl.orEmpty())
        }
    }
}
