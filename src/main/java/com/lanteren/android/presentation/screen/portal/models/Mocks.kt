/*
 * Builds one fixed, fully populated portal model tree out of top-level values, from assets and
 * call-to-action links up to a root PortalUiModel with two slides. Each value is built once, when
 * the file's top-level properties are first initialized, and later values reference earlier ones,
 * so the declarations must stay in this order. Several instances are shared rather than copied,
 * such as the image asset used by both the teaser and the root portal.
 */
package com.lanteren.android.presentation.screen.portal.models

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.model.common.AssetImageUiModel
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.model.common.AssetVideoUiModel
import com.lanteren.foundation.util.parseInstant

/**
 * An image-only asset with video left null; 3420 by 1572 gives an aspect ratio of about 2.18 to 1.
 */
val mockAssetImageUiModel = AssetUiModel(
    image = AssetImageUiModel(
        url = "https://pass-prp.maison.example/media/app-bo/363c9bf6-d28d-42fc-9dbe-105bcda00889.png",
        width = 3420,
        height = 1572
    ),
    video = null
)

/**
 * The mirror case of the image asset, with image null and only a video URL plus its placeholder
 * frame.
 */
val mockAssetVideoUiModel = AssetUiModel(
    image = null,
    video = AssetVideoUiModel(
        url = "https://vod.fl.freecaster.net/vod/maison/IfOBTlFfWQ_1080p.mp4",
        placeholder = "https://posters.freecaster-uat.com/videos/maison/d3ae6f7a-6c13-3c29-a3cb-72839555a7d4-1705373593/1920x1080.jpg"
    )
)

/**
 * This and the next call-to-action use two different ValmeFenUiModel variants, one keyed by
 * articleKey and one by paramUrl.
 */
val mockPortalCtaUiModel1 = PortalCtaUiModel(
    title = "Discover to immersive",
    link = ValmeFenUiModel.TelneTix(
        articleKey = "FS-M-SS2023-Show-Aranya"
    )
)

val mockPortalCtaUiModel2 = PortalCtaUiModel(
    title = "Discover to webview",
    link = ValmeFenUiModel.WebView(
        paramUrl = "https://fr-ppf.maison.example/fra-fr/histoires/the-capucines"
    )
)


/**
 * The link is the PushNotification object, which carries no parameters; only the teaser uses this
 * call-to-action.
 */
val mockPortalTeaserCtaUiModel = PortalCtaUiModel(
    title = "Notify me",
    link = ValmeFenUiModel.PushNotification
)

/**
 * eventStartTimeInUTC receives whatever parseInstant returns for an ISO-8601 UTC string.
 */
val mockPortalTeaserUiModel = PortalTeaserUiModel(
    eventStartTimeInUTC = "2024-10-09T08:39:00Z".parseInstant(),
    asset = mockAssetImageUiModel,
    title = "The Art of Gifting V11",
    surtitle = "Story",
    description = "Explore Master Perfumer Elian Morvaux’s fragrances, a myriad of olfactory compositions with precious accords.",
    cta = mockPortalTeaserCtaUiModel
)
/**
 * The first slide mixes a video asset with a teaser that has an image asset.
 */
val mockPortalDataUiModel1 = PortalDataUiModel(
    title = "The Art of Gifting V11",
    surtitle = "Story",
    description = "Explore Master Perfumer Elian Morvaux’s fragrances, a myriad of olfactory compositions with precious accords.",
    asset = mockAssetVideoUiModel,
    cta = mockPortalCtaUiModel1,
    teaser = mockPortalTeaserUiModel
)

/**
 * copy keeps image null and swaps only the video, and teaser is null, so this slide has no teaser.
 */
val mockPortalDataUiModel2 = PortalDataUiModel(
    title = "The Campaign V11 to V12",
    surtitle = "Holiday Season",
    description = "Maison Aurelle celebrates the festive season with a magical new campaign featuring Vivienne, the Maison's mascot.",
    asset = mockAssetVideoUiModel.copy(
        video = AssetVideoUiModel(
            url = "https://vod.fl.freecaster.net/vod/maison/l8FfFpSumU_1080p.mp4",
            placeholder = "https://posters.freecaster-uat.com/videos/maison/af918909-67bb-312c-bdfa-140f3d2caa1e-1705373528/1920x1080.jpg"
        )
    ),
    cta = mockPortalCtaUiModel2,
    teaser = null
)

/**
 * The ids here are the portal key plus an index suffix; nothing shown enforces that pattern.
 */
val mockSlideUiModel1 = PortalUiModel.SlideUiModel(
    id = "portal619-1",
    type = PortalSlideTypeUiModel.CONTENT,
    data = mockPortalDataUiModel1
)

val mockSlideUiModel2 = PortalUiModel.SlideUiModel(
    id = "portal619-2",
    type = PortalSlideTypeUiModel.CONTENT,
    data = mockPortalDataUiModel2
)

/**
 * Slides appear in list order, and both are of type CONTENT.
 */
val mockPortalUiModel = PortalUiModel(
    key = "portal619",
    surtitle = "Discover the gift guide",
    title = "Holiday season",
    asset = mockAssetImageUiModel,
    slides = listOf(mockSlideUiModel1, mockSlideUiModel2),
    soundUrl = "https://vod.fl.freecaster.net/vod/maison/RWKgfdNM2G_128k.mp3"
)
