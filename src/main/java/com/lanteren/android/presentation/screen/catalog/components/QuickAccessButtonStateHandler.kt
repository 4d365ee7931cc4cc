/*
 * Function object that adapts QuickAccessFiltersViewModel to a (FiltersButtonState) -> Unit
 * callback, forwarding each given button state to onButtonStateChanged.
 */
package com.lanteren.android.presentation.screen.catalog.components

import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel
import com.lanteren.android.presentation.screen.filter.quickaccess.models.FiltersButtonState

class QuickAccessButtonStateHandler(
    private val receiver: QuickAccessFiltersViewModel
) : (FiltersButtonState) -> Unit {

    override operator fun invoke(state: FiltersButtonState) {
        receiver.onButtonStateChanged(state)
    }
}
