/*
 * Defines the parcelable sealed base for certificate UI models, and every concrete variant must
 * supply these SKU, identifier, product and status values.
 */
package com.lanteren.android.presentation.screen.certificates.model

import android.os.Parcelable
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class CertificateUiModel : Parcelable {
    abstract val sku: SkuIdUiModel
    abstract val identifier: String
    abstract val engravingIdentifier: String
    abstract val productImageUrl: String
    abstract val productName: String
    abstract val status: CertificateStatusUiModel
}
