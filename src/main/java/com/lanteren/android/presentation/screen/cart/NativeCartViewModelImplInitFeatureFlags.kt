/*
 * Loads feature flags by delegating to the view model's loadFeatureFlags.
 */
package com.lanteren.android.presentation.screen.cart

internal suspend fun NativeCartViewModelImpl.initFeatureFlags() {
    loadFeatureFlags()
}
