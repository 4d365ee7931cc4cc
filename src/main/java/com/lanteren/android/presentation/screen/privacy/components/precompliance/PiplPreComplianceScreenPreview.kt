/*
 * Shows PrivacyPreComplianceScreen in the IDE preview for the PIPL privacy type, with zero inner
 * padding and status bar padding turned on.
 */
package com.lanteren.android.presentation.screen.privacy.components.precompliance

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import com.lanteren.foundation.model.domain.model.privacy.PrivacyType

@Preview
@Composable
fun previewPiplPreComplianceScreen() {
    // The callbacks are empty, so taps do nothing. Only privacyType differs from the CCPA and GDPR
    // previews.
    PrivacyPreComplianceScreen(
        innerPadding = PaddingValues(0.dp),
        privacyType = PrivacyType.PIPL,
        statusBarPadding = true,
        onAcceptAllConsents = { },
        onAcceptNecessaryConsents = { },
        onCustomizeConsents = { },
        onOpenPrivacyPolicy = { }
    )
}
