/*
 * Holds two overscroll distances in dp, 100 and 250, shared by bottom scrolling.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.screen

import androidx.compose.ui.unit.dp

internal object BottomScrollConstants {
    val LOAD_NEXT_PAGE_AUTHORIZED_OVERSCROLL = 100.dp
    val CHANGE_THEME_AUTHORIZED_OVERSCROLL = 250.dp
}
