/*
 * Provides one shared composable lambda that draws a single skeleton placeholder item, with an
 * image block above a text-body block in a column.
 */
package com.lanteren.android.presentation.screen.feed.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVSkeletonBody
import com.lanteren.android.daltetia.ui.theme.atoms.LVSkeletonImage

internal object ComposableSingletonsFeedForYouLoadingScreen {
    /**
     * Both lambda arguments are ignored, so every placeholder item looks the same.
     */
    @Suppress("MagicNumber")
    val skeletonItemLambda: @Composable (Int, String) -> Unit = { _, _ ->
        Column {
            // 0.6666667 is about 2/3.
            LVSkeletonImage(aspectRatio = 0.6666667f)
            // The padding is applied before fillMaxWidth, so the body fills the width left after
            // the larger end inset.
            LVSkeletonBody(
                Modifier
                    .padding(
                        top = LVAppDalteTiaTheme.spacings.spacing12,
                        end = LVAppDalteTiaTheme.spacings.spacing40,
                    )
                    .fillMaxWidth(),
            )
        }
    }
}
