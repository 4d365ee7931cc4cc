/*
 * Shows the engraving page in a WebView inside Compose and drives it through JavaScript. The view
 * comes from a remembered ScreenEventHandler, which is invoked with the context and cast to
 * WebView. Whenever the loading flow reads false, the update block runs every script whose bit is
 * set in the view state's evaluateJS mask. Query scripts answer through evaluateJavascript
 * callbacks into the view model's setters, and set scripts push the chosen font, size and text
 * without waiting for a result.
 */
package com.lanteren.android.presentation.screen.sylalix.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import android.webkit.WebView
import androidx.compose.ui.viewinterop.AndroidView
import app.sylalix.ui.ScreenEventHandler
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.presentation.screen.sylalix.SylaLixViewModel
import com.lanteren.android.presentation.screen.sylalix.EvaluateJS
import com.lanteren.android.presentation.screen.sylalix.JavaScriptCallback
import com.lanteren.android.presentation.screen.sylalix.SylaLixInformationData
import com.lanteren.android.presentation.screen.sylalix.SylaLixJavascriptEndpoint
import com.lanteren.android.presentation.screen.sylalix.model.SylaLixViewState
import com.lanteren.android.presentation.security.AkamaiSecurityHelper
import kotlinx.serialization.json.Json

@Composable
fun SylaLixWebView(
    modifier: Modifier = Modifier,
    engravingSku: String,
    viewModel: SylaLixViewModel,
    engravingUrl: String,
    engravingFragment: JavaScriptCallback,
    flags: Int,
    environmentProvider: EnvironmentProvider,
    json: Json,
    akamaiSecurityHelper: AkamaiSecurityHelper
) {
    // This is kept as a State and read only inside the update lambda, so each update checks the
    // loading value current at that moment.
    val isLoading = viewModel.getLoadingFlow().collectAsState()

    val viewFactory = remember(
        akamaiSecurityHelper,
        engravingUrl,
        engravingSku,
        engravingFragment,
        viewModel,
        environmentProvider
    ) {
        ScreenEventHandler(
            akamaiSecurityHelper,
            engravingUrl,
            engravingSku,
            engravingFragment,
            viewModel,
            environmentProvider,
            0
        )
    }
    // The lambda never reads flags; it serves only as a key, so a new flags value yields a new
    // update lambda and AndroidView runs the update again.
    val viewUpdater = remember(isLoading, flags, viewModel, json) {
        { webView: WebView ->
            // Nothing is asked of the page while it is still loading.
            if (!isLoading.value) {
                webView.runRequestedScripts(viewModel.sylaLixViewState.value, viewModel, json)
            }
        }
    }
    AndroidView(
        factory = { context -> viewFactory(context) as WebView },
        modifier = modifier.fillMaxSize(),
        update = viewUpdater
    )
}

/**
 * Runs in the engraving page the scripts the view state's request mask asks for, and hands the
 * page's answers (option lists, character limit, invalid text) back to the view model.
 */
private fun WebView.runRequestedScripts(state: SylaLixViewState, viewModel: SylaLixViewModel, json: Json) {
    // Infix and binds tighter than !=, so this tests (mask and bit) != 0: a mask of 5 with a
    // jsValue of 4 gives 4, so that request runs. Each set bit runs its own script in the order
    // below.
    fun requested(request: EvaluateJS) = state.evaluateJS and request.jsValue != 0
    // This yields null when the page returns nothing or the JSON does not decode into the list,
    // and then no setter is called.
    fun options(result: String?): List<SylaLixInformationData>? =
        result?.let { runCatching { json.decodeFromString<List<SylaLixInformationData>>(it) }.getOrNull() }

    if (requested(EvaluateJS.JS_LIST_FONT)) {
        evaluateJavascript(SylaLixJavascriptEndpoint.FONT_OPTION.endpoint) { result ->
            options(result)?.let(viewModel::setFontOptions)
        }
    }
    if (requested(EvaluateJS.JS_LIST_SIZE)) {
        evaluateJavascript(SylaLixJavascriptEndpoint.SIZE_OPTION.endpoint) { result ->
            options(result)?.let(viewModel::setSizeOptions)
        }
    }
    if (requested(EvaluateJS.JS_CHAR)) {
        // The callback gets the result as JSON text, so 30 parses. Text such as 30.0 or a quoted
        // string gives null and leaves the limit unchanged.
        evaluateJavascript(SylaLixJavascriptEndpoint.CHAR_LIMIT.endpoint) { result ->
            result?.toIntOrNull()?.let(viewModel::setCharacterLimit)
        }
    }
    if (requested(EvaluateJS.JS_INVALID_TEXT)) {
        evaluateJavascript(SylaLixJavascriptEndpoint.INVALID_TEXT.endpoint) { result ->
            if (result == "true") viewModel.onInvalidText()
        }
    }
    if (requested(EvaluateJS.JS_FONT)) {
        // This is skipped when no font is selected; the selection is formatted into the script
        // template and no result is awaited.
        state.selectedFont?.let { evaluateJavascript(SylaLixJavascriptEndpoint.SET_FONT_FAMILY.endpoint.format(it), null) }
    }
    if (requested(EvaluateJS.JS_SIZE)) {
        state.selectedSize?.let { evaluateJavascript(SylaLixJavascriptEndpoint.SET_FONT_SIZE.endpoint.format(it), null) }
    }
    if (requested(EvaluateJS.JS_DESIRED_TEXT)) {
        // The text is non-null, so it is sent whenever the bit is set.
        evaluateJavascript(SylaLixJavascriptEndpoint.SET_TEXT.endpoint.format(state.desiredText), null)
    }
    if (requested(EvaluateJS.SHARE)) {
        evaluateJavascript(SylaLixJavascriptEndpoint.SHARE_IMAGE.endpoint, null)
    }
}
