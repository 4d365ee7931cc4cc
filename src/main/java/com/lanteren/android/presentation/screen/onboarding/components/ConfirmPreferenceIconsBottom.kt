/*
 * Fills a generic bottom sheet with the onboarding modal description and a single primary button,
 * whose click is passed straight to the caller's confirmAndRestart callback without any added
 * logic.
 */
package com.lanteren.android.presentation.screen.onboarding.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.templates.LVGenericBottomSheetContent
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun ConfirmPreferenceIconsBottom(confirmAndRestart: () -> Unit) {
    LVGenericBottomSheetContent(
        description = stringResource(CoreR.string.onboarding_modale_description),
        primaryButtonText = stringResource(CoreR.string.onboarding_modale_cta),
        onPrimaryButtonClick = confirmAndRestart
    )
}
