package app.ui.lambdas

import androidx.compose.foundation.lazy.LazyListState

/**
 * Viewport size of a lazy list, boxed: IntSize is a value class whose getter Java source cannot
 * call, so LazyListScrollQuery reads it through here.
 */
fun boxedViewportSize(listState: LazyListState): Any = listState.layoutInfo.viewportSize
