/*
 * Turns a two-argument callback into a one-argument one, pairing the stored value with the input
 * in an order set by mode.
 */
package app.filter.lambdas

import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductShortUiModel

class ProductSelectionCallback(
    private val value: String,
    private val callback: (Any, Any) -> Unit,
    private val mode: Int = 1,
) : (Any) -> Unit {

    override fun invoke(input: Any) {
        when (mode) {
            0 -> callback(value, input as Boolean)
            1 -> {
                // Mode 1, the default, expects a ProductShortUiModel and passes its sku before the
                // stored value; other modes pass the value first.
                val sku = (input as ProductShortUiModel).sku
                callback(sku, value)
            }
            else -> callback(value, input as Int)
        }
    }
}
