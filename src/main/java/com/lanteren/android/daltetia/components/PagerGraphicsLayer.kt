package com.lanteren.android.daltetia.components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

/** A pager page's transform: the page fades by the pager's current page offset (PagerPageLambda's mode 0). */
fun Modifier.pagerGraphicsLayer(pagerState: PagerState): Modifier = graphicsLayer(PagerPageLambda(pagerState, 0))
