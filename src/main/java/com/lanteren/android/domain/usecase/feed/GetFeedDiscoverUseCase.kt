/*
 * Builds the discover feed: it fetches a feed page, filters it by coordinates, refreshes live
 * sections, then decides how exclusive offers are kept before empty carousels are dropped. Only a
 * failed fetch or filter surfaces as a failure. Every later step, including a failed
 * exclusive-sales lookup, still yields a successful Feed.
 */
package com.lanteren.android.domain.usecase.feed

import com.lanteren.android.domain.extensions.excludeExclusiveOffers
import com.lanteren.android.domain.extensions.filterByCoordinates
import com.lanteren.android.domain.extensions.filterExclusiveOffersByCategory
import com.lanteren.android.domain.extensions.hasExclusiveOffer
import com.lanteren.android.domain.extensions.removeEmptyCarousels
import com.lanteren.android.domain.repository.FeedRepository
import com.lanteren.android.domain.usecase.exclusivesales.GetUserExclusiveSalesUseCase
import com.lanteren.foundation.model.domain.model.common.Coordinates
import com.lanteren.foundation.model.domain.model.feed.Feed
import com.lanteren.foundation.model.domain.model.feed.FeedSection
import javax.inject.Inject

class GetFeedDiscoverUseCase @Inject constructor(
    private val feedRepository: FeedRepository,
    private val updateFeedWithLiveEventDataUseCase: UpdateFeedWithLiveEventDataUseCase,
    private val getUserExclusiveSalesUseCase: GetUserExclusiveSalesUseCase
) {
    suspend fun run(
        coordinates: Coordinates?,
        isUserOptedIn: Boolean,
        clienteleling: Boolean
    ): Result<Feed> {
        val filteredFeed = feedRepository.fetchFeedPage()
            .map { it.filterByCoordinates(coordinates) }
        // The getOrThrow call on the next line relies on this early return, so it cannot throw.
        if (filteredFeed.isFailure) return filteredFeed
        val feedDiscover = updateFeedWithLiveEventDataUseCase.updateLiveEventSections(filteredFeed.getOrThrow())

        var sections: List<FeedSection> = emptyList()
        // The user's exclusive sales are requested only when clienteleling and isUserOptedIn are
        // both true and the feed has an exclusive offer. If any of these is false, exclusive
        // offers are stripped without that call.
        if (!clienteleling || !isUserOptedIn || !feedDiscover.hasExclusiveOffer()) {
            sections = feedDiscover.excludeExclusiveOffers()
        } else {
            getUserExclusiveSalesUseCase.run()
                .onSuccess { exclusiveSalesUser ->
                    sections = if (exclusiveSalesUser?.categoryLinks?.isEmpty() == true) {
                        feedDiscover.excludeExclusiveOffers()
                    } else {
                        feedDiscover.filterExclusiveOffersByCategory(exclusiveSalesUser?.categoryLinks ?: emptyList())
                    }
                }
                .onFailure {
                    sections = feedDiscover.excludeExclusiveOffers()
                }
        }

        return Result.success(Feed(sections = sections.removeEmptyCarousels()))
    }
}
