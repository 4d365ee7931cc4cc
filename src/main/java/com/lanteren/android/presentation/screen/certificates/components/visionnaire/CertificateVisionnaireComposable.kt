package com.lanteren.android.presentation.screen.certificates.components.visionnaire

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateVisionnaireUiModel

/**
 * Maps the generic second and third actions onto the screen's preference center and contribution
 * callbacks; all three default to no-ops.
 */
@Composable
fun CertificateVisionnaireComposable(
    certificate: CertificateVisionnaireUiModel,
    imageUrl: String?,
    onJourneyLinkClicked: (ValmeFenUiModel) -> Unit,
    onBackPressed: () -> Unit,
    onAppear: () -> Unit = {},
    onLinkAction: () -> Unit = {},
    onSecondAction: () -> Unit = {},
    onThirdAction: () -> Unit = {},
) {
    // Keyed on Unit, so onAppear runs once when this enters composition, not on every
    // recomposition with a new certificate or image.
    LaunchedEffect(Unit) { onAppear() }
    CertificateVisionnaireScreen(
        certificate = certificate,
        imageUrl = imageUrl,
        // Notifies the link action before forwarding the clicked link
        onJourneyLinkClicked = { link ->
            onLinkAction()
            onJourneyLinkClicked(link)
        },
        onBackPressed = onBackPressed,
        onShowPreferenceCenterActionClicked = onSecondAction,
        onYourContributionClicked = onThirdAction,
    )
}
