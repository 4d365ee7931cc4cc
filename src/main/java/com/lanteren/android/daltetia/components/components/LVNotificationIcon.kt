/*
 * Draws a small filled circle whose size and color can be passed in, defaulting to the theme's
 * dimens12 size and its semantic highlight color, plus a preview that renders it with those
 * defaults inside LVAppDalteTiaTheme.
 */
package com.lanteren.android.daltetia.components.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

@Composable
fun LVNotificationIcon(
    modifier: Modifier = Modifier,
    size: Dp = LVAppDalteTiaTheme.dimens.dimens12,
    color: Color = LVAppDalteTiaTheme.colors.sem.highlight
) {
    Box(
        modifier = modifier
            .size(size)
            .background(
                color = color,
                shape = RoundedCornerShape(size)
            )
    )
}

@Preview
@Composable
private fun LVNotificationIconPreview() {
    LVAppDalteTiaTheme {
        LVNotificationIcon()
    }
}
