/*
 * Five photo slots for a distant repair, each starting null.
 */
package com.lanteren.android.presentation.screen.cyletra.models

data class PhotosStateUIModel(
    val photos: MutableList<DistantRepairPhoto?> = mutableListOf(null, null, null, null, null)
)
