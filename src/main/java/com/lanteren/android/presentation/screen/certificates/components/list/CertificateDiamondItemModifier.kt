/*
 * Supplies a top-padding modifier taken from the theme's spacing16, built in a composable lambda
 * so the theme value is read during composition.
 */
package com.lanteren.android.presentation.screen.certificates.components.list

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

internal val CertificateDiamondItemModifier: @Composable () -> Modifier = {
    Modifier.padding(
        top = LVAppDalteTiaTheme.spacings.spacing16,
    )
}
