/*
 * Parcelable UI model for a ruby certificate: the shared CertificateUiModel fields plus an
 * acquired date and PDF URL.
 */
package com.lanteren.android.presentation.screen.certificates.model

import android.os.Parcelable
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import kotlinx.parcelize.Parcelize

/**
 * The sku, productName, acquiredDate and pdfUrl fields have no defaults and must be supplied.
 */
@Parcelize
data class CertificateRubyUiModel(
    override val identifier: String = "",
    override val sku: SkuIdUiModel,
    override val productName: String,
    override val productImageUrl: String = "",
    override val engravingIdentifier: String = "",
    override val status: CertificateStatusUiModel = CertificateStatusUiModel.UNLOCKED,
    val acquiredDate: String,
    val pdfUrl: String
) : CertificateUiModel(), Parcelable
