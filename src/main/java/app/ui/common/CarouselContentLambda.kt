/*
 * Acts as one of two lambdas chosen by mode, and the constructor arguments are untyped, so the
 * types they need depend on that mode. Mode 0 takes a Density and reads the bottom sheet's offset.
 * It maps the space left to collapse to an image width fraction from 0.2 to 0.4, writes that into
 * a shared float state and returns a zero offset. Any other mode takes a LazyListScope and adds
 * one carousel item per list entry. An argument of the wrong type throws ClassCastException at its
 * cast.
 */
package app.ui.common

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.components.components.`LVFreeCarouselWithHintKt$LVFreeCarouselWithHint_1tP8Re8$lambda$7$lambda$6$$inlined$itemsIndexed$default$2`
import com.lanteren.android.daltetia.components.components.`LVFreeCarouselWithHintKt$LVFreeCarouselWithHint_1tP8Re8$lambda$7$lambda$6$$inlined$itemsIndexed$default$3`
import com.lanteren.android.presentation.screen.plp.components.subcomponents.SEARCH_BOTTOM_BAR_HEIGHT
import com.lanteren.android.presentation.screen.storemode.components.PeekHeight
import com.lanteren.android.presentation.utils.interpolate
import kotlin.math.round

class CarouselContentLambda(
    private val state: Any,
    private val containerWidth: Dp,
    private val containerHeight: Dp,
    private val threshold: Float,
    private val floatState: Any,
    private val mode: Int,
) : Function1<Any, Any> {
    override operator fun invoke(obj: Any): Any =
        when (mode) {
            0 -> {
                // Updates the image scale from the sheet offset; the returned offset itself is zero.
                val density = obj as Density
                // requireOffset throws until the sheet has an offset; the pixel offset is
                // converted to dp and rounded to a whole dp.
                val sheetStateOffset = round(
                    with(density) { (state as BottomSheetScaffoldState).bottomSheetState.requireOffset().toDp() }.value,
                ).dp
                val currentWHeightToCollapse = SEARCH_BOTTOM_BAR_HEIGHT + sheetStateOffset
                // Space still left to collapse. With height 400, bar 56, offset 124 and peek 80,
                // this gives 140 dp.
                val finalOffset = containerHeight - currentWHeightToCollapse - PeekHeight

                // Whatever interpolate returns, coerceIn keeps the stored width fraction between
                // 0.2 and 0.4.
                val imageWidth = interpolate(
                    finalOffset.value,
                    (containerHeight - SEARCH_BOTTOM_BAR_HEIGHT).value,
                    0.2f,
                    threshold,
                    0.4f,
                ).coerceIn(0.2f, 0.4f)
                (floatState as MutableFloatState).floatValue = imageWidth
                IntOffset.Zero
            }

            else -> {
                // Here state must be the item list and floatState a four-argument function passed
                // on to each item's content; the items get no keys, so they are tracked by
                // position.
                val scope = obj as LazyListScope
                val list = state as List<*>
                scope.items(
                    count = list.size,
                    key = null,
                    contentType =
                        `LVFreeCarouselWithHintKt$LVFreeCarouselWithHint_1tP8Re8$lambda$7$lambda$6$$inlined$itemsIndexed$default$2`(list),
                    itemContent =
                        composableLambdaInstance(
                            -1091073711,
                            true,
                            `LVFreeCarouselWithHintKt$LVFreeCarouselWithHint_1tP8Re8$lambda$7$lambda$6$$inlined$itemsIndexed$default$3`(
                                list,
                                containerWidth,
                                containerHeight,
                                threshold,
                                floatState as Function4<*, *, *, *, *>,
                            ),
                        ) as @Composable LazyItemScope.(Int) -> Unit,
                )
                // Unit is returned only to fill the Any result type.
                Unit
            }
        }
}
