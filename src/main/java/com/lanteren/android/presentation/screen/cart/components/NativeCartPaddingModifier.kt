/*
 * Provides a composable modifier that adds the theme's spacing16 as top padding only; as an
 * object, it holds no state.
 */
package com.lanteren.android.presentation.screen.cart.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

internal object NativeCartPaddingModifier {
    @Composable
    operator fun invoke(): Modifier {
        return Modifier.padding(top = LVAppDalteTiaTheme.instance.spacings.spacing16)
    }
}
