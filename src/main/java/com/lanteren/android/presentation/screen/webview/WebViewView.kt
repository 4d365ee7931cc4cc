/*
 * Declares the display actions a web view screen must provide: load a URL, show an error, or show
 * an in-app dispatch with its config and consent list.
 */
package com.lanteren.android.presentation.screen.webview

import com.lanteren.android.presentation.screen.privacy.models.ConsentUiModel
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

interface WebViewView {

    fun showUrl(url: String)

    fun showError(error: Throwable)

    fun showInAppDispatch(inAppDispatch: InAppDispatch, config: AppConfig, consentList: ArrayList<ConsentUiModel>)
}
