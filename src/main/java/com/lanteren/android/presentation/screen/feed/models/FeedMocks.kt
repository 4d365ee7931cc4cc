/*
 * Builds fixed sample feed data from the feed UI models: shared assets and one link value at the
 * top are reused by card, carousel, highlight and slideshow sections, which are then gathered into
 * two FeedUiModel feeds. All values are top-level vals, so each is created once when the file's
 * class initializes. The two times based on Instant.now() are fixed at that moment and are not
 * recomputed on each read. Sections hold references to the same asset, link and item objects, so
 * editing one shared mock changes every section that uses it.
 */
package com.lanteren.android.presentation.screen.feed.models

import com.lanteren.android.R
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselItemTitlesUiModel
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselLMultipleItemUiModel
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselLSingleItemUiModel
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselMItemUiModel
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.compose.components.editorial.models.SlideShowItemUiModel
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.model.common.AssetImageUiModel
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.model.common.AssetVideoUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.AssetLayoutUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedCardTypeUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedSectionUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedTitlesUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.LiveFormatUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.LiveInfoUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.RatioUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.TargetingUiModel
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoIdUiModel
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoStatusUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import java.time.Instant

/**
 * The countdown is 30,000,000 ms after initialization, which is 30,000 s or 8 h 20 min. Status
 * LIVE_UPCOMING pairs it with a future start, and the id is the EMPTY constant rather than a named
 * id.
 */
val liveVideoMock = LiveInfoUiModel(
    id = LiveVideoIdUiModel.EMPTY,
    status = LiveVideoStatusUiModel.LIVE_UPCOMING,
    countdownTimestamp = Instant.now().plusMillis(30000000)
)

/**
 * Used only by highlightMock, which takes a bare AssetImageUiModel instead of an AssetUiModel
 * wrapper.
 */
val assetImageMock = AssetImageUiModel(
    "https://assets.maison.example/media/app-bo/2f21de32-7aa3-4dcc-8147-0d051fbf1f81.jpeg",
    100,
    100
)

/**
 * Builds its own AssetImageUiModel with the same arguments instead of reusing assetImageMock.
 * Together with assetWithVideoMock it covers an asset holding only an image and one holding only a
 * video.
 */
val assetWithImageMock = AssetUiModel(
    image = AssetImageUiModel(
        "https://assets.maison.example/media/app-bo/2f21de32-7aa3-4dcc-8147-0d051fbf1f81.jpeg",
        100,
        100
    ),
    video = null
)

val assetWithVideoMock = AssetUiModel(
    image = null,
    video = AssetVideoUiModel(
        "https://video.maison.example/vod/maison/tou7XlcVyZ_1080p.mp4"
    )
)

/**
 * Every section below that takes a link uses this one value, except liveCardMock, whose link is
 * null.
 */
val valmeFenMock = ValmeFenUiModel.TelneTix(
    articleKey = "A11Y-IMMERSIVE")

/**
 * price is a preformatted string, and the backslash escapes the dollar sign so Kotlin does not
 * read it as a string template. background is a drawable resource id, not a URL like image.
 */
val carouselSItemMock = CarouselSItemUiModel(
    skuId = SkuIdUiModel("skuId"),
    name = "Lorem Ipsum",
    image = "https://images.maison.example/images/is/image/prp/1/PP_VP_L/maison-apogee--LP0001_PM2_Front%20view.jpg",
    background = R.drawable.background_product_default,
    price = "1000.00 \$"
)

/**
 * The only card here that passes an asset layout to Simple; simple169CardMock calls Simple() and
 * keeps its defaults.
 */
val simpleCardMock = FeedSectionUiModel.FeedCardUiModel(
    id = "SIMPLE-section",
    titles = FeedTitlesUiModel(
        surtitle = "Simple Card",
        title = "Drawing inspiration from Maison Example’s trunkmaking craftsmanship Lorem ipsum dolor sit amet, consectetur adipiscing elit "
    ),
    link = valmeFenMock,
    asset = assetWithImageMock,
    ratio = RatioUiModel.RATIO_2X3,
    type = FeedCardTypeUiModel.Simple(assetLayout = AssetLayoutUiModel.MARIELOUISE_CENTERED)
)

/**
 * The only card with a null link. Its LiveInfoUiModel omits countdownTimestamp and sets status
 * LIVE with isOnCountdown false, the opposite case to the upcoming liveVideoMock.
 */
val liveCardMock = FeedSectionUiModel.FeedCardUiModel(
    id = "LIVE-section",
    titles = FeedTitlesUiModel(
        surtitle = "Drawing inspiration from Maison Example’s trunkmaking craftsmanship Lorem ipsum dolor sit amet, consectetur adipiscing elit ",
        title = "Live"
    ),
    link = null,
    asset = assetWithVideoMock,
    ratio = RatioUiModel.RATIO_2X3,
    type = FeedCardTypeUiModel.Live(
        liveInfo = LiveInfoUiModel(
            id = LiveVideoIdUiModel("liveshow"),
            status = LiveVideoStatusUiModel.LIVE
        ),
        format = LiveFormatUiModel.LANDSCAPE,
        isOnCountdown = false
    )
)

/**
 * deadline uses the same 30,000,000 ms offset as liveVideoMock but calls Instant.now() on its own.
 * The two instants can therefore differ by the time between the two initializations.
 */
val eventCardMock = FeedSectionUiModel.FeedCardUiModel(
    id = "EVENT-section",
    titles = FeedTitlesUiModel(
        surtitle = "Drawing inspiration from Maison Example’s trunkmaking craftsmanship Lorem ipsum dolor sit amet, consectetur adipiscing elit ",
        title = "Event card"
    ),
    link = valmeFenMock,
    asset = assetWithVideoMock,
    ratio = RatioUiModel.RATIO_2X3,
    type = FeedCardTypeUiModel.Event(
        deadline = Instant.now().plusMillis(30000000),
        isOnCountdown = true
    )
)

/**
 * The only card with a 16x9 ratio; the other three cards use 2x3.
 */
val simple169CardMock = FeedSectionUiModel.FeedCardUiModel(
    id = "16x9-section",
    titles = FeedTitlesUiModel(
        surtitle = "Drawing inspiration from Maison Example’s trunkmaking craftsmanship Lorem ipsum dolor sit amet, consectetur adipiscing elit ",
        title = "16/9 card"
    ),
    link = valmeFenMock,
    asset = assetWithVideoMock,
    ratio = RatioUiModel.RATIO_16X9,
    type = FeedCardTypeUiModel.Simple()
)

/**
 * Both slides share assetWithImageMock. Slide targeting is null, while section targeting is a
 * TargetingUiModel with an empty geolocations list, so both the absent case and the empty case
 * appear.
 */
val carouselLSingleMock = FeedSectionUiModel.FeedCarouselLSingleUiModel(
    id = "feed_carousel_L_single",
    titles = CarouselItemTitlesUiModel(
        title = "Découvrez la collection Vivienne pour la fin d’année",
        surtitle = "Vivienne Winter holiday"
    ),
    slideList = listOf(
        CarouselLSingleItemUiModel(
            id = "slide_01",
            asset = assetWithImageMock,
            targeting = null
        ),
        CarouselLSingleItemUiModel(
            id = "slide_02",
            asset = assetWithImageMock,
            targeting = null
        )
    ),
    valmeFen = valmeFenMock,
    targeting = TargetingUiModel(
        geolocations = emptyList()
    )
)

/**
 * The section titles are null and each slide surtitle is null. The slide ids repeat those of
 * carouselLSingleMock, so ids are distinct only within one slide list.
 */
val carouselLMultiMock = FeedSectionUiModel.FeedCarouselLMultipleUiModel(
    id = "feed_carousel_multi",
    titles = null,
    slideList = listOf(
        CarouselLMultipleItemUiModel(
            id = "slide_01",
            titles = CarouselItemTitlesUiModel(
                title = "Mon monogram personalization",
                surtitle = null
            ),
            valmeFen = valmeFenMock,
            asset = assetWithImageMock,
            targeting = TargetingUiModel(
                geolocations = emptyList()
            )
        ),
        CarouselLMultipleItemUiModel(
            id = "slide_02",
            titles = CarouselItemTitlesUiModel(
                title = "Sacs Femme",
                surtitle = null
            ),
            valmeFen = valmeFenMock,
            asset = assetWithImageMock,
            targeting = TargetingUiModel(
                geolocations = emptyList()
            )
        )
    ),
    targeting = TargetingUiModel(
        geolocations = emptyList()
    )
)

/**
 * Same shape as carouselLMultiMock, but it adds section titles and slide surtitles and puts a
 * video asset on the first slide.
 */
val carouselLMultiWithTitleMock = FeedSectionUiModel.FeedCarouselLMultipleUiModel(
    id = "feed_carousel_multi_with_titles",
    titles = CarouselItemTitlesUiModel(
        title = "Découvrez le dernier défilé de la maison",
        surtitle = "Défilés"
    ),
    slideList = listOf(
        CarouselLMultipleItemUiModel(
            id = "slide_01",
            titles = CarouselItemTitlesUiModel(
                title = "Découvrir le défilé Femme Printemps-Été 2026",
                surtitle = "Surtitle"
            ),
            valmeFen = valmeFenMock,
            asset = assetWithVideoMock,
            targeting = TargetingUiModel(
                geolocations = emptyList()
            )
        ),
        CarouselLMultipleItemUiModel(
            id = "slide_02",
            titles = CarouselItemTitlesUiModel(
                title = "Découvrir le défilé Homme Printemps-Été 2026",
                surtitle = "Surtitle"
            ),
            valmeFen = valmeFenMock,
            asset = assetWithImageMock,
            targeting = TargetingUiModel(
                geolocations = emptyList()
            )
        )
    ),
    targeting = TargetingUiModel(geolocations = emptyList())
)

val highlightMock = FeedSectionUiModel.FeedHighLightUiModel(
    id = "capsule_section_key",
    title = "Explore the new arrivals",
    description = "Discover the latest trends in fashion with our new arrivals section.",
    image = assetImageMock
)

/**
 * The list holds the same carouselSItemMock object three times, so all three entries carry the
 * same skuId and the same fields.
 */
val carouselSMock = FeedSectionUiModel.FeedRecommendedForYouUiModel(
    id = "carousel_S",
    title = "Products for you",
    productList = listOf(
        carouselSItemMock,
        carouselSItemMock,
        carouselSItemMock
    )
)
/**
 * Unlike the L carousels, the section title here is a plain String rather than a
 * CarouselItemTitlesUiModel.
 */
val carouselMMock =
    FeedSectionUiModel.FeedCarouselMUiModel(
        id = "feed_carousel_M",
        title = "Sélectionnés pour vous",
        slideList = listOf(
            CarouselMItemUiModel(
                id = "carouselM_01",
                titles = CarouselItemTitlesUiModel(
                    title = "Explorez les Essentiels de l'Automne",
                    surtitle = "Prêt-à-porter Femme"
                ),
                valmeFen = valmeFenMock,
                asset = assetWithImageMock,
                targeting = TargetingUiModel(
                    geolocations = emptyList()
                )
            ),
            CarouselMItemUiModel(
                id = "carouselM_02",
                titles = CarouselItemTitlesUiModel(
                    title = "Découvrez l’écharpe Reykjvaik",
                    surtitle = "Accessoires Femme"
                ),
                valmeFen = valmeFenMock,
                asset = assetWithImageMock,
                targeting = TargetingUiModel(
                    geolocations = emptyList()
                )
            )
        ),
        targeting = TargetingUiModel(geolocations = emptyList())
    )

/**
 * Slides carry title and surtitle as plain strings and take no targeting, unlike the carousel
 * items.
 */
val slideShowMock = FeedSectionUiModel.FeedSlideShowUiModel(
    id = "slideshow_section_key",
    title = "Slide Show",
    slides = listOf(
        SlideShowItemUiModel(
            id = "SlideShowId_1",
            title = "SlideShow Title 1",
            surtitle = "SlideShow Surtitle 1",
            valmeFen = valmeFenMock,
            asset = assetWithImageMock
        ),
        SlideShowItemUiModel(
            id = "SlideShowId_2",
            title = "SlideShow Title 2",
            surtitle = "SlideShow Surtitle 2",
            valmeFen = valmeFenMock,
            asset = assetWithImageMock
        )
    )
)

/**
 * Eight sections: all four card mocks, the three L carousels and the highlight, in this list
 * order.
 */
val feedDiscoverMock: FeedUiModel = FeedUiModel(
    listOf(
        liveCardMock,
        eventCardMock,
        carouselLMultiMock,
        simpleCardMock,
        carouselLSingleMock,
        highlightMock,
        simple169CardMock,
        carouselLMultiWithTitleMock
    )
)

/**
 * Holds the three sections that feedDiscoverMock leaves out, so between them the two feeds use
 * every section mock exactly once.
 */
val feedForYouMock: FeedUiModel = FeedUiModel(
    listOf(
        carouselMMock,
        carouselSMock,
        slideShowMock
    )
)
