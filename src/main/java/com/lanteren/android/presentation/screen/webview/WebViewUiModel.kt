/*
 * Holds web view screen state as an immutable data class in which every field has a default, so a
 * bare constructor gives an empty state and changes go through copy.
 */
package com.lanteren.android.presentation.screen.webview

import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.DispatchRegionCode

data class WebViewUiModel(
    val contactUsUiModel: ContactUsUiModel = ContactUsUiModel(),
    val isEuropeanLocale: Boolean = false,
    val dispatchRegionCode: DispatchRegionCode? = null,
    val legalPrivacyUrl: String? = null,
    val confirmationPageUrl: String? = null,
    val googleCheckoutRedirectUrl: String? = null,
    val accessToken: String? = null,
    val userId: String? = null,
)
