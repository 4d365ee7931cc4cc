/*
 * Reads whether the QuaroVo tutorials have been seen into isTutorialHidden, then tracks a view of
 * either the tutorial screen or the product list to match.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.viewmodel

import com.lanteren.android.presentation.screen.catalog.quarovo.tracking.QuaroVoTrackingUiModel

internal suspend fun QuaroVoViewModelImpl.checkIfTutorialHasBeenSeen() {
    isTutorialHidden.value = getHasSeenTutorialsUseCase.getHasSeenQuaroVoTutorials()
    if (!isTutorialHidden.value) {
        trackView(
            QuaroVoTrackingUiModel.ThemeTutorialScreen,
        )
    } else {
        trackView(
            QuaroVoTrackingUiModel.ProductListScreen,
        )
    }
}
