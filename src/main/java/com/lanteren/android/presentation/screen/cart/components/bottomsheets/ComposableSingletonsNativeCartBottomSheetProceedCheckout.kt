/*
 * Holds one stored composable that draws the proceed-to-checkout sheet from nativeCartMock and
 * gives each of its five actions its own callback object.
 */
package com.lanteren.android.presentation.screen.cart.components.bottomsheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import app.ui.composables.MiscUiCallback
import app.ui.drawing.MockDataProvider

import com.lanteren.android.presentation.screen.cart.mocks.nativeCartMock

// Preview content for the proceed-to-checkout bottom sheet, using mock cart data and remembered callbacks.
object ComposableSingletonsNativeCartBottomSheetProceedCheckout {
  @JvmField
  val lambda: @Composable () -> Unit = @Composable {
    NativeCartBottomSheetProceedCheckout(
      nativeCartViewState = nativeCartMock,
      onDismiss = remember {
        MiscUiCallback(15)
      },
      onBenefitsClick = remember {
        MockDataProvider(7)
      },
      onLoyaltyLevelClick = remember {
        MiscUiCallback(16)
      },
      onContinueCheckoutClick = remember {
        MockDataProvider(8)
      },
      onEditAppointmentClick = remember {
        MiscUiCallback(17)
      },
    )
  }
}
