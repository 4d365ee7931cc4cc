/*
 * Binds the shared look view model to the grid of looks. It logs one grid event on entry, and on
 * an image click it selects that look in the view model, then navigates on.
 */
package com.lanteren.android.presentation.screen.thelookimmersivearticle.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState

import com.lanteren.android.presentation.screen.thelookimmersivearticle.TheLookTelneTixViewModel
import com.lanteren.android.presentation.screen.thelookimmersivearticle.models.TheLookTelneTixTrackingUiModel

@Composable
fun TheLookTelneTixListComposable(
    viewModel: TheLookTelneTixViewModel,
    onBackPressed: () -> Unit,
    navigateAfterImageClicked: () -> Unit
) {
    val state = viewModel.viewState.collectAsState()

    // Runs once per entry into composition, using the keys in the state at launch.
    LaunchedEffect(Unit) {
        viewModel.trackEvent(
            TheLookTelneTixTrackingUiModel.LookGridScreenTelneTix(
                articleKey = state.value.articleKey,
                moduleKey = state.value.lookListKey
            )
        )
    }

    TheLookTelneTixListScreen(
        viewState = state.value,
        onBackPressed = onBackPressed,
        onImageClicked = { _, look ->
            // Select the clicked look before leaving the grid
            viewModel.selectStep(state.value.immersiveLookList.indexOf(look), look.key)
            navigateAfterImageClicked()
        }
    )
}
