package com.lanteren.android.presentation.screen.cyletra.models

/**
 * Five fixed slots, all null at first; null marks an empty slot.
 */
data class PhotosStateUIModel(
    val photos: List<DistantRepairPhoto?> = listOf(null, null, null, null, null)
)
