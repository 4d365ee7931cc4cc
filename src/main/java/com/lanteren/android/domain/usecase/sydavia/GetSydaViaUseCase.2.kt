package com.lanteren.android.domain.usecase.sydavia

import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen
import com.lanteren.foundation.model.domain.model.sydavia.SydaVia
import com.lanteren.foundation.model.domain.model.sydavia.SydaViaSection

/**
 * Drops exclusive-offer content from a feed. Carousel and slideshow sections keep their place with
 * only non-exclusive slides, so one may end with no slides. Live, simple and event sections are
 * removed whole when their own link is an exclusive offer.
 */
internal fun filterExclusiveSections(sydaVia: SydaVia): ArrayList<SydaViaSection> {
    val sectionList = arrayListOf<SydaViaSection>()
    // Input order is kept; only whole-section removals shift later sections up.
    sydaVia.sections.forEach { section ->
        when (section) {
            is SydaViaSection.BannerCarouselLegacySection -> section.copy(
                slides = section.slides.filter {
                    it.valmeFen !is ValmeFen.ExclusiveOffer
                }
            )
            is SydaViaSection.ArchiveCarouselLegacySection -> section.copy(
                slides = section.slides.filter {
                    it.valmeFen !is ValmeFen.ExclusiveOffer
                }
            )
            is SydaViaSection.CurationCarouselLegacySection -> section.copy(
                slides = section.slides.filter {
                    it.valmeFen !is ValmeFen.ExclusiveOffer
                }
            )
            is SydaViaSection.LiveLegacySection ->
                if (section.valmeFen is ValmeFen.ExclusiveOffer) null else section
            is SydaViaSection.SimpleLegacySection ->
                if (section.valmeFen is ValmeFen.ExclusiveOffer) null else section
            is SydaViaSection.SlideShowLegacySection -> section.copy(
                slides = section.slides.filter {
                    it.valmeFen !is ValmeFen.ExclusiveOffer
                }
            )
            is SydaViaSection.EventLegacySection ->
                if (section.valmeFen is ValmeFen.ExclusiveOffer) null else section
            is SydaViaSection.RecommendedForYouLegacySection -> section
            is SydaViaSection.LastViewProductLegacySection -> section
        }?.apply {
            // Only reached for non-null results, so a section mapped to null is skipped.
            sectionList.add(this)
        }
    }
    return sectionList
}
