/*
 * Binds the shared look view model to the stepper detail screen. It collects the view state, logs
 * one explore event when the screen enters composition, and passes paging, step tracking, sharing
 * and navigation through to the screen. Page changes go back into the view model through
 * selectStep, and each step change logs its own look event.
 */
package com.lanteren.android.presentation.screen.thelookimmersivearticle.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState

import com.lanteren.android.presentation.screen.telnetix.models.LookSkuTypeUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.thelookimmersivearticle.TheLookTelneTixViewModel
import com.lanteren.android.presentation.screen.thelookimmersivearticle.models.TheLookTelneTixTrackingUiModel

@Composable
fun TheLookTelneTixDetailComposable(
    viewModel: TheLookTelneTixViewModel,
    stepperTitle: String,
    stepperSubtitle: String,
    shareLook: (Int) -> Unit,
    openLookOrProductPage: (SkuIdUiModel, LookSkuTypeUiModel?) -> Unit,
    onNavigateBackPressed: () -> Unit,
    onShareField: (String, String, String) -> Unit
) {
    // State is collected as Compose state, so each new view state recomposes the screen with the
    // latest value.
    val state = viewModel.viewState.collectAsState()

    // Keyed on Unit, so it runs once each time the screen enters composition and not on
    // recomposition; the article and module keys are read from the state at that moment.
    LaunchedEffect(Unit) {
        viewModel.trackEvent(
            TheLookTelneTixTrackingUiModel.ExploreLookScreenTelneTix(
                articleKey = state.value.articleKey,
                moduleKey = state.value.lookListKey
            )
        )
    }

    TheLookTelneTixDetailScreen(
        viewState = state.value,
        stepperTitle = stepperTitle,
        stepperSubtitle = stepperSubtitle,
        fieldToShare = viewModel.fileToShare,
        onPageChanged = viewModel::selectStep,
        // Each step to another look is tracked as that look's screen.
        onStepChanged = { lookKey, articleKey ->
            viewModel.trackEvent(TheLookTelneTixTrackingUiModel.LookScreenTelneTix(articleKey, lookKey))
        },
        shareLook = shareLook,
        openLookOrProductPage = openLookOrProductPage,
        onNavigateBackPressed = { onNavigateBackPressed() },
        onShareField = onShareField
    )
}
