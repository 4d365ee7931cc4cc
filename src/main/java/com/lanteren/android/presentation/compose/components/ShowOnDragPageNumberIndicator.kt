/*
 * Shows a page number indicator for a pager that fades in when the user starts dragging and fades
 * out four seconds after the latest drag start. A coroutine watches the pager's interaction
 * stream, and each drag start restarts a timer that sets the visibility state back to false.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.atoms.LVPageNumberIndicator
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
@Preview
private fun PaginationTextPreview() {
    // The preview pager has six pages, and the indicator appears at once because the drag state
    // starts as true.
    val pagerState = rememberPagerState { 6 }
    ShowOnDragPageNumberIndicator(pagerState = pagerState)
}

@Composable
fun ShowOnDragPageNumberIndicator(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    visible: Boolean = false,
) {
    val scope = rememberCoroutineScope()
    // The initial true value keeps the indicator shown from first composition until the first
    // drag's timer expires.
    var isDragVisible by remember { mutableStateOf(true) }
    var job: Job? = null
    // Keyed on Unit, so collection starts once and lasts as long as this composable stays in
    // composition.
    LaunchedEffect(Unit) {
        pagerState.interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is DragInteraction.Start -> {
                    // Stops the previous job
                    job?.cancel() ?: Unit
                    // Shows the indicator on drag and hides it again after 4 seconds
                    job = scope.launch {
                        isDragVisible = true
                        // If a new drag starts within these 4000 ms, this job is cancelled before
                        // the hide step runs, so the countdown always restarts from the latest
                        // drag.
                        delay(4000L)
                        isDragVisible = false
                    }
                }
            }
        }
    }
    // Passing visible as true keeps the indicator shown whatever the drag timer does.
    AnimatedVisibility(
        modifier = modifier,
        visible = isDragVisible || visible, // 组件默认显示
        enter = fadeIn(), // 渐显
        exit = fadeOut(), // 渐隐
    ) {
        LVPageNumberIndicator(pagerState = pagerState)
    }
}
