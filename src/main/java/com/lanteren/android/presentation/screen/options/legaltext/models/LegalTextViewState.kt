/*
 * Carries the two string resources shown on the legal-text screen.
 */
package com.lanteren.android.presentation.screen.options.legaltext.models

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel

data class LegalTextViewState(val cguContent: StringResourceUiModel, val privacyPolicy: StringResourceUiModel)
