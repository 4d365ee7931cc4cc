/*
 * Forwards each cart count emitted by the view model into the navigation state, suspending for as
 * long as collection runs.
 */
package com.lanteren.android.presentation.screen.main

internal suspend fun MainActivity.collectCartCount(mainNavigationState: MainNavigationState) {
    viewModel.cartCount.collect {
        mainNavigationState.updateCartCountValue(it)
    }
}
