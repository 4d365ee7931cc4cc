/*
 * Loads the checkout confirmation once and turns it into screen state and analytics. On creation
 * it fetches the confirmation details and publishes Success or Error. On success it also reports
 * the order to the chat coordinator and to AppsFlyer as a purchase. Whatever the outcome, it then
 * sends a screen hit and a purchase hit, both carrying the previous screen read from saved state.
 * A close hit is sent when the view model is cleared.
 */
package com.lanteren.android.presentation.screen.thankyou

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.cart.GetConfirmationDetailsUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.presentation.chat.ChatCoordinator
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerEvent
import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerTracker
import com.lanteren.android.presentation.screen.cart.models.CartPreviousScreen
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouFeatureFlags
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouHitUiModel
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouViewState
import com.lanteren.android.presentation.screen.thankyou.models.mappers.toCheckoutConfirmationDetailUiModel
import com.lanteren.android.presentation.screen.thankyou.models.toAnalyticsProperties
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.HitType
import com.lanteren.foundation.model.domain.model.cart.CheckoutConfirmationDetail
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
internal class ThankYouViewModelImpl @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val confirmationDetailsUseCase: GetConfirmationDetailsUseCase,
    requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val chatCoordinator: ChatCoordinator,
    private val analyticsTracker: AnalyticsTracker,
    private val appsFlyerTracker: AppsFlyerTracker
) : ViewModel(), ThankYouViewModel {

    /**
     * The saved value is used as an index into the CartPreviousScreen constants, and a missing key
     * gives index 0, which is the first constant. For example, a stored 2 selects the third
     * constant.
     */
    private val previousScreen =
        enumValues<CartPreviousScreen>()[savedStateHandle[PREVIOUS_SCREEN_KEY] ?: 0]

    private val mutableViewState = MutableStateFlow<ThankYouViewState>(ThankYouViewState.Loading)
    override val viewState = mutableViewState.asStateFlow()

    /**
     * The flags are read once from the cached app config when the view model is built. Later
     * config changes do not reach this screen, and the flags are only copied into Success.
     */
    private val featureFlags = MutableStateFlow(
        ThankYouFeatureFlags(
            isVatIncluded = requireCachedAppConfigUseCase.getAppConfig().displayVatIncludedLabel.product
        )
    )

    init {
        // This runs once per view model instance, so a configuration change that keeps the view
        // model does not refetch the details or resend the hits.
        viewModelScope.launch {
            mutableViewState.value = ThankYouViewState.Loading
            val result = confirmationDetailsUseCase.run()
            result.getOrNull()?.let { confirmationDetail ->
                mutableViewState.value = ThankYouViewState.Success(
                    checkoutConfirmationDetail = confirmationDetail.toCheckoutConfirmationDetailUiModel(),
                    featureFlags = featureFlags.value
                )
                // Chat and AppsFlyer reporting happen only when the details were loaded, and only
                // after the state is already Success.
                chatCoordinator.trackConfirmationDetails(confirmationDetail)
                logFirebaseAppsFlyerEvent(confirmationDetail)
            }
            if (result.isFailure) {
                mutableViewState.value = ThankYouViewState.Error
            }
            // This is null on failure, so the hits below are still sent, but without order data.
            val confirmation = result.getOrNull()?.toCheckoutConfirmationDetailUiModel()

            trackHit(ThankYouHitUiModel.Screen(confirmation))
            trackHit(ThankYouHitUiModel.PurchaseConfirmation(confirmation))
        }
    }

    private fun logFirebaseAppsFlyerEvent(confirmationDetail: CheckoutConfirmationDetail) {
        // Revenue and currency come from the cart total, while price, content id and quantity are
        // parallel lists in item order. For example, an order with two items yields a two-element
        // list for each of them.
        val params = hashMapOf<String, Any?>(
            "af_revenue" to confirmationDetail.cartPriceInfo.totalAmount.price,
            "af_price" to confirmationDetail.items.map { it.priceInfo.price },
            "af_content_id" to confirmationDetail.items.map { it.identifier },
            "af_currency" to confirmationDetail.cartPriceInfo.totalAmount.currency,
            "af_quantity" to confirmationDetail.items.map { it.quantity }
        )
        appsFlyerTracker.logEvent(
            "ThankYouViewModel",
            AppsFlyerEvent.Purchase(params)
        )
    }

    private fun trackHit(hitUiModel: ThankYouHitUiModel) {
        // All three hit kinds share the order_review_page screen name, but only the screen and
        // purchase hits carry the previous screen and the confirmation properties.
        val hit = when (hitUiModel) {
            is ThankYouHitUiModel.Screen -> Hit.ScreenHit.DefaultScreenHit(
                screenName = "order_review_page",
                pageName = "order",
                pageType = "checkout_order",
                additionalProperties = toAnalyticsProperties(previousScreen, hitUiModel.confirmation)
            )

            is ThankYouHitUiModel.PurchaseConfirmation -> Hit.EventHit.DefaultEventHit(
                type = HitType.Purchase,
                eventScreen = "order_review_page",
                eventLabel = "confirm_order",
                eventCategory = "buypath",
                eventAction = "event",
                additionalProperties = toAnalyticsProperties(previousScreen, hitUiModel.confirmation)
            )

            ThankYouHitUiModel.Close -> Hit.EventHit.DefaultEventHit(
                type = HitType.Custom("custom"),
                eventScreen = "order_review_page",
                eventLabel = "close_popin",
                eventCategory = "buypath",
                eventAction = "click"
            )
        }

        analyticsTracker.sendHit(hit)
    }

    /**
     * A ViewModel is cleared only when its owner is finished for good, not on a configuration
     * change, so the close hit fires once, when the screen goes away.
     */
    override fun onCleared() {
        super.onCleared()
        trackHit(ThankYouHitUiModel.Close)
    }

    companion object {
        private const val PREVIOUS_SCREEN_KEY = "PREVIOUS_SCREEN"
    }
}
