package com.lanteren.android.presentation.screen.pdp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lanteren.android.core.extensions.launchIntent
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.presentation.screen.pdp.models.PdpSideEffect
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType

/**
 * Collects the view model's side effects while the activity is at least STARTED and runs each on
 * the activity: customization pages open through its customization launcher, a load error shows
 * the error screen, the web cart opens the product's page and Close finishes the activity.
 */
internal suspend fun collectPdpState(activity: PdpActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.viewModel.sideEffect.collect { effect ->
            when (effect) {
                is PdpSideEffect.Navigation.NavigateToCustomization -> {
                    val destination = when (effect.customizationType) {
                        CustomizationType.MONOGRAM -> PdpDestinations.ToMyMonogramWebViewPage(effect.url)
                        CustomizationType.ENGRAVING -> PdpDestinations.ToEngravingWebViewPage(effect.url)
                        CustomizationType.HOTSTAMPING -> PdpDestinations.ToHotStampingWebViewPage(effect.url)
                        CustomizationType.PERFUME_ENGRAVING -> PdpDestinations.ToPerfumeEngravingWebViewPage(effect.url)
                        // No customization means no page to open.
                        CustomizationType.NO_CUSTOMIZATION -> null
                    }
                    destination?.toIntent(activity)?.launchIntent(activity.customizationLauncher)
                }

                is PdpSideEffect.OnProductDetailError -> activity.isProductDetailError.value = true

                is PdpSideEffect.AddToCartFromWebView ->
                    PdpDestinations.ToWebViewPage(effect.product.webUrl).toIntent(activity).startIntentActivity(activity)

                // The added-to-cart and consent sheets belong to the PDP screen's bottom sheets,
                // which this page does not show.
                is PdpSideEffect.AddToCartSuccess,
                is PdpSideEffect.OnDisplayBeautyLegalConsent -> Unit

                PdpSideEffect.Close -> activity.finish()
            }
        }
    }
}
