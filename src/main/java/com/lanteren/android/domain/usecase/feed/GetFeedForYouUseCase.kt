/*
 * Builds the for-you feed from the full feed fetch: a coordinates filter, a live-section refresh,
 * then exclusive-offer handling chosen from the user's flags and sales categories, with empty
 * carousels removed at the end. The initial empty sections list is always replaced, because
 * exactly one of onSuccess or onFailure runs.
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

class GetFeedForYouUseCase @Inject constructor(
    private val feedRepository: FeedRepository,
    private val updateFeedWithLiveEventDataUseCase: UpdateFeedWithLiveEventDataUseCase,
    private val getUserExclusiveSalesUseCase: GetUserExclusiveSalesUseCase
) {
    suspend fun run(
        coordinates: Coordinates?,
        isUserOptedIn: Boolean,
        clienteleling: Boolean
    ): Result<Feed> {
        val filteredFeed = feedRepository.fetchFeed()
            .map { it.filterByCoordinates(coordinates) }
        // Returns the repository or filtering failure as is, so getOrThrow on the next line is
        // reached only on success.
        if (filteredFeed.isFailure) return filteredFeed
        val forYou = updateFeedWithLiveEventDataUseCase.updateLiveEventSections(filteredFeed.getOrThrow())

        var sections: List<FeedSection> = emptyList()
        if (!clienteleling || !isUserOptedIn || !forYou.hasExclusiveOffer()) {
            sections = forYou.excludeExclusiveOffers()
        } else {
            // A failure here is not propagated: onFailure falls back to excluding exclusive
            // offers, so the result stays successful.
            getUserExclusiveSalesUseCase.run()
                .onSuccess { exclusiveSalesUser ->
                    sections = if (exclusiveSalesUser?.categoryLinks?.isEmpty() == true) {
                        forYou.excludeExclusiveOffers()
                    } else {
                        forYou.filterExclusiveOffersByCategory(exclusiveSalesUser?.categoryLinks ?: emptyList())
                    }
                }
                .onFailure {
                    sections = forYou.excludeExclusiveOffers()
                }
        }

        return Result.success(Feed(sections = sections.removeEmptyCarousels()))
    }
}
