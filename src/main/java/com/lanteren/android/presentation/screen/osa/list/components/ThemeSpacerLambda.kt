/*
 * Lazy list item content that emits a vertical Spacer sized by the theme's spacing16 value, to
 * separate neighbouring items.
 */
package com.lanteren.android.presentation.screen.osa.list.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

private object ThemeSpacerLambda : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Spacer(
            modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing16)
        )
    }
}
