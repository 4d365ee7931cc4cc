package com.lanteren.android.presentation.screen.pdp

import androidx.navigation.NavBackStackEntry

/**
 * Reloads the PDP for [sku] when one was handed back through the "REFRESH_PDP_SKU"
 * saved state entry, then clears that entry from [backstackEntry].
 */
internal fun PdpActivity.refreshPdpSku(
    backstackEntry: NavBackStackEntry,
    sku: String?,
) {
    // A null sku skips the reload but the entry is still cleared below.
    if (sku != null) {
        viewModel.addCustomizationDefault(sku)
    }
    // Removed so a later recomposition or return to this entry does not apply the same sku again.
    backstackEntry.savedStateHandle.remove<String>("REFRESH_PDP_SKU")
}
