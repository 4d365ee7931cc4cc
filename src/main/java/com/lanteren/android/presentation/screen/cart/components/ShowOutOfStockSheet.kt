/*
 * Requests the out-of-stock bottom sheet through the given callback when the flag is true, passing
 * null for both the coupon code and the payment error type; false does nothing.
 */
package com.lanteren.android.presentation.screen.cart.components

import com.lanteren.android.presentation.screen.cart.components.bottomsheets.NativeCartBottomSheetScreen

internal fun showOutOfStockSheet(
    outOfStock: Boolean,
    onShowSheet: (
        sheet: NativeCartBottomSheetScreen,
        couponCode: CouponCode?,
        cartPaymentErrorType: CartPaymentErrorType?
    ) -> Unit
) {
    if (outOfStock) {
        onShowSheet(NativeCartBottomSheetScreen.BottomSheetOutOfStock, null, null)
    }
}
