package com.lanteren.android.presentation.screen.cyletra.form

import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairPhoto

/**
 * A comparator that sorts null photos last, by comparing whether each photo is non-null
 * in descending order with the given [comparator].
 */
private class SortNullsLastComparator(private val comparator: Comparator<Boolean>) : Comparator<DistantRepairPhoto?> {
    /**
     * Reverses the arguments so that non-null photos come before null ones.
     */
    override fun compare(a: DistantRepairPhoto?, b: DistantRepairPhoto?): Int {
        val aIsNotNull = a != null
        val bIsNotNull = b != null
        // With a natural Boolean order (false < true), comparing (b, a) puts a non-null a first: a
        // non-null, b null gives compare(false, true) < 0.
        return comparator.compare(bIsNotNull, aIsNotNull)
    }
}
