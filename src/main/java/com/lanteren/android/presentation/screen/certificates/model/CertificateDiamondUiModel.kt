/*
 * Carries one diamond certificate for the UI as a Parcelable, filling the common
 * CertificateUiModel fields and adding carat, color, clarity, a details URL and the stone list.
 */
package com.lanteren.android.presentation.screen.certificates.model

import android.os.Parcelable
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import kotlinx.parcelize.Parcelize

/**
 * With every parameter defaulted, an empty instance has status UNLOCKED; caratDouble is nullable
 * and nothing here ties it to the carat text.
 */
@Parcelize
data class CertificateDiamondUiModel(
    override val identifier: String = "",
    override val sku: SkuIdUiModel = SkuIdUiModel.EMPTY,
    override val productName: String = "",
    override val productImageUrl: String = "",
    override val engravingIdentifier: String = "",
    override val status: CertificateStatusUiModel = CertificateStatusUiModel.UNLOCKED,
    val detailId: String = "",
    val productId: ProductIdUiModel = ProductIdUiModel.EMPTY,
    val carat: String = "",
    val caratDouble: Double? = null,
    val color: String = "",
    val clarity: String = "",
    val certificateDetailsUrl: String = "",
    val stoneList: List<CertificateDiamondStoneUiModel> = emptyList(),
) : CertificateUiModel(), Parcelable
