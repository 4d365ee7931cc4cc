/*
 * Provides one composable lambda that shows a single LVColorDotIcon in a full-width Column,
 * aligned to the top and start.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

// Composable singletons for LVColorDotIcon
object ComposableSingletonsLVColorDotIconKt {
    val colorDotIconLambda: @Composable () -> Unit =  {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The Green entry from the theme's dots is the only input that decides which dot
                // appears here.
                LVColorDotIcon(LVAppDalteTiaTheme.dots.Green)
            }
        }
}
