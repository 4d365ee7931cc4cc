/*
 * Adapts a single-value callback into calls on onResult and onFallback, with kind choosing the
 * rule. Kinds 0 and 2 call exactly one of the two. Kind 1 calls both, fallback first. The
 * remaining kinds map to a fixed contact method, then call fallback.
 */
package app.callbacks2

import android.location.Location
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.cyletra.form.models.DistantRepairContactMethod
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductSortUiModel

internal class CallbackRouter(
    private val kind: Int,
    private val onFallback: () -> Unit,
    private val onResult: (Any) -> Unit
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null location triggers the fallback instead of a result.
                val location = value as Location?
                if (location != null) onResult(location) else onFallback()
            }
            1 -> {
                val model = value as ValmeFenUiModel
                // Fallback runs before the result is delivered.
                onFallback()
                onResult(model)
            }
            2 -> {
                val ui = value as ProductSortUiModel
                // Only an unselected sort option reports its id; choosing the already-selected one
                // triggers the fallback.
                if (!ui.isSelected) {
                    onResult(ui.id)
                } else {
                    onFallback()
                }
            }
            3 -> {
                // The Boolean is only type-checked, and the chosen method does not depend on its
                // value.
                value as Boolean
                onResult(DistantRepairContactMethod.VIDEO_CALL)
                onFallback()
            }
            4 -> {
                value as Boolean
                onResult(DistantRepairContactMethod.PHONE_CALL)
                onFallback()
            }
            else -> {
                value as Boolean
                onResult(DistantRepairContactMethod.EMAIL)
                onFallback()
            }
        }
    }

    /**
     * Defaults to kind 1, which calls fallback and then passes the model to onResult.
     */
    constructor(onFallback: () -> Unit, onResult: (Any) -> Unit) : this(1, onFallback, onResult)
}
