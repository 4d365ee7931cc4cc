/*
 * Turns a domain SKU availability into its UI model, copying the stock flags and choosing at most
 * one disclaimer source. An explicit disclaimer request takes precedence over the shipping
 * warning. The shipping warning is built only for SKUs that are both in stock and on back order.
 */
package com.lanteren.android.presentation.screen.pdp.mappers

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuAvailabilityUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.product.availability.SkuAvailability

internal fun SkuAvailability.toSkuAvailabilityUiModel(
    showDisclaimer: Boolean,
    showStaticWarning: Boolean,
    showDynamicWarning: Boolean
): SkuAvailabilityUiModel {
    return SkuAvailabilityUiModel(
        sku = sku?.let { SkuIdUiModel.checkUiModelId(it.id) },
        isBackOrder = isBackOrder,
        isPreOrder = isPreOrder,
        inStock = inStock,
        disclaimer = when {
            // Passing showDisclaimer = false means the product disclaimer appears only for
            // back-ordered or pre-ordered SKUs with non-blank text. A missing disclaimer gives
            // null.
            showDisclaimer -> {
                disclaimer?.let { disclaimer ->
                    disclaimer.toProductDisclaimerUiModel(
                        preOrder = isPreOrder,
                        backOrder = isBackOrder,
                        showDisclaimer = false
                    )
                }
            }
            inStock && isBackOrder -> {
                // Passing disclaimer = null makes the warning's pop-in title and content Empty.
                // The warning itself can still be null if neither the dynamic nor the static
                // inputs are complete.
                toShippingDisclaimerUiModel(
                    disclaimer = null,
                    backOrder = isBackOrder,
                    preOrder = isPreOrder,
                    minLeadTime = minLeadTime,
                    maxLeadTime = maxLeadTime,
                    leadTimeFormat = leadTimeFormat,
                    minValue = minValue,
                    maxValue = maxValue,
                    showStaticWarning = showStaticWarning,
                    showDynamicWarning = showDynamicWarning
                )
            }
            else -> {
                null
            }
        }
    )
}
