/*
 * Holds a lambda that draws a skeleton title bar across about two thirds of the width, indented
 * from the start edge.
 */
package com.lanteren.android.presentation.screen.search.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVSkeletonTitle

internal object TrendingSkeletonLambda {

    @JvmField
    val instance: @Composable (() -> Unit) = {
        LVSkeletonTitle(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.6666667f)
                .padding(
                    start = LVAppDalteTiaTheme.spacings.spacing16
                )
        )
    }
}
