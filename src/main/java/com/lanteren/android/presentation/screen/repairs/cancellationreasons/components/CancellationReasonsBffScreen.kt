/*
 * Shows a single-choice list of cancellation reasons with a confirm button pinned at the bottom.
 * The screen composable holds no state of its own. It reads the reasons, the current selection and
 * the assessment flag from the view state, and reports taps through its two callbacks. A tapped
 * radio block or the confirm button changes only after the caller supplies a new view state with
 * the chosen reason. A preview renders the screen inside the app theme.
 */
package com.lanteren.android.presentation.screen.repairs.cancellationreasons.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.components.components.LVRadioButtonBlock
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.bff.CancellationReasonsBffViewState
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The caller owns the top bar through the topBar slot and owns the selection through viewState, so
 * recomposition with a new state is the only way the checked reason or the button's enabled flag
 * changes.
 */
@Composable
fun CancellationReasonsBffScreen(
    topBar: @Composable () -> Unit,
    viewState: CancellationReasonsBffViewState,
    onCancellationReasonSelected: (CareServiceDetailUiModel.CancellationReason) -> Unit,
    onConfirmClicked: () -> Unit
) {
    // In the bottom bar and the body, the background comes before the padding, so the surface
    // colour also fills the inset and padding areas, including behind the navigation bar.
    Scaffold(
        topBar = topBar,
        bottomBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LVAppDalteTiaTheme.surfaceExtraLightColor)
                    .navigationBarsPadding(),
                contentAlignment = Alignment.Center
            ) {
                // The button is enabled only while selectedCancellationReason is non-null, so
                // onConfirmClicked cannot fire from this button before a reason is chosen.
                LVButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .background(LVAppDalteTiaTheme.surfaceExtraLightColor)
                        .padding(
                            start = LVAppDalteTiaTheme.spacings.spacing24,
                            top = LVAppDalteTiaTheme.spacings.spacing8,
                            end = LVAppDalteTiaTheme.spacings.spacing24,
                            bottom = LVAppDalteTiaTheme.spacings.spacing24,
                        ),
                    configuration = LVAppDalteTiaTheme.buttons.primary,
                    text = stringResource(CoreR.string.dr_cancel_cta_confirm),
                    enabled = viewState.selectedCancellationReason != null,
                    onClick = onConfirmClicked
                )
            }
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LVAppDalteTiaTheme.surfaceLightColor)
                .padding(innerPadding)
                .padding(top = LVAppDalteTiaTheme.spacings.spacing8)
                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The subtitle wording depends on isAssessmentDone: the decline text when it is true,
            // the cancel-appointment text otherwise.
            Text(
                text = if (viewState.isAssessmentDone) {
                    stringResource(CoreR.string.dr_decline_subtitle)
                } else {
                    stringResource(CoreR.string.dr_cancel_appointment_subtitle)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = LVAppDalteTiaTheme.spacings.spacing8)
                    .padding(bottom = LVAppDalteTiaTheme.spacings.spacing16),
                color = LVAppDalteTiaTheme.contentSubtleColor,
                style = LVAppDalteTiaTheme.typography.bodyM
            )

            // Each reason gets one radio block, and it is checked when its id matches the selected
            // reason's id, so a separate instance with the same id still shows as checked. Tapping
            // any block, even the checked one, calls onCancellationReasonSelected again. With an
            // empty list, the body holds only the subtitle.
            viewState.cancellationReasonList.forEach { reason ->
                LVRadioButtonBlock(
                    modifier = Modifier.fillMaxWidth(),
                    title = reason.label,
                    checked = viewState.selectedCancellationReason?.id == reason.id,
                    onChecked = {
                        onCancellationReasonSelected(reason)
                    }
                )
            }
        }
    }
}

/**
 * The preview passes a view state built from its default constructor and no-op callbacks, so it
 * shows whatever list and selection those defaults give.
 */
@Composable
@Preview
private fun CancellationReasonsScreenPreview() {
    // The screen reads theme colours, spacings and typography from LVAppDalteTiaTheme, so the
    // preview wraps it in that theme.
    LVAppDalteTiaTheme {
        CancellationReasonsBffScreen(
           topBar = {
               LVStandardTopBar(title = "Title", onBackClick = {})
           },
            viewState = CancellationReasonsBffViewState(),
            onCancellationReasonSelected = {},
            onConfirmClicked = {},
        )
    }
}
