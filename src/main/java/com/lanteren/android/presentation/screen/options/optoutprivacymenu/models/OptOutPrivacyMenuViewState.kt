/*
 * Immutable state made of two strings and a string-resource model; each field defaults to empty,
 * so the no-argument constructor gives a blank state.
 */
package com.lanteren.android.presentation.screen.options.optoutprivacymenu.models

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel

data class OptOutPrivacyMenuViewState(
    val emailObject: StringResourceUiModel = StringResourceUiModel.Empty,
    val emailUsAddress: String = "",
    val contactUsUrl: String = ""
)
