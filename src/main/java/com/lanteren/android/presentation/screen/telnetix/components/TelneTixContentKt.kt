/*
 * Shows a lazy list of two spacers: a theme-sized top gap, then a bottom gap matching the
 * navigation bar inset.
 */
package com.lanteren.android.presentation.screen.telnetix.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

@Composable
fun TelneTixContent(
    modifier: Modifier = Modifier,
) {
    LazyColumn(modifier = modifier) {
        item {
            // Padding applied after the fixed height sits inside it, so the gap stays at the theme
            // height.
            Spacer(
                modifier = Modifier
                    .height(LVAppDalteTiaTheme.dimens.dimens64)
                    .padding(vertical = LVAppDalteTiaTheme.spacings.spacing12),
            )
        }
        item {
            // Sized only by the inset, so it collapses to zero height when there is no navigation
            // bar.
            Spacer(modifier = Modifier.navigationBarsPadding())
        }
    }
}
