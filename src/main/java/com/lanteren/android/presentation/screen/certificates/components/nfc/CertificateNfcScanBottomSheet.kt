/*
 * Shows the stages of an NFC certificate scan inside a modal bottom sheet, driven entirely by the
 * NfcScanState passed in. The public sheet composable opens the sheet, maps the current state to
 * primary and secondary button actions, and hands both to a private content composable. That
 * content cross-fades between states and picks a Lottie animation, title, description and buttons
 * for each state. In-progress states loop their animation while the others play it once, and when
 * the Success animation finishes the caller is told through onSuccessAnimationEnded.
 */
package com.lanteren.android.presentation.screen.certificates.components.nfc

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.screen.certificates.nfc.model.NfcScanState
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The caller owns every state change; this composable only forwards clicks to onDismiss or
 * onOpenNfcSettings and never changes nfcScanState itself. show() runs once per sheetState
 * instance, not again on each scan state change.
 */
@Composable
fun CertificateNfcScanBottomSheet(
    nfcScanState: NfcScanState,
    sheetState: LVModalBottomSheetState,
    onSuccessAnimationEnded: () -> Unit,
    onDismiss: () -> Unit,
    onOpenNfcSettings: () -> Unit,
) {
    // Composed only while a scan state exists, so the sheet is shown as soon as it is composed.
    LaunchedEffect(sheetState) { sheetState.show() }
    // The sheet's own close control calls onDismiss in every scan state, including Processing and
    // Success where no primary button is drawn.
    LVModalBottomSheet(
        onCloseClicked = onDismiss,
        closeContentDescription = stringResource(CoreR.string.alt_close),
        sheetState = sheetState,
    ) {
        // The background is applied before the navigation bar inset, so it extends under the
        // system bar while the content and its 24 bottom spacing sit above it.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(LVAppDalteTiaTheme.surfaceExtraLightColor)
                    .navigationBarsPadding()
                    .padding(
                        start = LVAppDalteTiaTheme.spacings.spacing40,
                        end = LVAppDalteTiaTheme.spacings.spacing40,
                        bottom = LVAppDalteTiaTheme.spacings.spacing24
                    ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Keying remember on the state and both callbacks rebuilds the click lambda whenever
            // any of them changes, so the lambda always acts on the current state.
            CertificateNfcScanBottomSheetContent(
                state = nfcScanState,
                onPrimaryClick = remember(nfcScanState, onDismiss, onOpenNfcSettings) {
                    {
                        // Scanning and Error show Cancel, which dismisses, and NfcDisabled's
                        // primary button opens the NFC settings; Processing and Success draw no
                        // primary button, and their branches do nothing.
                        when (nfcScanState) {
                            is NfcScanState.Scanning -> onDismiss()
                            is NfcScanState.Processing -> {
                                /* No action during processing */
                            }
                            is NfcScanState.Success -> { /* No primary action */
                            }

                            is NfcScanState.Error -> onDismiss()

                            is NfcScanState.NfcDisabled -> onOpenNfcSettings()
                        }
                    }
                },
                onSuccessAnimationEnded = onSuccessAnimationEnded,
                onSecondaryClick =
                    when (nfcScanState) {
                        is NfcScanState.NfcDisabled -> onDismiss // Secondary action for NfcDisabled (Cancel)
                        else -> null
                    },
            )
        }
    }
}

/**
 * During a cross-fade the outgoing and incoming contents are both composed, each with its own
 * targetState, while state is always the newest value and both share the same callbacks.
 */
@Composable
private fun CertificateNfcScanBottomSheetContent(
    state: NfcScanState,
    onPrimaryClick: () -> Unit,
    onSuccessAnimationEnded: () -> Unit,
    onSecondaryClick: (() -> Unit)? = null,
) {
    // A transition starts only when the new state is unequal to the current target; the previous
    // content then fades out while the new one fades in.
    AnimatedContent(
        targetState = state,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "NfcScanStateAnimation",
    ) { targetState ->
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Animation
            val animationRes =
                when (targetState) {
                    is NfcScanState.Scanning,
                    is NfcScanState.Processing,
                    -> R.raw.animation_nfc_scan_in_progress
                    is NfcScanState.Success -> R.raw.animation_nfc_scan_success
                    is NfcScanState.Error,
                    is NfcScanState.NfcDisabled,
                    -> R.raw.animation_nfc_scan_error
                }

            // The composition is null until the raw resource has loaded, so the first frames of a
            // new state draw no animation.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(animationRes))
            // Remembered inside this content, so it holds the playback progress of this state's
            // animation, which the LottieAnimation below reads.
            val animatable = rememberLottieAnimatable()

            // Keyed on composition, so playback starts once the file has loaded; while it is null
            // the let skips, and the effect runs again when the loaded composition arrives.
            LaunchedEffect(composition) {
                composition?.let {
                    // animate suspends until playback ends; Scanning and Processing loop forever,
                    // so their effect ends only when it is cancelled, while Success, Error and
                    // NfcDisabled play a single time.
                    animatable.animate(
                        composition = it,
                        iterations =
                            when (targetState) {
                                is NfcScanState.Scanning,
                                is NfcScanState.Processing,
                                -> LottieConstants.IterateForever
                                else -> 1
                            },
                    )
                }
            }

            // Keyed on the playing flag and progress, so the check is repeated as the animation
            // advances and when it stops.
            LaunchedEffect(
                animatable.isPlaying,
                animatable.progress,
                targetState,
            ) {
                // progress > 0f excludes the moment before playback starts, when isPlaying is also
                // false and progress is still 0f; after the single Success iteration progress
                // rests at 1f with isPlaying false, and the callback fires.
                if (targetState is NfcScanState.Success && !animatable.isPlaying && animatable.progress > 0f) {
                    onSuccessAnimationEnded()
                }
            }

            // Progress is handed over as a lambda, so each frame's value is read inside
            // LottieAnimation rather than passed in as a fixed value.
            LottieAnimation(
                composition = composition,
                progress = { animatable.progress },
            )

            // Title
            val titleRes =
                when (targetState) {
                    is NfcScanState.Scanning,
                    is NfcScanState.Processing,
                    -> CoreR.string.certificate_nfc_scan_inprogress_android
                    is NfcScanState.Success -> CoreR.string.certificate_nfc_scan_success_android
                    is NfcScanState.Error -> CoreR.string.certificate_nfc_scan_error_android
                    is NfcScanState.NfcDisabled -> CoreR.string.certificate_nfc_scan_disabled_title_android
                }
            // Scanning and Processing share this title; only the description below tells them
            // apart.
            Text(
                text = stringResource(titleRes),
                style = LVAppDalteTiaTheme.typography.headingS,
                color = LVAppDalteTiaTheme.contentIntenseColor,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing8),
            )

            // Description
            val descriptionRes =
                when (targetState) {
                    is NfcScanState.Scanning -> CoreR.string.certificate_nfc_scan_description
                    is NfcScanState.Processing -> CoreR.string.certificate_nfc_scan_authenticating
                    is NfcScanState.Success -> CoreR.string.certificate_nfc_scan_authenticated
                    is NfcScanState.Error -> CoreR.string.certificate_nfc_scan_error
                    is NfcScanState.NfcDisabled -> CoreR.string.certificate_nfc_scan_disabled_description_android
                }
            // Each state has its own description, so the Processing text replaces the Scanning one
            // even though the title and animation file stay the same.
            Text(
                text = stringResource(descriptionRes),
                style = LVAppDalteTiaTheme.typography.bodyM,
                color = LVAppDalteTiaTheme.contentSubtleColor,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing24),
            )

            // Button Primary
            val buttonTextPrimaryRes =
                when (targetState) {
                    is NfcScanState.Scanning -> CoreR.string.btn_cancel
                    is NfcScanState.Processing -> null
                    is NfcScanState.Success -> null
                    is NfcScanState.Error -> CoreR.string.btn_cancel
                    is NfcScanState.NfcDisabled -> CoreR.string.cta_open_settings
                }
            // Processing and Success map to null, so nothing can be tapped in those states. A
            // click is ignored unless this content's targetState equals the newest state, so a
            // fading-out button cannot trigger the action mapped for the new state; for example,
            // after Scanning turns into NfcDisabled, tapping the outgoing Cancel would otherwise
            // open the NFC settings.
            buttonTextPrimaryRes?.let { buttonTextId ->
                LVButton(
                    configuration = LVAppDalteTiaTheme.buttons.primary,
                    text = stringResource(buttonTextId),
                    onClick = { if (targetState == state) onPrimaryClick() },
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                bottom =
                                    if (targetState is NfcScanState.NfcDisabled) {
                                        // Extra space is added only when the secondary Cancel
                                        // button follows below.
                                        LVAppDalteTiaTheme.spacings.spacing16
                                    } else {
                                        // No bottom space when the primary button is the last
                                        // element.
                                        LVAppDalteTiaTheme.dimens.dimens0
                                    },
                            ),
                )
            }

            // Button Secondary (for NfcDisabled state)
            val buttonTextSecondaryRes =
                when (targetState) {
                    is NfcScanState.NfcDisabled -> CoreR.string.btn_cancel
                    else -> null
                }
            // Both the text and the callback must be non-null, so this button appears only for
            // NfcDisabled and only when the caller supplies onSecondaryClick, which the sheet does
            // for that state.
            buttonTextSecondaryRes?.let { buttonTextId ->
                onSecondaryClick?.let {
                    // The click goes straight to onSecondaryClick, which the sheet sets to
                    // onDismiss.
                    LVButton(
                        configuration = LVAppDalteTiaTheme.buttons.secondary,
                        text = stringResource(buttonTextId),
                        onClick = it,
                        modifier =
                            Modifier
                                .fillMaxWidth(),
                    )
                }
            }
        }
    }
}

/**
 * Previews render the content alone, without the bottom sheet or its show effect.
 */
@Preview
@Composable
private fun ScanningPreview() {
    LVAppDalteTiaTheme {
        // onSecondaryClick is supplied, but no secondary button appears, since only NfcDisabled
        // has secondary text.
        CertificateNfcScanBottomSheetContent(
            state = NfcScanState.Scanning,
            onPrimaryClick = {},
            onSuccessAnimationEnded = {},
            onSecondaryClick = {},
        )
    }
}

@Preview
@Composable
private fun SuccessPreview() {
    LVAppDalteTiaTheme {
        // With a no-op onSuccessAnimationEnded, the Success animation plays once and stays on its
        // last frame.
        CertificateNfcScanBottomSheetContent(
            state = NfcScanState.Success,
            onPrimaryClick = {},
            onSuccessAnimationEnded = {},
            onSecondaryClick = {},
        )
    }
}
