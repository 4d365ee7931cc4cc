/*
 * Loads the for-you feed tab. It starts a monitor action, runs the for-you use case with the
 * user's coordinates, login status and exclusive-offer availability, maps the result to a UI
 * model, and puts Success or Error into forYouTabState.
 */
package com.lanteren.android.presentation.screen.feed

import com.lanteren.android.domain.monitoring.feed.FeedMonitoring
import com.lanteren.android.presentation.screen.feed.models.FeedTabState
import com.lanteren.android.presentation.screen.feed.models.mappers.toFeedUiModel
import com.lanteren.foundation.model.domain.model.sync.Feature
import kotlinx.coroutines.flow.update

@Suppress("SpacingBetweenFunctions")
internal class FetchFeedForYouAction(
    private val viewModel: FeedViewModelImpl,
) {

    suspend operator fun invoke() {
        val monitorAction = viewModel.monitor
            .createMonitorAction(dispatcher = viewModel.inAppDispatch, startAction = FeedMonitoring.Action.LoadForYouFeed)
        // Loading replaces only existing content; from any other state the tab keeps that state
        // until the result arrives.
        if (viewModel.forYouTabState.value is FeedTabState.Success) {
            viewModel.forYouTabState.update { FeedTabState.Loading }
        }
        viewModel.feedForYouUseCase.run(
            coordinates = viewModel.userCoordinates,
            isUserLoggedIn = viewModel.userSessionService.isUserLoggedIn(),
            hasCheckInPassEnabled = viewModel.featureAvailabilityUseCase.isAvailable(arrayOf(Feature.EXCLUSIVE_OFFER), false),
        ).mapCatching {
            // mapCatching turns a mapping exception into a failure, so it reaches the same Error
            // path as a use case failure.
            it.toFeedUiModel()
        }.onSuccess { model ->
            viewModel.forYouTabState.update { FeedTabState.Success(model) }
        }.onFailure { throwable ->
            viewModel.forYouTabState.update { FeedTabState.Error }
            monitorAction.reportError(FeedMonitoring.Error.LoadForYouFeedError(throwable))
            val message = throwable.message ?: "Unable to retrieve feed for you"
            viewModel.logger.logSafeE("FeedViewModelImpl", message, throwable)
        }
        // Cleared after both outcomes.
        monitorAction.clear()
    }

}
