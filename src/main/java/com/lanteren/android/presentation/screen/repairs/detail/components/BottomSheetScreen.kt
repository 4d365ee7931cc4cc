/*
 * Three singleton variants name the bottom sheets of the repair detail screen, and the sealed type
 * lets a `when` over them be exhaustive.
 */
package com.lanteren.android.presentation.screen.repairs.detail.components

sealed class BottomSheetScreen {
    data object BottomSheetCancel : BottomSheetScreen()
    data object BottomSheetInfo : BottomSheetScreen()
    data object BottomSheetContactExpert : BottomSheetScreen()
}
