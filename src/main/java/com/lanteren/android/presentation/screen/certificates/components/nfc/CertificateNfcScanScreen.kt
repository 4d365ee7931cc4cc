/*
 * Renders the certificate NFC scan screen: a tutorial with a looping scan animation, a start
 * button and a help link, plus a contact-us bottom sheet and, while the view state carries a scan
 * state, an NFC scan bottom sheet. The screen runs no scan logic itself; each user action goes to
 * a caller-supplied callback, and its only local state is three remembered sheet states. The help
 * link both notifies the caller and opens the contact-us sheet directly. Contact choices go out
 * together with the system bar insets as whole numbers.
 */
package com.lanteren.android.presentation.screen.certificates.components.nfc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.LocalContactUsTracker
import com.lanteren.android.presentation.contact.compose.ContactUsBottomSheet
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.extensions.dpToDp
import com.lanteren.android.presentation.screen.certificates.nfc.model.CertificateNfcScanViewState
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Draws everything from viewState. onNeedHelpClick defaults to a no-op, so the help link still
 * opens the contact-us sheet when the caller passes nothing.
 */
@Composable
fun CertificateNfcScanScreen(
    viewState: CertificateNfcScanViewState,
    onBackPress: () -> Unit,
    onContactUsSelected: (ContactUsMethod, Int, Int) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit,
    onScanClick: () -> Unit,
    onNfcBottomSheetDismiss: () -> Unit,
    onOpenNfcSettings: () -> Unit,
    onScanSuccess: () -> Unit,
    onNeedHelpClick: () -> Unit = {},
) {
    // Shown directly by the help link, so opening it needs no round trip through the caller.
    val contactUsBottomSheetState = rememberLVModalBottomSheetState()
    // Handed to ContactUsBottomSheet as its terms-and-conditions sheet state; that composable
    // decides when it is shown.
    val contactUsMethodsBottomSheetState = rememberLVModalBottomSheetState()
    // The confirmValueChange lambda returns false for every proposed sheet value, unlike the two
    // contact-us sheet states, which keep the default.
    val nfcBottomSheetState = rememberLVModalBottomSheetState(confirmValueChange = { false })
    // The background is applied before the scaffold padding, so the invert surface colour also
    // covers the padded area; consumeWindowInsets stops children from applying the same insets
    // again.
    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            LVStandardTopBar(
                scheme = LVColorScheme.INVERT,
                title = stringResource(CoreR.string.my_certificate_title),
                onBackClick = onBackPress,
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LVAppDalteTiaTheme.colors.sem.invertSurfaceLight)
                .padding(paddingValues)
                .consumeWindowInsets(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) makes the tutorial fill the column height left over. The caller's help
            // callback runs before the contact-us sheet is shown.
            CertificateNfcScanTutorialContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contactUsUiModel = viewState.contactUsUiModel,
                onNeedHelpClick = {
                    onNeedHelpClick()
                    contactUsBottomSheetState.show()
                },
                onStartDetectionClick = onScanClick,
            )
            // Takes the top system bar inset, passes its dp value through dpToDp and truncates it;
            // for example, a result of 24.6 becomes 24, since toInt drops the fraction. It is
            // recomputed on each recomposition.
            val statusBarsHeight =
                dpToDp(WindowInsets.systemBars.asPaddingValues().calculateTopPadding().value).value.toInt()
            // Same conversion for the bottom system bar inset.
            val navigationBarsHeight =
                dpToDp(WindowInsets.systemBars.asPaddingValues().calculateBottomPadding().value).value.toInt()

            // The selection lambda captures both heights from the current composition and passes
            // them with the chosen method, matching the three-argument callback.
            ContactUsBottomSheet(
                contactUsUiModel = viewState.contactUsUiModel,
                contactUsBottomSheetState = contactUsBottomSheetState,
                termsAndConditionsBottomSheetState = contactUsMethodsBottomSheetState,
                onContactUsSelected = { contactUsMethod ->
                    onContactUsSelected(contactUsMethod, statusBarsHeight, navigationBarsHeight)
                },
                onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked,
            )
            // While nfcScanState is null, no NFC sheet is composed at all; a non-null state adds
            // the sheet.
            viewState.nfcScanState?.let {
                // When the success animation ends, the dismiss callback runs first and the success
                // callback second, so the caller clears the sheet before reacting to the result.
                CertificateNfcScanBottomSheet(
                    nfcScanState = it,
                    sheetState = nfcBottomSheetState,
                    onSuccessAnimationEnded = {
                        onNfcBottomSheetDismiss()
                        onScanSuccess()
                    },
                    onDismiss = onNfcBottomSheetDismiss,
                    onOpenNfcSettings = onOpenNfcSettings,
                )
            }
        }
    }
}

/**
 * Preview with a default view state and no-op callbacks; onNeedHelpClick keeps its default.
 */
@Preview
@Composable
private fun CertificateNfcScanScreenPreview() = LVAppDalteTiaTheme {
    CertificateNfcScanScreen(
        viewState = CertificateNfcScanViewState(),
        onBackPress = {},
        onAcceptTermsAndConditionsClicked = { },
        onScanClick = { },
        onScanSuccess = {},
        onNfcBottomSheetDismiss = {},
        onOpenNfcSettings = {},
        onContactUsSelected = { _, _, _ -> },
    )
}

/**
 * Lays out the animation in the upper free space and pins the description, start button and help
 * link to the bottom.
 */
@Composable
private fun CertificateNfcScanTutorialContent(
    modifier: Modifier = Modifier,
    contactUsUiModel: ContactUsUiModel,
    onNeedHelpClick: () -> Unit,
    onStartDetectionClick: () -> Unit,
) {
    // The composition result's value stays null until loading finishes, and the animation draws
    // nothing until then.
    val illustrationComposition = rememberLottieComposition(
        // The tutorial shows the scan gesture: the scan-in-progress animation.
        LottieCompositionSpec.RawRes(R.raw.animation_nfc_scan_in_progress),
    )
    // Loops without end, so the gesture demo keeps replaying while the tutorial is visible.
    val illustrationProgress = animateLottieCompositionAsState(
        composition = illustrationComposition.value,
        iterations = LottieConstants.IterateForever,
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Takes all height the bottom block leaves, and places the animation inside it using
        // weighted spacers.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This spacer and the one below split the free height 1:2; with 300 dp free, 100 dp
            // sits above the animation and 200 dp below it.
            Box(modifier = Modifier.fillMaxWidth().weight(1f))
            val dalteTia = LVAppDalteTiaTheme
            // Progress is passed as a lambda, so the frame value is read when needed instead of
            // being passed as a fixed value.
            LottieAnimation(
                composition = illustrationComposition.value,
                progress = { illustrationProgress.progress },
                modifier = Modifier.padding(horizontal = dalteTia.spacings.spacing48),
            )
            Box(modifier = Modifier.fillMaxWidth().weight(2f))
        }
        val dalteTia = LVAppDalteTiaTheme
        // Bottom block with fixed side and bottom spacing; its children are 24-spacing apart.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dalteTia.spacings.spacing24)
                .padding(bottom = dalteTia.spacings.spacing48),
            verticalArrangement = Arrangement.spacedBy(dalteTia.spacings.spacing24),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title and the two controls carry withSemanticsId ids.
            Text(
                modifier = Modifier.withSemanticsId("certificateUnlock_title_text"),
                text = stringResource(CoreR.string.certificate_nfc_scan_tutorial_description),
                color = dalteTia.colors.sem.invertContentIntense,
                style = dalteTia.typography.bodyM,
                textAlign = TextAlign.Center,
            )
            // Starts detection through onStartDetectionClick, which the screen wires to
            // onScanClick.
            LVButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .withSemanticsId("certificateUnlock_startDetection_button"),
                configuration = dalteTia.buttons.primaryInvert,
                text = stringResource(CoreR.string.certificate_nfc_scan_tutorial_cta),
                icon = R.drawable.ic_nfc,
                onClick = onStartDetectionClick,
            )
            // Calls the wrapped help handler, which notifies the caller and then opens the
            // contact-us sheet.
            LVLinkPrimary(
                modifier = Modifier.withSemanticsId("certificateUnlock_needHelp_button"),
                text = stringResource(CoreR.string.certificate_nfc_scan_tutorial_needhelp),
                scheme = LVColorScheme.INVERT,
                onClick = onNeedHelpClick,
            )
        }
    }
}
