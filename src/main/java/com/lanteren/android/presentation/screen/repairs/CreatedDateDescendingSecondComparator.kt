/*
 * Sorts care services by createdDate descending through swapped compareValues arguments, so an
 * entry with a null createdDate ends after dated ones.
 */
package com.lanteren.android.presentation.screen.repairs

import com.lanteren.android.presentation.screen.repairs.models.CareServiceUiModel
import kotlin.comparisons.compareValues

class CreatedDateDescendingSecondComparator : Comparator<CareServiceUiModel> {
    override fun compare(
        o1: CareServiceUiModel,
        o2: CareServiceUiModel
    ) = compareValues(o2.createdDate, o1.createdDate)
}
