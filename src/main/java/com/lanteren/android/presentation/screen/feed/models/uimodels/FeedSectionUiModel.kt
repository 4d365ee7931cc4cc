/*
 * Describes each kind of feed section as an immutable data class under one sealed parent, so code
 * that renders a feed can branch exhaustively with a when over a closed set of variants. Every
 * variant exposes a string id. Six of the eight variants also carry an optional targeting value
 * that defaults to null. The carousel and slideshow variants hold lists of item models built
 * elsewhere.
 */
package com.lanteren.android.presentation.screen.feed.models.uimodels

import com.lanteren.android.presentation.compose.components.editorial.models.CarouselItemTitlesUiModel
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselLMultipleItemUiModel
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselLSingleItemUiModel
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselMItemUiModel
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.compose.components.editorial.models.SlideShowItemUiModel
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.model.common.AssetImageUiModel
import com.lanteren.android.presentation.model.common.AssetUiModel

/**
 * Sealed, so a when over FeedSectionUiModel needs no else branch while every subclass below is
 * handled, and adding a variant makes such exhaustive whens fail to compile until they cover it.
 */
sealed class FeedSectionUiModel {

    abstract val id: String

    data class FeedCardUiModel(
        override val id: String,
        val titles: FeedTitlesUiModel? = null,
        val link: ValmeFenUiModel?,
        val asset: AssetUiModel,
        val ratio: RatioUiModel,
        val targeting: TargetingUiModel? = null,
        val type: FeedCardTypeUiModel
    ) : FeedSectionUiModel()

    data class FeedLastViewProductUiModel(
        override val id: String,
        val title: String
    ) : FeedSectionUiModel()

    /**
     * isLoading defaults to true, so a section built without passing it reports loading whatever
     * productList holds.
     */
    data class FeedRecommendedForYouUiModel(
        override val id: String,
        val title: String,
        val productList: List<CarouselSItemUiModel>,
        val isLoading: Boolean = true
    ) : FeedSectionUiModel()

    /**
     * Only description is required here; title and image may both be null.
     */
    data class FeedHighLightUiModel(
        override val id: String,
        val title: String?,
        val description: String,
        val image: AssetImageUiModel?,
        val targeting: TargetingUiModel? = null
    ) : FeedSectionUiModel()

    data class FeedCarouselLMultipleUiModel(
        override val id: String,
        val titles: CarouselItemTitlesUiModel?,
        val slideList: List<CarouselLMultipleItemUiModel>,
        val targeting: TargetingUiModel? = null
    ) : FeedSectionUiModel()

    /**
     * Unlike the other carousel variants, this one requires a non-null valmeFen value.
     */
    data class FeedCarouselLSingleUiModel(
        override val id: String,
        val titles: CarouselItemTitlesUiModel?,
        val slideList: List<CarouselLSingleItemUiModel>,
        val valmeFen: ValmeFenUiModel,
        val targeting: TargetingUiModel? = null
    ) : FeedSectionUiModel()

    data class FeedCarouselMUiModel(
        override val id: String,
        val title: String?,
        val slideList: List<CarouselMItemUiModel>,
        val targeting: TargetingUiModel? = null
    ) : FeedSectionUiModel()

    data class FeedSlideShowUiModel(
        override val id: String,
        val title: String,
        val slides: List<SlideShowItemUiModel>,
        val targeting: TargetingUiModel? = null
    ) : FeedSectionUiModel()
}
