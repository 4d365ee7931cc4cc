/*
 * Pairs a title and subtitle string resource with the automation tag strings for the text that
 * shows them.
 */
package com.lanteren.android.presentation.screen.authentication.common.models

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel

data class NativeAuthenticationTitle(
    val title: StringResourceUiModel,
    val subtitle: StringResourceUiModel,
    val automationTagTitle: String,
    val automationTagSubtitle: String,
)
