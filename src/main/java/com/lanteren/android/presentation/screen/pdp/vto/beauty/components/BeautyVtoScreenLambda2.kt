/*
 * Wraps BeautyVtoScreenContentLambda.screenContent in LVAppDalteTiaTheme, passing it as the
 * theme's content so it composes inside that theme.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

internal object BeautyVtoScreenLambda2 {
    val themedScreenPreview: @Composable () -> Unit = {
        LVAppDalteTiaTheme(content = BeautyVtoScreenContentLambda.screenContent)
    }
}
