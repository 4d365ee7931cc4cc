/*
 * Hosts a web registration page and returns the consents it yields to the previous screen. It
 * builds the start URL from the view model's registration address plus optional dispatchCountry
 * and cid query parameters. Page navigation goes through manageUrl, where success and error URLs
 * are tracked and then sent to login processing or the login popup. Consents arrive from the view
 * model's kisaConsentsEvent and are serialized to JSON as a fragment result. The fragment then
 * pops itself and refreshes login state. The tracking origin read in onCreate is attached to the
 * screen and confirm events.
 */
package com.lanteren.android.presentation.screen.authentication.register.kisa

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivityRouter
import com.lanteren.android.presentation.screen.authentication.base.BaseAuthenticateFragment
import com.lanteren.android.presentation.screen.authentication.models.AuthenticationTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.foundation.model.domain.model.account.consent.KisaConsents
import com.lanteren.foundation.model.domain.model.dispatch.getDispatchRegionCodeIfAllowed
import java.net.URLDecoder
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.launch

class KisaWebviewFragment : BaseAuthenticateFragment(), KisaConsentsHandler {

    /**
     * Set on the first onResume so the screen event is sent once per fragment instance. It isn't
     * saved, so a recreated fragment sends the event again.
     */
    private var screenTracked = false
    /**
     * Null when the arguments lack the key or hold another type, and then passed as null into
     * tracking events.
     */
    private var trackingAuthOrigin: TrackingAuthOrigin? = null

    @Inject
    internal lateinit var authenticationActivityRouter: AuthenticationActivityRouter

    @Inject
    internal lateinit var requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase

    /**
     * If no registration URL is available, the back stack is popped instead of loading
     * anything.
     */
    override fun buildUrl() {
        val activity = requireActivity()
        viewModel.accountCreationUrlRegistration?.let { url ->
            val authUrl = Uri.parse(url).buildUpon()
            // Null when dispatch isn't allowed for the view model's country, in which case no
            // dispatchCountry parameter is added.
            val dispatchCode = requireUserInAppDispatchUseCase()
                .getDispatchRegionCodeIfAllowed(
                    viewModel.useCountry
                )
            dispatchCode?.let { code ->
                authUrl.appendQueryParameter("dispatchCountry", code)
            }

            // The deep-link value arrives URL-encoded from getCidFromDeepLink and is decoded here,
            // because appendQueryParameter encodes it again. For example, "a b" becomes "a+b" and
            // then back to "a b". The argument cid is used only when there is no deep-link value.
            val cidValue = getCidFromDeepLink()?.let { URLDecoder.decode(it, Charsets.UTF_8.name()) }
                ?: arguments?.getString("KEY_CID")
            cidValue?.let { cid ->
                if (cid.isNotBlank()) {
                    authUrl.appendQueryParameter("cid", cid)
                }
            }

            viewModel.buildAuthUrl(authUrl)
        } ?: (activity as AuthenticationActivity).supportFragmentManager.popBackStack()
    }

    override val webChromeClient: WebChromeClient get() = AuthenticateWebChromeClient()
    override val webViewClient: WebViewClient get() = AuthenticateWVClient()

    override fun onKisaConsentsSubmitted(consents: KisaConsents) {
        val bundle = Bundle()
        // The consents travel as a JSON string under KEY_KISA_CONSENTS, so the receiver must
        // decode them with the same serializer.
        bundle.putString("KEY_KISA_CONSENTS", appJson.encodeToString(KisaConsents.serializer(), consents))
        // The result is set before the pop, so the listener registered for this request key can
        // receive it when the previous screen becomes active.
        setFragmentResult("EXTRA_KISA_CONSENT_RESULT", bundle)

        viewModel.trackAuthentication(AuthenticationTrackingUiModel.OnConfirmKisaConsentsEvent(trackingAuthOrigin))

        val activity = requireActivity()

        (activity as AuthenticationActivity).supportFragmentManager.popBackStack()
        // The login state is refreshed after the result is set and the back stack is
        // popped.
        viewModel.refreshLoginState()
    }

    override fun manageUrl(url: String): Boolean {
        // Base-class handling takes precedence; only URLs it declines are checked against the
        // success and error URLs.
        if (super.manageUrl(url)) {
            return true
        }

        // Success is tested first, so a URL containing both markers is treated as a success.
        if (url.contains(successUrl)) {
            viewModel.trackAuthentication(AuthenticationTrackingUiModel.RegistrationSuccessfulEvent)
            return processLoginUrl(url)
        } else if (url.contains(errorUrl)) {
            viewModel.trackAuthentication(AuthenticationTrackingUiModel.RegistrationFailedEvent)
            authenticationActivityRouter.showLoginWithPopup(activity = activity)
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // API 33 added the typed getSerializable. Older versions use the deprecated call with
            // a safe cast, so a value of another type yields null.
            trackingAuthOrigin = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("KEY_TRACKING_AUTH_ORIGIN", TrackingAuthOrigin::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("KEY_TRACKING_AUTH_ORIGIN") as? TrackingAuthOrigin
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The consents the page logs come back from the view model and are handed on from here.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.kisaConsentsEvent.collect(::onKisaConsentsSubmitted) }
    }

    override fun onResume() {
        super.onResume()
        if (!screenTracked) {
            viewModel.trackAuthentication(AuthenticationTrackingUiModel.KisaConsentsScreen(trackingAuthOrigin))
            screenTracked = true
        }
    }

    override fun proceedWithOauth() {
        // Unlike in buildUrl, the deep-link cid is passed here still URL-encoded.
        val cidValue = getCidFromDeepLink() ?: arguments?.getString("KEY_CID")
        viewModel.onLoginUrlReceived(cidValue)
    }

    private fun getCidFromDeepLink(): String? {
        val deeplinkValues = arguments?.getStringArrayList("KEY_DEEPLINK_VALUES")
        // Only the first deep-link value is used, and the literal text "null" counts as absent.
        return if (!deeplinkValues.isNullOrEmpty() &&
            deeplinkValues[0] != "null"
        ) {
            URLEncoder.encode(deeplinkValues[0], Charsets.UTF_8.name())
        } else {
            null
        }
    }

    companion object {
        val TAG: String = KisaWebviewFragment::class.java.simpleName
    }
}
