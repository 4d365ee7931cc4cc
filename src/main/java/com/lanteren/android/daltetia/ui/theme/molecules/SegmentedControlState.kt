/*
 * Holds a segmented control's selected index in Compose snapshot state, so any composable that
 * reads currentIndex recomposes when it changes. The index changes only through select and the try
 * methods, which ignore out-of-range values without an error. Saver turns the state into a
 * Parcelable bundle and back.
 */
package com.lanteren.android.daltetia.ui.theme.molecules

import android.os.Parcelable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import kotlinx.parcelize.Parcelize

@Stable
class SegmentedControlState(
    val labels: List<String>,
    initialIndex: Int,
) {
    init {
        // A bad starting index throws IllegalArgumentException, so no instance can be built with
        // an empty labels list.
        require(initialIndex >= 0 && initialIndex < labels.size)
    }

    private val currentIndexState = mutableIntStateOf(initialIndex)

    var currentIndex: Int
        get() = currentIndexState.intValue
        private set(new) {
            currentIndexState.intValue = new
        }

    fun select(index: Int) {
        if (index >= 0 && index < labels.size) {
            currentIndex = index
        }
    }

    /**
     * At index 0 this asks for -1, which select ignores; incrementing at the last index behaves
     * the same way.
     */
    fun tryDecrementIndex() {
        select(currentIndex - 1)
    }

    fun tryIncrementIndex() {
        select(currentIndex + 1)
    }

    companion object {
        internal val Saver = object : Saver<SegmentedControlState, SegmentedControlStateBundle> {

            override fun SaverScope.save(value: SegmentedControlState): SegmentedControlStateBundle =
                SegmentedControlStateBundle(value.currentIndex, value.labels)

            // The state is rebuilt through the constructor, so the saved index is checked again
            // against the saved labels.
            override fun restore(value: SegmentedControlStateBundle): SegmentedControlState =
                SegmentedControlState(value.labels, value.currentIndex)
        }
    }

    @Parcelize
    data class SegmentedControlStateBundle(val currentIndex: Int, val labels: List<String>) :
        Parcelable
}
