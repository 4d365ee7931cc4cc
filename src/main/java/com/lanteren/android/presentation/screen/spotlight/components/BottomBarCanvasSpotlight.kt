/*
 * Draws a full-width canvas of the given height whose painting is delegated to a HotspotClipDrawer
 * built from the inset, spacing and color arguments.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import app.spotlight.HotspotClipDrawer
import app.ui.remember.accentColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

/**
 * Omitted arguments take their values from LVAppDalteTiaTheme dimens and accent color.
 */
@Composable
@Deprecated("")
fun BottomBarCanvas(
    modifier: Modifier = Modifier,
    height: Dp = LVAppDalteTiaTheme.dimens.dimens128,
    spacing: Dp = LVAppDalteTiaTheme.dimens.dimens16,
    color: Color = LVAppDalteTiaTheme.accentColor,
    inset: Dp = LVAppDalteTiaTheme.dimens.dimens16
) {
    // The drawer is remembered with inset, spacing and color as keys, so a new one is built only
    // when one of those changes; a new height or modifier resizes the canvas but reuses the same
    // drawer.
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .background(Color.Transparent),
        onDraw = remember(inset, spacing, color) { HotspotClipDrawer(inset, spacing, color) }
    )
}
