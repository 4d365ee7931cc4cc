/*
 * Converts a spotlight DTO tree into the domain Spotlight model, walking slide by slide and
 * hotspot by hotspot. Asset, image and video conversion is handed to the shared common mappers.
 * Both the slide-level CTA and the hotspot-detail CTA go through toSpotlightCta, so their links
 * are built the same way. The mapping keeps no state and needs no call order.
 */
package com.lanteren.android.data.dto.spotlight.mapper

import com.lanteren.android.data.dto.common.mapper.toAsset
import com.lanteren.android.data.dto.common.mapper.toAssetImage
import com.lanteren.android.data.dto.common.mapper.toAssetVideo
import com.lanteren.android.data.dto.linktype.mapper.toValmeFen
import com.lanteren.android.data.dto.spotlight.SpotlightCtaDto
import com.lanteren.android.data.dto.spotlight.SpotlightDto
import com.lanteren.foundation.model.domain.model.spotlight.HotspotContent
import com.lanteren.foundation.model.domain.model.spotlight.HotspotDetail
import com.lanteren.foundation.model.domain.model.spotlight.Spotlight
import com.lanteren.foundation.model.domain.model.spotlight.SpotlightCta
import com.lanteren.foundation.model.domain.model.spotlight.SpotlightHotspot
import com.lanteren.foundation.model.domain.model.spotlight.SpotlightPosition
import com.lanteren.foundation.model.domain.model.spotlight.SpotlightSlide
import com.lanteren.foundation.model.domain.model.spotlight.SpotlightTheme

/**
 * Slides and hotspots keep their source order, because each list is mapped element by element. An
 * empty slides list yields a Spotlight with no slides. Absent intro or outro videos and an absent
 * slide CTA stay null.
 */
fun SpotlightDto.toSpotlight(): Spotlight = Spotlight(
    id = identifier,
    slides = slides.map { slide ->
        SpotlightSlide(
            id = slide.id,
            title = slide.title,
            asset = slide.asset.toAsset(),
            assetRatio = slide.assetRatio,
            introVideo = slide.introVideo?.toAssetVideo(),
            outroVideo = slide.outroVideo?.toAssetVideo(),
            hotspots = slide.hotspots.map { hotspot ->
                SpotlightHotspot(
                    identifier = hotspot.id,
                    position = SpotlightPosition(
                        left = hotspot.position.left,
                        top = hotspot.position.top,
                    ),
                    asset = hotspot.asset.toAsset(),
                    content = HotspotContent(
                        productSku = hotspot.content.productSku,
                        detail = hotspot.content.detail?.let {
                            // A hotspot without detail gets a null detail. When detail is present,
                            // its image and cta are converted directly, with no null check.
                            HotspotDetail(
                                title = it.title,
                                description = it.description,
                                image = it.image.toAssetImage(),
                                cta = it.cta.toSpotlightCta()
                            )
                        },
                    ),
                )
            },
            theme = when (slide.theme) {
                // The raw theme is compared with DARK's value. Any other value falls back to
                // LIGHT, including an unknown or misspelled theme.
                SpotlightTheme.DARK.value -> SpotlightTheme.DARK
                else -> SpotlightTheme.LIGHT
            },
            cta = slide.cta?.toSpotlightCta(),
        )
    },
)

/**
 * A null link value becomes an empty string, so toValmeFen always receives a non-null
 * value; its second argument is always null here.
 */
fun SpotlightCtaDto.toSpotlightCta(): SpotlightCta = SpotlightCta(
    title = title,
    link = link.type.toValmeFen(link.value ?: "", null),
)
