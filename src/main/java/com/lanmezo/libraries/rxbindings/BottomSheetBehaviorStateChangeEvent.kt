/*
 * Pairs the bottom sheet view with the state it just entered.
 */
package com.lanmezo.libraries.rxbindings

import android.view.View

data class BottomSheetBehaviorStateChangeEvent(
    val view: View,
    val newState: Int,
)
