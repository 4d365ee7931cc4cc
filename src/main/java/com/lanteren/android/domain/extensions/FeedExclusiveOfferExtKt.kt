/*
 * Finds and filters feed sections by whether their links are ValmeFen.ExclusiveOffer. Card, event
 * and large single carousel sections are judged on their one link, and the filters either drop
 * them or keep them unchanged. Slideshow, medium carousel and large multiple carousel sections are
 * instead copied with only their matching slides filtered out, so a section can survive with no
 * slides. Chaining removeEmptyCarousels after either filter drops those emptied sections. Any
 * other section type is kept by both filters and never counts as an offer in hasExclusiveOffer.
 */
package com.lanteren.android.domain.extensions

import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen
import com.lanteren.foundation.model.domain.model.exclusivesales.ExclusiveSalesCategoryLinks
import com.lanteren.foundation.model.domain.model.feed.Feed
import com.lanteren.foundation.model.domain.model.feed.FeedSection
import com.lanteren.foundation.model.domain.model.feed.FeedSection.FeedCard
import com.lanteren.foundation.model.domain.model.feed.FeedSection.FeedCarouselLargeMultiple
import com.lanteren.foundation.model.domain.model.feed.FeedSection.FeedCarouselLargeSingle
import com.lanteren.foundation.model.domain.model.feed.FeedSection.FeedCarouselMedium
import com.lanteren.foundation.model.domain.model.feed.FeedSection.FeedEvent
import com.lanteren.foundation.model.domain.model.feed.FeedSection.FeedSlideShow

/**
 * Returns true if this feed contains at least one ExclusiveOffer link across any section type.
 */
fun Feed.hasExclusiveOffer(): Boolean = sections.any { section ->
    when (section) {
        is FeedCard -> section.link is ValmeFen.ExclusiveOffer
        is FeedEvent -> section.link is ValmeFen.ExclusiveOffer

        is FeedSlideShow -> section.slides.any { it.link is ValmeFen.ExclusiveOffer }
        is FeedCarouselMedium -> section.slides.any { it.link is ValmeFen.ExclusiveOffer }
        is FeedCarouselLargeMultiple -> section.slides.any { it.link is ValmeFen.ExclusiveOffer }

        is FeedCarouselLargeSingle -> section.link is ValmeFen.ExclusiveOffer

        else -> false
    }
}

/**
 * Returns the sections of this feed with all [ValmeFen.ExclusiveOffer] links removed.
 */
fun Feed.excludeExclusiveOffers(): List<FeedSection> =
    sections.mapNotNull { section ->
        when (section) {
            is FeedCard -> if (section.link is ValmeFen.ExclusiveOffer) null else section
            is FeedEvent -> if (section.link is ValmeFen.ExclusiveOffer) null else section

            is FeedSlideShow -> section.copy(
                slides = section.slides.filter { it.link !is ValmeFen.ExclusiveOffer }
            )
            is FeedCarouselMedium -> section.copy(
                slides = section.slides.filter { it.link !is ValmeFen.ExclusiveOffer }
            )
            is FeedCarouselLargeMultiple -> section.copy(
                slides = section.slides.filter { it.link !is ValmeFen.ExclusiveOffer }
            )

            is FeedCarouselLargeSingle -> if (section.link is ValmeFen.ExclusiveOffer) null else section

            else -> section
        }
    }

/**
 * Returns the sections of this feed keeping only [ValmeFen.ExclusiveOffer] links whose
 * [ValmeFen.ExclusiveOffer.dimId] matches one in [categoryLinks]. Non-ExclusiveOffer links are preserved as is.
 */
fun Feed.filterExclusiveOffersByCategory(categoryLinks: List<ExclusiveSalesCategoryLinks>): List<FeedSection> =
    sections.mapNotNull { section ->
        when (section) {
            is FeedCard -> if (section.link.isExclusiveOffers(categoryLinks)) section else null
            is FeedEvent -> if (section.link.isExclusiveOffers(categoryLinks)) section else null
            is FeedSlideShow -> section.copy(slides = section.slides.filter { it.link.isExclusiveOffers(categoryLinks) })
            is FeedCarouselMedium -> section.copy(slides = section.slides.filter { it.link.isExclusiveOffers(categoryLinks) })
            is FeedCarouselLargeMultiple -> section.copy(slides = section.slides.filter { it.link.isExclusiveOffers(categoryLinks) })
            is FeedCarouselLargeSingle -> if (section.link.isExclusiveOffers(categoryLinks)) section else null
            else -> section
        }
    }

/**
 * Decides whether a link may stay. Anything that is not an ExclusiveOffer passes, including a null
 * link, because null is not an instance of the type. An offer passes only if some category link
 * has an equal dimId. An empty allowedOffers list therefore removes every offer and keeps
 * everything else. For example, an offer with dimId 7 and category links with dimId 3 and 7
 * passes. Against only dimId 3, it fails.
 */
private fun ValmeFen?.isExclusiveOffers(allowedOffers: List<ExclusiveSalesCategoryLinks>): Boolean {
    // When the left operand is false, this must be an ExclusiveOffer, and the smart cast lets the
    // lambda read this.dimId.
    return this !is ValmeFen.ExclusiveOffer ||
        allowedOffers.any { exclusiveSales -> exclusiveSales.dimId == this.dimId }
}

/**
 * Removes empty carousels from this list.
 * A carousel is considered empty when its slide list is empty:
 * - [FeedSection.FeedCarouselLargeMultiple]
 * - [FeedSection.FeedCarouselMedium]
 * - [FeedSection.FeedSlideShow]
 *
 * Other section types (e.g. [FeedSection.FeedCarouselLargeSingle], [FeedSection.FeedCard],
 * [FeedSection.FeedEvent], [FeedSection.FeedHighlightCard]) are kept unconditionally.
 */
fun List<FeedSection>.removeEmptyCarousels(): List<FeedSection> {
    // filterNot keeps the surviving sections in their original order. A carousel of one of these
    // three types is dropped only when its slide list is exactly empty. A carousel with a single
    // slide is still kept.
    return filterNot { section ->
        (section is FeedCarouselLargeMultiple && section.slides.isEmpty()) ||
            (section is FeedCarouselMedium && section.slides.isEmpty()) ||
            (section is FeedSlideShow && section.slides.isEmpty())
    }
}
