/*
 * Holds the composable lambdas that draw the feed's loading state: one skeleton item, with an
 * image placeholder above a body placeholder, and the whole loading screen. Because they are
 * fields of an object, each lambda is a single instance that every caller shares.
 */
package com.lanteren.android.presentation.screen.feed.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVSkeletonBody
import com.lanteren.android.daltetia.ui.theme.atoms.LVSkeletonImage

/**
 * Singleton class for Composable lambdas to hold their instances.
 */
object ComposableSingletonsFeedDiscoverLoadingScreenKt {
    // Skeleton placeholder of one feed item: a 2:3 image followed by a body block.
    internal val loadingSkeletonLambda: @Composable (Int, String) -> Unit = { _, _ ->
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 0.6666667f is 2/3 as a float. If it is read as width over height, as Compose's
            // aspectRatio modifier does, a 300dp-wide slot gets a 450dp-tall placeholder.
            LVSkeletonImage(aspectRatio = 0.6666667f)
            // Top padding separates the body from the image. The end inset stops the body
            // spacing40 short of the end edge, so it reads as a shorter line. Both lambda
            // arguments are ignored, so every skeleton item looks the same.
            LVSkeletonBody(
                Modifier
                    .padding(
                        top = LVAppDalteTiaTheme.spacings.spacing12,
                        end = LVAppDalteTiaTheme.spacings.spacing40,
                    )
                    .fillMaxWidth()
            )
        }
    }

    /**
     * Calls FeedDiscoverLoadingScreen with no arguments, so the screen uses only its default
     * parameter values.
     */
    internal val loadingScreenLambda: @Composable () -> Unit = {
        FeedDiscoverLoadingScreen()
    }
}
