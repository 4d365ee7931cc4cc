/*
 * Names the two bottom sheets as singleton cases, so a when over them is exhaustive without an
 * else branch.
 */
package com.lanteren.android.presentation.screen.pdp

sealed interface FindInStoreBottomSheet {
    data object SearchPlace : FindInStoreBottomSheet
    data object LocationBottomSheet : FindInStoreBottomSheet
}
