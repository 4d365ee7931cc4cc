package com.lanteren.android.presentation.screen.cyletra.form

/**
 * Arguments are swapped so a non-null value ranks before null under a false-before-true ordering.
 */
class SortNullsLastComparator<T>(val comparator: Comparator<in Boolean>) : Comparator<T?> {
    override fun compare(o1: T?, o2: T?): Int = comparator.compare(o2 != null, o1 != null)
}
