/*
 * Renders the localized catalogue filters label with the theme's inverted intense content color
 * and XS regular label style, inset from the start by spacing8.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.ui.remember.invertContentIntenseColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.extensions.isVisibleOnScreen
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Because invoke is an operator extension on AnimatedVisibilityScope, the object can be called
 * like a function where such a scope is the receiver.
 */
object QuickFilterButtonLabelLambda {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Text(
            text = stringResource(id = CoreR.string.catalogue_filters),
            modifier = Modifier
                .padding(start = LVAppDalteTiaTheme.spacings.spacing8)
                .isVisibleOnScreen(),
            color = LVAppDalteTiaTheme.invertContentIntenseColor(),
            style = LVAppDalteTiaTheme.typography.labelXSRegular,
        )
    }
}
