/*
 * Describes one parcelable certificate with its display and media details, filling in the shared
 * certificate fields that CertificateUiModel declares.
 */
package com.lanteren.android.presentation.screen.certificates.model

import android.os.Parcelable
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code from the constructor properties, so each of them, sku
 * included, must be parcelable; status defaults to UNLOCKED and the overridden strings to empty.
 */
@Parcelize
data class CertificateCapucineUiModel(
    override val identifier: String = "",
    override val sku: SkuIdUiModel,
    override val productName: String,
    override val productImageUrl: String = "",
    override val engravingIdentifier: String = "",
    override val status: CertificateStatusUiModel = CertificateStatusUiModel.UNLOCKED,
    val ttNumber: String,
    val acquiredDateWithLongFormatStyle: String,
    val artist: String,
    val material: String,
    val slideshowImages: List<String>,
    val videoUrl: String,
) : CertificateUiModel(), Parcelable
