/*
 * Defines the closed set of section models a SydaVia screen can hold, each a data class carrying a
 * key plus the fields its own section needs. Because the parent is sealed, a when over
 * SydaViaSectionUiModel can cover every variant without an else branch. Data-class equality and
 * copy let callers compare sections or change one field, such as isLoading, while keeping the
 * rest.
 */
package com.lanteren.android.presentation.screen.sydavia.models

import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.compose.components.editorial.models.SlideShowItemUiModel
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.model.common.AssetImageUiModel
import com.lanteren.android.presentation.model.common.AssetUiModel
import java.time.Instant

sealed class SydaViaSectionUiModel {

    /**
     * Every variant must supply this value, and it is the only property shared by all of them, so
     * code holding the base type can read it without checking the variant.
     */
    abstract val key: String

    data class SydaViaBannerCarouselUiModel(
        override val key: String,
        val slides: List<FeedBannerItemUiModel>,
    ) : SydaViaSectionUiModel()

    data class SydaViaSlideShowUiModel(
        override val key: String,
        val title: String,
        val slides: List<SlideShowItemUiModel>,
    ) : SydaViaSectionUiModel()

    data class SydaViaCuration(
        override val key: String,
        val title: String,
        val slides: List<FeedCurationItemUiModel>,
    ) : SydaViaSectionUiModel()

    /**
     * signatureAsset is nullable, so an archive carousel can be built with no signature image.
     */
    data class SydaViaArchiveCarouselUiModel(
        override val key: String,
        val title: String,
        val slides: List<FeedArchiveItemUiModel>,
        val signatureAsset: AssetImageUiModel?,
    ) : SydaViaSectionUiModel()

    /**
     * isEmbedded defaults to false, as it does on the event and live cards, so callers that omit
     * it get false.
     */
    data class SydaViaCardSimpleUiModel(
        override val key: String,
        val type: String,
        val valmeFen: ValmeFenUiModel?,
        val asset: AssetUiModel?,
        val ratio: Float,
        val title: String,
        val surtitle: String?,
        val isEmbedded: Boolean = false,
    ) : SydaViaSectionUiModel()

    data class SydaViaCardEventUiModel(
        override val key: String,
        val type: String,
        val valmeFen: ValmeFenUiModel?,
        val asset: AssetUiModel?,
        val ratio: Float,
        val title: String,
        val surtitle: String?,
        val eventStartTimeInUTC: Instant?,
        val isEmbedded: Boolean = false,
        val isOnCountdown: Boolean = false,
    ) : SydaViaSectionUiModel()

    /**
     * Unlike the event card, this variant requires a non-null liveVideo and takes surtitleAfter
     * where the others take surtitle.
     */
    data class SydaViaCardLiveUiModel(
        override val key: String,
        val type: String,
        val valmeFen: ValmeFenUiModel?,
        val asset: AssetUiModel?,
        val ratio: Float,
        val title: String,
        val surtitleAfter: String?,
        val liveVideo: SydaViaLiveVideoUiModel,
        val isEmbedded: Boolean = false,
        val isOnCountdown: Boolean = false,
    ) : SydaViaSectionUiModel()

    /**
     * isLoading defaults to true here and in SydaViaLastViewProductUiModel, so a section built
     * from only key, title and productList starts with isLoading set to true until a copy sets it
     * to false.
     */
    data class SydaViaRecommendedForYouUiModel(
        override val key: String,
        val title: String,
        val productList: List<CarouselSItemUiModel>,
        val isLoading: Boolean = true,
    ) : SydaViaSectionUiModel()

    data class SydaViaLastViewProductUiModel(
        override val key: String,
        val title: String,
        val productList: List<CarouselSItemUiModel>,
        val isLoading: Boolean = true,
    ) : SydaViaSectionUiModel()
}
