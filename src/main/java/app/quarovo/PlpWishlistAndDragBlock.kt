/*
 * Adapts two-argument UI callbacks into a single-argument callback, with kind picking the
 * conversion: a category's PLP id, a wishlist update built from a product and a Boolean flag, or
 * the vertical part of a pointer drag. Both arguments arrive untyped and are cast inside each
 * branch, so a wrong type throws there.
 */
package app.quarovo

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import com.lanteren.android.presentation.screen.catalog.models.CategoryL3UiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistUpdateUiModel
import com.lanteren.android.presentation.screen.plp.models.mapper.toProductForWishlist
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import kotlin.math.abs

class PlpWishlistAndDragBlock(
    private val callback: (Any?) -> Unit,
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            // The second argument is ignored for this kind.
            0 -> callback((first as CategoryL3UiModel).plpId)
            // Kinds 1 to 4 each map the product to its wishlist form and pair it with the Boolean
            // taken from the second argument.
            1 -> callback(
                PLPWishlistUpdateUiModel(
                    (first as PLPItemUiModel.ProductUiModel).toProductForWishlist(),
                    second as Boolean,
                ),
            )
            2 -> callback(
                PLPWishlistUpdateUiModel(
                    (first as PLPItemUiModel.ProductUiModel).toProductForWishlist(),
                    second as Boolean,
                ),
            )
            3 -> callback(
                PLPWishlistUpdateUiModel(
                    (first as PLPItemUiModel.ProductUiModel).toProductForWishlist(),
                    second as Boolean,
                ),
            )
            4 -> callback(
                PLPWishlistUpdateUiModel(
                    (first as PLPItemUiModel.ProductUiModel).toProductForWishlist(),
                    second as Boolean,
                ),
            )
            else -> {
                val change = first as PointerInputChange
                val dragAmount = second as Offset
                // Only a mostly vertical drag is reported and consumed
                if (abs(dragAmount.y) > abs(dragAmount.x)) {
                    // For a drag of (3, -10) the callback gets -10f and the change is consumed; an
                    // even diagonal like (10, 10) reports nothing and leaves the change
                    // unconsumed.
                    callback(dragAmount.y)
                    change.consume()
                }
            }
        }
    }
}
