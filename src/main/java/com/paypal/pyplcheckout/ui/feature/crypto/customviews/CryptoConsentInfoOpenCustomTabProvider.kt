package com.paypal.pyplcheckout.ui.feature.crypto.customviews

import com.paypal.pyplcheckout.di.SdkComponent
import com.paypal.pyplcheckout.domain.customtab.OpenCustomTabForLinksUseCase

// Supplies the SDK's OpenCustomTabForLinksUseCase.
internal val CryptoConsentInfoOpenCustomTabProvider: () -> OpenCustomTabForLinksUseCase =
    {
        SdkComponent.instance.openCustomTabForLinksUseCase
    }
