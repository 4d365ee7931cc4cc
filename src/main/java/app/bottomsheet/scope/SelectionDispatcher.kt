/*
 * Translates a selection event into a call of a shared two-argument callback, where the code fixes
 * both how the argument is read and what second value is sent.
 */
package app.bottomsheet.scope

import androidx.compose.animation.ExitTransition
import androidx.compose.ui.layout.LayoutCoordinates
import com.lanteren.android.presentation.screen.filter.model.FilterType
import com.lanteren.android.presentation.screen.filter.quickaccess.components.activeExitTransition
import com.lanteren.android.presentation.screen.pdp.models.uimodels.VariationUiModel
import com.lanteren.foundation.model.domain.model.product.universal.VariationType

/** Forwards variation, size and filter selections to a two-argument callback, chosen by [extra]. */
class SelectionDispatcher(
    val callback: Function2<Any?, Any?, Any?>?,
    val extra: Int,
) : Function1<Any, Any> {

    /**
     * Codes 0 to 6 send the variation sku with a fixed variation type, code 7 sends a measured
     * size, and 8, 9 and any other code send a filter name with a filter type.
     */
    override fun invoke(p1: Any): Any {
        return when (extra) {
            0 -> { val model = p1 as VariationUiModel
            // The callback is forced non-null here and in every code but 7, so a null callback
            // throws NullPointerException on those paths.
            callback!!.invoke(model.sku, VariationType.FINISH)
            Unit }
            1 -> { val model = p1 as VariationUiModel
            callback!!.invoke(model.sku, VariationType.COLOR)
            Unit }
            2 -> { val model = p1 as VariationUiModel
            callback!!.invoke(model.sku, VariationType.MATERIAL)
            Unit }
            3 -> { val model = p1 as VariationUiModel
            callback!!.invoke(model.sku, VariationType.CARAT)
            Unit }
            4 -> { val model = p1 as VariationUiModel
            callback!!.invoke(model.sku, VariationType.LANGUAGE)
            Unit }
            5 -> { val model = p1 as VariationUiModel
            callback!!.invoke(model.sku, VariationType.SIZE)
            Unit }
            6 -> { val model = p1 as VariationUiModel
            callback!!.invoke(model.sku, VariationType.MODEL_SIZE)
            Unit }
            7 -> {
                val coords = p1 as LayoutCoordinates
                // Here a null callback is skipped instead of throwing.
                if (callback != null)
                    // Sends the measured pixel size as floats, so a 320 by 48 layout gives 320f
                    // and 48f.
                    callback.invoke(coords.size.width.toFloat(), coords.size.height.toFloat())
                Unit
            }
            8 -> {
                val name = p1 as String; val ct: ExitTransition = activeExitTransition
                // The sort case always sends an empty name, whatever string arrives.
                callback!!.invoke("", FilterType.SORT); Unit
            }
            9 -> {
                val name = p1 as String; val ct: ExitTransition = activeExitTransition
                callback!!.invoke(name, FilterType.BOOLEAN); Unit
            }
            else -> {
                val name = p1 as String; val ct: ExitTransition = activeExitTransition
                callback!!.invoke(name, FilterType.SIMPLE); Unit
            }
        }
    }
}
