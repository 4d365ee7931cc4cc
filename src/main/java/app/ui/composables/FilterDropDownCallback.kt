/*
 * Sends a quick-access filter dropdown choice to one of two callbacks. SORT_BY runs onSortBy and
 * MORES_FILTERS runs onMoreFilters.
 */
package app.ui.composables

import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersDropDownType

class FilterDropDownCallback(
    val onSortBy: () -> Unit,
    val onMoreFilters: () -> Unit,
    val caseIndex: Int,
) : Function1<FiltersDropDownType, Unit> {
    override fun invoke(p1: FiltersDropDownType) {
        // Both branches map the choices in the same way, so caseIndex does not change which
        // callback runs.
        when (caseIndex) {
            0 -> when (p1) {
                FiltersDropDownType.SORT_BY -> {
                    onSortBy()
                }

                FiltersDropDownType.MORES_FILTERS -> {
                    onMoreFilters()
                }
            }

            else -> when (p1) {
                FiltersDropDownType.SORT_BY -> {
                    onSortBy()
                }

                FiltersDropDownType.MORES_FILTERS -> {
                    onMoreFilters()
                }
            }
        }
    }
}
