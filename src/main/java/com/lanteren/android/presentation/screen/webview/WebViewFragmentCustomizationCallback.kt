/*
 * Turns a finished customization from the web view into an activity result. Each callback logs a
 * confirm event matching the fragment's customization type and packs the id and type name into an
 * Intent, adding the SKU for items. It then sets RESULT_OK and finishes the host activity.
 * onItemAction serves monogram and engraving with THREEKIT ids, while onCustomizationSaved serves
 * hotstamping and perfume engraving with BASE64 ids.
 */
package com.lanteren.android.presentation.screen.webview

import android.app.Activity
import android.content.Intent
import com.lanteren.android.presentation.screen.pdp.models.CustomizationCallback
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationIdTypeUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType

class WebViewFragmentCustomizationCallback(private val fragment: WebViewFragment) : CustomizationCallback {
    override fun onItemAction(recipeId: String, skuId: String) {
        // Any other type throws IllegalStateException before tracking or a result is set, so the
        // activity stays open.
        when (fragment.customizationType) {
            CustomizationType.MONOGRAM -> fragment.viewModel.trackWebViewEvent(
                WebViewTrackingUiModel.OnMyMonogramWebViewConfirmEvent
            )

            CustomizationType.ENGRAVING -> fragment.viewModel.trackWebViewEvent(
                WebViewTrackingUiModel.OnEngravingWebViewConfirmEvent
            )

            else -> throw error("Should not happen for customization")
        }
        // The keys are string literals here, so whoever reads this result must use the same
        // spelling.
        val intent = Intent().apply {
            putExtra(
                "CUSTOMIZATION_ID",
                CustomizationIdUiModel(
                    id = recipeId,
                    type = CustomizationIdTypeUiModel.THREEKIT
                )
            )
            putExtra("SKU", skuId)
            putExtra(
                "CUSTOMIZATION_TYPE",
                fragment.customizationType.name
            )
        }

        // If the fragment is detached, activity is null, so no result is set and nothing is
        // finished.
        fragment.activity?.apply {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onCustomizationSaved(customizationId: String) {
        when (fragment.customizationType) {
            CustomizationType.HOTSTAMPING -> fragment.viewModel.trackWebViewEvent(
                WebViewTrackingUiModel.OnHotstampingWebViewConfirmEvent
            )

            CustomizationType.PERFUME_ENGRAVING -> fragment.viewModel.trackWebViewEvent(
                WebViewTrackingUiModel.OnPerfumeEngravingWebViewConfirmEvent
            )

            else -> throw error("Should not happen for customization")
        }
        // Unlike onItemAction, no SKU extra is added, so a reader of this result gets none.
        val intent = Intent().apply {
            putExtra(
                "CUSTOMIZATION_ID",
                CustomizationIdUiModel(
                    id = customizationId,
                    type = CustomizationIdTypeUiModel.BASE64
                )
            )
            putExtra(
                "CUSTOMIZATION_TYPE",
                fragment.customizationType.name
            )
        }

        fragment.activity?.apply {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
