/*
 * Draws step-based progress bars in Compose. LVProgressIndicator measures its own width, splits it
 * into equal steps and animates one fill bar from fromStep to toStep. LVProgressIndicatorV2
 * instead lays out one StepV2 segment per step and keeps a StepState per segment in a snapshot
 * list. A LaunchedEffect starts the first segment, and each segment's finished size animation
 * starts the next one until targetStep is filled.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import app.ui.remember.accentColor
import app.ui.remember.invertContentSubtleColor

import kotlinx.coroutines.delay

/**
 * Only the part between fromStep and toStep animates; the part before fromStep is added at once.
 * With a 400dp track and totalSteps 4, stepWidth is 100dp; for fromStep 1 and toStep 3 the offset
 * is 100dp, the animated part heads for 200dp, and the bar ends at 300dp.
 */
@Composable
fun LVProgressIndicator(
    modifier: Modifier = Modifier, fromStep: Int, toStep: Int, totalSteps: Int, color: Color = LVAppDalteTiaTheme.accentColor, backgroundColor: Color = Color.Transparent, animationSpec: AnimationSpec<Dp>
) {
    val theme = LVAppDalteTiaTheme
    // Shadows the parameter and forces full opacity, so any alpha passed in is dropped.
    val color = color.copy(alpha = 1f)
    // Starts at zero, so every step is 0dp wide until onGloballyPositioned reports a size; the
    // animated part then runs from zero to its target.
    var width by remember { mutableStateOf(IntSize.Zero) }
    Box(
        modifier = modifier
            .clip(theme.shapes.radius4)
            .background(backgroundColor)
            .fillMaxWidth()
            .onGloballyPositioned { width = it.size },
        contentAlignment = Alignment.CenterStart,
    ) {
        val density = LocalDensity.current
        // Pixels are converted to dp before dividing, so each step is an equal share of the track.
        val stepWidth = with(density) { width.width.toDp() } / totalSteps
        val offset = stepWidth * fromStep
        Box(
            modifier = Modifier
                .width(animateDpAsState(stepWidth * (toStep - fromStep), animationSpec = animationSpec, label = "").value + offset)
                .height(theme.dimens.dimens4)
                .background(color)
        )
    }
}

/**
 * Shows the bar at 0 through 4 of 4 steps, each with a slow spring that ends once within 2dp of
 * its target.
 */
@Preview
@Composable
private fun LVProgressIndicatorPreview() {
    LVAppDalteTiaTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing16),
            modifier = Modifier.padding(LVAppDalteTiaTheme.spacings.spacing16)
        ) {
            LVProgressIndicator(
                Modifier.fillMaxWidth(), 0, 0, 4,
                animationSpec = remember { spring(stiffness = Spring.StiffnessVeryLow, visibilityThreshold = 2.dp) }
            )
            LVProgressIndicator(
                Modifier.fillMaxWidth(), 0, 1, 4,
                animationSpec = remember { spring(stiffness = Spring.StiffnessVeryLow, visibilityThreshold = 2.dp) }
            )
            LVProgressIndicator(
                Modifier.fillMaxWidth(), 0, 2, 4,
                animationSpec = remember { spring(stiffness = Spring.StiffnessVeryLow, visibilityThreshold = 2.dp) }
            )
            LVProgressIndicator(
                Modifier.fillMaxWidth(), 0, 3, 4,
                animationSpec = remember { spring(stiffness = Spring.StiffnessVeryLow, visibilityThreshold = 2.dp) }
            )
            LVProgressIndicator(
                Modifier.fillMaxWidth(), 0, 4, 4,
                animationSpec = remember { spring(stiffness = Spring.StiffnessVeryLow, visibilityThreshold = 2.dp) }
            )
        }
    }
}

/**
 * With delayMillis null every segment up to targetStep starts filled and nothing animates.
 * Otherwise segments before initialStep start filled, and after delayMillis the chain begins. The
 * default transitionSpec snaps the segment at initialStep and springs the later ones.
 */
@Composable
fun LVProgressIndicatorV2(
    modifier: Modifier = Modifier,
    initialStep: Int = 0,
    targetStep: Int,
    totalStepCount: Int,
    spacing: Dp = LVAppDalteTiaTheme.spacings.spacing8,
    color: Color = LVAppDalteTiaTheme.colors.sem.success,
    backgroundColor: Color = LVAppDalteTiaTheme.colors.invertContentSubtleColor,
    delayMillis: Long? = 0L,
    transitionSpec: (Int) -> FiniteAnimationSpec<IntSize> = remember(initialStep, targetStep) { { if (it == initialStep) snap() else spring(stiffness = Spring.StiffnessLow, visibilityThreshold = IntSize(2, 2)) } },
) {
    val theme = LVAppDalteTiaTheme
    // targetStep is an index, so for 3 steps it must be 0, 1 or 2; a failed check throws during
    // composition.
    require(targetStep in 0..<totalStepCount) { "targetStep must be between 0 and totalStepCount (not inclusive)" }
    require(initialStep in 0..targetStep) { "initialStep must be between 0 and targetStep (inclusive)" }
    // The list is remembered with keys, so it is rebuilt when the step count, initialStep,
    // targetStep or delayMillis change.
    val states = remember(totalStepCount, initialStep, targetStep, delayMillis) {
        // For initialStep 1, targetStep 2 and 3 steps, a set delay gives filled, empty, empty,
        // while delayMillis null gives three filled segments.
        mutableStateListOf<StepState>().also {
            repeat(totalStepCount) { index ->
                it.add(StepState.Idle(if (delayMillis == null) index <= targetStep else index < initialStep))
            }
        }
    }
    Row(modifier.height(theme.dimens.dimens4), horizontalArrangement = Arrangement.spacedBy(spacing), verticalAlignment = Alignment.Top) {
        repeat(totalStepCount) { index ->
            val spec = transitionSpec(index)
            // Reading the snapshot list here makes any write to an entry recompose this Row and
            // pass the new state to that segment.
            val state = states[index]
            StepV2(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                backgroundColor = backgroundColor,
                color = color,
                spec = spec,
                state = state,
            ) {
                // Chain the animation to the next step until the target step is reached
                if (index < targetStep) {
                    // The next segment switches to full width on recomposition and starts its own
                    // size animation; the segment at targetStep starts nothing.
                    states[index + 1] = StepState.Animating
                }
            }
        }
    }
    if (delayMillis != null) {
        // Keyed on the state list, so the delay and the start of the chain happen once each time
        // the list is built.
        LaunchedEffect(states) {
            delay(delayMillis)
            // Only this segment is set directly. For initialStep 0 and targetStep 2 the order is
            // 0, then 1 once 0 finishes, then 2 once 1 finishes.
            states[initialStep] = StepState.Animating
        }
    }
}

/**
 * Shows three steps filled up to index 0, 1 and 2, with the default zero delay starting each chain
 * right after composition.
 */
@Preview
@Composable
private fun LVProgressIndicatorV2Preview() {
    LVAppDalteTiaTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing16),
            modifier = Modifier.padding(LVAppDalteTiaTheme.spacings.spacing16)
        ) {
            LVProgressIndicatorV2(
                modifier = Modifier.fillMaxWidth(),
                initialStep = 0,
                targetStep = 0,
                totalStepCount = 3,
            )
            // An empty Spacer still counts as an item, so spacedBy leaves two gaps between the
            // bars.
            Spacer(Modifier)
            LVProgressIndicatorV2(
                modifier = Modifier.fillMaxWidth(),
                initialStep = 0,
                targetStep = 1,
                totalStepCount = 3,
            )
            Spacer(Modifier)
            LVProgressIndicatorV2(
                modifier = Modifier.fillMaxWidth(),
                initialStep = 0,
                targetStep = 2,
                totalStepCount = 3,
            )
        }
    }
}

/**
 * The outer box is the rounded track and the inner box is the fill, whose width is either zero or
 * the full track; finishedListener reports the end of each size animation through
 * onAnimationFinish.
 */
@Composable
private fun StepV2(
    modifier: Modifier = Modifier,
    color: Color = LVAppDalteTiaTheme.accentColor,
    backgroundColor: Color = Color.Transparent,
    spec: FiniteAnimationSpec<IntSize>,
    state: StepState,
    onAnimationFinish: () -> Unit,
) {
    val theme = LVAppDalteTiaTheme
    Box(
        modifier = modifier
            .clip(theme.shapes.radius4)
            .background(backgroundColor)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // animateContentSize sits before the width modifier, so it sees the switch from zero to
        // full width and animates it with spec. Animating and Idle(true) draw the same full width.
        Box(
            modifier = Modifier
                .animateContentSize(
                    animationSpec = spec,
                    finishedListener = { _, _ -> onAnimationFinish() }
                )
                .then(
                    when (state) {
                        is StepState.Animating -> Modifier.fillMaxWidth()
                        is StepState.Idle -> if (state.fill) Modifier.fillMaxWidth() else Modifier.width(0.dp)
                    }
                )
                .fillMaxHeight()
                .background(color)
        )
    }
}
