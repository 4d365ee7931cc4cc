/*
 * Keeps four composable lambdas in static fields with no shared state: the first draws the theme's
 * error icon with the modifier its caller passes, and the other three each show one cart sheet
 * from fixed mock inputs.
 */
package com.lanteren.android.presentation.screen.cart.components.bottomsheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import app.ui.drawing.MockDataProvider

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.bottomsheet.BottomSheetIconScope
import com.lanteren.android.presentation.screen.cart.mocks.cartItemMock

// Shared composable lambdas for the cart bottom sheets: the error icon and the sheet previews.
object ComposableSingletonsNativeCartBottomSheets {
  /**
   * The BottomSheetIconScope receiver means callers must run this lambda inside that scope, and
   * the modifier goes to StaticIcon unchanged.
   */
  @JvmField
  val lambda: @Composable BottomSheetIconScope.(Modifier) -> kotlin.Unit = {
        modifier: Modifier ->
    StaticIcon(
      modifier = modifier,
      icon = LVAppDalteTiaTheme.icons.error,
      disableTint = null,
    )
  }

  @JvmField
  val `lambda-2`: @Composable () -> kotlin.Unit = @Composable {
    val onRemoveClick = remember {
      MockDataProvider(9)
    }
    val onFindInStoreClick = remember {
      MockDataProvider(10) }
    showOutOfStockBottomSheet(
      onRemoveClick = onRemoveClick,
      onFindInStoreClick = onFindInStoreClick,
    )
  }

  @JvmField
  val `lambda-3`: @Composable () -> kotlin.Unit = @Composable {
    showDisclaimerBottomSheet(
      item = cartItemMock,
    )
  }

  @JvmField
  val `lambda-4`: @Composable () -> kotlin.Unit = @Composable {
    // No arguments are passed, so this shows the commercial sheet only with the defaults of
    // showCommercialBottomSheet.
    showCommercialBottomSheet()
  }
}
