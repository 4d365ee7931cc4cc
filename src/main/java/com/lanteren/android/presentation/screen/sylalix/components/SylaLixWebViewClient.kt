/*
 * Reports loading failures of the engraving page to the view model by calling onExperienceLoaded.
 * Every resource error counts. An HTTP error counts only when the request path starts with
 * pathPrefix. An HTTP auth request gets no answer.
 */
package com.lanteren.android.presentation.screen.sylalix.components

import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.presentation.di.BuildConfigDiModule
import com.lanteren.android.presentation.screen.sylalix.SylaLixViewModel

internal class SylaLixWebViewClient(
    private val viewModel: SylaLixViewModel,
    private val pathPrefix: String,
    private val environmentProvider: EnvironmentProvider
) : WebViewClient() {
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // This fires for every failed request, including subresources, so one broken asset is
        // enough to call onExperienceLoaded.
        viewModel.onExperienceLoaded()
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        // Only resolves the build config provider; the auth request itself is left unanswered.
        BuildConfigDiModule.buildConfigProvider
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        val path = request?.url?.path
        // With a prefix of "/engraving", a 404 on "/engraving/app.js" counts, while one on
        // "/favicon.ico" does not; requests without a path are ignored.
        if (path != null && path.startsWith(pathPrefix)) {
            viewModel.onExperienceLoaded()
        }
    }
}
