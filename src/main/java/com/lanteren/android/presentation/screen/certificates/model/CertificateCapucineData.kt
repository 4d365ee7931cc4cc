package com.lanteren.android.presentation.screen.certificates.model

import androidx.annotation.StringRes
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Capucines editions the app knows by sku, each with its localized material and story (null when
 * it has none). A certificate whose sku is not listed shows its raw material and no story. The
 * editions' skus are not in this tree: CAPUCINES_RED is the sample edition the previews show.
 */
enum class CertificateCapucineData(
    val sku: SkuIdUiModel,
    @StringRes val materialStringId: Int?,
    @StringRes val descriptionStringId: Int?,
) {
    CAPUCINES_RED(SkuIdUiModel.EMPTY, null, null);

    /** The edition as a certificate, for previews. */
    val data: CertificateCapucineUiModel
        get() = mockCapucine.copy(sku = sku)
}
