/*
 * Supplies one sample of each of four certificate UI model types, filled only with blank strings,
 * empty lists, nulls or constructor defaults, so no real data is needed to render them.
 */
package com.lanteren.android.presentation.screen.certificates.model

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Sample certificates for the previews: built lazily on first access, each later read returns the
 * same instance.
 */
val mockCapucine: CertificateCapucineUiModel by lazy {
    CertificateCapucineUiModel(
        sku = SkuIdUiModel.EMPTY,
        productName = "",
        ttNumber = "",
        acquiredDateWithLongFormatStyle = "",
        artist = "",
        material = "",
        slideshowImages = emptyList(),
        videoUrl = "",
    )
}

/**
 * Only status and the constructor fields without defaults are passed, so identifier, sku,
 * productName and the other overridden fields keep their empty defaults.
 */
val mockVisionnaire: CertificateVisionnaireUiModel by lazy {
    CertificateVisionnaireUiModel(
        status = CertificateStatusUiModel.UNLOCKED,
        cxid = "",
        currentOwnerId = "",
        journeyLink = null,
        purchaseDate = null,
        purchaseStore = null,
        formattedDimensionValue = null,
        productionDate = null,
        productionSite = null,
        material = null,
        metallicPart = null,
        acquiredDate = null,
    )
}

/**
 * Relies wholly on the defaults of CertificateDiamondUiModel, so it compiles only while every
 * constructor parameter has one.
 */
val mockDiamond: CertificateDiamondUiModel by lazy { CertificateDiamondUiModel() }

/**
 * Every field is empty, and sku is the shared SkuIdUiModel.EMPTY, as in the other samples.
 */
val mockRuby: CertificateRubyUiModel by lazy {
    CertificateRubyUiModel(sku = SkuIdUiModel.EMPTY, productName = "", acquiredDate = "", pdfUrl = "")
}
