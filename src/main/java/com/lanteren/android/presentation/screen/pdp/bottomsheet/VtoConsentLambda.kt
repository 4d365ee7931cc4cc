/*
 * Holds one composable lambda that draws the VTO consent bottom sheet with a mock legal consent
 * and no-op accept, learn-more and product callbacks.
 */
package com.lanteren.android.presentation.screen.pdp.bottomsheet

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.mockSelraTiaLegalConsent

object VtoConsentLambda {
    val instance = @Composable {
        VtoConsentBottomSheet(
            consent = mockSelraTiaLegalConsent,
            onAccept = {},
            onLearnMore = {},
            onProductClicked = {},
        )
    }
}
