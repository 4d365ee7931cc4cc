/*
 * Adapts QuickAccessFiltersViewModel into a (Boolean) -> Unit callback; each call forwards the
 * visibility flag to setOverlayVisible.
 */
package com.lanteren.android.presentation.screen.catalog.components

import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel

class QuickAccessOverlayHandler(
    private val receiver: QuickAccessFiltersViewModel
) : (Boolean) -> Unit {

    override operator fun invoke(isVisible: Boolean) {
        receiver.setOverlayVisible(isVisible)
    }
}
