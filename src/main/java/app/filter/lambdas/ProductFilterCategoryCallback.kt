/*
 * Turns a name/id callback into a four-argument action, putting the category title first and
 * passing null as the last argument in every mode.
 */
package app.filter.lambdas

import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFiltersCategoryUiModel

class ProductFilterCategoryCallback(
    private val action: (String, String, String, Any?) -> Unit,
    private val category: ProductFiltersCategoryUiModel,
    private val mode: Int,
) : (String, String) -> Unit {
    override fun invoke(name: String, id: String) {
        when (mode) {
            0 -> action(category.title, name, id, null)
            else -> action(category.title, name, id, null)
        }
    }
}
