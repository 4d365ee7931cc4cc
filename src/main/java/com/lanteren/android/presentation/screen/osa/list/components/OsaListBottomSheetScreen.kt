/*
 * Closed set of content states the list screen's bottom sheet can show.
 */
package com.lanteren.android.presentation.screen.osa.list.components

internal sealed class OsaListBottomSheetScreen {
    data object BottomSheetPrepare : OsaListBottomSheetScreen()
    data object BottomSheetCancel : OsaListBottomSheetScreen()
}
