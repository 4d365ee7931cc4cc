/*
 * Exposes four no-argument composables, each pointing at a top-level DownloadIndicator lambda. Two
 * show a downloading state with the theme's download animation. The other two show a
 * non-downloading state and pass no animation.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.runtime.Composable

// Shared composable lambda instances used by DownloadIndicator.
public object ComposableSingletonsDownloadIndicatorKt {
  internal val lambda793173158: @Composable () -> Unit = DownloadIndicatorLambda793173158

  internal val lambda325757462: @Composable () -> Unit = DownloadIndicatorLambda325757462

  internal val lambda308154854: @Composable () -> Unit = DownloadIndicatorLambda308154854

  internal val lambda1824908074: @Composable () -> Unit = DownloadIndicatorLambda1824908074
}
