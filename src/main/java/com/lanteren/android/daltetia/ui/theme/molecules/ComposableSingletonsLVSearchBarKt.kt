package com.lanteren.android.daltetia.ui.theme.molecules

import androidx.compose.runtime.Composable

// Shared composable lambda for the search bar.
object ComposableSingletonsLVSearchBarKt {
  /**
   * Wraps the internal search bar view as a plain composable with no receiver.
   */
  @Suppress("ktlint:standard:property-naming")
  internal val `lambda-2`: @Composable () -> Unit = { LVSearchBarInternalView() }
}
