/*
 * Provides a top-padding modifier from the theme's spacing16, the same value as the diamond item
 * modifier, read inside a composable lambda.
 */
package com.lanteren.android.presentation.screen.certificates.components.list

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

internal val CertificateRubyItemModifier: @Composable () -> Modifier = {
    Modifier.padding(
        top = LVAppDalteTiaTheme.spacings.spacing16,
    )
}
