/*
 * Sealed hierarchy of main-screen bottom sheet kinds, so a when over it can be exhaustive; two
 * variants carry a URL string or a SwapDispatchUiModel, and two are data objects.
 */
package com.lanteren.android.presentation.screen.main.components

import com.lanteren.android.presentation.applink.SwapDispatchUiModel

sealed class MainActivityBottomSheetType {
    data class SighCallBottomSheet(val url: String) : MainActivityBottomSheetType()
    data class ChangeLocaleBottomSheet(val dispatch: SwapDispatchUiModel) : MainActivityBottomSheetType()
    data object AlreadySignedBottomSheet : MainActivityBottomSheetType()
    data object None : MainActivityBottomSheetType()
}
