/*
 * Lists the bottom sheets the native cart can show as a sealed set of singleton objects, so a when
 * over them can be exhaustive.
 */
package com.lanteren.android.presentation.screen.cart.components.bottomsheets

sealed class NativeCartBottomSheetScreen {
    data object BottomSheetOutOfStock : NativeCartBottomSheetScreen()
    data object BottomSheetCommercial : NativeCartBottomSheetScreen()
    data object BottomSheetDisclaimer : NativeCartBottomSheetScreen()
    data object BottomSheetReinsurance : NativeCartBottomSheetScreen()
    data object BottomSheetProceedCheckout : NativeCartBottomSheetScreen()
}
