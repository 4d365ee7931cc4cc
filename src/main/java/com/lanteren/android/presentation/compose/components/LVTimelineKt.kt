/*
 * Draws a horizontally scrolling, display-only timeline: a disabled Material3 slider whose value
 * animates from 0 towards the target index, with a ring-shaped thumb and a track built from two
 * stacked TrackLine layers. The SliderState is overwritten on every recomposition with the
 * animateFloatAsState value, and the track reads that value to size the active line, reveal
 * markers up to its integer part and pass that integer to every hint slot. A LaunchedEffect keyed
 * on target waits out the first-run delay, then clears the flag that holds the animation at 0, and
 * scrolls the row to centre the target marker. The preview fills the hint slots with randomly
 * lowered dots chosen through randomIndexExcept.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import app.ui.util.invertAccentColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.ColorPrimitive

import kotlin.math.abs
import kotlin.random.Random

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Renders a timeline with an animated active thumb and custom hint slots.
 *
 * Each slot displays the content provided by [hint] and represents an item in the timeline.
 *
 * @param modifier Root modifier applied to the surrounding scroll container.
 * @param title Label attached to the slider.
 * @param itemWidth Width reserved for each timeline item.
 * @param target Currently active item index.
 * @param max Total items rendered in the timeline.
 * @param height Start offset applied before the slider, also used when scrolling to the target.
 * @param activeColor Accent color used by the thumb and active markers.
 * @param inactiveColor Color used by inactive markers/track.
 * @param delayMillis Delay before the first animation starts.
 * @param animSpec Animation factory used for thumb progression.
 * @param scrollSpec Animation factory used for automatic horizontal scrolling.
 * @param hint Composable content rendered inside each timeline slot, given the slot index and the current progress.
 */
@Suppress("ktlint:standard:multiline-expression-wrapping", "LAMBDA_IS_NOT_LAST_PARAMETER")
@Composable
fun LVTimeline(
    modifier: Modifier = Modifier,
    title: String = "",
    itemWidth: Dp,
    target: Int,
    max: Int,
    height: Dp = 0.dp,
    activeColor: Color = LVAppDalteTiaTheme.colors.sem.invertHighlight,
    inactiveColor: Color =
        LVAppDalteTiaTheme.colors.sem.highlight.copy(
            alpha = LVAppDalteTiaTheme.opacity.opacity25,
        ),
    delayMillis: Long = 500L,
    animSpec: (Float) -> AnimationSpec<Float> = { distance -> tween(durationMillis = (600 * distance).toInt(), easing = FastOutSlowInEasing) },
    scrollSpec: (Float) -> AnimationSpec<Float> = { distance -> tween(durationMillis = (300 * distance).toInt(), easing = FastOutSlowInEasing) },
    hint: @Composable ColumnScope.(Int, Int) -> Unit,
) {
    require(max >= 1) { "Max must be strictly greater than 0" }
    // Together with the check above, this guarantees lastIndex is at least 0, so the track can
    // tell the single-item case apart by lastIndex == 0.
    require(target in 0 until max) { "target must be between 0 (inclusive) and max (exclusive)" }
    require(delayMillis >= 0) { "Delay first animation must be positive" }
    require(activeColor.alpha >= 1f) { "Active color must be fully opaque" }

    val theme = LVAppDalteTiaTheme
    val lastIndex = max - 1
    val dimensSmall = theme.dimens.dimens2
    val dimensMedium = theme.dimens.dimens6
    val dimensBig = theme.dimens.dimens12
    // Half the thumb is taken off the requested start offset, clamped at zero. With a height of
    // 20.dp and a 12.dp thumb this gives 14.dp; with a height of 4.dp it gives 0.dp. The result
    // both pads the slider's start and is added to the scroll target.
    val autoOffset = (height - (dimensBig / 2)).coerceAtLeast(0.dp)
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    val progress =
        remember {
            // The range runs to max, not lastIndex, while the slider is max item widths wide. So a
            // value of n puts the thumb n item widths along the slider, on item n's slot.
            SliderState(value = 0f, steps = 0, valueRange = 0f..max.toFloat())
        }
    val scroll = rememberScrollState()
    // While this is true, the animation targets 0. This holds the thumb at the start until the
    // first delay has passed.
    val isFirst = remember { mutableStateOf(true) }
    val containerWidth = remember { mutableIntStateOf(0) }
    val timelineWidth = remember { mutableIntStateOf(0) }
    // Measured in items from where the thumb is now. It scales both animation durations. For
    // example, going from 0 to target 3 with the default specs gives 1800 ms for the thumb and 900
    // ms for the scroll. A distance of 0 gives a zero-length tween.
    val distance = abs(target - progress.value)
    val anim =
        animateFloatAsState(
            targetValue = if (isFirst.value) 0f else target.toFloat(),
            animationSpec = animSpec(distance),
            label = "Slider progress",
        )
    // The slider state follows the animated progress.
    progress.value = anim.value

    // Restarts whenever target changes. Only the first run waits delayMillis, and clearing isFirst
    // then lets the progress animation leave 0.
    LaunchedEffect(target) {
        if (isFirst.value) {
            delay(delayMillis)
            isFirst.value = false
        }
        with(density) {
            val itemPx = itemWidth.toPx().toInt()
            val offsetPx = target * itemPx
            val sidePx = dimensMedium.toPx().toInt()
            val center = sidePx / 2
            // The pixel position of the target marker's centre inside the scrolled row. For
            // example, target 3, 150 px items, an 18 px marker and a 30 px start offset give 450 +
            // 9 + 30 = 489. In a 600 px container, subtracting the half-width 300 scrolls to 189,
            // which puts that marker in the middle.
            val offset = offsetPx + center + autoOffset.toPx().toInt()
            val containerCenter = containerWidth.intValue / 2
            // The scroll runs in the composition's coroutine scope rather than the effect's own
            // coroutine, which ends right after this launch.
            scope.launch {
                scroll.animateScrollTo(offset - containerCenter, animationSpec = scrollSpec(distance))
            }
        }
    }

    // The container width recorded here is read by the effect above to centre the target.
    Row(
        modifier = modifier
            .onSizeChanged { containerWidth.intValue = it.width }
            .horizontalScroll(scroll),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // With enabled = false the user cannot drag the slider; its value only follows the
        // animation.
        Slider(
            state = progress,
            modifier = Modifier
                .semantics { contentDescription = title }
                .padding(start = autoOffset)
                .width(itemWidth * max),
            enabled = false,
            thumb = {
                Box(
                    modifier = Modifier
                        .offset {
                            // timelineWidth holds the track box's height, not its width. The thumb
                            // is centred on that height and then moved down by dimensSmall.
                            val track = timelineWidth.intValue
                            val thumbPx = with(density) { dimensBig.toPx() }
                            val smallDiff = with(density) { dimensSmall.toPx() }
                            IntOffset(0, ((track - thumbPx) / 2 + smallDiff).toInt())
                        }
                        .clip(CircleShape)
                        .size(dimensBig)
                        .background(invertAccentColor(theme)),
                    contentAlignment = Alignment.Center,
                ) {
                    // The inner circle is dimensSmall narrower than the outer one. This leaves a
                    // ring of invertAccentColor, dimensSmall / 2 thick, around the activeColor
                    // centre.
                    Box(
                        modifier = Modifier
                            .clip(CircleShape)
                            .size(dimensBig - dimensSmall)
                            .background(activeColor),
                    )
                }
            },
            track = { sliderState ->
                val trackWidth = remember { mutableIntStateOf(0) }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .onSizeChanged { timelineWidth.intValue = it.height },
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The line is dimensSmall tall and inset from the top by (dimensMedium -
                    // dimensSmall) / 2. Its centre therefore sits at dimensMedium / 2, level with
                    // the centres of the marker circles.
                    val lineSmall = dimensMedium - dimensSmall
                    val center = lineSmall / 2
                    val defaultWidth = dimensMedium / 2
                    // The start and end padding of dimensMedium / 2 start the line at the centre
                    // of the first marker. Taking lastIndex / max of the remaining width then ends
                    // it at the centre of the last marker. For example, with max = 15 the line
                    // spans 14 of the 15 cells.
                    val ratio = lastIndex.toFloat() / max
                    val modifier = Modifier
                        .padding(
                            start = defaultWidth,
                            top = center,
                            end = defaultWidth,
                        )
                        .height(dimensSmall)
                    // The colour is drawn opaque and its alpha is applied to the whole layer
                    // instead. This keeps overlapping markers and the line from compounding the
                    // transparency. The colour is remembered per inactiveColor value, so later
                    // changes to its RGB are picked up.
                    val inactiveTrackColor = remember(inactiveColor) { inactiveColor.copy(alpha = 1f) }

                    // This is the inactive layer. It draws the full-length line with every marker
                    // shown, and it reports the line's pixel width for the active layer to scale
                    // against.
                    TrackLine(
                        modifier = Modifier.alpha(inactiveColor.alpha),
                        trackModifier = modifier
                            .fillMaxWidth(ratio)
                            .onSizeChanged { trackWidth.intValue = it.width },
                        color = inactiveTrackColor,
                        count = max,
                        width = dimensMedium,
                    )
                    // The active line's width is the slider value times the pixel width of one
                    // cell in the measured line.
                    val localDensity = LocalDensity.current
                    val width =
                        if (lastIndex == 0) {
                            0.dp
                        } else {
                            // This is integer division. For example, a 1400 px line over lastIndex
                            // 14 gives 100 px per item, so a value of 2.5 draws 250 px.
                            val itemWidth = trackWidth.intValue / lastIndex
                            with(localDensity) { (sliderState.value * itemWidth).toDp() }
                        }
                    // This is the active layer, drawn on top with the same padding and marker
                    // layout. Markers at or below the integer part of the value show, and each
                    // hint slot receives its own index and that integer.
                    TrackLine(
                        trackModifier = modifier.width(width),
                        color = activeColor,
                        count = max,
                        width = dimensMedium,
                        isActive = { it <= sliderState.value.toInt() },
                        content = {
                            val target = sliderState.value.toInt()
                            hint(it, target)
                        },
                    )
                }
            },
        )
    }
}

/**
 * Shows 15 items animating from 0 to 2 with no initial delay and half the default durations.
 */
@Preview
@Composable
@Suppress("MagicNumber")
private fun LVTimelinePreview() {
    LVAppDalteTiaTheme {
        LVTimeline(
            title = "Timeline",
            target = 2,
            max = 15,
            itemWidth = LVAppDalteTiaTheme.dimens.dimens32 * 1.5f,
            delayMillis = 0L,
            activeColor = LVAppDalteTiaTheme.colors.sem.invertHighlight,
            inactiveColor = ColorPrimitive.black.copy(alpha = 0.2f),
            animSpec = { distance -> tween(durationMillis = (300 * distance).toInt(), easing = FastOutSlowInEasing) },
            scrollSpec = { distance -> tween(durationMillis = (150 * distance).toInt(), easing = FastOutSlowInEasing) },
            hint = { idx, active ->
                val dimensSmall = LVAppDalteTiaTheme.dimens.dimens2
                val dimensMedium = LVAppDalteTiaTheme.dimens.dimens6
                val lineSmall = LVAppDalteTiaTheme.dimens.dimens10
                val indexes = 0..14
                val cnt = remember { indexes.count() }
                val shown =
                    remember {
                        // Marks three indices whose dots sit lower. The first is drawn from 0..14.
                        // Each later one comes from randomIndexExcept, so it lies in 0..5 and
                        // differs from the index just before it.
                        mutableStateListOf<Int>().apply {
                            var value = Random.Default.nextInt(cnt)
                            repeat(3) {
                                add(value)
                                value = randomIndexExcept(value)
                            }
                        }
                    }
                val offset =
                    lineSmall / 4 +
                        (if (idx in shown) lineSmall / 2 else 0.dp)

                Column(verticalArrangement = Arrangement.Top) {
                    // The first two spacers push the dot below the marker row. The third adds a
                    // quarter of lineSmall, or three quarters for indices in shown.
                    Spacer(modifier = Modifier.height(dimensSmall))
                    Spacer(modifier = Modifier.height(dimensMedium))
                    Spacer(modifier = Modifier.height(offset))
                    // The dot is laid out in every slot but shown, with its shadow, only in the
                    // slot equal to the active index.
                    Spacer(
                        modifier = Modifier
                            .shadow(
                                elevation = if (idx == active) 15.dp else 0.dp,
                                spotColor = invertAccentColor(LVAppDalteTiaTheme),
                                ambientColor = Color.Transparent,
                            )
                            .alpha(if (idx == active) 1f else 0f)
                            .clip(CircleShape)
                            .size(dimensMedium)
                            .background(ColorPrimitive.white),
                    )
                }
            },
        )
    }
}

/**
 * Draws a background line with one circular marker per cell and optional content below each marker.
 *
 * @param modifier Modifier applied to the root container.
 * @param trackModifier Modifier applied to the track background line.
 * @param itemModifier Modifier applied to the circle representing each marker.
 * @param color Color used for markers and background line.
 * @param count Number of cells rendered in the timeline.
 * @param width Size of each marker and of the trailing spacer.
 * @param isActive Whether the marker at an index is visible.
 * @param content Content rendered below each marker.
 */
@Composable
private fun TrackLine(
        modifier: Modifier = Modifier,
        trackModifier: Modifier = Modifier,
        itemModifier: Modifier = Modifier,
        color: Color,
        count: Int,
        width: Dp,
        isActive: (Int) -> Boolean = { true },
        content: @Composable ColumnScope.(Int) -> Unit = {},
) {
    // The line is drawn first and the marker row over it, both anchored at the top start.
    Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
    ) {
        Box(
                modifier =
                        trackModifier.background(
                                color = color,
                        ),
        )
        Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
        ) {
            for (i in 0..<count) {
                // Each cell takes an equal share of the width left after the trailing spacer.
                // Markers sit at the start of their cells.
                Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                ) {
                    // A hidden marker is made transparent rather than left out. It keeps its size,
                    // so cells and content stay in the same place whatever isActive returns.
                    Box(
                            modifier =
                                    itemModifier
                                            .alpha(
                                                    if (isActive(i)) {
                                                        1f
                                                    } else {
                                                        0f
                                                    },
                                            )
                                            .clip(CircleShape)
                                            .size(width)
                                            .background(
                                                    color = color,
                                            ),
                    )
                    content(i)
                }
            }
            // The trailing spacer, as wide as one marker, is taken out of the width the cells
            // share.
            Spacer(modifier = Modifier.width(width))
        }
    }
}

/**
 * Returns a random value in 0..5 other than exclude. It draws again until the value differs, so an
 * exclude outside 0..5 is returned on the first draw.
 */
private fun randomIndexExcept(exclude: Int): Int {
    val i = Random.nextInt(0, 6)
    return if (i == exclude) randomIndexExcept(exclude) else i
}
