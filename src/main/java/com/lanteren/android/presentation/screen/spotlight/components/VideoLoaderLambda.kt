/*
 * Adapts VideoLoader to a composable function object with an AnimatedVisibilityScope receiver;
 * invoke ignores that scope and only renders VideoLoader.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.compose.VideoLoader

class VideoLoaderLambda : @Composable AnimatedVisibilityScope.() -> Unit {
  @Composable
  override fun AnimatedVisibilityScope.invoke() {
    VideoLoader()
  }
}
