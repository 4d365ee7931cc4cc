/*
 * Lazy list item content that emits a vertical Spacer sized by the theme's spacing48 value, to
 * leave a gap between neighbouring items.
 */
package com.lanteren.android.presentation.screen.osa.list.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

private object Spacer48Lambda : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Spacer(
            modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing48)
        )
    }
}
