/*
 * Lists the bottom sheets of the wardrobing detail screen; the only one is login.
 */
package com.lanteren.android.presentation.screen.wardrobing.detail.components

sealed class BottomSheetScreen {
    data object BottomSheetLogin : BottomSheetScreen()
}
