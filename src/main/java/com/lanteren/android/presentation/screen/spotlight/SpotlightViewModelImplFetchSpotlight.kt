/*
 * Turns the spotlight result into the slide list stored in spotlights and picks the first tab. It
 * also sends one tracking event, then adds product data to the hotspots. The domain model is
 * mapped field by field, nested down to hotspot details and CTAs, and a degraded flag is set on
 * each slide. Only after the slides are stored does it start a coroutine that looks up products
 * for every hotspot SKU. That coroutine then rewrites the same spotlights state with the matches.
 */
package com.lanteren.android.presentation.screen.spotlight

import androidx.lifecycle.viewModelScope
import com.lanteren.android.presentation.valmefen.toValmeFenUiModel
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.loading.LoaderExt
import com.lanteren.android.presentation.model.common.toAssetImageUiModel
import com.lanteren.android.presentation.model.common.toAssetUiModel
import com.lanteren.android.presentation.model.common.toAssetVideoUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.spotlight.models.HotspotContentUiModel
import com.lanteren.android.presentation.screen.spotlight.models.HotspotDetailUiModel
import com.lanteren.android.presentation.screen.spotlight.models.HotspotPositionUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightCtaUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightHotspotUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightProductUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightSlideUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightThemeUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightTrackingUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightUiModel
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.spotlight.SpotlightTheme
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Loads the spotlight and fills spotlights, then enriches hotspots with products in a separate
 * coroutine. isLoading stays true until at least the minimum duration measured from startTimer has
 * passed, on success or failure.
 */
internal suspend fun SpotlightViewModelImpl.fetchSpotlight(
    startTimer: Long,
) {
    isLoading.update { true }

    getSpotlightUseCase.getSpotlight(
        spotlightId = collectionId
    ).onSuccess { spotlight ->
        spotlights.update {
            // The whole model is built only to take its slides; the spotlight's own id is dropped,
            // and any previous value is replaced, not merged.
            SpotlightUiModel(
                id = spotlight.id,
                slides = spotlight.slides.map { slide ->
                    SpotlightSlideUiModel(
                        id = slide.id,
                        title = slide.title,
                        asset = slide.asset.toAssetUiModel(),
                        assetRatio = slide.assetRatio,
                        introVideo = slide.introVideo?.toAssetVideoUiModel(),
                        outroVideo = slide.outroVideo?.toAssetVideoUiModel(),
                        hotspots = slide.hotspots.map { hotspot ->
                            SpotlightHotspotUiModel(
                                identifier = hotspot.identifier,
                                position = hotspot.position.run {
                                    // Divides by 100, so left = 25 and top = 50 become 0.25 and
                                    // 0.5.
                                    HotspotPositionUiModel(
                                        left / 100f,
                                        top / 100f
                                    )
                                },
                                asset = hotspot.asset.toAssetUiModel(),
                                content = hotspot.content.run {
                                    // The product is not set here; it is filled in later by the
                                    // enrichment coroutine once products are loaded.
                                    HotspotContentUiModel(
                                        productSku = productSku?.run { SkuIdUiModel(id) },
                                        detail = detail?.run {
                                            // Only the detail itself is optional; when present,
                                            // its image and CTA are always mapped.
                                            HotspotDetailUiModel(
                                                title = title,
                                                description = description,
                                                image = image.toAssetImageUiModel(),
                                                cta = cta.run {
                                                    SpotlightCtaUiModel(
                                                        title = title,
                                                        link = link.toValmeFenUiModel()
                                                    )
                                                }
                                            )
                                        }
                                    )
                                }
                            )
                        },
                        theme = when (slide.theme) {
                            // This when is an expression over the theme, so a new SpotlightTheme
                            // value must be mapped here before the code compiles.
                            SpotlightTheme.DARK -> SpotlightThemeUiModel.DARK
                            SpotlightTheme.LIGHT -> SpotlightThemeUiModel.LIGHT
                        },
                        cta = slide.cta?.run {
                            SpotlightCtaUiModel(
                                title = title,
                                link = link.toValmeFenUiModel()
                            )
                        },
                        // Degraded when either the intro or the outro video has no usable URL
                        isDegradedMode = slide.introVideo?.url.isValidNonBlankUrl().not() ||
                                slide.outroVideo?.url.isValidNonBlankUrl().not()
                    )
                }
            ).slides
        }

        // An empty slide list skips tab selection, tracking and product loading.
        if (spotlights.value.isNotEmpty()) {
            // A degraded first slide is shown without selecting tab 0.
            if (spotlights.value.first().isDegradedMode.not()) {
                onTabSelected(0)
            }

            // Compared with true, so a null onboarding value is tracked as the collection screen.
            if (showOnboarding.value == true) {
                onTrackingEvent(SpotlightTrackingUiModel.OnboardingScreen)
            } else {
                // lookId is the first slide's id, not the spotlight id.
                onTrackingEvent(
                    SpotlightTrackingUiModel.CollectionScreen(
                        lookId = spotlights.value.first().id
                    )
                )
            }

            // This coroutine is not awaited, so isLoading can turn false before products arrive;
            // it belongs to viewModelScope and is cancelled with the ViewModel.
            viewModelScope.launch {
                val slideUiModels = spotlights.value
                // Hotspots without a SKU are skipped, and repeated SKUs are not removed, so a SKU
                // on two hotspots is requested twice.
                val skus = slideUiModels.flatMap { it.hotspots }.mapNotNull { it.content.productSku }
                getProductShortListUseCase.run(
                    skuList = ArrayList(skus.map { SkuId(it.id) })
                )
                    .mapCatching {
                        // Because this is mapCatching, an exception while mapping becomes a
                        // failure. On any failure, spotlights is left alone: hotspots get no
                        // product, none are dropped, and isError stays unchanged.
                        it.map { productSummary ->
                            SpotlightProductUiModel(
                                skuId = SkuIdUiModel(productSummary.sku.id),
                                name = productSummary.name,
                                assetUrl = productSummary.mainAsset.image?.url.orEmpty(),
                                price = productSummary.price?.formattedValue.orEmpty()
                            )
                        }
                    }
                    .onSuccess { products ->
                        spotlights.update { slides ->
                            slides.map { slide ->
                                slide.copy(
                                    // Hotspots with neither a product nor a detail are dropped
                                    hotspots = slide.hotspots.mapNotNull { hotspot ->
                                        val product = products.firstOrNull {
                                            // The first product whose skuId equals the hotspot's
                                            // SKU wins; a hotspot with a null SKU never matches.
                                            it.skuId == hotspot.content.productSku
                                        }
                                        // Example: a hotspot with SKU "A" that has no returned
                                        // product and no detail is removed; the same hotspot with
                                        // a detail is kept with a null product.
                                        if (product != null || hotspot.content.detail != null) {
                                            hotspot.copy(
                                                content = hotspot.content.copy(
                                                    product = product,
                                                )
                                            )
                                        } else null
                                    }
                                )
                            }
                        }
                    }
            }
        }
    }.onFailure {
        // On failure spotlights keeps its previous value and only the error flag is raised.
        isError.update { true }
    }

    // Reached after both success and failure, so the minimum wait applies either way.
    LoaderExt.awaitMinimumDuration(startTimer)
    isLoading.update { false }
}
