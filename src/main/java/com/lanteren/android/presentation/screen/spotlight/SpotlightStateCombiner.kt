/*
 * Casts eight combined values by position and adds the VAT-included product label from the cached
 * app config.
 */
package com.lanteren.android.presentation.screen.spotlight

import com.lanteren.android.presentation.screen.spotlight.models.SpotlightContainerStateUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightSlideUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightViewState
import kotlinx.coroutines.flow.FlowCollector

// Builds the view state from the latest values of the combined flows, in the order they were combined.
internal suspend fun FlowCollector<SpotlightViewState>.combineSpotlightStates(values: Array<Any?>, viewModel: SpotlightViewModelImpl) {
    // The generic casts are unchecked, so a misordered list or set fails only when its elements
    // are used, while the Boolean casts fail immediately.
    val spotlightsUiModel = values[0] as List<SpotlightSlideUiModel>
    // Index 1 is the error flag and index 2 the loading flag, but the constructor takes loading
    // before error.
    val isError = values[1] as Boolean
    val isLoading = values[2] as Boolean
    val spotlightJourneyState = values[3] as SpotlightContainerStateUiModel
    val hotspotAlreadyAnimated = values[4] as Set<String>
    val displayOnboarding = values[5] as Boolean
    val isIntroOutroAlreadyDownloaded = values[6] as Set<String>
    val isFocusAlreadyDownloaded = values[7] as Set<String>
    // The label is read on every combination rather than observed, so a config change alone emits
    // no new state.
    val label = viewModel.requireCachedAppConfigUseCase.getAppConfig().displayVatIncludedLabel.product
    emit(
        SpotlightViewState(
            spotlightsUiModel,
            isLoading,
            isError,
            spotlightJourneyState,
            hotspotAlreadyAnimated,
            displayOnboarding,
            isIntroOutroAlreadyDownloaded,
            isFocusAlreadyDownloaded,
            label,
        )
    )
}
