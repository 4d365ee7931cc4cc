package com.lanteren.android.presentation.screen.wishlist

import kotlinx.coroutines.flow.Flow

/**
 * Creates an array of nulls with one slot per flow in [flows], used when combining them.
 */
class WishlistCombineArrayFactory(private val flows: Array<out Flow<*>>) : () -> Array<Any?> {
    /**
     * Every call returns a fresh array, so concurrent combines never share slots.
     */
    override fun invoke(): Array<Any?> = arrayOfNulls(flows.size)
}
