package com.lanteren.android.presentation.screen.thankyou.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouFeatureFlags
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouViewState

/**
 * Shared thumbnail edge length for this screen's components; internal so other files in the module
 * size their images from the same value.
 */
internal val thumbnailSize = 112.dp

/**
 * Built once at file level so the preview reuses one fixed Success state.
 */
private val previewSuccessState: ThankYouViewState.Success = ThankYouViewState.Success(
    checkoutConfirmationDetail = UiConstants.PREVIEW_CHECKOUT_CONFIRMATION_DETAIL,
    featureFlags = ThankYouFeatureFlags()
)

@Composable
@Preview
private fun ThankYouScreenPreview() {
    LVAppDalteTiaTheme {
        // The preview passes a fresh default ThankYouFeatureFlags alongside the state's own copy.
        ThankYouScreen(
            state = previewSuccessState, userRole = UserRole.GUEST,
            featureFlags = ThankYouFeatureFlags(), onGoHomeClick = {},
            onCreateAccountClick = {}, onTrackOrderClick = {}
        )
    }
}
