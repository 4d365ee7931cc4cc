/*
 * Maps a pager page index to a themed image: pages 0 and 2 show the blossom icon and page 1 shows
 * the flower icon.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVImage

@Composable
fun PagerScope.slideShowPagerItem(index: Int) {
    val theme = LVAppDalteTiaTheme
    // The when has no else branch, so any index outside 0 to 2 renders nothing on that page.
    when (index) {
        0 -> LVImage(painter = painterResource(id = theme.icons.blossom))
        1 -> LVImage(painter = painterResource(id = theme.icons.flower))
        2 -> LVImage(painter = painterResource(id = theme.icons.blossom))
    }
}
