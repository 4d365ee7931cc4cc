package com.lanteren.android.presentation.screen.wellanix.list.models

/**
 * State of the personal selections list screen: loading, the loaded lists, or failed. Written from
 * the screen composable that switches on it.
 */
sealed interface WellaNixViewState {
    data object Loading : WellaNixViewState

    data class Success(val list: WellaNixUiModel) : WellaNixViewState

    data object Error : WellaNixViewState
}
