/*
 * Centres a progress indicator inside a box that fills all the space its parent allows.
 */
package com.lanteren.android.presentation.screen.repairs.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanteren.android.presentation.compose.components.ProgressView

@Composable
fun RepairConfirmAddressLoadingScreen() {
  // Without fillMaxSize the box would wrap its child, and Center would have no effect.
  Box(
    modifier = Modifier.fillMaxSize(),
    contentAlignment = Alignment.Center,
  ) {
    ProgressView()
  }
}
