package com.lanteren.android.presentation.screen.authentication.base

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.lanteren.android.presentation.databinding.FragmentAuthenticateBinding
import com.lanteren.android.presentation.screen.authentication.AuthenticationViewModel
import com.lanteren.android.presentation.screen.authentication.AuthenticationViewModelImpl
import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Web-based sign-in and registration: the page URL comes from [buildUrl] through the shared
 * [AuthenticationViewModel], and every URL the page navigates to goes through [manageUrl].
 */
@AndroidEntryPoint
abstract class BaseAuthenticateFragment : Hilt_BaseAuthenticateFragment() {

    protected val viewModel: AuthenticationViewModel by activityViewModels<AuthenticationViewModelImpl>()

    private var _binding: FragmentAuthenticateBinding? = null
    protected val binding: FragmentAuthenticateBinding get() = _binding!!

    // Salesforce sends the tokens in the fragment of the redirect, an OAuth error as "error=".
    protected val successUrl: String = "#access_token="
    protected val errorUrl: String = "error="

    abstract val webViewClient: WebViewClient
    abstract val webChromeClient: WebChromeClient

    /** Builds the page URL and hands it to the view model, which sends it back through listenUrl. */
    abstract fun buildUrl()

    /** Starts the OAuth (Twist) flow instead of the web page URL. */
    abstract fun proceedWithOauth()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAuthenticateBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = webViewClient
        binding.webView.webChromeClient = webChromeClient
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.listenUrl.collect { url -> url?.let { binding.webView.loadUrl(it) } }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadingState.collect { loading ->
                binding.progressOverlay.content.visibility = if (loading) View.VISIBLE else View.GONE
            }
        }
        // With Twist available the page comes from the OAuth flow, else from the configured URL.
        viewLifecycleOwner.lifecycleScope.launch {
            if (viewModel.observeSideEffects().first()) proceedWithOauth() else buildUrl()
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Handles the OAuth callback (the code exchange runs in the view model); returns true when the
     * URL is consumed and must not load in the web view.
     */
    open fun manageUrl(url: String): Boolean {
        val callbackUrl = viewModel.oauthCredentials.oauthCallbackUrl
        if (callbackUrl.isNotEmpty() && url.startsWith(callbackUrl)) {
            viewModel.onRedirectUrlReceived(url)
            return true
        }
        return false
    }

    /** Reads the Salesforce tokens from the success URL and signs the user in with them. */
    fun processLoginUrl(url: String): Boolean {
        val params = Uri.parse("?" + url.substringAfter('#')).let { uri ->
            uri.queryParameterNames.associateWith { uri.getQueryParameter(it) }
        }
        val refreshToken = params["refresh_token"]
        if (refreshToken.isNullOrEmpty()) {
            viewModel.onLoginError()
            return true
        }
        viewModel.loginWithSalesforceToken(
            AuthToken.Salesforce(
                userId = params["id"]?.substringAfterLast('/').orEmpty(),
                accessToken = params["access_token"],
                refreshToken = refreshToken,
            )
        )
        return true
    }

    open inner class AuthenticateWVClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            manageUrl(request.url.toString())

        override fun onPageFinished(webView: WebView, url: String?) {
            super.onPageFinished(webView, url)
        }
    }

    /** Forwards the page's console messages, which carry the KISA consents as JSON. */
    open inner class AuthenticateWebChromeClient : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            viewModel.onWebUrlChanged(consoleMessage.message())
            return super.onConsoleMessage(consoleMessage)
        }
    }

    companion object
}
