/*
 * Builds the web registration page's URL and watches the pages it loads. buildUrl takes the
 * registration URL from viewModel, adds an optional dispatchCountry and cid, and hands the builder
 * back to viewModel. manageUrl sends each loaded URL through the base handling first, then checks
 * it against the success and error prefixes. Arguments come from one of the two newInstance
 * factories: either a single cid or a deep-link value list. When no deep-link value is present,
 * both buildUrl and proceedWithOauth fall back to the cid.
 */
package com.lanteren.android.presentation.screen.authentication.register.legacy

import android.net.Uri
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebViewClient

import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivityRouter
import com.lanteren.android.presentation.screen.authentication.models.AuthenticationTrackingUiModel
import com.lanteren.foundation.model.domain.model.dispatch.getDispatchRegionCodeIfAllowed

import dagger.hilt.android.AndroidEntryPoint

import java.net.URLEncoder

import javax.inject.Inject

import kotlin.text.Charsets

@AndroidEntryPoint
class RegisterFragment : Hilt_RegisterFragment() {

    @Inject
    internal lateinit var authenticationActivityRouter: AuthenticationActivityRouter

    @Inject
    internal lateinit var requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase

    /**
     * Does nothing once the fragment is detached. Without a registration URL the host's
     * back stack is popped instead of loading a page.
     */
    override fun buildUrl(): Unit {
        val activity = activity ?: return
        val accountCreationUrlRegistration = viewModel.accountCreationUrlRegistration
        if (accountCreationUrlRegistration != null) {
            val builder = Uri.parse(accountCreationUrlRegistration).buildUpon()
            // The dispatchCountry parameter is added only when getDispatchRegionCodeIfAllowed
            // returns a non-null code; otherwise the builder is left unchanged.
            requireUserInAppDispatchUseCase()
                .getDispatchRegionCodeIfAllowed(viewModel.useCountry)
                ?.let { builder.appendQueryParameter("dispatchCountry", it) }
            // The deep link value takes precedence over the cid passed in the arguments
            val cid = getDeepLinkValue(false) ?: arguments?.getString("KEY_CID")
            // A null, empty or blank cid adds no cid parameter.
            if (!cid.isNullOrBlank()) {
                builder.appendQueryParameter("cid", cid)
            }
            viewModel.buildAuthUrl(builder)
        } else {
            (activity as AuthenticationActivity).supportFragmentManager.popBackStack()
        }
    }

    /**
     * Each access creates a new client instance.
     */
    override val webChromeClient: WebChromeClient
        get() = AuthenticateWebChromeClient()

    override val webViewClient: WebViewClient
        get() = AuthenticateWVClient()

    /**
     * Returns true when the URL was handled here. Prefix checks are case-sensitive, and success is
     * tested before error, so a URL starting with both counts as a success.
     */
    override fun manageUrl(url: String): Boolean {
        if (super.manageUrl(url)) {
            return true
        }
        if (url.startsWith(successUrl, false)) {
            viewModel.trackAuthentication(AuthenticationTrackingUiModel.RegistrationSuccessfulEvent)
            return processLoginUrl(url)
        }
        if (url.startsWith(errorUrl, false)) {
            viewModel.trackAuthentication(AuthenticationTrackingUiModel.RegistrationFailedEvent)
            authenticationActivityRouter.showLoginWithPopup(activity)
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?): Unit {
        super.onCreate(savedInstanceState)
        viewModel.trackAuthentication(AuthenticationTrackingUiModel.RegisterScreen)
    }

    /**
     * Only the first list element is used, and the literal text "null" counts as absent. With
     * isEncoded true the value is form-encoded as UTF-8, for example "a b&c" becomes "a+b%26c".
     */
    fun getDeepLinkValue(isEncoded: Boolean): String? {
        val deepLinkValues = arguments?.getStringArrayList("KEY_DEEPLINK_VALUES")
        if (deepLinkValues.isNullOrEmpty() || deepLinkValues[0] == "null") {
            return null
        }
        return if (isEncoded) {
            URLEncoder.encode(deepLinkValues[0], Charsets.UTF_8.name())
        } else {
            deepLinkValues[0]
        }
    }

    override fun proceedWithOauth(): Unit {
        // The encoded deep-link value is preferred; the cid fallback is passed as stored, without
        // encoding.
        viewModel.onLoginUrlReceived(getDeepLinkValue(true) ?: arguments?.getString("KEY_CID"))
    }

    companion object {
        const val TAG: String = "RegisterFragment"

        /**
         * The param is the cid used when no deep link value is given.
         */
        fun newInstance(cid: String): RegisterFragment = RegisterFragment().apply {
            // Only KEY_CID is set, so getDeepLinkValue returns null and the cid is always used.
            arguments = Bundle().apply { putString("KEY_CID", cid) }
        }

        fun newInstance(deepLinkValues: ArrayList<String>?): RegisterFragment = RegisterFragment().apply {
            // Only the deep-link list is set, so if its first value is missing or "null", the cid
            // is also null.
            arguments = Bundle().apply { putStringArrayList("KEY_DEEPLINK_VALUES", deepLinkValues) }
        }
    }
}
