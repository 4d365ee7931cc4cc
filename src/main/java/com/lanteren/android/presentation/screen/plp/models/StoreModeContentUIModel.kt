package com.lanteren.android.presentation.screen.plp.models

import androidx.annotation.StringRes
import com.lanteren.android.presentation.R

/**
 * The two tabs of the store mode product list: products held in the store and products sold
 * online. The segmented control shows them in this order, each under its label.
 */
enum class StoreModeContentUIModel(@StringRes val label: Int) {
    STORE(R.string.store_mode_segment_in_store),
    ONLINE(R.string.store_mode_segment_online);

    companion object {
        /** The store mode list opens on the products held in the store. */
        val initialValue: StoreModeContentUIModel = STORE
    }
}
