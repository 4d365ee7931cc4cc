/*
 * Shows a full-screen loading state for the beauty VTO flow: a flower loader centred above a
 * localized "starting" label, with colors, spacing and type all taken from LVAppDalteTiaTheme.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.components.components.LVFlowerLoader
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.accentColor
import app.ui.remember.invertContentIntenseColor
/**
 * Takes no parameters and holds no state, so it renders the same each time; it must run inside
 * LVAppDalteTiaTheme because it reads that theme's tokens.
 */
@Composable
fun BeautyVtoLoadingScreen() {
  // fillMaxSize lets the accent background cover the whole area, while the centred arrangement and
  // alignment stack loader and label in the middle at any screen size.
  Column(
    modifier =
      Modifier
        .fillMaxSize()
        .background(LVAppDalteTiaTheme.colors.accentColor),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // Called with no arguments, so its size and look come from its own defaults.
    LVFlowerLoader()

    // Theme spacing separates the label from the loader, and the inverted intense content color is
    // paired with the accent background set above.
    Text(
      modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing24),
      text = stringResource(CoreR.string.starting),
      color = LVAppDalteTiaTheme.colors.invertContentIntenseColor,
      style = LVAppDalteTiaTheme.typography.bodyS,
    )
  }
}

@Preview
@Composable
private fun BeautyVtoLoadingScreenPreview() {
  // Wrapped in the theme because the screen reads its colors, spacings and typography from
  // LVAppDalteTiaTheme.
  LVAppDalteTiaTheme {
    BeautyVtoLoadingScreen()
  }
}
