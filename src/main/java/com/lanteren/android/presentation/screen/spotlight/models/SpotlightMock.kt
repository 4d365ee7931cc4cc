/*
 * Builds a fixed, in-memory spotlight value out of the slide, hotspot, content, product and
 * call-to-action models, so spotlight code can get a complete spotlight without loading anything.
 * The value nests one spotlight, which holds one slide, which holds two hotspots. Each level is a
 * plain constructor call, so adding or renaming a required parameter in any of these models means
 * this tree has to change too. Because it is a top-level val, it is created once, when the file's
 * class is first loaded, and every reader then shares that same instance.
 */
package com.lanteren.android.presentation.screen.spotlight.models

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.model.common.AssetImageUiModel
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.model.common.AssetVideoUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * The single slide is image-backed and has intro and outro videos, a dark theme, a slide-level
 * call to action and degraded mode turned off. Both hotspots use video-only assets with image set
 * to null. Their positions are fractions below one, for example 0.1 left and 0.2 top for the first
 * hotspot. Each hotspot's content takes its SKU id positionally, ahead of the named arguments. The
 * first hotspot's content also adds a product with a price string. The second leaves product out,
 * so that parameter takes its default value, which gives an example of content without a product.
 */
val spotlightMock = SpotlightUiModel(
    id = "spotlight_1",
    slides = listOf(
        SpotlightSlideUiModel(
            id = "slide_1",
            title = "Slide 1",
            asset = AssetUiModel(image = AssetImageUiModel(url = "", width = 100, height = 100), video = null),
            assetRatio = 1.5f,
            introVideo = AssetVideoUiModel(url = "https://example.com/intro1.mp4"),
            outroVideo = AssetVideoUiModel(url = "https://example.com/outro1.mp4"),
            hotspots = listOf(
                SpotlightHotspotUiModel(
                    identifier = "hotspot_1",
                    position = HotspotPositionUiModel(left = 0.1f, top = 0.2f),
                    asset = AssetUiModel(
                        image = null,
                        video = AssetVideoUiModel(url = "https://example.com/hotspot1.mp4"),
                    ),
                    content = HotspotContentUiModel(
                        SkuIdUiModel("sku_1"),
                        detail = HotspotDetailUiModel(
                            title = "TODO()",
                            description = " TODO()",
                            image = AssetImageUiModel(
                                url = "https://example.com/image.jpg",
                                width = 100,
                                height = 100,
                            ),
                            cta = SpotlightCtaUiModel(
                                title = "Shop Now",
                                link = ValmeFenUiModel.WebView("https://example.com/shopnow"),
                            ),
                        ),
                        product = SpotlightProductUiModel(
                            skuId = SkuIdUiModel("sku_1"),
                            name = "Product 1",
                            assetUrl = "https://example.com/product1.jpg",
                            price = "$100",
                        ),
                    ),
                ),
                SpotlightHotspotUiModel(
                    identifier = "hotspot_2",
                    position = HotspotPositionUiModel(left = 0.3f, top = 0.4f),
                    asset = AssetUiModel(
                        image = null,
                        video = AssetVideoUiModel(url = "https://example.com/hotspot2.mp4"),
                    ),
                    content = HotspotContentUiModel(
                        SkuIdUiModel("sku_1"),
                        detail = HotspotDetailUiModel(
                            title = "Content 1",
                            description = "Description of content 1",
                            image = AssetImageUiModel(
                                url = "https://example.com/content1.jpg",
                                width = 100,
                                height = 100,
                            ),
                            cta = SpotlightCtaUiModel(
                                title = "Learn More",
                                link = ValmeFenUiModel.WebView("https://example.com/shopnow"),
                            ),
                        ),
                    ),
                ),
            ),
            theme = SpotlightThemeUiModel.DARK,
            cta = SpotlightCtaUiModel(
                title = "Shop Now",
                link = ValmeFenUiModel.WebView("https://example.com/shopnow"),
            ),
            isDegradedMode = false,
        ),
    ),
)
