/*
 * Preview that stacks two rows of AccessibilityPagerButtons in a Column: one uses the INVERT color
 * scheme on the plain surface, and one uses the DEFAULT scheme inside a Box painted with a color
 * from the design kit theme. Each row gets its own pager state, so the two sets of buttons page
 * independently of each other.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.renvivel.perfectlib.photo.template.b0
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme

internal val accessibilityPagerButtonsPreview: @Composable () -> Unit = @Composable {
    Column {
        // The pager starts on page 0 with no offset and reports 6 pages, so the buttons work over
        // indices 0 to 5.
        val pagerState = rememberPagerState(0, 0.0f) { 6 }
        AccessibilityPagerButtons(
            pagerState = pagerState,
            colorScheme = LVColorScheme.INVERT,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        )
        // Background color taken from the design kit theme
        val backgroundColor = b0.C(LVAppDalteTiaTheme, currentComposer, 0)
        Box(modifier = Modifier.background(backgroundColor)) {
            val pagerState1 = rememberPagerState(0, 0.0f) { 6 }
            AccessibilityPagerButtons(
                pagerState = pagerState1,
                colorScheme = LVColorScheme.DEFAULT,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            )
        }
    }
}
