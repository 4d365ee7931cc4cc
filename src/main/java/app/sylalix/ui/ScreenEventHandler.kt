/*
 * Handles three unrelated screen callbacks by reusing seven untyped constructor fields whose
 * meaning changes with the mode, and casts them in each branch. Mode 0 builds and loads a
 * full-size WebView with security headers and a JavaScript bridge. Mode 1 wires order creation,
 * approval and error handling into a PayPal payment button. Other modes track an accepted beauty
 * legal consent, then hide its bottom sheet and hand off the follow-up action. A field of the
 * wrong type for the chosen mode fails with ClassCastException only when invoke runs.
 */
package app.sylalix.ui

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import app.compose.bridge.BranchingCallback
import app.compose2.ActionRunner
import com.paypal.checkout.approve.OnApprove
import com.paypal.checkout.createorder.CreateOrder
import com.paypal.checkout.error.OnError
import com.paypal.checkout.paymentbutton.PaymentButtonContainer
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.presentation.extensions.configureSettings
import com.lanteren.android.presentation.screen.cart.models.NativeCartViewState
import com.lanteren.android.presentation.screen.connectivity.home.ConnectivityHomeLambda
import com.lanteren.android.presentation.screen.sylalix.SylaLixJsInterface
import com.lanteren.android.presentation.screen.sylalix.SylaLixViewModel
import com.lanteren.android.presentation.screen.sylalix.JavaScriptCallback
import com.lanteren.android.presentation.screen.sylalix.components.SylaLixWebViewClient
import com.lanteren.android.presentation.screen.pdp.PdpViewModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyLegalConsentUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.toTrackingContentType
import com.lanteren.android.presentation.screen.tracking.LegalConsentsTracker
import com.lanteren.android.presentation.screen.tracking.LegalConsentsTrackingUiModel
import com.lanteren.android.presentation.screen.tracking.toHit
import com.lanteren.android.presentation.security.AkamaiSecurityHelper

class ScreenEventHandler(
    val state: Any?,
    val state2: Any?,
    val onCancel: Any?,
    val session: Any?,
    val onShowSnackBar: Any?,
    val extra: Any?,
    val mode: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (mode) {
            0 -> {
                // In this branch, state is the header helper, state2 the URL format, onCancel the
                // format argument, session the JavaScript callback, onShowSnackBar the view model
                // and extra the environment provider.
                val context = p1 as Context
                val webView = WebView(context)
                val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                webView.layoutParams = layoutParams
                val viewModel = this.onShowSnackBar as SylaLixViewModel
                val environmentProvider = this.extra as EnvironmentProvider
                val urlFormat = this.state2 as String
                webView.webViewClient = SylaLixWebViewClient(viewModel, urlFormat, environmentProvider)
                val settings = webView.settings
                settings.configureSettings()
                // The security helper fills this fresh ordered map, so both load calls below send
                // the identical set of headers.
                val map = LinkedHashMap<String, String>()
                (this.state as AkamaiSecurityHelper).addAkamaiHeaders(map)
                // urlFormat is a format pattern with one argument. For example, a format of
                // "page/%s" and an onCancel value of "42" yield "page/42".
                val formatString = String.format(urlFormat, this.onCancel as String)
                // The analytics hook receives the same URL and headers just before the WebView's
                // own load call.
                JSHookAop.loadUrl(webView, formatString, map)
                webView.loadUrl(formatString, map)
                // The bridge object is exposed to page scripts under the name Android.
                webView.addJavascriptInterface(
                    SylaLixJsInterface(this.session as JavaScriptCallback), "Android"
                )
                webView
            }

            1 -> {
                val container = p1 as PaymentButtonContainer
                // In this branch, onCancel and extra are no-argument actions, session, state and
                // onShowSnackBar take one argument, and state2 is the cart state.
                val onCancelAction = this.onCancel as () -> Any?
                val sessionAction = this.session as (Any?) -> Any?
                val stateAction = this.state as (Any?) -> Any?
                val cartState = this.state2 as NativeCartViewState
                // Order creation delegates to a ConnectivityHomeLambda in mode 14, which receives
                // the state action, the cart state, the cancel action and the session action.
                val createOrder = ConnectivityHomeLambda(stateAction, cartState, onCancelAction, sessionAction, 14)
                val order = CreateOrder.invoke { actions -> createOrder(actions) }
                val onApproveAction = this.onShowSnackBar as (Any?) -> Any?
                val onApproveCallback = BranchingCallback(onApproveAction, 23)
                // Approval results reach onShowSnackBar through a BranchingCallback in mode 23.
                val approve = OnApprove.invoke { approval -> onApproveCallback(approval) }
                // The error handler ignores the error value and runs extra. The two nulls are
                // passed for the container's remaining callback parameters.
                val onErrorAction = this.extra as () -> Any?
                container.setup(
                    order, approve, null, null, OnError.invoke { onErrorAction() }
                )
                Unit
            }

            else -> {
                val legalConsent = p1 as BeautyLegalConsentUiModel
                // Tracking happens only when the consent has a context. Without one, the sheet is
                // still hidden and the action is still handed to hide.
                val consentContext = legalConsent.context
                if (consentContext != null) {
                    val legalConsentsTracker = this.state2 as LegalConsentsTracker
                    val contentType = consentContext.toTrackingContentType()
                    val hit = LegalConsentsTrackingUiModel.AcceptConsentsClickedEvent(contentType).toHit()
                    legalConsentsTracker.tracker.sendHit(hit)
                }
                // In this branch, state is the bottom-sheet state, state2 the tracker, onCancel
                // the view model, session and onShowSnackBar the accept and dismiss actions, and
                // extra the consent state.
                val viewModel = this.onCancel as PdpViewModel
                val consentState = this.extra as MutableState<*>
                // The ActionRunner in mode 11 is passed as the lambda argument of hide instead of
                // being run here, so when it executes depends on the sheet state.
                val onAccept = this.session as () -> Any?
                val onDismiss = this.onShowSnackBar as () -> Any?
                val action = ActionRunner(viewModel, legalConsent, onAccept, onDismiss, consentState, 11)
                (this.state as LVModalBottomSheetState).hide { action() }
                Unit
            }
        }
}
