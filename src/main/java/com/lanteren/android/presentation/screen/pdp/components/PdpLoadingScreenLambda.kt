/*
 * Shows PdpLoadingScreen with its single callback passed as an empty lambda.
 */
package com.lanteren.android.presentation.screen.pdp.components

import androidx.compose.runtime.Composable

private object PdpLoadingScreenLambda : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    PdpLoadingScreen(
      {},
    )
  }
}
