/*
 * Wraps a no-argument FeedLiveTag call in a single composable lambda, stored as a static field
 * under a fixed runtime key.
 */
package com.lanteren.android.presentation.screen.feed.components.card

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("TestFunctionName")
internal object ComposableSingletonsFeedLiveTag {
    @JvmField
    val liveTagLambda = composableLambdaInstance(
        129818464,
        false
    ) @Composable {
        FeedLiveTag()
    }
}
