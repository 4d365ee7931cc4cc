package com.lanteren.android.presentation.extensions

import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty

/**
 * Add a new [AdditionalProperty.StoreMode] in the list if not already present.
 */
fun List<AdditionalProperty>.addStoreModeProperty(storeMode: String?): ArrayList<AdditionalProperty> {
    // Always a copy, so the receiver is never changed, even when storeMode is null.
    val newList = ArrayList(this)
    storeMode?.let {
        // Only the existence of a StoreMode is checked; an existing one keeps its value.
        if (firstOrNull { it is AdditionalProperty.StoreMode } == null) {
            newList.add(AdditionalProperty.StoreMode(it, true))
        }
    }
    return newList
}
