/*
 * Connects SpotlightViewModel to SpotlightScreen: it collects the view model's state and routes
 * each screen event to a view model method, to one of two look-change notifiers, or to a callback
 * supplied by the caller. Only the view model and the notifiers built from it are kept between
 * recompositions; the caller's callbacks are passed through as given.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

import app.spotlight.LookChangedNotifier

import com.lanteren.android.presentation.screen.spotlight.SpotlightViewModel
import com.lanteren.android.presentation.screen.spotlight.models.HotspotContentUiModel

@Composable
fun SpotlightComposable(
    viewModel: SpotlightViewModel,
    onCloseClicked: () -> Unit,
    onShopCollectionClick: (lookIndex: Int) -> Unit,
    onSkuDiscoverClick: (lookIndex: Int, startPage: Int?) -> Unit,
    onDataItemClick: (HotspotContentUiModel) -> Unit,
) {
    // collectAsState without an initial value needs a StateFlow, so the first frame shows its
    // current value and each later emission causes recomposition.
    val viewState by viewModel.viewState.collectAsState()

    // Handlers are remembered keyed on the view model, so they are rebuilt only when a different
    // view model is passed and otherwise stay stable for SpotlightScreen.
    // Look changes are tracked: mode 0 for the previous look, 1 for the next one.
    val previousLookNotifier = remember(viewModel) { LookChangedNotifier(viewModel, 0) }
    val nextLookNotifier = remember(viewModel) { LookChangedNotifier(viewModel, 1) }

    // Previous and next look clicks are wrapped in lambdas calling invoke on the remembered
    // notifiers, while the close, shop-collection, SKU-discover and data-item callbacks pass
    // straight through from the caller unchanged.
    SpotlightScreen(
        viewState = viewState,
        onSpotlightPageChanged = remember(viewModel) { viewModel::onSpotlightPageChanged },
        onSkuPageChanged = remember(viewModel) { viewModel::onSkuPageChanged },
        onCloseClicked = onCloseClicked,
        onHotspotClick = remember(viewModel) { viewModel::onHotspotClick },
        onIntroFinished = remember(viewModel) { viewModel::onIntroFinished },
        onOutroFinished = remember(viewModel) { viewModel::onOutroFinished },
        onShopCollectionClicked = onShopCollectionClick,
        onOnboardingFinished = remember(viewModel) { viewModel::onOnboardingFinished },
        onPreviousLookClick = { previousLookNotifier.invoke() },
        onNextLookClick = { nextLookNotifier.invoke() },
        onSkuDiscoverClick = onSkuDiscoverClick,
        onHotspotAnimationOneByOneFinished = remember(viewModel) { viewModel::onHotspotAnimationOneByOneFinished },
        onSpotlightBackPressed = remember(viewModel) { viewModel::onSpotlightBackPressed },
        onDataItemClick = onDataItemClick
    )
}
