/*
 * Adds a fixed vertical gap of the theme's spacing40 height; the LazyItemScope receiver means it
 * can only be called inside a lazy list item.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

@Composable
private fun LazyItemScope.SydaViaScreenSpacerItem() {
    Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing40))
}
