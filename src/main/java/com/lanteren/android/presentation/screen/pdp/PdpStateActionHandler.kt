/*
 * Runs one of nine parameterless PDP actions chosen by caseIndex. It reads PdpViewState through
 * the Compose State when invoke runs, not at construction, so each call sees the current flags,
 * config and product. The branches navigate to cart, try-on, AR or web pages, close the activity,
 * send tracking events to the view model from viewModelOf, or start an email. Most branches that
 * depend on the product skip their work when product is null.
 */
package com.lanteren.android.presentation.screen.pdp

import androidx.compose.runtime.State
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.presentation.extensions.buildSiteUrl
import com.lanteren.android.presentation.extensions.openUrl
import com.lanteren.android.presentation.extensions.sendEmail
import com.lanteren.android.presentation.screen.pdp.models.PdpTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.PdpViewState

/**
 * Callback of [PdpActivity] reading the current [state]; the action is selected by [caseIndex].
 */
internal class PdpStateActionHandler(
    private val activity: PdpActivity,
    private val state: State<PdpViewState>,
    private val caseIndex: Int,
) : () -> Unit {

    /**
     * Delegates to the primary constructor with state listed first, so callers may pass the two
     * arguments in either order.
     */
    constructor(
        state: State<PdpViewState>,
        activity: PdpActivity,
        caseIndex: Int,
    ) : this(activity, state, caseIndex)

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // The native-cart feature flag chooses between the native cart screen and the
                // configured cartUrl shown in a web view.
                if (state.value.pdpFeatureFlags.isNativeCartAvailable) {
                    activity.startIntentActivity(PdpDestinations.ToNativeCartPage.toIntent(activity))
                } else {
                    val cartUrl = state.value.pdpAppConfigValues.cartUrl
                    activity.startIntentActivity(PdpDestinations.ToWebViewPage(cartUrl, true).toIntent(activity))
                }
            }
            1 -> { activity.close(state.value.isStoreMode) }
            2 -> { state.value.product?.let { product -> activity.startIntentActivity(PdpDestinations.ToBeautyVtoPage(product).toIntent(activity)) } }
            3 -> {
                state.value.product?.let { product ->
                    PdpActivity.viewModelOf(activity).trackPdpEvent(PdpTrackingUiModel.OnSelraTiaClickedEvent(product.sku))
                }
                // This runs even when product is null, because only the tracking event above needs
                // the product.
                activity.checkCameraAndOpenSelraTia()
            }
            4 -> {
                PdpActivity.viewModelOf(activity).trackPdpEvent(PdpTrackingUiModel.OnAddToWishlistEvent)
                // The event is tracked before the login result is handled, so it is recorded
                // whatever the value of isUserLogged.
                activity.onWishlistLoginResult(state.value.isUserLogged)
            }
            5 -> {
                state.value.product?.let { product ->
                    activity.checkCameraAndOpenBeautyVto(product)
                    // Here the camera check starts before tracking, the reverse of the order in
                    // case 3.
                    PdpActivity.viewModelOf(activity).trackPdpEvent(PdpTrackingUiModel.OnTryOnClickedEvent(product.sku))
                }
            }
            6 -> {
                PdpActivity.viewModelOf(activity).trackPdpEvent(PdpTrackingUiModel.OnBannerArModelClickEvent)
                state.value.product?.let { product -> activity.startIntentActivity(PdpDestinations.ToArPage(product.sku).toIntent(activity)) }
            }
            7 -> {
                val lvWebSiteUrl = state.value.pdpAppConfigValues.lvWebSiteUrl ?: ""
                val productUrl = state.value.product?.webUrl.orEmpty()
                activity.openUrl(productUrl.buildSiteUrl(lvWebSiteUrl))
            }
            else -> {
                // Covers caseIndex 8 and any other value, and nothing happens when emailUsUrl is
                // null.
                state.value.pdpAppConfigValues.emailUsUrl?.let { contactUsUrl -> activity.sendEmail(contactUsUrl) }
            }
        }
    }
}
