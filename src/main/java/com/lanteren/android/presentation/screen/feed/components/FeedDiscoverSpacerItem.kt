/*
 * Adds a vertical gap of fixed height as a lazy list item, or nothing at all, depending on the
 * size value given at construction.
 */
package com.lanteren.android.presentation.screen.feed.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

private class FeedDiscoverSpacerItem(
    private val spacerSize: Int
) : @Composable
LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope
    ) {
        // Any non-zero spacerSize, including a negative one, gives the theme's spacing80 height;
        // for example, 1 and 40 render the same gap, and 0 renders nothing.
        if (spacerSize != 0) {
            Spacer(modifier = Modifier.height(height = LVAppDalteTiaTheme.spacings.spacing80))
        }
    }
}
