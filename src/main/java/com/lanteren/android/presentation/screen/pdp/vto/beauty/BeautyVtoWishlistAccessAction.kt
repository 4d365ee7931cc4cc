/*
 * Passes the wishlist access flag, with this activity, on to
 * BeautyVtoActivity.handleWishlistAccess.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

@Suppress("NOTHING_TO_INLINE")
internal class BeautyVtoWishlistAccessAction(private val activity: BeautyVtoActivity) : (Boolean) -> Unit {

    override fun invoke(access: Boolean) {
        BeautyVtoActivity.handleWishlistAccess(activity, access)
    }
}
