/*
 * Shows PdpErrorScreen with both of its callbacks passed as empty lambdas.
 */
package com.lanteren.android.presentation.screen.pdp.components

import androidx.compose.runtime.Composable

private object PdpErrorScreenLambda : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    PdpErrorScreen(
      {},
      {},
    )
  }
}
