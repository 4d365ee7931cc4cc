package com.lanteren.android.presentation.screen.feed

import androidx.lifecycle.viewModelScope
import com.lanteren.android.presentation.screen.feed.models.FeedTabState
import com.lanteren.android.presentation.screen.feed.models.mappers.toFeedUiModel
import com.lanteren.foundation.model.domain.model.sync.Feature
import kotlinx.coroutines.launch

/**
 * Partially refreshes the For You feed for a single section.
 *
 * Loads the For You feed, takes the section with [sectionId] from the response and replaces
 * the section with the same id in the current feed via a compare-and-set loop on
 * [forYouTabState]. The other sections in state are left as they are.
 */
private fun FeedViewModelImpl.refreshFeedForYou(sectionId: String) {
    viewModelScope.launch {
        feedForYouUseCase.run(
            coordinates = userCoordinates,
            isLoggedIn = userSessionService.isLoggedIn(),
            exclusiveOfferPriority = featureAvailabilityUseCase.isFeatureEnabled(
                Feature.EXCLUSIVE_OFFER,
                defaultValue = false,
            ),
        ).mapCatching { result -> result.toFeedUiModel() }
            .onSuccess { feed ->
                val feedCard = findFeedCardById(sectionId, feed.sections) ?: return@onSuccess
                // Another update may change the state between the read and the write;
                // compareAndSet fails then and the loop retries on the fresh value.
                while (true) {
                    val current = forYouTabState.value
                    val next = if (current is FeedTabState.Success) {
                        // Matching by id replaces every section sharing the id and keeps the
                        // order; an id absent from state changes nothing.
                        val updatedSections = current.feed.sections.map { section ->
                            if (section.id == sectionId) feedCard else section
                        }
                        FeedTabState.Success(current.feed.withSections(updatedSections))
                    } else {
                        // A state that is not Success is written back unchanged, so a loading or
                        // error tab is never replaced by one section.
                        current
                    }
                    if (forYouTabState.compareAndSet(current, next)) break
                }
            }
    }
}
