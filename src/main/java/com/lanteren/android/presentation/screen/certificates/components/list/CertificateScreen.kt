/*
 * Renders the certificate list screen from a Success view state, inside a Scaffold with the
 * caller's top bar and snackbar host. The feature flag isAddItemEnabled decides where the
 * add-certificate entry point appears: as the first card in the list when true, or as a bottom bar
 * button when false, so exactly one of the two is shown. CertificateList picks a row composable
 * for each certificate subtype and passes it only the callbacks that row takes. A loading overlay
 * is emitted after the Scaffold while a diamond certificate is loading.
 */
package com.lanteren.android.presentation.screen.certificates.components.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.components.components.LVLoadingOverlay
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.presentation.screen.certificates.components.TransferCertificateCard
import com.lanteren.android.presentation.screen.certificates.model.CertificateCapucineUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateDiamondUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateRubyUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateStatusUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateViewState
import com.lanteren.android.presentation.screen.certificates.model.CertificateVisionnaireUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Stateless entry point: every value comes from viewState and every action goes out through the
 * callbacks, so the caller owns navigation and the loading flag.
 */
@Composable
fun CertificateScreen(
    modifier: Modifier,
    topBar: @Composable () -> Unit,
    snackbarHostState: SnackbarHostState,
    viewState: CertificateViewState.Success,
    addCertificate: () -> Unit,
    onViewCertificateClick: (CertificateUiModel) -> Unit,
    onTransferCertificateClick: (CertificateUiModel) -> Unit,
    onUnlockCertificateClick: (CertificateUiModel) -> Unit,
    onViewStoneClicked: (serialNumber: String, certificateDiamondUiModel: CertificateDiamondUiModel) -> Unit,
) {
    // The Scaffold measures the top and bottom bars and hands their space to content as
    // innerPadding, which keeps the first and last rows clear of both bars.
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        bottomBar = {
            if (!viewState.featureFlags.isAddItemEnabled) {
                // The background is applied before navigationBarsPadding, so the colour also fills
                // the navigation bar inset while the button sits above it; addCertificate is
                // passed positionally as onClick.
                AddCertificateButton(
                    modifier = Modifier
                        .background(LVAppDalteTiaTheme.surfaceExtraLightColor())
                        .navigationBarsPadding(), addCertificate,
                )
            }
        },
        snackbarHost = {
            LVSnackbar(
                snackbarHostState = snackbarHostState,
            )
        },
        content = { innerPadding ->
            CertificateList(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LVAppDalteTiaTheme.surfaceLightColor())
                    .padding(innerPadding),
                certificates = viewState.certificateList,
                showAddItem = viewState.featureFlags.isAddItemEnabled,
                showDetails = viewState.featureFlags.isDetailsEnabled,
                onViewCertificateClick = onViewCertificateClick,
                onDownloadClick = onTransferCertificateClick,
                onAddClick = addCertificate,
                onShareClick = onUnlockCertificateClick,
                itemActions = onViewStoneClicked,
            )
        },
    )
    // Emitted as a sibling after the Scaffold rather than inside it, only while
    // isDiamondCertificateLoading is true, so the parent layout decides where it is placed.
    if (viewState.isDiamondCertificateLoading) {
        LVLoadingOverlay()
    }
}

/**
 * The list body; onDownloadClick receives the screen's transfer callback and onShareClick receives
 * its unlock callback, and the rows below use these names in that sense.
 */
@Composable
private fun CertificateList(
    modifier: Modifier = Modifier,
    certificates: List<CertificateUiModel>,
    showAddItem: Boolean,
    showDetails: Boolean,
    onViewCertificateClick: (CertificateUiModel) -> Unit,
    onDownloadClick: (CertificateUiModel) -> Unit,
    onAddClick: () -> Unit,
    onShareClick: (CertificateUiModel) -> Unit,
    itemActions: (serialNumber: String, certificateDiamondUiModel: CertificateDiamondUiModel) -> Unit,
) {
    // contentPadding sits inside the scrolling area, so rows can scroll under it while the first
    // and last items still rest 24 and 32 from the edges.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(
            start = LVAppDalteTiaTheme.spacings.spacing16,
            top = LVAppDalteTiaTheme.spacings.spacing24,
            end = LVAppDalteTiaTheme.spacings.spacing16,
            bottom = LVAppDalteTiaTheme.spacings.spacing32,
        ),
    ) {
        // Mirrors the bottom bar check in CertificateScreen with the opposite flag value, so the
        // add card and the add button never show together.
        if (showAddItem) {
            item {
                // Placed before the certificates so it stays the first row; its 24 bottom padding
                // separates it from the first certificate.
                TransferCertificateCard(
                    modifier = Modifier
                        .padding(bottom = LVAppDalteTiaTheme.spacings.spacing24)
                        .withSemanticsId("certificateList_add_button"),
                    onClick = onAddClick,
                )
            }
        }
        // Each certificate type gets its own row composable and only the callbacks that row takes.
        // Diamond rows take the stone action and transfer, Capucine rows take no transfer. A new
        // CertificateUiModel subtype needs its own branch here.
        items(certificates) { item ->
            when (item) {
                is CertificateDiamondUiModel -> {
                    // Diamond rows get the stone action with its serial number, plus the transfer
                    // callback; they take no view or activate callback.
                    CertificateDiamondItem(
                        certificateProduct = item,
                        onViewStoneClicked = itemActions,
                        onTransferCertificateClick = onDownloadClick,
                    )
                }

                is CertificateRubyUiModel -> {
                    // Ruby rows take view, transfer and activate, with activate wired to the
                    // screen's unlock callback.
                    CertificateRubyItem(
                        certificateProduct = item,
                        onViewCertificateClick = onViewCertificateClick,
                        onTransferCertificateClick = onDownloadClick,
                        onActivateCertificateClick = onShareClick,
                    )
                }

                is CertificateCapucineUiModel -> {
                    // Capucine rows take view and activate but no transfer callback.
                    CertificateCapucineItem(
                        certificate = item,
                        onViewCertificateClick = onViewCertificateClick,
                        onActivateCertificateClick = onShareClick,
                    )
                }

                is CertificateVisionnaireUiModel -> {
                    // A locked Visionnaire certificate offers the unlock action.
                    CertificateVisionnaireItem(
                        certificate = item,
                        canUnlock = item.status == CertificateStatusUiModel.LOCKED,
                        onUnlockCertificateClick = onShareClick,
                        onViewCertificateClick = onViewCertificateClick,
                    )
                }
            }
        }
        // This trailing item is always added to the list but only has content when the add card is
        // hidden, so the disclaimer goes with the bottom bar button layout.
        item {
            if (!showAddItem) {
                CertificatesDisclaimerText()
            }
        }
    }
}

/**
 * The Box carries the caller's background and inset padding, so the button inside only adds its
 * own spacing.
 */
@Composable
private fun AddCertificateButton(modifier: Modifier, onClick: () -> Unit) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Fills the bar's width less 16 on each side, with 8 above and 24 below before the
        // navigation bar inset.
        LVButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = LVAppDalteTiaTheme.spacings.spacing16,
                    top = LVAppDalteTiaTheme.spacings.spacing8,
                    end = LVAppDalteTiaTheme.spacings.spacing16,
                    bottom = LVAppDalteTiaTheme.spacings.spacing24,
                ),
            configuration = LVAppDalteTiaTheme.buttons.primary,
            text = stringResource(CoreR.string.my_certificate_add_new),
            onClick = onClick,
        )
    }
}

@Preview
@Composable
private fun CertificateScreenPreview() {
    LVAppDalteTiaTheme {
    }
}

@Composable
private fun CertificatesDisclaimerText() {
    // Full-width subtle help text, placed 24 below the last certificate row.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = LVAppDalteTiaTheme.spacings.spacing24),
        text = stringResource(CoreR.string.my_certificate_help_contact1),
        color = LVAppDalteTiaTheme.contentSubtleColor,
        textAlign = TextAlign.Start,
        style = LVAppDalteTiaTheme.typography.labelSRegular,
    )
}
