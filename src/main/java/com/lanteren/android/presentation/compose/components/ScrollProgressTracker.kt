package com.lanteren.android.presentation.compose.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow

/** Scroll-progress percentage milestones. */
private val scrollSteps = listOf(25, 50, 75, 100)

/**
 * Observes [lazyListState] and calls [onScrollStepReached] when the user has scrolled
 * to a new milestone (25 %, 50 %, 75 %, 100 %).
 *
 * Progress is calculated as the fraction of items the user has passed through.
 * Tracking starts only after the user's first drag, and each step fires **at most once**
 * while this composable stays in the composition.
 *
 * Usage: place inside the composable hierarchy that *owns* the [lazyListState]:
 *
 *     val listState = rememberLazyListState()
 *     ScrollProgressTracker(lazyListState = listState) { percent -> … }
 *     LazyColumn(state = listState) { … }
 */
@Composable
fun ScrollProgressTracker(
    lazyListState: LazyListState,
    onScrollStepReached: (percent: Int) -> Unit,
) {
    // Track whether the user has physically started a drag interaction so we can
    // ignore programmatic scrolls (initial layout, animateScrollToItem callbacks, etc.).
    var hasUserScrolled by remember { mutableStateOf(false) }

    // Milestones already fired — prevents duplicate events on re-scroll.
    val firedMilestones = remember { mutableStateListOf<Int>() }

    // Register for drag interactions so hasUserScrolled flips on real user drags.
    // Only needed until the first drag has been seen and while the list can scroll.
    if (!hasUserScrolled) {
        // Read during composition, so this re-runs once content becomes scrollable. A list that
        // never scrolls never starts tracking.
        val needsCollector  = lazyListState.canScrollForward || lazyListState.canScrollBackward
        if (needsCollector) {
            LaunchedEffect(lazyListState) {
                lazyListState.interactionSource.interactions.collect { interaction ->
                    if (interaction is DragInteraction.Start) {
                        // This state write recomposes: the collector effect leaves the composition
                        // and the milestone observer below starts.
                        hasUserScrolled = true
                    }
                }
            }
        }
    }

    // Observe the scroll position and fire milestone events.
    // Stops observing once all milestones have been fired.
    if (firedMilestones.size != scrollSteps.size && hasUserScrolled) {
        // Leaves the composition once all four milestones are recorded, which cancels this
        // collection.
        LaunchedEffect(lazyListState) {
            // Emits only when the last visible index changes. For example, index 30 of 41 items
            // gives 30 / 40 * 100 = 75, which fires 25, 50 and 75.
            snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
                .collect { itemIndex ->
                    if (itemIndex == null) return@collect
                    val totalItems = lazyListState.layoutInfo.totalItemsCount
                    // An empty list gives no progress to report.
                    if (totalItems <= 0) return@collect

                    // Progress = how far through all items the user has scrolled.
                    val progress = if (totalItems > 1) {
                        ((itemIndex.toFloat() / (totalItems - 1)) * 100).toInt()
                            .coerceIn(0, 100)
                    } else {
                        100  // single-item list is always "at the bottom"
                    }

                    // Ascending order means a jump straight to 100 still fires 25, 50, 75 and 100
                    // in sequence.
                    scrollSteps.forEach { milestone ->
                        if (progress >= milestone && milestone !in firedMilestones) {
                            // Recorded before the callback. Because the list is snapshot state,
                            // its size change triggers the recomposition that stops observing.
                            firedMilestones.add(milestone)
                            onScrollStepReached(milestone)
                        }
                    }
                }
        }
    }
}

/**
 * Overload for [ScrollState] (Column-based scroll).
 * Uses [ScrollState.value] / [ScrollState.maxValue] to compute progress.
 */
@Composable
fun ScrollProgressTracker(
    scrollState: ScrollState,
    onScrollStepReached: (percent: Int) -> Unit,
) {
    // Both values are held by remember, so leaving and re-entering the composition starts over and
    // milestones can fire again.
    var hasUserScrolled by remember { mutableStateOf(false) }
    val firedMilestones = remember { mutableStateListOf<Int>() }

    if (!hasUserScrolled) {
        val needsCollector  = scrollState.canScrollForward || scrollState.canScrollBackward
        if (needsCollector) {
            LaunchedEffect(scrollState) {
                scrollState.interactionSource.interactions.collect { interaction ->
                    if (interaction is DragInteraction.Start) {
                        hasUserScrolled = true
                    }
                }
            }
        }
    }

    if (firedMilestones.size != scrollSteps.size && hasUserScrolled) {
        LaunchedEffect(scrollState) {
            // For example, a value of 300 with maxValue 400 gives 75. When maxValue is 0 and value
            // is 0, 0f / 0 is NaN, which toInt() turns into 0, so nothing fires.
            snapshotFlow { scrollState.value }
                .collect { value ->
                    val progress = ((value.toFloat() / scrollState.maxValue) * 100).toInt().coerceIn(0, 100)
                    // Same ascending order as the list overload, so skipped milestones are still
                    // reported.
                    scrollSteps.forEach { milestone ->
                        if (progress >= milestone && milestone !in firedMilestones) {
                            firedMilestones.add(milestone)
                            onScrollStepReached(milestone)
                        }
                    }
                }
        }
    }
}
