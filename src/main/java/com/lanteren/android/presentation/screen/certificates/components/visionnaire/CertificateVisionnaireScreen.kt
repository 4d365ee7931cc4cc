/*
 * Shows the details screen for one certificate, built only from a CertificateVisionnaireUiModel
 * and a few callbacks. A header with the product image and a back action sits on top, the product
 * name and the certificate content scroll below it, and a journey button can be pinned at the
 * bottom. The screen holds no state of its own beyond the remembered scroll position and click
 * handler, and every user action is passed up through the lambdas. A preview renders it with mock
 * data inside the app theme.
 */
package com.lanteren.android.presentation.screen.certificates.components.visionnaire

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import app.ui.remember.contentIntenseColor
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.certificates.model.CertificateVisionnaireUiModel
import com.lanteren.android.presentation.screen.certificates.model.mockVisionnaire
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The optional callbacks default to empty lambdas, so callers that have no details action can
 * leave them out. A null userName is passed on unchanged as the ownership value.
 */
@Composable
internal fun CertificateVisionnaireScreen(
    certificate: CertificateVisionnaireUiModel,
    userName: String?,
    onJourneyLinkClicked: (ValmeFenUiModel) -> Unit,
    onBackPressed: () -> Unit,
    onDetailsClicked: () -> Unit = {},
    onSupportClicked: () -> Unit = {},
) {
    // The scaffold's content insets come from WindowInsets.zeroInsets(), and whatever padding they
    // yield is applied to the outer column through paddingValues. The bottom button adds
    // navigation bar padding on its own.
    Scaffold(
        contentWindowInsets = WindowInsets.zeroInsets(),
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .background(LVAppDalteTiaTheme.surfaceExtraLightColor)
                .fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header sits outside the scrolling area, so the image and back action stay in
            // place while the content scrolls.
            CertificateVisionnaireHeader(
                imageUrl = certificate.productImageUrl,
                onBackPressed = onBackPressed,
            )
            // With weight(1f) this column takes only the height left over after the header and the
            // optional button. Its content scrolls inside that space, and the button stays at the
            // bottom of the screen.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier = Modifier
                        .padding(
                            start = LVAppDalteTiaTheme.spacings.spacing16,
                            top = LVAppDalteTiaTheme.spacings.spacing24,
                            bottom = LVAppDalteTiaTheme.spacings.spacing24,
                        )
                        .withSemanticsId("visionnaireDetails_title_text"),
                    text = certificate.productName,
                    color = LVAppDalteTiaTheme.contentIntenseColor,
                    style = LVAppDalteTiaTheme.typography.headingM,
                )
                // The user name is handed to the content as ownership, and the details callback is
                // handed on as onDetailsTab.
                CertificateVisionnaireContent(
                    modifier = Modifier.weight(1f),
                    certificate = certificate,
                    ownership = userName,
                    onDetailsTab = onDetailsClicked,
                )
            }
            // The journey button is only shown when the certificate has a journey link
            certificate.journeyLink?.let {
                // The click lambda is remembered with the callback and the link as keys.
                // Recomposition reuses the same instance until either key changes, and then the
                // lambda captures the new link.
                LVButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .navigationBarsPadding()
                        .padding(
                            horizontal = LVAppDalteTiaTheme.spacings.spacing16,
                            vertical = LVAppDalteTiaTheme.spacings.spacing8,
                        )
                        .withSemanticsId("visionnaireDetails_bottomAction_button"),
                    configuration = LVAppDalteTiaTheme.buttons.primary,
                    text = stringResource(id = CoreR.string.certificate_details_view_journey_CTA),
                    onClick = remember(onJourneyLinkClicked, it) {
                        { onJourneyLinkClicked(it) }
                    },
                )
            }
        }
    }
}

/**
 * The preview leaves out both optional callbacks, so they keep their empty defaults.
 */
@Preview(showSystemUi = true)
@Composable
private fun CertificateVisionnaireScreenPreview() {
    LVAppDalteTiaTheme {
        CertificateVisionnaireScreen(
            certificate = mockVisionnaire,
            userName = "John Doe",
            onJourneyLinkClicked = {},
            onBackPressed = {},
        )
    }
}
