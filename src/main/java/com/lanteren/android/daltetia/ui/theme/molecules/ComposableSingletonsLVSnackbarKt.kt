/*
 * Supplies composable lambdas that draw snackbars, mostly through LVSnackbarLayout with a style
 * from LVAppDalteTiaTheme.snackbars. The first maps a host's SnackbarData to a style by way of the
 * LVSnackbarConfiguration on its visuals. The second hands the data to Material3's Snackbar
 * unchanged. The last two draw fixed TestSnackBarData samples, and the fourth reuses the third
 * under a right-to-left layout direction.
 */
package com.lanteren.android.daltetia.ui.theme.molecules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

// Shared composable lambdas for the snackbar variants.
object ComposableSingletonsLVSnackbarKt {
  // Picks the snackbar styling from the configuration carried by the visuals; plain visuals use success.
  @Suppress("ktlint:standard:property-naming")
  internal val `lambda-1`: @Composable (SnackbarData) -> Unit = { data ->
    val configuration = when ((data.visuals as? LVSnackbarVisuals)?.configuration) {
      // Null covers any visuals that are not LVSnackbarVisuals, because the safe cast fails before
      // configuration is read.
      null -> LVAppDalteTiaTheme.snackbars.success
      // The when is used as a value and has no else branch, so each new configuration constant
      // needs its own branch here.
      LVSnackbarConfiguration.SUCCESS -> LVAppDalteTiaTheme.snackbars.success
      LVSnackbarConfiguration.ERROR -> LVAppDalteTiaTheme.snackbars.error
      LVSnackbarConfiguration.SUCCESS_INVERT -> LVAppDalteTiaTheme.snackbars.successInvert
      LVSnackbarConfiguration.ERROR_INVERT -> LVAppDalteTiaTheme.snackbars.errorInvert
      LVSnackbarConfiguration.CHAT -> LVAppDalteTiaTheme.snackbars.chat
      LVSnackbarConfiguration.CHAT_INVERT -> LVAppDalteTiaTheme.snackbars.chatInvert
    }
    LVSnackbarLayout(data, configuration)
  }

  /**
   * Skips LVSnackbarLayout and the theme styles entirely.
   */
  @Suppress("ktlint:standard:property-naming")
  internal val `lambda-2`: @Composable (SnackbarData) -> Unit = { it -> Snackbar(it) }

  /**
   * Emits two layouts with no container of its own, so the caller decides how they are arranged.
   */
  @Suppress("ktlint:standard:property-naming")
  internal val `lambda-3`: @Composable () -> Unit = {
    LVSnackbarLayout(TestSnackBarData(message = "hello"), LVAppDalteTiaTheme.snackbars.error)
    LVSnackbarLayout(TestSnackBarData(message = "This is a super long text so that is displayed in at least two lines, maybe more"), LVAppDalteTiaTheme.snackbars.successInvert)
  }

  @Suppress("ktlint:standard:property-naming")
  internal val `lambda-4`: @Composable () -> Unit = {
    Column(
      modifier = Modifier.fillMaxSize().padding(16.dp),
      verticalArrangement = Arrangement.spacedBy(10.dp),
      horizontalAlignment = Alignment.Start,
    ) {
      LVSnackbarLayout(TestSnackBarData(message = "hello"), LVAppDalteTiaTheme.snackbars.success)
      // Adds an action label to the otherwise identical first sample.
      LVSnackbarLayout(TestSnackBarData(actionLabel = "View cart", message = "hello"), LVAppDalteTiaTheme.snackbars.success)
      // Renders lambda-3 with Rtl direction. The provider adds no layout, so its two snackbars
      // become children of this Column and are spaced like the rest.
      CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl, `lambda-3`)
      LVSnackbarLayout(TestSnackBarData(message = "This is a super long text so that is displayed in at least two lines, maybe more"), LVAppDalteTiaTheme.snackbars.errorInvert)
      LVSnackbarLayout(TestSnackBarData(message = "hello"), LVAppDalteTiaTheme.snackbars.chat)
      LVSnackbarLayout(TestSnackBarData(message = "hello"), LVAppDalteTiaTheme.snackbars.chatInvert)
    }
  }
}
