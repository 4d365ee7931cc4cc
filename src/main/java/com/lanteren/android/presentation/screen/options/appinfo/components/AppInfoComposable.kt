/*
 * Connects AppInfoViewModel to the stateless AppInfoScreen by collecting the view model's
 * viewState and passing the current value along with the back and item-click callbacks.
 */
package com.lanteren.android.presentation.screen.options.appinfo.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.lanteren.android.presentation.screen.options.appinfo.AppInfoViewModel
import com.lanteren.android.presentation.screen.options.appinfo.models.AppInfo
import com.lanteren.android.presentation.screen.options.appinfo.models.AppInfoViewState

@Composable
fun AppInfoComposable(
    viewModel: AppInfoViewModel,
    onBackPressed: () -> Unit,
    onInfoClick: (AppInfo) -> Unit,
) {
    // Each new viewState value recomposes the screen below with the latest list.
    val state by viewModel.viewState.collectAsState()
    AppInfoScreen(
        viewState = state,
        onBackPressed = onBackPressed,
        onInfoClick = onInfoClick,
    )
}
