package com.lanteren.android.data.dto.product.sizeguide.mapper

import com.lanteren.android.data.dto.product.sizeguide.SizeGuideDropDownDto

/**
 * Converts a single drop-down [SizeGuideDropDownDto] to a `Pair<String, Any>` where:
 *   - first  → country label
 *   - second → grid: List of columns (one per size), each column is a List of cell strings (one per row)
 *
 * The cell data arrives row-major (each row is a SizeGuideRowDto with a flat list of cells).
 * This function transposes it to column-major.
 */
internal fun SizeGuideDropDownDto.toCountryCellPair(): Pair<String, Any> {
    val rows = sizeGuideRows ?: return (countryLabel ?: "") to emptyList<Any>()
    if (rows.isEmpty()) return (countryLabel ?: "") to emptyList<Any>()

    // Width comes from the first row only; a null first cell list yields an empty grid, and extra
    // cells in later rows are dropped.
    val columnCount = rows.first().sizeGuideCells?.size ?: 0
    // Rows lacking a column are skipped, so a column can be shorter. Example: [[S,M],[36,38]]
    // becomes [[S,36],[M,38]].
    val grid = (0 until columnCount).map { colIdx ->
        rows.mapNotNull { row -> row.sizeGuideCells?.getOrNull(colIdx) }
    }
    return (countryLabel ?: "") to grid
}
