/*
 * Wraps a CatalogPLPActivity in a one-argument function so it can be handed out as a callback.
 * Each call routes its untyped argument to sorting, product-page navigation or quick-filter swipe
 * tracking on that activity.
 */
package com.lanteren.android.presentation.screen.plp.activities

import android.content.Intent
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.presentation.screen.catalog.CatalogDestinations
import com.lanteren.android.presentation.screen.catalog.toIntent
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersTrackingUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductShortUiModel

// Dispatches one of three activity callbacks, selected by [kind].
class CatalogPLPActionHandler2(
    val activity: CatalogPLPActivity,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Any kind other than 0 or 1 falls to the tracking branch. Each branch casts value without
        // a check, so a wrong type or a null argument throws.
        when (kind) {
            0 -> activity.applySortFromIntent(value as Intent)
            // The page intent pairs the product's sku with the category id the catalog view model
            // holds at the moment of the click.
            1 -> activity.startIntentActivity(
                CatalogDestinations.ToPdpPage(
                    (value as ProductShortUiModel).sku,
                    activity.getPlpCatalogViewModel().currentCategoryId.value,
                ).toIntent(activity)
            )
            else -> activity.getQuickAccessViewModel()
                .trackEvent(QuickAccessFiltersTrackingUiModel.SwipeSimpleFiltersEvent(value as String))
        }
    }
}
