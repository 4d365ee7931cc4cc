package com.paypal.pyplcheckout.ui.feature.billingagreements.view.customview

import com.paypal.pyplcheckout.di.SdkComponent
import com.paypal.pyplcheckout.domain.customtab.OpenCustomTabForLinksUseCase

// Supplies the SDK's OpenCustomTabForLinksUseCase.
internal val BillingAgreementsTermsFooterOpenCustomTabProvider: () -> OpenCustomTabForLinksUseCase =
    {
        SdkComponent.instance.openCustomTabForLinksUseCase
    }
