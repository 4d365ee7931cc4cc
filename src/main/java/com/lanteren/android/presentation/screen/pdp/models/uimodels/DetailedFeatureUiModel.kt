/*
 * Models feature detail as a parcelable sealed hierarchy with three cases: no detail, one detail
 * string, or an optional detail plus a list of titled feature descriptions whose sections each
 * pair text with an asset image.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.os.Parcelable
import com.lanteren.android.presentation.model.common.AssetImageUiModel
import kotlinx.parcelize.Parcelize

sealed interface DetailedFeatureUiModel : Parcelable {
    @Parcelize
    data object None : DetailedFeatureUiModel

    @Parcelize
    data class Single(override val detail: String) : DetailedFeatureUiModel, DescribableUiModel

    @Parcelize
    data class Multiple(
        override val detail: String?,
        val features: List<DescriptionDetailUiModel>
    ) : DetailedFeatureUiModel, DescribableUiModel

    /**
     * Lets callers read detail from Single or Multiple without matching each case; None does not
     * implement it, so it has no detail.
     */
    interface DescribableUiModel {
        val detail: String?
    }

    @Parcelize
    data class DescriptionDetailUiModel(
        val title: String,
        val description: String,
        val sections: List<ProductDetailSectionUiModel>
    ) : Parcelable

    @Parcelize
    data class ProductDetailSectionUiModel(
        val text: String,
        val image: AssetImageUiModel
    ) : Parcelable
}
