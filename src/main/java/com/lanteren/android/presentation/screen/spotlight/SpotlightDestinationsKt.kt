/*
 * Maps each spotlight destination to an Intent: collections open SpotlightActivity with the
 * COLLECTION_ID extra, and products are handed to PdpActivity.
 */
@file:JvmName("SpotlightDestinationsKt")

package com.lanteren.android.presentation.screen.spotlight

import android.content.Context
import android.content.Intent
import com.lanteren.android.presentation.screen.pdp.PdpActivity

/**
 * The when covers the sealed type exhaustively, so any new destination needs its own branch here.
 */
fun SpotlightDestinations.toIntent(context: Context): Intent = when (this) {
    is SpotlightDestinations.ToSpotlightPage -> Intent(context, SpotlightActivity::class.java).putExtra("COLLECTION_ID", collectionId)
    is SpotlightDestinations.ToProductPage -> PdpActivity.createIntentWithOptions(context, sku.id, isExclusiveSale)
}
