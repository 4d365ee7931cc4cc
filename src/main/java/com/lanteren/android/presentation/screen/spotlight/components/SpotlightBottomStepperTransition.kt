package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.remember.invertContentIntenseColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

// Animated content showing the target label on a single line
private val closeTransition: @Composable AnimatedContentScope.(String) -> Unit = { target ->
    val labelMRegular = LVAppDalteTiaTheme.typography.labelMRegular
    Text(
        text = target,
        color = LVAppDalteTiaTheme.invertContentIntenseColor,
        maxLines = 1,
        style = labelMRegular,
    )
}
