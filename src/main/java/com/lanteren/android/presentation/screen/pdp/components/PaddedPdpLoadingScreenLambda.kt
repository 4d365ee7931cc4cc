/*
 * Renders a centered ProgressView over a full-size box filled with the theme's extra-light surface
 * color. The box is inset by whatever PaddingValues the caller passes.
 */
package com.lanteren.android.presentation.screen.pdp.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.ProgressView

private object PaddedPdpLoadingScreenLambda : @Composable (PaddingValues) -> Unit {
  @Composable
  override fun invoke(padding: PaddingValues) {
    // Padding comes before background in the modifier chain, so the color fills only the inset
    // area and the padded margin stays uncolored.
    Box(
      modifier = Modifier
        .fillMaxSize()
        .padding(padding)
        .background(LVAppDalteTiaTheme.colors.sem.surfaceExtraLight)
      ,
      contentAlignment = Alignment.Center,
    ) {
      ProgressView()
    }
  }
}
