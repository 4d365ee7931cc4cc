/*
 * Orders care services newest first by swapping the arguments to compareValues. A null createdDate
 * counts as smallest, so it sorts last.
 */
package com.lanteren.android.presentation.screen.repairs

import com.lanteren.android.presentation.screen.repairs.models.CareServiceUiModel
import kotlin.comparisons.compareValues

class CreatedDateDescendingComparator : Comparator<CareServiceUiModel> {
    override fun compare(
        o1: CareServiceUiModel,
        o2: CareServiceUiModel
    ) = compareValues(o2.createdDate, o1.createdDate)
}
