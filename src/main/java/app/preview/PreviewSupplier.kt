// The serialization library's internal serializers are built directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.preview

import com.lanteren.android.R
import com.lanteren.android.data.dto.address.legacy.AddressDto
import com.lanteren.android.data.dto.feed.ArchiveCarouselLegacyItemDto
import com.lanteren.android.data.dto.feed.AssetLayoutDto
import com.lanteren.android.data.dto.feed.BannerCarouselLegacyItemDto
import com.lanteren.android.data.dto.feed.CurationCarouselLegacyItemDto
import com.lanteren.android.data.dto.feed.SydaViaSectionDtoSerializer
import com.lanteren.android.data.dto.feed.SydaViaThemeDto
import com.lanteren.android.data.dto.feed.FeedSectionDataDto
import com.lanteren.android.data.dto.feed.FeedSectionDtoSerializer
import com.lanteren.android.data.dto.feed.FeedSlideDto
import com.lanteren.android.data.dto.feed.FeedSlideSingleDto
import com.lanteren.android.data.dto.feed.LiveFormatDto
import com.lanteren.android.data.dto.feed.RatioDto
import com.lanteren.android.data.dto.feed.SlideShowLegacyItemDto
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.search.mocks.suggestionItemMock
import com.lanteren.android.presentation.screen.search.models.HistoryItemUiModel
import com.lanteren.android.presentation.screen.search.models.SuggestionItemUiModel
import com.lanteren.android.presentation.screen.search.models.TrendingItemUiModel
import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen
import com.lanteren.foundation.model.domain.model.product.SkuId
import java.time.LocalDateTime
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Acts as a no-argument function that returns a ready-made value chosen by the index given at
 * construction. The result is typed Any, so a caller must cast it to the type it expects for that
 * index.
 */
@OptIn(InternalSerializationApi::class)
class PreviewSupplier(val index: Int) : () -> Any {

    /**
     * The when expression is evaluated again on every call, so constructor calls build new
     * instances each time. Indexes 0 to 3 give search UI models, and the rest give serializers.
     * Any index not listed, including a negative one or one above 28, falls to the else branch and
     * gets RatioDto.createSerializer().
     */
    override fun invoke(): Any = when (index) {
        // The timestamp is read at call time, so two calls with index 0 return models with
        // different times.
        0 -> HistoryItemUiModel.HistoryResearchUiModel("Search 1", LocalDateTime.now())

        // The list has four entries, and the last two are the same suggestionItemMock reference,
        // so it holds a duplicate item.
        1 -> listOf(
            SuggestionItemUiModel(
                skuId = SkuIdUiModel("M40995"),
                name = "Lorem Ipsum",
                imageUrl = "https://images.shop.example/products/N41358_PM2_Front view.jpg?wid={IMG_WIDTH}&hei={IMG_HEIGHT}",
                placeHolder = R.drawable.background_product_default
            ),
            SuggestionItemUiModel(
                skuId = SkuIdUiModel("skuId"),
                name = "Lorem Ipsum with a very long name ",
                imageUrl = "https://images.shop.example/products/M45686_PM2_Front view.jpg?wid={IMG_WIDTH}&hei={IMG_HEIGHT}",
                placeHolder = R.drawable.background_product_default
            ),
            suggestionItemMock,
            suggestionItemMock,
        )

        2 -> SuggestionItemUiModel(
            skuId = SkuIdUiModel("skuId"),
            name = "Lorem Ipsum",
            imageUrl = "image url",
            placeHolder = R.drawable.background_product_default
        )

        // id and text are given the same string.
        3 -> TrendingItemUiModel(
            id = "Sac FW 24", text = "Sac FW 24"
        )

        // ArrayListSerializer wraps an element serializer, so this one encodes and decodes a list
        // of SkuId.
        4 -> ArrayListSerializer(SkuId.serializer())

        // ObjectSerializer takes the serial name, the object instance that decoding returns, and
        // an empty array of class annotations.
        5 -> ObjectSerializer(
            "com.lanteren.foundation.model.domain.model.valmefen.ValmeFen.PushNotification",
            ValmeFen.PushNotification,
            emptyArray(),
        )

        // Same construction as index 5, for the RepairCreate object.
        6 -> ObjectSerializer(
            "com.lanteren.foundation.model.domain.model.valmefen.ValmeFen.RepairCreate",
            ValmeFen.RepairCreate,
            emptyArray(),
        )

        // Same construction as index 5, for the SelraTia object.
        7 -> ObjectSerializer(
            "com.lanteren.foundation.model.domain.model.valmefen.ValmeFen.SelraTia",
            ValmeFen.SelraTia,
            emptyArray(),
        )

        8 -> ArrayListSerializer(AddressDto.serializer())

        9 -> AssetLayoutDto.createSerializer()

        // FeedSectionDtoSerializer is passed as the element serializer itself, without a
        // serializer() call.
        10 -> ArrayListSerializer(FeedSectionDtoSerializer)

        11 -> SydaViaThemeDto.serializer()

        12 -> ArrayListSerializer(SydaViaSectionDtoSerializer)

        13 -> ArrayListSerializer(ArchiveCarouselLegacyItemDto.serializer())

        14 -> ArrayListSerializer(BannerCarouselLegacyItemDto.serializer())

        15 -> ArrayListSerializer(CurationCarouselLegacyItemDto.serializer())

        16 -> ArrayListSerializer(SlideShowLegacyItemDto.serializer())

        17 -> SydaViaThemeDto.createSerializer()

        // The two arrays are paired by position, so the nth subclass is handled by the nth
        // serializer. Both arrays hold 11 entries. Adding, removing or reordering a subtype must
        // be done in both arrays at the same place. The last argument is an empty array of class
        // annotations.
        18 -> SealedClassSerializer(
            "com.lanteren.android.data.dto.feed.FeedSectionDataDto",
            FeedSectionDataDto::class,
            arrayOf(
                FeedSectionDataDto.CardSectionDto::class,
                FeedSectionDataDto.CarouselLargeMultipleSectionDto::class,
                FeedSectionDataDto.CarouselLargeSingleSectionDto::class,
                FeedSectionDataDto.CarouselMediumSectionDto::class,
                FeedSectionDataDto.EventSectionDto::class,
                FeedSectionDataDto.HighlightCardSectionDto::class,
                FeedSectionDataDto.LastViewedProductSectionDto::class,
                FeedSectionDataDto.LiveSectionDto::class,
                FeedSectionDataDto.RecommendedForYouSectionDto::class,
                FeedSectionDataDto.SlideShowSectionDto::class,
                FeedSectionDataDto.UnknownSectionDto::class,
            ),
            arrayOf(
                FeedSectionDataDto.CardSectionDto.serializer(),
                FeedSectionDataDto.CarouselLargeMultipleSectionDto.serializer(),
                FeedSectionDataDto.CarouselLargeSingleSectionDto.serializer(),
                FeedSectionDataDto.CarouselMediumSectionDto.serializer(),
                FeedSectionDataDto.EventSectionDto.serializer(),
                FeedSectionDataDto.HighlightCardSectionDto.serializer(),
                FeedSectionDataDto.LastViewedProductSectionDto.serializer(),
                FeedSectionDataDto.LiveSectionDto.serializer(),
                FeedSectionDataDto.RecommendedForYouSectionDto.serializer(),
                FeedSectionDataDto.SlideShowSectionDto.serializer(),
                FeedSectionDataDto.UnknownSectionDto.serializer(),
            ),
            emptyArray(),
        )

        // This uses serializer(), whereas index 9 uses createSerializer() on the same type.
        19 -> AssetLayoutDto.serializer()

        20 -> RatioDto.serializer()

        // Indexes 21, 23 and 27 evaluate the same expression.
        21 -> ArrayListSerializer(FeedSlideDto.serializer())

        22 -> ArrayListSerializer(FeedSlideSingleDto.serializer())

        23 -> ArrayListSerializer(FeedSlideDto.serializer())

        // Indexes 20, 24 and 25 all return RatioDto.serializer().
        24 -> RatioDto.serializer()

        25 -> RatioDto.serializer()

        26 -> LiveFormatDto.serializer()

        27 -> ArrayListSerializer(FeedSlideDto.serializer())

        // This uses createSerializer(), whereas index 26 uses serializer() on the same type.
        28 -> LiveFormatDto.createSerializer()

        else -> RatioDto.createSerializer()
    }
}
