/*
 * Previews the terms card in its undismissed state under both preview annotations.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.runtime.Composable

@LightPreview
@DarkPreview
@Composable
private fun termsAndConditionsCardLambda() {
    TermsAndConditionsDismissibleCard(isDismissed = false)
}
