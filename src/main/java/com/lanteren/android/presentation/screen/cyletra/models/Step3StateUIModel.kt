/*
 * UI state with a mutable photo list, a description text and a minimum photo count that defaults
 * to 5.
 */
package com.lanteren.android.presentation.screen.cyletra.models

data class Step3StateUIModel(
    val minPhotoNumber: Int = 5,
    val photosList: MutableList<DistantRepairPhoto> = mutableListOf(),
    val productDescription: String = ""
)
