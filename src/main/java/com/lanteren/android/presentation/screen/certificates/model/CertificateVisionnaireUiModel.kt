/*
 * Holds one certificate's display data. Because of @Parcelize it is Parcelable, so it can be
 * written to a Parcel, such as a Bundle or saved state.
 */
package com.lanteren.android.presentation.screen.certificates.model

import android.os.Parcelable

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

import kotlinx.parcelize.Parcelize

/**
 * The six overridden properties come from CertificateUiModel, and every one except status has an
 * empty default. The extra fields have no defaults and must be passed, with the nullable ones
 * taking null when that detail is absent.
 */
@Parcelize
data class CertificateVisionnaireUiModel(
    override val identifier: String = "",
    override val sku: SkuIdUiModel = SkuIdUiModel.EMPTY,
    override val productName: String = "",
    override val productImageUrl: String = "",
    override val engravingIdentifier: String = "",
    override val status: CertificateStatusUiModel,
    val cxid: String,
    val currentOwnerId: String,
    val journeyLink: ValmeFenUiModel?,
    val purchaseDate: String?,
    val purchaseStore: String?,
    val formattedDimensionValue: String?,
    val productionDate: String?,
    val productionSite: String?,
    val material: String?,
    val metallicPart: String?,
    val acquiredDate: String?
) : CertificateUiModel(), Parcelable
