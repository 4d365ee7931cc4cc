/*
 * Hosts the web login page in a WebView on top of an authentication base fragment. buildUrl starts
 * from the view model's login URL, may add a dispatchCountry query parameter, and passes the
 * builder to the view model. If there is no URL, it posts a snackbar runnable instead. For each
 * URL the base class does not handle, manageUrl starts reads of the page's phone, email and
 * password fields and treats URLs containing successUrl as a finished login. When a page finishes
 * loading, any email given to newInstance is injected into the page's email field.
 */
package com.lanteren.android.presentation.screen.authentication.login.legacy

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import app.login.callbacks.LoginFragmentCallback

import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.screen.authentication.base.AuthenticationSnackbarRunnable
import com.lanteren.android.presentation.screen.authentication.models.AuthenticationTrackingUiModel
import com.lanteren.android.presentation.view.bottomsheets.GenericBottomSheet
import com.lanteren.foundation.model.domain.model.dispatch.getDispatchRegionCodeIfAllowed
import com.lanteren.foundation.resources.phrase.CoreR

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    companion object {
        const val TAG: String = "LoginFragment"

        /**
         * The login param prefills the email; an empty one is not stored.
         */
        fun newInstance(email: String): LoginFragment = LoginFragment().apply {
            // The email is stored only when non-empty, so onPageFinished's containsKey check skips
            // injection; for example, newInstance("") leaves the bundle empty.
            arguments = Bundle().apply { if (email.isNotEmpty()) putString("KEY_EMAIL", email) }
        }
    }

    @Inject
    internal lateinit var requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase

    //******************************************************
    //region Private Attributes
    //******************************************************
    private var pageFinishedOnce: Boolean = false

    //endregion

    //******************************************************
    //region Overrides
    //******************************************************
    override val webViewClient: WebViewClient
        get() = LoginWVClient()
    override val webChromeClient: WebChromeClient
        get() = AuthenticateWebChromeClient()

    override fun buildUrl() {
        // Nothing is built while the fragment is detached, because activity is null then.
        activity?.let { goodActivity ->
            viewModel.accountCreationUrlLogin?.let { builtUrl ->
                val urlBuilder = Uri.parse(builtUrl).buildUpon()

                // The region code is appended only when getDispatchRegionCodeIfAllowed returns
                // non-null for viewModel.useCountry; otherwise the URL keeps only its original
                // parameters.
                requireUserInAppDispatchUseCase()
                    .getDispatchRegionCodeIfAllowed(viewModel.useCountry)
                    ?.let { inAppDispatch ->
                        urlBuilder.appendQueryParameter("dispatchCountry", inAppDispatch)
                    }

                viewModel.buildAuthUrl(urlBuilder)
            } ?: run {
                // Reached only when accountCreationUrlLogin is null, so no URL is passed to
                // buildAuthUrl.
                goodActivity.runOnUiThread(
                    AuthenticationSnackbarRunnable(
                        goodActivity,
                        5
                    )
                )
            }
        }
    }

    /**
     * Returns true when the base class handles the URL or the URL contains successUrl, and false
     * otherwise.
     */
    override fun manageUrl(url: String): Boolean {
        // Reads the login form fields of the page before handling the url
        return if (super.manageUrl(url)) true
        else {
            // Each field read is asynchronous and reports through its own LoginFragmentCallback,
            // tagged 0 for phone, 1 for email and 2 for password.
            JSLoginMethods(binding.webView).let { jsLoginMethods ->
                jsLoginMethods.readFromLoginMobilePhone(
                    LoginFragmentCallback(this@LoginFragment, 0)
                )
            }
            JSLoginMethods(binding.webView).let { jsLoginMethods ->
                jsLoginMethods.readFromEmailLogin(
                    LoginFragmentCallback(this@LoginFragment, 1)
                )
            }
            JSLoginMethods(binding.webView).let { jsLoginMethods ->
                jsLoginMethods.readFromPasswordLogin(
                    LoginFragmentCallback(this@LoginFragment, 2)
                )
            }
            // The field reads above are not awaited, so their callbacks can arrive after
            // processLoginUrl has run.
            if (url.contains(successUrl)) {
                processLoginUrl(url)
                true
            } else false
        }
    }

    inner class LoginWVClient : AuthenticateWVClient() {

        override fun onPageFinished(webView: WebView, url: String?) {
            super.onPageFinished(webView, url)
            // The argument is never removed, so the email is injected again after every page load,
            // not just the first. Because it is escaped with JSONObject.quote, quotes in the email
            // cannot break the script.
            if (arguments?.containsKey("KEY_EMAIL") == true) {
                JSLoginMethods(webView).apply {
                    injectEmailToWebLogin(
                        arguments?.getString("KEY_EMAIL") ?: ""
                    )
                }
            } else if (!pageFinishedOnce) {
                pageFinishedOnce = true
            }
        }
    }

    /**
     * The OAuth step is handed entirely to the view model's sign-in handler.
     */
    override fun proceedWithOauth() {
        viewModel.onSignInClicked()
    }

    //endregion

    //******************************************************
    //region Methods
    //******************************************************
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including after recreation, so the sign-in screen can be tracked
        // more than once.
        viewModel.trackAuthentication(AuthenticationTrackingUiModel.SignInScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getBoolean returns false when the key is absent, and newInstance never sets
        // KEY_WITH_POPUP, so the sheet appears only if another caller stored true.
        if (arguments?.getBoolean("KEY_WITH_POPUP") == true) {
            activity?.let { goodActivity ->
                GenericBottomSheet.newInstance(
                    title = getString(CoreR.string.mylv_salesforces_register_fail),
                    message = ""
                )
                    .show(goodActivity.supportFragmentManager, GenericBottomSheet.TAG)
            }
        }
    }
    //endregion
}
