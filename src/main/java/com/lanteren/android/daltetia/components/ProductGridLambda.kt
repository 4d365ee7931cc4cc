/*
 * Acts as a callback whose behavior is fixed by the constructor that built it. Mode 0 masks
 * already drawn content with up to three gradient fades. Mode 1 adds one lazy grid item per
 * product in a view state. Each constructor fills its own mode's fields and nulls the rest,
 * keeping isWrapped in both. invoke casts its argument to a ContentDrawScope or a LazyGridScope,
 * so the caller must pass the one that matches.
 */
package com.lanteren.android.daltetia.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import com.lanteren.android.presentation.screen.wardrobing.detail.components.WardrobingProductItems1
import com.lanteren.android.presentation.screen.wardrobing.detail.components.WardrobingProductItems4
import com.lanteren.android.presentation.screen.wardrobing.detail.components.WardrobingProductItems5
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingDetailViewState

class ProductGridLambda : (Any) -> Unit {
    /**
     * 0 from the fade constructor, 1 from the grid constructor; invoke treats anything but 0 as
     * grid mode.
     */
    private val mode: Int

    // fading gradient mode
    private val leftFadingStart: Dp?
    private val leftFadingEnd: Dp?
    private val isWrapped: Boolean
    private val rightFadingStart: Dp?
    private val rightFadingEnd: Dp?
    private val topFadingStart: Dp?
    private val topFadingEnd: Dp?

    // Product grid mode
    private val state: WardrobingDetailViewState?
    private val onFavoriteClicked: Function1<*, *>?
    private val onProductClicked: Function1<*, *>?
    private val onDisplayShareSheet: Function2<*, *, *>?
    private val onSignInClicked: Function1<*, *>?
    private val onWaypointClicked: Function1<*, *>?

    constructor(
        leftFadingStart: Dp?,
        leftFadingEnd: Dp?,
        isWrapped: Boolean,
        rightFadingStart: Dp?,
        rightFadingEnd: Dp?,
        topFadingStart: Dp?,
        topFadingEnd: Dp?,
    ) {
        // A side fades only when both its start and end offsets are non-null.
        mode = 0
        this.leftFadingStart = leftFadingStart
        this.leftFadingEnd = leftFadingEnd
        this.isWrapped = isWrapped
        this.rightFadingStart = rightFadingStart
        this.rightFadingEnd = rightFadingEnd
        this.topFadingStart = topFadingStart
        this.topFadingEnd = topFadingEnd
        state = null
        onFavoriteClicked = null
        onProductClicked = null
        onDisplayShareSheet = null
        onSignInClicked = null
        onWaypointClicked = null
    }

    /**
     * state may be passed as null here, but invoke dereferences it with !!.
     */
    constructor(
        state: WardrobingDetailViewState?,
        isWrapped: Boolean,
        onFavoriteClicked: Function1<*, *>?,
        onProductClicked: Function1<*, *>?,
        onDisplayShareSheet: Function2<*, *, *>?,
        onSignInClicked: Function1<*, *>?,
        onWaypointClicked: Function1<*, *>?,
    ) {
        mode = 1
        leftFadingStart = null
        leftFadingEnd = null
        this.isWrapped = isWrapped
        rightFadingStart = null
        rightFadingEnd = null
        topFadingStart = null
        topFadingEnd = null
        this.state = state
        this.onFavoriteClicked = onFavoriteClicked
        this.onProductClicked = onProductClicked
        this.onDisplayShareSheet = onDisplayShareSheet
        this.onSignInClicked = onSignInClicked
        this.onWaypointClicked = onWaypointClicked
    }

    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                val scrollFadingDrawScope = p1 as ContentDrawScope
                val verticalTopColors = listOf(Color.Black, Color.Transparent)
                val horizontalLeftColors = listOf(Color.Transparent, Color.Black)

                // Content is drawn first so each DstIn rectangle keeps it only where the gradient
                // is opaque, turning a Transparent end into a fade-out.
                scrollFadingDrawScope.drawContent()

                with(scrollFadingDrawScope) {
                    // Colors run Transparent to Black, and the default clamp tiling extends each
                    // end color past its point. With width 400 px, start 0dp and end 24dp at
                    // density 2, the gradient runs 0 to 48 unwrapped and 400 to 352 when isWrapped
                    // measures from the right edge.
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

                    // Black to Transparent with the isWrapped rule mirrored: offsets count from
                    // the right edge unless wrapped. Start 24dp and end 0dp at density 2 on 400 px
                    // give 352, fully shown, to 400, hidden.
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

                    // Both points are measured up from the bottom edge and isWrapped is not
                    // applied. Height 800 px with start 24dp and end 0dp at density 2 gives 752 to
                    // 800.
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
            }
            else -> {
                val scaffoldModifier = p1 as LazyGridScope

                // Throws NullPointerException if the grid constructor received a null state.
                val wardrobingDetailViewState = state!!
                // One copy of the list feeds the count, the content-type object and the item
                // content, so all three see the same products.
                val products = wardrobingDetailViewState.products.toList()

                // The item lambda gets the products, view state, isWrapped and all five callbacks
                // unchanged.
                scaffoldModifier.items(
                    count = products.size,
                    contentType = WardrobingProductItems4(WardrobingProductItems1.INSTANCE, products),
                    itemContent = composableLambdaInstance(
                        699646206,
                        true,
                        WardrobingProductItems5(
                            products,
                            wardrobingDetailViewState,
                            isWrapped,
                            onFavoriteClicked,
                            onProductClicked,
                            onDisplayShareSheet,
                            onSignInClicked,
                            onWaypointClicked
                        )
                    ) as @Composable LazyGridItemScope.(Int) -> Unit
                )
            }
        }
    }
}
