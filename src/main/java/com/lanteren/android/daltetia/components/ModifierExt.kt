package com.lanteren.android.daltetia.components

import android.graphics.BlurMaskFilter
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.common.withSemanticsId

/**
 * A null node gives back the bare Modifier, so callers can pass it unconditionally; otherwise the
 * composed block adds the node to the ambient autofill tree and hooks position and focus updates
 * to it.
 */
fun Modifier.Companion.autofill(node: AutofillNode?, autofill: Autofill?, onPositioned: () -> Unit): Modifier = composed {
    node?.let {
        LocalAutofillTree.current += node // add to a collection
        this
            .onGloballyPositioned {
                // Keeps the node's box current in window coordinates on every placement, and calls
                // onPositioned only after the box is set.
                node.boundingBox = it.boundsInWindow()
                onPositioned()
            }
            .onFocusChanged {
                // Gaining focus requests autofill for this node and losing focus cancels it; if
                // autofill is null, neither branch does anything.
                if (it.isFocused) autofill?.requestAutofillForNode(node) else autofill?.cancelAutofillForNode(node)
            }
    } ?: Modifier
}

/**
 * The parameters are renamed below: mode and leftStart bound the left fade, right and rightEnd the
 * right fade, top and bottom a fade at the lower edge. The 0.99 alpha forces an offscreen layer,
 * so the DstIn rectangles mask only this content.
 */
fun Modifier.fadeAtEdge(
    mode: Dp? = null,
    leftStart: Dp? = null,
    right: Dp? = null,
    rightEnd: Dp? = null,
    top: Dp? = null,
    bottom: Dp? = null,
    reversed: Boolean = false
): Modifier = this
    .graphicsLayer { alpha = 0.99f }
    .drawWithContent {
        val leftFadingStart = mode
        val leftFadingEnd = leftStart
        val isWrapped = reversed
        val rightFadingStart = right
        val rightFadingEnd = rightEnd
        val topFadingStart = top
        val topFadingEnd = bottom
        val verticalTopColors = listOf(Color.Black, Color.Transparent)
        val horizontalLeftColors = listOf(Color.Transparent, Color.Black)

        drawContent()

        // Under DstIn, a transparent-to-black ramp fades the content in. At density 1 on a 300 px
        // width, with mode 0dp and leftStart 16dp, it ramps up from 0 to 16; reversed gives 300 to
        // 284, measured from the right.
        if (leftFadingStart != null && leftFadingEnd != null) {
            drawRect(
                brush = Brush.horizontalGradient(
                    startX = when {
                        isWrapped -> size.width - leftFadingStart.toPx()
                        else -> leftFadingStart.toPx()
                    },
                    endX = when {
                        isWrapped -> size.width - leftFadingEnd.toPx()
                        else -> leftFadingEnd.toPx()
                    },
                    colors = horizontalLeftColors
                ),
                blendMode = BlendMode.DstIn
            )
        }

        // Black to transparent fades the content out: right 16dp and rightEnd 0dp on 300 px ramp
        // from 284 to 300. Reversed uses the raw offsets from the left edge instead.
        if (rightFadingStart != null && rightFadingEnd != null) {
            drawRect(
                brush = Brush.horizontalGradient(
                    startX = when {
                        isWrapped -> rightFadingStart.toPx()
                        else -> size.width - rightFadingStart.toPx()
                    },
                    endX = when {
                        isWrapped -> rightFadingEnd.toPx()
                        else -> size.width - rightFadingEnd.toPx()
                    },
                    colors = verticalTopColors
                ),
                blendMode = BlendMode.DstIn
            )
        }

        // The offsets are measured up from the bottom, and reversed is not used here: top 24dp and
        // bottom 0dp on a 200 px height fade out from 176 to 200.
        if (topFadingStart != null && topFadingEnd != null) {
            drawRect(
                brush = Brush.verticalGradient(
                    startY = size.height - topFadingStart.toPx(),
                    endY = size.height - topFadingEnd.toPx(),
                    colors = verticalTopColors
                ),
                blendMode = BlendMode.DstIn
            )
        }
    }

@Composable
fun Modifier.bounceOnPress(onClick: () -> Unit): Modifier {

    var state by remember { mutableStateOf(BounceState.Released) }
    // The pointerInput below is keyed on Unit and never restarts, so it reads onClick through this
    // updated state to call the latest lambda.
    val currentOnClick by rememberUpdatedState(onClick)
    val transition = updateTransition(state, label = "Bounce Animation")

    // The spring is low-stiffness, so the shrink to 0.95 and the return to 1.0 lag slightly behind
    // the touch.
    val scale by transition.animateFloat(
        transitionSpec = {
            spring(
                stiffness = Spring.StiffnessLow
            )
        },
        label = ""
    ) { state ->
        when (state) {
            BounceState.Pressed -> 0.95f
            BounceState.Released -> 1.0f
        }
    }

    return this
        .then(
            Modifier
                .pointerInput(Unit) {
                    awaitPointerEventScope {
                        while (true) {
                            awaitFirstDown()
                            state = BounceState.Pressed
                            // Null means the gesture was cancelled, for example by leaving the
                            // bounds or by consumption elsewhere; the scale is released either
                            // way, but only a real up clicks.
                            val up = waitForUpOrCancellation()
                            state = BounceState.Released
                            if (up != null) {
                                currentOnClick()
                            }
                        }
                    }
                }
                .scale(scale)
        )
}

fun Modifier.fillWidthOfParent(
    horizontalPadding: Dp
): Modifier = this
    .layout(HorizontalPaddingMeasure(horizontalPadding))
    .fillMaxWidth(1F)

@Composable
fun Modifier.conditional(
    condition: Boolean,
    modify: @Composable () -> Modifier,
): Modifier = this.then(
    if (condition) {
        // modify is composable and runs only in this branch; a false condition appends the empty
        // Modifier, leaving the chain as it was.
        modify()
    } else {
        Modifier
    },
)

fun Modifier.shadowCustom(
    color: Color,
    offsetX: Dp = 0.dp,
    offsetY: Dp,
    blurRadius: Dp,
    spread: Dp = 0.dp
): Modifier = composed {
    val drawContext = remember { Paint() }
    val density = LocalDensity.current
    // The paint and the filter are remembered without keys, so both come from the blurRadius and
    // density of the first composition.
    val blurFilter = remember { BlurMaskFilter(with(density) { blurRadius.toPx() }, BlurMaskFilter.Blur.NORMAL) }

    // The draw lambda receives the Dp values unconverted, together with the pixel-based filter.
    this.drawBehind(
        BlurShadowDrawLambda(drawContext, blurRadius, blurFilter, color, offsetX, offsetY, spread)
    )
}

fun Modifier.withTestTag(s: String?): Modifier =
    s?.let {
        this.withSemanticsId(s)
    } ?: this
