/*
 * Holds two composable lambdas, each rendering one certificate component with fixed arguments and
 * no state passed in from a caller.
 */
package com.lanteren.android.presentation.screen.certificates.components.list

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.certificates.model.CertificateDiamondUiModel

internal object CertificateComposableSingletons {
    /**
     * Builds one diamond model inline and passes null for both trailing arguments of the transfer
     * bottom sheet content.
     */
    val lambda1: @Composable (() -> Unit) = {
        val diamond = CertificateDiamondUiModel(
            productImageUrl = "https://image",
            carat = "3.03",
            color = "E",
            clarity = "VVS2"
        )
        CertificateTransferBottomSheetContentDefault(diamond, null, null)
    }

    val lambda2: @Composable (() -> Unit) = {
        CertificateProductRow(title = "title", value = "value")
    }
}
