package com.lanteren.android.presentation.screen.cart

import com.paypal.checkout.approve.Approval
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel
import com.lanteren.android.presentation.screen.cart.models.CartTrackingUiModel
import com.lanteren.android.presentation.screen.cart.models.NativeCartViewState
import com.lanteren.android.presentation.screen.cart.models.PaymentOption
import com.lanteren.android.presentation.screen.cart.models.PerfumeSampleUiModel
import com.lanteren.foundation.model.domain.model.cart.GiftOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract for the native cart screen. It also exposes contact-us data through ContactUsDelegate,
 * so an implementation must provide contactUsUiModel.
 */
interface NativeCartViewModel : ContactUsDelegate {

    val coroutineScope: CoroutineScope
    val viewState: StateFlow<NativeCartViewState>
    val notification: Flow<NotificationUiModel>
    /**
     * Emits the URL for the classic checkout. Because it is a SharedFlow, a collector only
     * receives values emitted after it subscribes, plus any replay the implementation configures.
     */
    val classicCheckoutUrl: SharedFlow<String>
    /**
     * Emits true once the chosen samples are applied, which closes the samples screen.
     */
    val events: Flow<Boolean>

    fun refreshCart()
    fun observeState(): StateFlow<*>
    fun observeEvents(): SharedFlow<*>
    fun observeMessages(): Flow<*>
    fun observeNavigation(): Flow<*>
    fun reload()
    fun observeError(): Flow<*>
    fun retry()
    fun observeCartItems(): Flow<*>
    fun save()
    fun checkout()
    fun getCartContribution()
    fun getCartFull()
    fun getCartFullWithMonitoring()
    fun requestClassicCheckoutUrl()
    fun selectPaymentOption(paymentOption: PaymentOption)
    fun applyCoupon(couponCode: String)
    fun updateQuantity(item: CartItemUiModel, quantity: Int)
    fun removeItem(item: CartItemUiModel)
    fun setItemSelected(selected: Boolean, item: CartItemUiModel)
    fun setItemGift(isGift: Boolean, item: CartItemUiModel)
    fun selectGiftOption(giftOption: GiftOption)
    fun addPerfumeSample(sample: PerfumeSampleUiModel)
    fun setPerfumeSampleSelected(sample: PerfumeSampleUiModel, selected: Boolean)
    /** Marks a sample of the temporary list picked or not on the samples screen. */
    fun updateSampleState(sample: PerfumeSampleUiModel, isSelected: Boolean)
    /** Applies the samples picked on the samples screen to the cart. */
    fun chooseSamples()
    fun removeCoupon(couponCode: String)
    /**
     * Handles a PayPal approval and returns a String result to the caller.
     */
    fun onPayPalApproved(approval: Approval): String
    fun trackCartEvent(event: CartTrackingUiModel)
    /** The user accepted the chat terms in the contact sheet: chat consent is enabled. */
    fun acceptTermsAndConditions()
}
