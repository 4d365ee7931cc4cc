/*
 * Dispatches one incoming value to a target chosen by kind, tagging each call with a fixed index.
 * Kind 0 records a layout position into a list of path models. Kinds 1 and 2 forward a picked Uri
 * to a form fragment's photo handler. Kind 3 calls an (Int) -> Unit with the index, and the
 * secondary constructor's kind 4 fires a click callback on image load success.
 */
package lambdas

import android.net.Uri
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import coil3.compose.AsyncImagePainter
import com.lanteren.android.presentation.screen.cyletra.form.DistantRepairFormBffFragment
import com.lanteren.android.presentation.screen.cyletra.form.DistantRepairFormFragment
import com.lanteren.android.presentation.screen.onboarding.models.PathPositionUIModel

class SwitchingCallback(
    val target: Any?,
    val index: Int,
    val kind: Int,
) : (Any?) -> Any? {
    constructor(index: Int, onClick: (() -> Unit)?) : this(
        target = onClick,
        index = index,
        kind = 4,
    )

    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                val coordinates = value as LayoutCoordinates
                val positions = target as List<PathPositionUIModel>?
                if (positions != null) {
                    val slot = index
                    // Writes into the list element in place. An index outside the list throws,
                    // while a null list is skipped.
                    positions[slot].startX = coordinates.positionInWindow().x
                    // Lifts startY by 10% of the node height: y 500 with height 120 gives 500 - 12
                    // = 488.
                    positions[slot].startY = coordinates.positionInWindow().y - (coordinates.size.height * 0.1).toFloat()
                }
                Unit
            }
            1 -> DistantRepairFormBffFragment.onPhotoSelected(
                target as DistantRepairFormBffFragment,
                index,
                value as Uri,
            )
            2 -> DistantRepairFormFragment.onPhotoSelected(
                target as DistantRepairFormFragment,
                index,
                value as Uri,
            )
            3 -> {
                // The Long argument is only cast; the stored (Int) -> Unit gets the index instead.
                value as Long
                (target as (Int) -> Unit).invoke(index)
            }
            else -> {
                value as AsyncImagePainter.State.Success
                // Only the item at index 0 fires the optional callback on a successful image load;
                // for other indices, or a null callback, nothing is called.
                if (index == 0) {
                    (target as (() -> Unit)?)?.invoke()
                }
                Unit
            }
        }
}
