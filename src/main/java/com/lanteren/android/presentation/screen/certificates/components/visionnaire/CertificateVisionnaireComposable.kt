package com.lanteren.android.presentation.screen.certificates.components.visionnaire

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateVisionnaireUiModel

/**
 * Maps the generic second and third actions onto the screen's details and support callbacks;
 * all three default to no-ops.
 */
@Composable
fun CertificateVisionnaireComposable(
    certificate: CertificateVisionnaireUiModel,
    username: String?,
    onJourneyLinkClicked: (ValmeFenUiModel) -> Unit,
    onBackPressed: () -> Unit,
    onAppear: () -> Unit = {},
    onLinkAction: () -> Unit = {},
    onSecondAction: () -> Unit = {},
    onThirdAction: () -> Unit = {},
) {
    // Keyed on Unit, so onAppear runs once when this enters composition, not on every
    // recomposition with a new certificate or name.
    LaunchedEffect(Unit) { onAppear() }
    CertificateVisionnaireScreen(
        certificate = certificate,
        userName = username,
        // Notifies the link action before forwarding the clicked link
        onJourneyLinkClicked = { link ->
            onLinkAction()
            onJourneyLinkClicked(link)
        },
        onBackPressed = onBackPressed,
        onDetailsClicked = onSecondAction,
        onSupportClicked = onThirdAction,
    )
}
